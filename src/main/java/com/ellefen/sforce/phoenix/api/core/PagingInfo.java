package com.ellefen.sforce.phoenix.api.core;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Describes the paging features supported by an object.
 */
public class PagingInfo
{
	/**
	 * Not read from overrides; the constructor derives it from the other properties.
	 */
	private final PagingMode mode;

	/**
	 * The maximum amount of rows that may be returned at a time.
	 * 
	 * 0 or less selects the default of 2000.
	 */
	protected final int maximumPageSize;

	/**
	 * The page number of the first page.
	 */
	protected final int firstPageNumber;

	/**
	 * The row number of the first item in a set.
	 */
	protected final int firstRowNumber;

	/**
	 * The name of the request parameter used to designate the page size for
	 * paged requests.
	 */
	protected final String pageSizeParameter;

	/**
	 * The name of the request parameter used to designate the offset within a
	 * dataset when using offset-based paging.
	 */
	protected final String rowOffsetParameter;

	/**
	 * The name of the request parameter used to designate the page number of
	 * a requested dataset.
	 */
	protected final String pageNumberParameter;

	/**
	 * The name of the request parameter used to designate the next page of a
	 * dataset.
	 */
	protected final String nextPageParameter;

	/**
	 * The name of the response field containing the number of rows actually
	 * returned by an operation.
	 */
	protected final String pageSizeElement;

	/**
	 * The name of the response field containing the number total rows
	 * available.
	 */
	protected final String totalRowsElement;

	/**
	 * The name of the response field containing the number total pages
	 * available.
	 */
	protected final String totalPagesElement;

	/**
	 * The name of the response field containing the next page in the dataset.
	 */
	protected final String nextPageElement;

	/**
	 * The name of the response field containing a value indicating that the
	 * dataset has another page of data.
	 */
	protected final String hasMoreElement;

	/**
	 * The name of the request parameter used to designate the fields to fetch
	 * in a request.
	 */
	protected final String fieldListParameter;

	/**
	 * Constructs a new instance by overlaying the explicit property overrides
	 * on top of the given base paging information.
	 * 
	 * @param itemInfo
	 *            Base paging information or <tt>null</tt> for none.
	 * @param pi
	 *            Property overrides or <tt>null</tt> for none.
	 */
	public PagingInfo(PagingInfo itemInfo, PagingInfoOverride pi)
	{
		// Default values
		PagingMode mode = PagingMode.NONE;
		// An unset size stays 0 here rather than 2000, so persist and toString can tell it apart
		// from an explicit size. getMaximumPageSize applies the default.
		int maximumPageSize = 0;
		int firstPageNumber = 0;
		int firstRowNumber = 0;
		String pageSizeParameter = null;
		String rowOffsetParameter = null;
		String pageNumberParameter = null;
		String nextPageParameter = null;
		String pageSizeElement = null;
		String totalRowsElement = null;
		String totalPagesElement = null;
		String nextPageElement = null;
		String hasMoreElement = null;
		String fieldListParameter = null;

		// Take/clone values from the base paging info
		if (itemInfo != null)
		{
			// The inherited mode is only a starting value. A next-page parameter then forces
			// TOKEN, and with a positive page size an offset or page-number parameter forces
			// OFFSET or PAGE. Later rules win, so next-page and offset parameters with size 100
			// give OFFSET. The token heuristics apply only while the mode is still NONE.
			mode = itemInfo.mode;
			maximumPageSize = itemInfo.maximumPageSize;
			firstPageNumber = itemInfo.firstPageNumber;
			firstRowNumber = itemInfo.firstRowNumber;
			pageSizeParameter = itemInfo.pageSizeParameter;
			rowOffsetParameter = itemInfo.rowOffsetParameter;
			pageNumberParameter = itemInfo.pageNumberParameter;
			nextPageParameter = itemInfo.nextPageParameter;
			pageSizeElement = itemInfo.pageSizeElement;
			totalRowsElement = itemInfo.totalRowsElement;
			totalPagesElement = itemInfo.totalPagesElement;
			nextPageElement = itemInfo.nextPageElement;
			hasMoreElement = itemInfo.hasMoreElement;
			fieldListParameter = itemInfo.fieldListParameter;
		}

		// Overlay overrides
		if (pi != null)
		{
			// Only non-null overrides replace a base value, so an override object can change
			// single properties. An explicit 0 still overrides a base size.
			if (pi.maximumPageSize != null)
				maximumPageSize = pi.maximumPageSize;
			if (pi.firstPageNumber != null)
				firstPageNumber = pi.firstPageNumber;
			if (pi.firstRowNumber != null)
				firstRowNumber = pi.firstRowNumber;
			if (pi.pageSizeParameter != null)
				pageSizeParameter = pi.pageSizeParameter;
			if (pi.rowOffsetParameter != null)
				rowOffsetParameter = pi.rowOffsetParameter;
			if (pi.pageNumberParameter != null)
				pageNumberParameter = pi.pageNumberParameter;
			if (pi.nextPageParameter != null)
				nextPageParameter = pi.nextPageParameter;
			if (pi.pageSizeElement != null)
				pageSizeElement = pi.pageSizeElement;
			if (pi.totalRowsElement != null)
				totalRowsElement = pi.totalRowsElement;
			if (pi.totalPagesElement != null)
				totalPagesElement = pi.totalPagesElement;
			if (pi.nextPageElement != null)
				nextPageElement = pi.nextPageElement;
			if (pi.hasMoreElement != null)
				hasMoreElement = pi.hasMoreElement;
			if (pi.fieldListParameter != null)
				fieldListParameter = pi.fieldListParameter;
		}

		// If the caller defined a next page parameter, use the next page
		// paging mode.
		if (nextPageParameter != null)
			mode = PagingMode.TOKEN;

		// With a maximum page size, an offset or page number parameter selects
		// the mode.
		if (maximumPageSize > 0)
			if (rowOffsetParameter != null)
				mode = PagingMode.OFFSET;
			else if (pageNumberParameter != null)
				mode = PagingMode.PAGE;

		// Heuristically determine the modes by looking for paging tokens
		if (mode == PagingMode.NONE)
			if (containsIgnoreCase("{NEXT}", pageSizeParameter, nextPageParameter))
				mode = PagingMode.TOKEN;
			else if (containsIgnoreCase("{OFFSET}", pageSizeParameter, rowOffsetParameter))
				mode = PagingMode.OFFSET;
			else if (containsIgnoreCase("{PAGE}", pageSizeParameter, pageNumberParameter))
				mode = PagingMode.PAGE;

		// Fall back to the next page element as the next page parameter
		if (nextPageElement != null && nextPageParameter == null)
			nextPageParameter = nextPageElement;

		// Assign the properties
		this.mode = mode;
		this.maximumPageSize = maximumPageSize;
		this.firstPageNumber = firstPageNumber;
		this.firstRowNumber = firstRowNumber;
		this.pageSizeParameter = pageSizeParameter;
		this.rowOffsetParameter = rowOffsetParameter;
		this.pageNumberParameter = pageNumberParameter;
		// This may hold the next-page element name, copied in as a fallback. That copy happens
		// after the mode is chosen, so on its own it never selects TOKEN.
		this.nextPageParameter = nextPageParameter;
		this.pageSizeElement = pageSizeElement;
		this.totalRowsElement = totalRowsElement;
		this.totalPagesElement = totalPagesElement;
		this.nextPageElement = nextPageElement;
		this.hasMoreElement = hasMoreElement;
		this.fieldListParameter = fieldListParameter;
	}

	/*
	 * Copies an existing instance.
	 */
	private PagingInfo(PagingInfo other)
	{
		// Copies the mode as-is instead of deriving it again. Sharing the String references is
		// enough because strings are immutable.
		mode = other.mode;
		maximumPageSize = other.maximumPageSize;
		firstPageNumber = other.firstPageNumber;
		firstRowNumber = other.firstRowNumber;
		pageSizeParameter = other.pageSizeParameter;
		rowOffsetParameter = other.rowOffsetParameter;
		pageNumberParameter = other.pageNumberParameter;
		nextPageParameter = other.nextPageParameter;
		pageSizeElement = other.pageSizeElement;
		totalRowsElement = other.totalRowsElement;
		totalPagesElement = other.totalPagesElement;
		nextPageElement = other.nextPageElement;
		hasMoreElement = other.hasMoreElement;
		fieldListParameter = other.fieldListParameter;
	}

	/**
	 * Checks if any of the given strings, upper-cased, contains 'toFind'.
	 * @param toFind the string to check for.
	 * @param values the input array of strings.
	 * @return {@code true} if a non-null value contains the given string,
	 * {@code false} otherwise.
	 */
	static boolean containsIgnoreCase(String toFind, String... values)
	{
		// toFind is matched against the upper-cased value exactly as given, so it must itself be
		// upper case; "{next}" would never match.
		for (String value : values)
			if (value != null && value.toUpperCase().contains(toFind))
				return true;
		return false;
	}
	
	/**
	 * Gets the paging mode.
	 * 
	 * @return The paging mode.
	 */
	public PagingMode getMode()
	{
		return mode;
	}

	/**
	 * Gets the maximum amount of rows that may be returned at a time.
	 * 
	 * @return Maximum amount of rows that may be returned at a time, or 2000
	 *         when none is set.
	 */
	public int getMaximumPageSize()
	{
		if (maximumPageSize <= 0)
			return 2000;
		return maximumPageSize;
	}

	/**
	 * Gets the page number of the first page.
	 * 
	 * @return the firstPageNumber.
	 */
	public int getFirstPageNumber()
	{
		return firstPageNumber;
	}

	/**
	 * Gets the row number of the first item in a set.
	 * 
	 * @return the firstRowNumber.
	 */
	public int getFirstRowNumber()
	{
		return firstRowNumber;
	}

	/**
	 * Gets the name of the request parameter used to designate the page size
	 * for paged requests.
	 * 
	 * @return the pageSizeParameter.
	 */
	public String getPageSizeParameter()
	{
		return pageSizeParameter;
	}

	/**
	 * Gets the name of the request parameter used to designate the offset
	 * within a dataset when using offset-based paging.
	 * 
	 * @return the rowOffsetParameter.
	 */
	public String getRowOffsetParameter()
	{
		return rowOffsetParameter;
	}

	/**
	 * Gets the name of the request parameter used to designate the page number
	 * of a requested dataset.
	 * 
	 * @return the pageNumberParameter.
	 */
	public String getPageNumberParameter()
	{
		return pageNumberParameter;
	}

	/**
	 * Gets the name of the request parameter used to designate the next page
	 * of a dataset.
	 * 
	 * @return the nextPageParameter.
	 */
	public String getNextPageParameter()
	{
		return nextPageParameter;
	}

	/**
	 * Gets the name of the response field containing the number of rows
	 * actually returned by an operation.
	 * 
	 * @return the pageSizeElement.
	 */
	public String getPageSizeElement()
	{
		return pageSizeElement;
	}

	/**
	 * Gets the name of the response field containing the number total rows
	 * available.
	 * 
	 * @return the totalRowsElement.
	 */
	public String getTotalRowsElement()
	{
		return totalRowsElement;
	}

	/**
	 * Gets the name of the response field containing the number total pages
	 * available.
	 * 
	 * @return the totalPagesElement.
	 */
	public String getTotalPagesElement()
	{
		return totalPagesElement;
	}

	/**
	 * Gets the name of the response field containing the next page in the
	 * dataset.
	 * 
	 * @return the nextPageElement.
	 */
	public String getNextPageElement()
	{
		return nextPageElement;
	}

	/**
	 * Gets the name of the response field containing a value indicating that
	 * the dataset has another page of data.
	 * 
	 * @return the hasMoreElement.
	 */
	public String getHasMoreElement()
	{
		return hasMoreElement;
	}

	/**
	 * Gets the name of the request parameter used to designate the fields to
	 * fetch in a request.
	 * 
	 * @return the fieldListParameter.
	 */
	public String getFieldListParameter()
	{
		return fieldListParameter;
	}

	public void persist(XMLStreamWriter writer) throws XMLStreamException
	{
		// Unpaged objects write no attributes. The mode itself is never written, and readOverrides
		// has no mode field, so the mode comes back only through the constructor's derivation.
		if (mode == null || mode == PagingMode.NONE)
			return;
		if (maximumPageSize != 0)
			writeIntAttribute(writer, "maximumPageSize", maximumPageSize);
		if (firstPageNumber != 0)
			writeIntAttribute(writer, "firstPageNumber", firstPageNumber);
		if (firstRowNumber != 0)
			writeIntAttribute(writer, "firstRowNumber", firstRowNumber);
		if (pageSizeParameter != null)
			writeStringAttribute(writer, "pageSizeParameter", pageSizeParameter);
		if (rowOffsetParameter != null)
			writeStringAttribute(writer, "rowOffsetParameter", rowOffsetParameter);
		if (pageNumberParameter != null)
			writeStringAttribute(writer, "pageNumberParameter", pageNumberParameter);
		if (nextPageParameter != null)
			writeStringAttribute(writer, "nextPageParameter", nextPageParameter);
		if (pageSizeElement != null)
			writeStringAttribute(writer, "pageSizeElement", pageSizeElement);
		if (totalRowsElement != null)
			writeStringAttribute(writer, "totalRowsElement", totalRowsElement);
		if (totalPagesElement != null)
			writeStringAttribute(writer, "totalPagesElement", totalPagesElement);
		if (nextPageElement != null)
			writeStringAttribute(writer, "nextPageElement", nextPageElement);
		if (hasMoreElement != null)
			writeStringAttribute(writer, "hasMoreElement", hasMoreElement);
		if (fieldListParameter != null)
			writeStringAttribute(writer, "fieldListParameter", fieldListParameter);
	}

	/**
	 * Missing or empty attributes come back as null, meaning no override for that property.
	 */
	public static PagingInfoOverride readOverrides(XMLStreamReader reader)
	{
		PagingInfoOverride po = new PagingInfoOverride();
		po.maximumPageSize = readIntAttribute(reader, "maximumPageSize");
		po.firstPageNumber = readIntAttribute(reader, "firstPageNumber");
		po.firstRowNumber = readIntAttribute(reader, "firstRowNumber");
		po.pageSizeParameter = readStringAttribute(reader, "pageSizeParameter");
		po.rowOffsetParameter = readStringAttribute(reader, "rowOffsetParameter");
		po.pageNumberParameter = readStringAttribute(reader, "pageNumberParameter");
		po.nextPageParameter = readStringAttribute(reader, "nextPageParameter");
		po.pageSizeElement = readStringAttribute(reader, "pageSizeElement");
		po.totalRowsElement = readStringAttribute(reader, "totalRowsElement");
		po.totalPagesElement = readStringAttribute(reader, "totalPagesElement");
		po.nextPageElement = readStringAttribute(reader, "nextPageElement");
		po.hasMoreElement = readStringAttribute(reader, "hasMoreElement");
		po.fieldListParameter = readStringAttribute(reader, "fieldListParameter");
		return po;
	}

	/**
	 * The namespace here must match the one the readers use, or persisted attributes will not be
	 * found when read back.
	 */
	private static void writeIntAttribute(XMLStreamWriter writer, String name, int value) throws XMLStreamException
	{
		if (value != 0)
			writer.writeAttribute("z", "http://datadirect.com/cloud/native/zephyr", name, Integer.toString(value));
	}

	private static void writeStringAttribute(XMLStreamWriter writer, String name, String value) throws XMLStreamException
	{
		// Empty strings are dropped as well as null, which matches readStringAttribute mapping
		// empty to null.
		if (!CoreUtils.isEmpty(value))
			writer.writeAttribute("z", "http://datadirect.com/cloud/native/zephyr", name, value);
	}

	private static Integer readIntAttribute(XMLStreamReader reader, String name)
	{
		String value = reader.getAttributeValue("http://datadirect.com/cloud/native/zephyr", name);
		// A non-numeric value throws NumberFormatException.
		return CoreUtils.isEmpty(value) ? null : Integer.valueOf(Integer.parseInt(value));
	}

	private static String readStringAttribute(XMLStreamReader reader, String name)
	{
		String value = reader.getAttributeValue("http://datadirect.com/cloud/native/zephyr", name);
		return CoreUtils.isEmpty(value) ? null : value;
	}

	public PagingInfo copy()
	{
		return new PagingInfo(this);
	}

	@Override
	public String toString()
	{
		StringBuilder b = new StringBuilder();
		if (mode != null)
			b.append("[mode=").append(mode.toString()).append(']');
		if (maximumPageSize != 0)
			b.append("[maximumPageSize=").append(maximumPageSize).append(']');
		if (firstPageNumber != 0)
			b.append("[firstPageNumber=").append(firstPageNumber).append(']');
		if (firstRowNumber != 0)
			b.append("[firstRowNumber=").append(firstRowNumber).append(']');
		if (pageSizeParameter != null)
			b.append("[pageSizeParameter=").append(pageSizeParameter).append(']');
		if (rowOffsetParameter != null)
			b.append("[rowOffsetParameter=").append(rowOffsetParameter).append(']');
		if (pageNumberParameter != null)
			b.append("[pageNumberParameter=").append(pageNumberParameter).append(']');
		if (nextPageParameter != null)
			b.append("[nextPageParameter=").append(nextPageParameter).append(']');
		if (pageSizeElement != null)
			b.append("[pageSizeElement=").append(pageSizeElement).append(']');
		if (totalRowsElement != null)
			b.append("[totalRowsElement=").append(totalRowsElement).append(']');
		if (totalPagesElement != null)
			b.append("[totalPagesElement=").append(totalPagesElement).append(']');
		if (nextPageElement != null)
			b.append("[nextPageElement=").append(nextPageElement).append(']');
		if (hasMoreElement != null)
			b.append("[hasMoreElement=").append(hasMoreElement).append(']');
		if (fieldListParameter != null)
			b.append("[fieldListParameter=").append(fieldListParameter).append(']');
		// "[no paging]" appears only when the mode is null and nothing else is set. A NONE mode
		// prints "[mode=NONE]".
		return b.length() == 0 ? "[no paging]" : b.toString();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Builds the copy through the copy constructor instead of Object.clone, so Cloneable is
		// not needed and no exception is thrown.
		return this.copy();
	}

	/**
	 * Optional property values; null means the base value is kept.
	 */
	public static class PagingInfoOverride
	{
		public Integer maximumPageSize;
		public Integer firstPageNumber;
		public Integer firstRowNumber;
		public String pageSizeParameter;
		public String rowOffsetParameter;
		public String pageNumberParameter;
		public String nextPageParameter;
		public String pageSizeElement;
		public String totalRowsElement;
		public String totalPagesElement;
		public String nextPageElement;
		public String hasMoreElement;
		public String fieldListParameter;

		public boolean isEmpty()
		{
			return pageSizeParameter == null
			 	&& rowOffsetParameter == null
			 	&& pageNumberParameter == null
			 	&& nextPageParameter == null
			 	&& pageSizeElement == null
			 	&& totalRowsElement == null
			 	&& totalPagesElement == null
			 	&& nextPageElement == null
			 	&& hasMoreElement == null
			 	&& fieldListParameter == null;
		}
	}
}
