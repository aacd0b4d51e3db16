/*
 * Holds the shared configuration and the two text panes, and formats every report written to them.
 * Success lines, result lines, SQLException chains with batch update counts, warning chains and
 * general failures go to the output pane, while generated code goes to the code pane. These
 * methods dereference the panes without a null check, so with the one-argument constructor
 * setOutputText and setCodeText must be called first. getFileURL is a static helper that makes a
 * file URL by searching the class path, or a URL relative to an applet's code base.
 */
import java.applet.Applet;
import java.io.File;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.StringTokenizer;

public class JDBCGlobal {

	private JDBCConfig config		=null;
	private JDBCGlobal global		=null;
	private NFHistoryText outputText=null;
	private NFHistoryText codeText	=null;
	private StringBuffer	sb			= new StringBuffer();
	private final static boolean DEBUG	=false;
	private static String			hostID		= null;

	public JDBCGlobal(JDBCConfig config, NFHistoryText outputText, 
		NFHistoryText codeText) {
		this.config		= config;
		this.outputText	= outputText;
		this.codeText	= codeText;
	}

	public JDBCGlobal(JDBCConfig config) {
		this.config		= config;
		this.outputText	= null;
		this.codeText	= null;
	}

	public JDBCConfig getConfig() {
		return config;
	}

	public void setConfig(JDBCConfig config) {
		this.config = config;
	}

	public void setOutputText(NFHistoryText outputText) {
		this.outputText = outputText;
	}

	public void setCodeText(NFHistoryText codeText) {
		this.codeText = codeText;
	}

	public NFHistoryText getOutputText() {
		return outputText;
	}

	public NFHistoryText getCodeText() {
		return codeText;
	}


	// Pad a String field to satisfy a desired output length;
	// longer input is returned unchanged.

	public String sizeField(String input, char fillChar, boolean padleft,
		int newlen)
	{
		// Is the input the proper length?
		int inlen = input.length();
		// Example: sizeField("42", '0', true, 5) gives nfills 3 and returns "00042"; with padleft
		// false it returns "42000".
		if (inlen == newlen) 
			return input;
		// Allocate a StringBuffer
		StringBuffer buf = new StringBuffer(newlen);
		int nfills = newlen - inlen;

		// If it's too short, pad it
		if (padleft) {
			for (int i = 0; i < nfills; i++) 
				buf.append(fillChar);
			buf.append(input);
		} 
		else {
			buf.append(input);
			for (int i = 0; i < nfills; i++)
				buf.append(fillChar);
		}
	return buf.toString();
	}
  
	public void doOutput(String s) {
		outputText.appendText(s);
	}

	public void doSuccess(String s) {
		outputText.appendText(s + " Succeeded.\n");
	}

	public void doResults(String routine, String results) {
		outputText.appendText(routine + " Results: " + results + "\n");
	}

	/**
	 * Synchronized because the shared sb buffer is cleared and refilled on every call, so
	 * concurrent reports would otherwise mix their text.
	 */
	public synchronized void doFailure(String s, SQLException ex) {

		// Flush
		sb.setLength(0);

		// Get results of SQLException
		while(ex != null) {
			sb.append(s + " Failed: \n");
			sb.append("\tMessage: " + ex.getMessage() + "\n" + 
			"\tVendor: " + ex.getErrorCode() +	"\n"	  +
			"\tState:  " + ex.getSQLState() + "\n");

			try {
				if(ex instanceof BatchUpdateException) {
					sb.append("\tUpdateCounts");
					int[] uc = ((BatchUpdateException)ex).getUpdateCounts();
					// Null update counts are shown as NULL rather than as an empty list.
					if( uc == null ) {
						sb.append(": NULL\n");
					}
					else {
						sb.append("\n\t------------\n");
						for (int i = 0; i < uc.length; i++) {
							sb.append("\t" + uc[i] + "\n");
						}
					}
				}
			} catch (NoClassDefFoundError err) {
				// BatchUpdateException not available; skip update counts
			}	
			// Each chained exception adds its own block, so a chain of two exceptions yields two
			// "Failed" sections in a single append.
			ex = ex.getNextException();
		}

		outputText.appendText(sb.toString());

	}

	public synchronized void doWarnings(String s, SQLWarning warn) {

		// Flush
		sb.setLength(0);

		sb.append(s + "\n");
		// The heading is written once, then one line per chained warning; a null warning produces
		// only the heading.
		while(warn != null) {
			sb.append("\tWarning: " + warn + "\n");
			warn = warn.getNextWarning();
		}

		outputText.appendText(sb.toString());

	}

  public synchronized void doGeneralFailure(String s, Exception ex) {
    outputText.appendText(s + " Failed: \n" + "\t" + ex + "\n");
  }

  public synchronized void doGeneralError(String s, Error err) {
    outputText.appendText(s + " Failed: \n" + "\t" + err + "\n");
  }

  public void writeCode(String s) {
    codeText.appendText(s);
  }

  public static String getFileURL(Applet app, String filename) {

    String str = null;
    String fsep = System.getProperty("file.separator");
    String dirpath = "";

    // If starting from an application, either the name is
    // already a file URL, or the file is looked up in the
    // directories of the CLASSPATH.
    if ( app == null ) {

      if ( filename.startsWith("file:///") )
        return filename;

      String cpath = null;

      cpath = System.getProperty("java.class.path");
    
      String del = System.getProperty("path.separator");

      StringTokenizer st = new StringTokenizer(cpath, del);
    
      // Class-path entries are tried in order and the first readable candidate wins. If none is
      // readable, the last candidate's URL is returned, or null if the class path has no entries.
      // Example: with class path a:b and name x.cfg, a/x.cfg is tried, then b/x.cfg.
      while ( (cpath != null) && (st.hasMoreTokens()) ) {
        dirpath = st.nextToken();
        str = dirpath + fsep + filename;
        try {
          File f = new File(str);
          // The absolute path is appended directly, so the URL keeps the platform's own
          // separators.
          str = "file:///"+f.getAbsolutePath();
          if ( f.canRead() ) {
            return str;
          }
        } catch (Exception ex) {
          continue;
        }
      }
      return str;

    }

    // The file name is joined onto the code base URL with a URL slash when needed.
    dirpath = app.getCodeBase().toExternalForm();
    str = dirpath + (dirpath.endsWith("/") ? "" : "/") + filename;
    return str;
    
  }

}
