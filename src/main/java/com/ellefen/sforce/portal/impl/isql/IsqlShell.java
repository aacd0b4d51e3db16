/*
 * Runs an interactive SQL shell over a cloud JDBC driver, reading commands from standard input or
 * from a script file given as the first argument. runCommands reads one line at a time through
 * readLine and resolves its first word to a Command by case-insensitive prefix with parseCommand.
 * Built-in commands go to the SqlSession. Anything else goes to processInput, which either stores
 * a KEY=VALUE pair or reads a full SQL statement up to a semicolon. The stored pairs, together
 * with option strings loaded from an XML file, are merged by buildProperties into the connection
 * URL that CONNECT uses. USER and PASSWORD are instead handed straight to the session.
 */
package com.ellefen.sforce.portal.impl.isql;

import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.jdbc.base.DriverNames;
import com.ellefen.sforce.jdbcx.base.BaseDataSource;
import com.ellefen.sforce.portal.impl.config.PortalServer;
import com.ellefen.sforce.portal.impl.props.PropertyParseException;
import com.ellefen.sforce.portal.impl.props.PropertyStringParser;
import com.ellefen.sforce.portal.impl.show.ColumnTypeNames;
import com.ellefen.sforce.portal.impl.show.DelimitedPrinter;
import com.ellefen.sforce.portal.impl.show.ShowFormat;
import com.ellefen.sforce.portal.impl.util.Escapes;
import com.ellefen.sforce.portal.impl.util.StreamUtils;
import com.ellefen.sforce.portal.impl.util.StringUtil;
import com.ellefen.sforce.portal.impl.util.XmlInputFactories;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class IsqlShell
{
    static final String APP_NAME = "ISQL";

    static final String PROMPT = "ISQL> ";

    /**
     * Sized from PROMPT's length so the continuation prompt lines up with the main prompt: "ISQL>
     * " has 6 characters, so one '>' follows "More".
     */
    static final String CONTINUATION_PROMPT = "More" + StringUtil.repeat(PROMPT.length() - 5, '>') + ' ';

    static final String LOG_PREFIX = "ISQL: ";

    /**
     * Built from LOG_PREFIX's length so continuation lines of a message start in the same column
     * as text after the "ISQL: " prefix.
     */
    static final String INDENT = '|' + StringUtil.repeat(LOG_PREFIX.length() - 1, ' ');

    /** Enumerates valid ISQL commands */
    enum Command
    {
        AUTOCOMMIT(  "$ - Set AUTOCOMMIT ON|OFF"),
        COMMIT(      "$ - Commit transation"),
        CONNECT(     "$ - Connect"),
        DISCONNECT(  "$ - Disconnect"),
        EXIT(        "$ - Quit"),
        HELP(        "$ - This text"),
        MAXROWS(     "$ [count] - Set maximum rows for query; default is 100"),
        SHOW_SCHEMAS("$ [schemaname] - Show a list of schemas"),
        SHOW_TABLES( "$ [[schemaname.]tablename] - Show a list of tables"),
        SHOW_COLUMNS("$ [tablename] | [schemaname.tablename[.columnname]] - Show a summary of columns"),
        SHOW_URL("$ - Show the current connection string url"),
        SHOW_PROPERTIES("$ - Show the current set of <KEY>=<VALUE> pairs"),
        QUIT(        "$ - Quit"),
        ROLLBACK(    "$ - Roll back transaction"),
        /**
         * Its empty help text prints as a blank line in HELP output; parseCommand returns it when
         * no name matches, which routes the input to processInput.
         */
        SPECIAL_CASE(""),
        KEY("<$>[?[*]|=<VALUE>] - Sets <VALUE> on <KEY>; <KEY>? for prompt; <KEY>?* for secret prompt;"),
        SQL("End SQL Statements with a semi-colon ';'"),
        COMMENT("Comment lines start with a hash '#'");

        /**
         * In the HELP output, '$' becomes the command name with '_' shown as a space, and '&'
         * becomes the lowercased adapter name.
         */
        private final String help;

        Command(String description)
        {
            this.help = description;
        }
    };

    /**
     * Derived from the driver's string form; its lowercased value is the last segment of url.
     */
    final String adapter;

    /**
     * Fixed prefix of every connection URL, ending in ':' so that key=value pairs can be appended
     * directly.
     */
    final String url;

    /**
     * Values typed as KEY=VALUE, with upper-cased keys; a repeated key replaces the earlier value.
     */
    private Map<String, ConnectionValue> connectionValues;

    /**
     * Raw property strings read from the file named by SCHEMAMAP; they stay empty until such a
     * file is loaded and are parsed again each time a URL is built.
     */
    private String configOptions = "";
    
    private String sessionOptions = "";

    /**
     * Row limit handed to the session on CONNECT; MAXROWS changes it.
     */
    private int maxRows = 100;
    
    /**
     * Replaced with a file stream when main receives a script; readLine echoes input only when
     * this is not System.in.
     */
    InputStream input = System.in;
    
    PrintStream out = System.out;
    
    PrintStream err = System.err;
 
    public IsqlShell(CloudDriver driver) {
        adapter = DriverNames.extractName(driver.toString(), "Driver");
        this.url = "jdbc:" + BaseDataSource.getSubProtocolPrefix() + ':' + adapter.toLowerCase() + ':';
        this.connectionValues = new LinkedHashMap<>();
    }
    
    /**
     * @param args ISQL startup arguments:
     *        <ul><li>args[0] is the name of a file containing ISQL commands</li></ul>
     */
    public void main(String[] args) {
    	// A script file replaces standard input; if the file can't be opened, the shell reports it
    	// and does not start.
    	if (args.length > 0) {
    		File script = new File(args[0]);
    		
    		try {
    			this.input = new FileInputStream(script);
    		} catch (FileNotFoundException e) {
    			printError("Input script \"" + script + "\" could not be read because: " + e.getMessage(), true);
    			return;
    		}
    	}
        LocalDate date = LocalDate.now();
        
        printMessage("Acme Connect Interactive SQL (JDBC)", true);
        printMessage("Copyright (c) 2020 - " + date.getYear() +
                     " Acme Tools Inc. and/or its subsidiaries or affiliates. All Rights Reserved.", false);
        
        // The session is closed when runCommands returns at end of input; a script stream is
        // closed there as well.
        try (SqlSession session = new SqlSession(this)) {
            runCommands(session);
            if(this.input != System.in) {
            	this.input.close();
            }
        } catch(IOException ie) {
        	ie.printStackTrace(err);
        } catch(SQLException se) {
        	se.printStackTrace(err);
        }
    }

    /**
     * Loops until readLine returns null at end of input; EXIT and QUIT leave through System.exit
     * instead.
     */
    void runCommands(SqlSession session) {
        while (true) {
            final String pFullInput = readLine(PROMPT);
            if (pFullInput == null) {
                return;
            }

            String commandString = pFullInput.trim();
            if (commandString.isEmpty()) {
                continue;
            }
            // Only the first two words choose the command; later words are arguments. For example,
            // "show tables hr.emp" gives SHOW_TABLES with argument "hr.emp".
            final String[] pCommandParts = StringUtil.split(commandString, ' ');
            final String pArg2 = (pCommandParts.length > 1) ? pCommandParts[1] : null;

            String command = pCommandParts[0];
            // Joins a leading SHOW or SET prefix with the next word using '_' so that it matches
            // the two-word enum names. "show cols" becomes "show_cols", which parseCommand matches
            // to SHOW_COLUMNS.
            if ((pCommandParts.length > 1) && ("SHOW".startsWith(pCommandParts[0].toUpperCase()) || "SET".startsWith(pCommandParts[0].toUpperCase()))) {
                command += '_' + pCommandParts[1];
            }
            final Command parsedCommand = parseCommand(command);

            switch (parsedCommand) {
                case HELP: 
                    printMessage("Commands available:", true);
                    for (Command c : Command.values()) {
                        printMessage(c.help.replace("$", c.name().replace('_', ' ')).replace("&", adapter.toLowerCase()), false);
                    }
                    break;
                case QUIT:
                case EXIT:
                    printMessage("Goodbye", true);
                    // Ends the JVM at once, so the try-with-resources in main never closes the
                    // session on this path.
                    System.exit(0);
                    break;
                case CONNECT: {
                    // The existing connection is reset first. The URL is built with variables
                    // resolved, and maxRows is passed only here, so a later MAXROWS takes effect
                    // on the next CONNECT.
                    session.resetConnection();
                    session.connect(this.url, this.buildConnectionUrl(true), maxRows);
                    break;
                }
                case DISCONNECT: {
                        session.disconnect();
                        break;
                    }
                case AUTOCOMMIT: {
                    session.setAutoCommit(pArg2);
                    break;
                }
                case MAXROWS: {
                    try {
                        // With no argument the limit goes back to 100, and a negative count is
                        // clamped to 0: "MAXROWS -5" sets 0, while "MAXROWS abc" is rejected
                        // below.
                        this.maxRows = (pArg2 == null) ? 100 : Math.max(0, Integer.parseInt(pArg2));
                        printMessage("Maximum rows " + this.maxRows, true);
                    } catch (NumberFormatException nfe) {
                        printError("Invalid row count '" + pArg2 + '\'', true);
                    }
                    break;
                }
                case COMMIT: {
                    session.commit();
                    break;
                }
                case ROLLBACK: {
                    session.rollback();
                    break;
                }
                case SHOW_SCHEMAS: {
                    session.showSchemas((pCommandParts.length > 2) ? pCommandParts[2] : null);
                    break;
                }
                case SHOW_TABLES: {
                    if (pCommandParts.length > 2){
                        // "hr.emp" splits into schema hr and table emp; a single name is passed as
                        // the schema with no table.
                        final String[] pSchemaAndTable = StringUtil.split(pCommandParts[2], '.');
                        if (pSchemaAndTable.length == 1){
                            session.showTables(pSchemaAndTable[0], null);
                        }
                        else {
                            session.showTables(pSchemaAndTable[0], pSchemaAndTable[1]);
                        }
                    }
                    else {
                        session.showTables(null, null);
                    }
                    break;
                }
                case SHOW_COLUMNS: {
                    if (pCommandParts.length > 2) {
                        // One part is a table, two are schema and table, and three add a column.
                        // For example, "hr.emp.id" shows only column id.
                        final String[] pSchemaAndTableAndColumn = StringUtil.split(pCommandParts[2], '.');
                        if (pSchemaAndTableAndColumn.length == 1) {
                            session.showColumns(null, pSchemaAndTableAndColumn[0], null);
                        }
                        else if (pSchemaAndTableAndColumn.length == 2) {
                            session.showColumns(pSchemaAndTableAndColumn[0], pSchemaAndTableAndColumn[1], null);
                        }
                        else {
                            session.showColumns(pSchemaAndTableAndColumn[0], pSchemaAndTableAndColumn[1], pSchemaAndTableAndColumn[2]);
                        }
                    }
                    else {
                        session.showColumns(null, null, null);
                    }
                    break;
                }
                case SHOW_URL:
                    // Built without resolving variables, so masked values show as "<masked>" and
                    // ${NAME} references appear as typed.
                    printMessage(this.buildConnectionUrl(false), false);
                    break;
                case SHOW_PROPERTIES:
                    printMessage(this.buildProperties(false).toString(), false);
                    break;
                // Input whose first word matches no command is either a KEY=VALUE setting or SQL.
                case SPECIAL_CASE:
                    this.processInput(commandString, session);
                    break;
                case COMMENT:
                    break;
                default:
                    printError("Command not implemented", true);
                    break;
            }
        }
    }

    /**
     * Layers the sources in order: config options, then session options, then typed values. A
     * later putAll replaces an earlier entry with the same key, so typed values win. A source that
     * fails to parse is reported and skipped, but the others still apply.
     */
    private Properties buildProperties(boolean resolveVariables) {
        Properties props = new Properties();
        try {
            props.putAll(PropertyStringParser.parseProperties(this.configOptions));
        }
        catch (PropertyParseException e) {
            printError(String.format("Error parsing portion of connection string \"%s\" at offset %d", this.configOptions, e.getOffset()), true);
        }
        try {
            props.putAll(PropertyStringParser.parseProperties(this.sessionOptions));
        }
        catch (PropertyParseException e) {
            printError(String.format("Error parsing portion of connection string \"%s\" at offset %d", this.sessionOptions, e.getOffset()), true);
        }
        
        for(Map.Entry<String, ConnectionValue> e: this.connectionValues.entrySet()) {
        	// Resolving reads ${NAME} from the environment or system properties and unmasks
        	// secrets; display mode uses toString instead, which hides masked values.
        	final String value = resolveVariables ? e.getValue().getValue() : e.getValue().toString();
        	// A null here comes from an environment variable or system property that isn't set;
        	// the key is left out of the URL instead of failing the build.
        	if (value == null) {
        		printError("No value could be resolved for " + e.getKey(), true);
        		continue;
        	}
        	props.put(e.getKey(), value);
        }
        
        // Only values of keys already present are replaced, so the set of entries does not change
        // while it is iterated.
        for(Map.Entry<Object, Object> prop: props.entrySet()) {
        	if(Escapes.needsUnescape(prop.getValue().toString())) {
        		props.put(prop.getKey(), Escapes.unescape(prop.getValue().toString()));
        	}
        }

        return props;
    }
    
    /** Builds a connection string url from the configured options and any values provided on the command line
     * @param resolveVariables If true, values are resolved, including any ${NAME} variables; this should be set to
     *                         'true' when building a connection string for an actual connection and 'false' when the string is only
     *                         meant for display
     * */
    private String buildConnectionUrl(boolean resolveVariables) {
        // Properties is a hash table, so pairs come out in hash order, not in the order they were
        // typed or loaded.
        final Properties props = buildProperties(resolveVariables);
        
        StringBuilder msg = new StringBuilder();
        msg.append(this.url);
        // Each pair is appended as key=value; so with pairs A=1 and B=2 the result is url +
        // "A=1;B=2;" before the trim below.
        for(Map.Entry<Object, Object> e: props.entrySet()) {
           	msg.append(e.getKey());
           	msg.append('=');
           	msg.append(e.getValue().toString());
           	msg.append(';');
        }

        //Remove trailing semicolon
        if (msg.charAt(msg.length() - 1) == ';') {
        	// With no properties the URL ends in ':' and nothing is removed.
        	msg.setLength(msg.length() - 1);
        }

        return msg.toString();
    }

    private void loadConfigFile(String file) {
        // A missing file is ignored silently, with no error message.
        if (Files.notExists(Paths.get(file))) {
            return;
        }

        InputStream stream = null;
        XMLStreamReader reader = null;
        try {
             stream = StreamUtils.getInputStream(file);
             final XMLInputFactory factory = XmlInputFactories.newXMLInputFactoryInstance();
             reader = factory.createXMLStreamReader(stream, "UTF-8");

             while (reader.hasNext()) {
             	// Element names are matched wherever they occur in the document; a later
             	// ConfigOptions or SessionOptions element overwrites an earlier one.
             	if (reader.next() == XMLStreamReader.START_ELEMENT) {
                      switch(reader.getLocalName()) {
                      case "ConfigOptions":
                     	 // getElementText requires a text-only element; nested child elements
                     	 // raise an XMLStreamException, which is reported below.
                     	 this.configOptions = reader.getElementText();
                     	 break;
                      
                      case "SessionOptions":
                     	 this.sessionOptions = reader.getElementText();
                     	 break;
                      
                      default:
                      }
                 }
             }
        } catch (final XMLStreamException | IOException xse  ) {
        	printError(new java.lang.StringBuilder()
        			.append("An error occured attempting to read from ")
        			.append(file)
        			.append('.')
        			.append(" The specific error was {")
        			.append(xse.getMessage())
        			.append('}')
        			.toString(), true);
            return;
        } finally {
            StreamUtils.closeQuietly(stream);
        }
    }

    void printMessage(String msg, boolean prefix) {
        // The other stream is flushed first so that messages and errors appear on a shared console
        // in the order they were written.
        this.err.flush();
        this.out.print(prefix ? LOG_PREFIX : INDENT);
        this.out.println(msg);
        this.out.flush();
    }

    PrintStream getOut() {
        return out;
    }

    /**
     * After writing, the shell pauses for 1000 ms through PortalServer.sleepUninterruptibly before
     * it continues.
     */
    void printError(String msg, boolean prefix) {
        this.out.flush();
        this.err.print(prefix ? LOG_PREFIX : INDENT);
        this.err.println(msg);
        this.err.flush();
        PortalServer.sleepUninterruptibly(1000L);
    }

    void printException(Exception exp, boolean stackTrace) {
        this.getOut().flush();
        String msg = null;
        if (stackTrace) {
            try (StringWriter sw = new StringWriter()) {
                exp.printStackTrace(new PrintWriter(sw, true));
                // Platform line separators are normalized to '\n' so the split below works the
                // same on every platform.
                msg = sw.toString().replace(System.getProperty("line.separator"), "\n");
            } catch (IOException ioe) {
                // not much to do here
            }
        }
        if (msg == null) {
            msg = exp.getMessage();
        }
        
        // The first line gets the "ISQL: " prefix and the rest are indented under it, as
        // printMessage and printError do for single lines.
        String[] lines = StringUtil.split(msg, '\n');
        this.err.println(LOG_PREFIX + lines[0]);
        for (int i = 1; i < lines.length; i++) {
            this.err.println(INDENT + lines[i]);
        }
        this.err.flush();
        PortalServer.sleepUninterruptibly(1000L);
    }

    /**
     * Writes each row as '|'-delimited text to the shell's output stream.
     */
    void printTable(ResultSet rs) throws SQLException {
        DelimitedPrinter.printDelimited(getOut(), rs, false, '|');
    }

    /**
     * Writes the result set as a grid to the same output stream that printTable uses.
     */
    void printRecords(ResultSet rs) throws SQLException {
    	ColumnTypeNames.printGrid(getOut(), rs, false);
    }

    /**
     * Appends continuation lines, joined by single spaces, until the text ends in ';', then strips
     * that ';'. "select *" followed by "from t;" yields "select * from t". At end of input the
     * text so far is returned as it is, with no semicolon removed.
     */
    String readStatement(String soFar) {
        while (!soFar.endsWith(";")) {
            final String nextLine = readLine(CONTINUATION_PROMPT);
            if (nextLine == null) return soFar;
            soFar += ' ' + nextLine.trim();
        }
        return soFar.substring(0, soFar.length() - 1).trim();
    }
    
    String readLine(String prompt) {
    	this.getOut().print(prompt);
    	this.getOut().flush();
        // Collects raw bytes and decodes them as UTF-8 at the end, so multi-byte characters split
        // across reads are assembled correctly.
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        //This loop is configured for *NIX or Windows endings
        while(true) {
            int b;
            try {
                b = this.input.read();
            } catch (IOException e) {
                // A read failure is handled like end of input.
                b = -1;
            }
            
            if(this.input != System.in && b != -1) {
            	// Echoing script input makes each command appear in the output after its prompt.
            	this.out.write(b);
            }

            // This skips the '\n' left over after a "\r\n" pair: the '\r' ends the previous line,
            // and the '\n' would otherwise produce an empty line.
            if(b == '\n' && sb.size() == 0) {
            	//Ignore leading new lines
            	continue;
            }
            
            // Null signals end of input only when nothing was read; a final line without a newline
            // is still returned.
            if(b == -1 && sb.size() == 0) {
            	return null;
            } else if(b == '\r' || b == '\n' || b == -1) {
            	break;
            } else {
        		sb.write(b);
            }
        }

        return new String(sb.toByteArray(), StandardCharsets.UTF_8);
    }
    
    /** Replacement for String input = System.console().readLine(); where console can be null */
    static String readInput(String prompt) {
        // Without a console, a modal Swing dialog asks for the value; whatever is in the field
        // when the dialog closes is returned, whichever way it was closed.
        if (System.console() != null) {
            return System.console().readLine(prompt);
        }
        
        final JPanel panel = new JPanel();
        final JLabel label = new JLabel(prompt);
        final JTextField text = new JTextField(10);
        panel.add(label);
        panel.add(text);
 
        final String[] options = new String[]{"OK"};
        JOptionPane.showOptionDialog(
                null,
                panel,
                "Input",
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);
        //TODO: Do we want to confirm the return value of the input dialog or just capture whatever is passed back?
        return text.getText();
    }
    
    /** Replacement for char[] pwd = System.console().readPassword(); where console can be null */
    static char[] readPassword(String prompt) {
        // Uses the console when one exists; otherwise a dialog with a password field returns its
        // characters as a char array.
        if (System.console() != null) {
            return System.console().readPassword(prompt);
        } else {    
            final JPanel panel = new JPanel();
            final JLabel label = new JLabel(prompt);
            final JPasswordField password = new JPasswordField(10);
            panel.add(label);
            panel.add(password);
            
            final String[] options = new String[]{"OK"};
            JOptionPane.showOptionDialog(
                    null,
                    panel,
                    "Secret Input",
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    options,
                    options[0]);
            //TODO: Do we want to confirm the return value of the input dialog or just capture whatever is passed back?
            return password.getPassword();
        }
    }

    /** Parses *valid* prefixes of commands, case-insensitive.
     * @return The command matching the passed keyword, if a valid one can be determined. If no command matches, SPECIAL_CASE
     *         is returned; if the keyword is ambiguous, COMMENT is returned. */
    Command parseCommand(String keyword) {
        Command result = null;
        // Only the text before the first space is matched, upper-cased, so "commit now" is matched
        // as "COMMIT".
        int firstSpace = keyword.indexOf(' ');
        final String cmdString =
            ((firstSpace == -1) ? keyword : keyword.substring(0, firstSpace)).toUpperCase();
        if (cmdString.equals("?")) return Command.HELP;
        if (cmdString.startsWith("#")) return Command.COMMENT;
        int matching = 0;
        StringBuilder alternatives = new StringBuilder();
        
        for (Command c : Command.values()) {
            // SQL and COMMENT are never reached by prefix, but SPECIAL_CASE and KEY are, so "K"
            // selects KEY.
            if (!(c == Command.SQL || c == Command.COMMENT) && c.name().startsWith(cmdString)) {
                // With several matches the last one is kept, but it is replaced below by COMMENT
                // so that nothing runs.
                result = c;
                if (matching > 0) {
                    alternatives.append('|');
                }
                alternatives.append(c.name());
                matching++;
            }
        }
        
        if(matching == 0) {
        	return Command.SPECIAL_CASE;
        	
        } else if (matching > 1) {
            final String pAlts = alternatives.toString();
            String msg = null;
            // Two matches read "COMMIT or CONNECT", as "CO" gives. With three or more, the last
            // '|' becomes ", or " and the rest become ", ", as in "A, B, or C".
            if (matching == 2) {
                msg = pAlts.replace("|", " or ");
            }
            else {
                final int pLast = pAlts.lastIndexOf('|');
                msg = pAlts.substring(0, pLast) + ", or " + pAlts.substring(pLast + 1);
                msg = msg.replace("|", ", ");
            }
            printError("Ambiguous command. Did you mean " + msg + '?', true);
            printError("Type HELP for command list", false);
            result = Command.COMMENT;
        }
        return result;
    }
    
    /**
     * parseKeyValue returns null for SQL, an empty string for input to ignore, or an upper-cased
     * key it has already stored.
     */
    private void processInput(String input, SqlSession session) {
    	String key = this.parseKeyValue(input);
    	Command command = Command.COMMENT;

    	if (key == null) {
            command = Command.SQL;
    	} else if(!key.isEmpty()){
    		command = Command.KEY;
    	}
    	
    	switch(command) {
		case KEY:
			handleKey(key, session);
			break;

		case SQL:
	         final String sql = readStatement(input);
	         // Timing covers only session.execute, not the reading of continuation lines, and is
	         // printed only when execute returns true.
	         long startTime = System.currentTimeMillis();
	         if (session.execute(sql, true)) {
	             long finishTime = System.currentTimeMillis();
	             printMessage("Elapsed time = " + ShowFormat.formatDuration(finishTime - startTime), true);
	         }
	         break;
		}
    }

	/** Applies keys that act directly on the session or on the loaded options. */
	private void handleKey(String key, SqlSession session) {
		// USER and PASSWORD are moved out of connectionValues into the session, so they never
		// appear in the URL. SCHEMAMAP keeps its entry and loads the named file. Any other key
		// stays in the map and becomes a URL property. The map key is already upper-cased by
		// parseKeyValue, so get(key) finds it.
		switch(key.toUpperCase()) {
		case "USER":
			session.setUser(this.connectionValues.get(key).getValue());
			this.connectionValues.remove(key);
			break;
			
		case "PASSWORD":
			session.setPassword(this.connectionValues.get(key).getValue());
			this.connectionValues.remove(key);
			break;
			
		case "SCHEMAMAP":
	         this.loadConfigFile(Escapes.resolvePath((this.connectionValues.get(key)).getValue()));
	         break;
		}
	}
    
    /**
     * Scans the input once. The first '=' ends the key, and later '=' characters stay in the
     * value, so "A=b=c" stores A as "b=c". A trailing '?' asks for the value, and a trailing "?*"
     * asks for it as a secret. Input with no key, or with a key and an empty value such as "A=",
     * returns null and is run as SQL.
     */
    private String parseKeyValue(String input) {
        StringBuilder keyOrValue = new StringBuilder();
        String key = null;
        boolean prompt = false;
        boolean secret = false;
        for (int i = 0; i < input.length(); i++) {
             Character c = input.charAt(i);
             switch (c) {
             case '=':
            	 if (key == null) {
            		 key = keyOrValue.toString();
            		 // A key with inner whitespace, such as a WHERE condition, is SQL.
            		 if (!key.trim().matches("\\S*")) {
            			 return null;
            		 }
					 keyOrValue.setLength(0);
            	 } else {
            	   keyOrValue.append(c);
            	 }
            	 break;
            	 
             case '?':
            	 // Consumes the trailing '*' of "?*" by advancing i, so the end-of-input check
            	 // below sees "KEY?*" as a secret prompt.
            	 if(i == input.length() - 2 && input.charAt(input.length() - 1) == '*') {
            		 i++;
            		 secret = true;
            	 }
            	 
            	 if (i == input.length() - 1) {
            		 if(key == null) {
            			 key = keyOrValue.toString();
            			 prompt = true;
            		 } else {
            			 //Cannot have multiple '?', there should be only one but we may find 'missing' '?' after processing
            			 printError("Ignorning malformed entry '" + input + '\'', true);
           				 // A trailing '?' after a value, as in "A=b?", is rejected; the empty key
           				 // makes processInput ignore the line.
           				 return "";
            		 }
            	 } else {
            		 keyOrValue.append(c);
            	 }
            	 break;
            	 
             default:
            	 keyOrValue.append(c);
             }
        }
        final ConnectionValue value;
        if (prompt) {
        	final String prompt2 = "Enter a value for " + key.toUpperCase() + ": ";
            value = secret ? ConnectionValue.promptSecret(prompt2) : ConnectionValue.promptValue(prompt2);
            
        } else if (key != null && keyOrValue.length() > 0) {
        	value = new ConnectionValue(keyOrValue.toString());
           
        } else {
            return null;
        }
        // Stored under the upper-cased key, replacing any earlier value for that key.
        this.connectionValues.put(key.toUpperCase(), value);
        return key.toUpperCase();  
    }
    
    /**
     * Holds one typed or prompted value, and knows whether it must be hidden on display and
     * whether it refers to a ${NAME} variable.
     */
    private static class ConnectionValue {
    	char[] chars;
        String stringValue;
        String variableName;
    	boolean masked;
    	
    	/**
    	 * Values from a password prompt are always masked; the characters are kept as given and
    	 * turned into a String only in getValue.
    	 */
    	public ConnectionValue(char[] chars) {
    		this.chars = chars;
    		this.masked = true;
    		
    		this.parseVariable(chars);
    	}
    	
    	public ConnectionValue(String string) {
    		this.stringValue = string;
    		    		
    		this.parseVariable(string.toCharArray());
    	}
    	
    	@Override
    	public String toString() {
    		return this.masked ? "<masked>" : this.stringValue;
    	}
    	
    	public String getValue() {
    		// A variable reference takes precedence, so a masked "${NAME}*" still resolves by name
    		// rather than returning its text.
    		return this.variableName != null ? resolveVariable() : (this.masked ? new String(chars) : (this.stringValue));
    	}
    	
    	public static ConnectionValue promptSecret(String prompt) {
    		return new ConnectionValue(IsqlShell.readPassword(prompt));
    	}
    	
    	public static ConnectionValue promptValue(String prompt) {
    		return new ConnectionValue(IsqlShell.readInput(prompt));
    	}
    	
    	// Names starting with "env." are read from the environment, others from system properties
    	private String resolveVariable() {
    		if(this.variableName.startsWith("env.")) {
    			// Both lookups return null when the name isn't set, which buildProperties reports
    			// as an unresolved value.
    			return System.getenv(this.variableName.substring(4));
    		} else {
    			return System.getProperty(variableName);
    		}
    	}
    	
    	// Recognizes values of the form ${NAME} or ${NAME}*, the latter being masked
    	private void parseVariable(char[] chars) {
    		// States: 0 before '$', 1 after '$', 2 inside the braces, 3 after '}', 4 after a
    		// trailing '*'. Any ordinary character outside the braces means the value is a
    		// literal.
    		int nameL = 0;
    		int status = 0;
    		for(char l: chars) {
    			switch(Character.valueOf(l)) {
    			case '$':
    				if(status == 0) {
    					status++;
    				}
    				break;
    				
    			case '{':
    				if(status == 1) {
    					status++;
    				}
    				break;
    				
    			case '}':
    				if(status == 2) {
    					status++;
    				}
    				break;
    				
    			case'*':
    				if(status == 3) {
    					status++;
    				}
    				break;
    				
    			default:
    				if(status == 2) {
    					nameL++;
    				} else {
    					this.variableName = null;
    					return;
    				}
    			}
    		}
    		
    		if(status > 2) {
    			// The name starts after the two-character "${": "${env.HOME}" ends in state 3 with
    			// nameL 8, giving "env.HOME", which is read from the environment as HOME.
    			this.variableName = new String(chars, 2, nameL);
    			
    			if(status > 3) {
    				// A '*' after the closing brace, as in "${X}*", hides the value when the URL
    				// or properties are displayed.
    				this.masked = true;
    			}
    		}
    	}
    }
}
