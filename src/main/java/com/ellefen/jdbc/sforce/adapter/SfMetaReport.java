/*
 * Reads the report list XML returned by the server into report routines and prepares their
 * parameters. parseReportList walks the stream and hands each result element to processResult,
 * which builds one report per report child through initialize, drops those that discard selects
 * and renames duplicates. setInputParameters later derives unique parameter names, native types
 * and choice descriptions, and getFormParameters can merge the form parameters with those inputs.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.metadata.Routine;
import com.ellefen.sforce.phoenix.api.schematool.SchemaToolTable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.logging.Level;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

class SfMetaReport extends Routine
{
	static String footprint = "$Revision$";

	private String id;
	private String url;
	private boolean isPublic;
	private SfMetaReportParameter[] formParameters;
	private String redirectURL;

	private static final String RESULT_ELEMENT = "result";
	private static final String REPORT_ELEMENT = "report";
	private static final String ID_ELEMENT = "id";
	private static final String URL_ELEMENT = "url";
	private static final String IS_PUBLIC_ELEMENT = "isPublic";
	private static final String DESCRIPTION_ELEMENT = "description";
	private static final String TRUNCATION_SUFFIX = ", ...";
	/**
	 * 250 characters, so a choice list cut off with the suffix stays within 255.
	 */
	private static final int MAX_DISPLAY_LENGTH = (255 - TRUNCATION_SUFFIX.length());

	static ArrayList<SfMetaReport> parseReportList(InputStream is, SfError error)
		throws ApiException
	{
		ArrayList<SfMetaReport> reports = new ArrayList<SfMetaReport>();
		XMLInputFactory factory = BaseDataAdapter.newXMLInputFactoryInstance();

		try
		{
			// Each top-level start element is checked against the result name by requireElement;
			// processResult then consumes it through its end tag, so this loop only sees the next
			// sibling or the end of the document.
			XMLStreamReader reader = factory.createXMLStreamReader(is, "UTF-8");
			int ev = reader.next();
			while (ev != XMLStreamConstants.END_DOCUMENT)
			{
				if (ev == XMLStreamConstants.START_ELEMENT)
				{
					requireElement(reader, RESULT_ELEMENT);
					processResult(reader, reports, error);
				}
				ev = reader.next();
			}
			reader.close();

			return reports;
		}
		catch (XMLStreamException e)
		{
			throw ErrorFactory.xmlStreamError(e);
		}
	}

	static void processResult(XMLStreamReader reader, ArrayList<SfMetaReport> reports, SfError error)
		throws XMLStreamException, ApiException
	{
		// Names are made unique only within one result element; the set starts empty for each.
		HashSet<String> uniqueNames = new HashSet<String>();
		int ev = reader.next();
		// initialize consumes each report through its own end tag, so the first END_ELEMENT seen
		// here closes the result element.
		while (ev != XMLStreamConstants.END_ELEMENT)
		{
			switch (ev)
			{
				case XMLStreamConstants.START_ELEMENT:
					requireElement(reader, REPORT_ELEMENT);
					SfMetaReport report = new SfMetaReport();
					report.initialize(reader);
					// Discarded reports are only logged at FINEST and are never added to the list
					// or to the name set.
					if (report.discard())
					{
						if (error.logBuilder.isLoggable(Level.FINEST))
						{
							error.logBuilder.startLogMessage("Discarding")
								.addLogPair("Name",        report.name)
								.addLogPair("Id",          report.id)
								.addLogPair("URL",         report.url)
								.addLogPair("Description", report.description)
								.addLogPair("Public",      report.isPublic)
								.log(Level.FINEST, "SfMetaReport.processResult");
						}
					}
					else
					{
						// Duplicates get the base name plus a counter: three reports named SALES
						// become SALES, SALES1 and SALES2.
						int i=0;
						String name = report.getName();
						while (uniqueNames.contains(name))
						{
							++i;
							name = report.getName() + i;
						}

						if (i != 0)
						{
							report.setName(name);
						}

						uniqueNames.add(name);
						reports.add(report);
					}
					break;

				// Whitespace between elements is ignored, but any other text inside the result
				// becomes a report list error carrying that text.
				case XMLStreamConstants.CHARACTERS:
					String text = reader.getText().trim();
					if (text.length() > 0)
					{
						throw error.reportListError(text);
					}
					break;
			}
			ev = reader.next();
		}
	}

	/**
	 * Extract important report information from the given parser.
	 */
	void initialize(XMLStreamReader reader)
		throws XMLStreamException
	{
		// Accumulate the name of the report from the folder name and the report name.
		StringBuilder nameBuilder = new StringBuilder();
		// Attributes must be read before the reader advances past the report start tag. The name
		// joins the massaged folder and report names with an underscore: folder "my reports" and
		// report "Q1 Sales!" give MY_REPORTS_Q1_SALES.
		String folderName = reader.getAttributeValue(null/*namespace*/, "foldername");
		if (folderName != null)
		{
			massageName(nameBuilder, folderName);
			nameBuilder.append('_');
		}

		String reportName = reader.getAttributeValue(null/*namespace*/, "name");
		if (reportName != null)
		{
			massageName(nameBuilder, reportName);
		}
		setName(nameBuilder.toString());

		// Now the other fields.
		int ev = reader.next();
		// The loop stops at the first END_ELEMENT, so each child must be consumed through its own
		// end tag; getElementText does this for the known text children and skipElement is used
		// for all others.
		while (ev != XMLStreamConstants.END_ELEMENT)
		{
			if (ev == XMLStreamConstants.START_ELEMENT)
			{
				String localName = reader.getLocalName();
				if (localName.compareTo(ID_ELEMENT) == 0)
				{
					id = reader.getElementText();
				}
				else if (localName.compareTo(URL_ELEMENT) == 0)
				{
					url = reader.getElementText();
				}
				else if (localName.compareTo(DESCRIPTION_ELEMENT) == 0)
				{
					description = reader.getElementText();
				}
				else if (localName.compareTo(IS_PUBLIC_ELEMENT) == 0)
				{
					// Only the text true, in any case, makes the report public.
					isPublic = Boolean.parseBoolean(reader.getElementText());
				}
				else
				{
					SchemaToolTable.skipElement(reader);
				}
			}
			ev = reader.next();
		}
	}

	public String getID()
	{
		return id;
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public String getURL()
	{
		return url;
	}

	public void setURL(String url)
	{
		this.url = url;
	}

	boolean isPublicReport()
	{
		return isPublic;
	}

	boolean discard()
	{
		// Seven fixed names, compared after massaging, and any URL containing edit=yes make the
		// report discarded.
		return (name.equals("CAMPAIGN_REPORTS_CAMPAIGN_CALL_DOWN_REPORT")               ||
	          name.equals("CAMPAIGN_REPORTS_CAMPAIGN_CONTACTS")                       ||
	          name.equals("CAMPAIGN_REPORTS_CAMPAIGN_LEADS")                          ||
	          name.equals("CAMPAIGN_REPORTS_CAMPAIGN_MEMBER_ANALYSIS_REPORT")         ||
	          name.equals("CAMPAIGN_REPORTS_CAMPAIGN_ROI_ANALYSIS_REPORT")            ||
	          name.equals("CAMPAIGN_REPORTS_CAMPAIGN_MEMBER_REPORT")                  ||
	          name.equals("CAMPAIGN_REPORTS_CAMPAIGNS_WITH_INFLUENCED_OPPORTUNITIES") ||

					(url != null && url.indexOf("edit=yes") != -1));	
	}

	boolean reportRequiresTwoTripsToDescribe()
	{
		return (url != null && (url.indexOf("edit=yes")       != -1 ||
				                    url.indexOf("paramform=yes") != -1));
	}

	/**
	 * Change unacceptable characters to acceptable ones.
	 */
	private static void massageName(StringBuilder nameBuilder, String name)
	{
		// Upper-cases first; while the builder is still empty, characters that cannot start a Java
		// identifier are skipped, later whitespace becomes an underscore and other non-identifier
		// characters are dropped.
		name = name.toUpperCase();
		int nameLength = name.length();
		for (int i=0; i<nameLength; i++)
		{
			char c = name.charAt(i);
			if (nameBuilder.length() == 0)
			{
				if (Character.isJavaIdentifierStart(c))
				{
					nameBuilder.append(c);
				}
			}
			else
			{
				if (Character.isJavaIdentifierPart(c))
				{
					nameBuilder.append(c);
				}
				else if (Character.isWhitespace(c))
				{
					nameBuilder.append('_');
				}
			}
		}
	}

	public String toString()
	{
		StringBuilder b = new StringBuilder();
		b.append("\nName:        ").append(name).append('\n');
		b.append("Id:          ").append(id).append('\n');
		b.append("URL:         ").append(url).append('\n');
		b.append("Description: ").append(description).append('\n');
		b.append("Public:      ").append(isPublic).append('\n');
		return b.toString();
	}

	void setInputParameters(SfMetaReportParameter[] inputParms)
	{
		StringBuilder sb = new StringBuilder();

		// Exposed parameter names are derived from the display names.
		HashSet<String> uniqueNames = new HashSet<String>();
		for (SfMetaReportParameter inputParm : inputParms)
		{
			// The builder is empty here, so the leading-character rule of massageName applies to
			// each parameter name.
			massageName(sb, inputParm.getDisplayName());

			// Make sure the names are unique.
			String name = sb.toString();
			// fixDuplicateName bumps the trailing digit, so a second DATE becomes DATE1 and a
			// third DATE2.
			while (uniqueNames.contains(name))
			{
				name = SfMetaReportParameter.fixDuplicateName(name);
			}
			uniqueNames.add(name);
			inputParm.setName(name);
			// Cleared so the choice description starts in an empty builder.
			sb.setLength(0);

			// Native type 22 applies by default and 14 only to the three named parameters;
			// setNativeType maps it to the SQL type and accessor.
			int nativeType = 22;
			if (name.equals("START_DATE")     ||
				name.equals("END_DATE")       ||
				name.equals("CREATED_SINCE"))
			{
				// These parameters get their own native type.
				nativeType = 14;
			}
			inputParm.setNativeType(nativeType);


			int nChoices = inputParm.getChoiceCount();
			if (nChoices > 0)
			{
				sb.append("Choices: ");
				for (int i=0; i<nChoices; i++)
				{
					String choice = inputParm.getChoice(i);

					// Prevent the description from growing larger than we can display.
					int newLength = choice.length() + sb.length();
					if (newLength > MAX_DISPLAY_LENGTH)
					{
						sb.append(TRUNCATION_SUFFIX);
						break;
					}

					// Separate the choices with commas.
					if (i != 0) { sb.append(", "); }
					sb.append(choice);
				}
				// Parameters without choices keep whatever description they had.
				inputParm.setDescription(sb.toString());
				sb.setLength(0);
			}
		}

		super.setParameters(inputParms);
	}

	void setFormParameters(SfMetaReportParameter[] formParms)
	{
		formParameters = formParms;
	}

	SfMetaReportParameter[] getFormParameters(boolean includeInputParameters)
	{
		// Without the flag the stored form array itself is returned; with it, a new array holds
		// form parameters first, then inputs, so 2 form and 3 input parameters give 5 entries with
		// inputs at 2 to 4. formParameters must be set before including inputs.
		SfMetaReportParameter[] rv = formParameters;
 
		if (includeInputParameters)
		{
			rv = new SfMetaReportParameter[formParameters.length + getParameterCount()];
			for (int i=0; i<formParameters.length; i++)
			{
				rv[i] = formParameters[i];
			}
			for (int i=0; i<getParameterCount(); i++)
			{
				rv[formParameters.length+i] = (SfMetaReportParameter) getParameter(i);
			}
		}

		return rv;
	}

	void setRedirectUrl(String redirectURL)
	{
		this.redirectURL = redirectURL;
	}

	String getRedirectURL()
	{
		return redirectURL;
	}

	public SfMetaReportColumn getColumnInfo(String columnName)
	{
		// Returns null when no column map exists or the column is absent; entries are cast to
		// SfMetaReportColumn.
		if (columnMap == null) return null;
		return (SfMetaReportColumn) (columnMap.get(columnName));
	}
}
