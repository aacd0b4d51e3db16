/*
 * Runs an interactive SQL shell over JDBC. main parses command-line switches into fields, init
 * loads the driver class, and isql_process_cmd loops reading lines through OaGetCmd. Lines that
 * match a keyword go to the isql_* handlers, and all others go to OaExecuteCmd and OaDisplayRS.
 * All state lives in public fields of one instance: the Connection and Statement, the current
 * ResultSet, the input reader, and the result and error writers, which CMDFILE, RESFILE and
 * ERRFILE can swap for files mid-session. A REPEAT block stores statements that OaGetCmd replays
 * before reading new input, and OaStartTime/OaEndTime bracket each command to report elapsed
 * times. OaParseCmdLine must run before init, because init_std_streams only fills streams that are
 * still null.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

public class jdbcisql
{	
	/**
	 * Set by -d; init prints the usage text and exits while it is still null.
	 */
	public String driverclassname = null;
	/**
	 * JDBC URL from -u; isql_connect and isql_customconnect overwrite it whenever a -p prefix is
	 * present.
	 */
	public String dburl = null;
	/**
	 * Prefix from -p. The data source named in CONNECT, or the Database/DSN attribute of
	 * CustomConnect, is appended to it to form dburl, e.g. prefix 'jdbc:x:' and source 'db1' give
	 * 'jdbc:x:db1'.
	 */
	public String dbprefix = null;
	/**
	 * Null while no session is open; SQL, AUTOCOMMIT, COMMIT and ROLLBACK check it before use.
	 */
	public Connection con = null;
	/**
	 * One Statement per connection, created with setMaxRows(giMaxRows) and reused for every SQL
	 * command unless -o makes OaExecuteCmd rebuild it each time.
	 */
	public Statement stmt = null;
	public BufferedReader instream = null;
	/**
	 * Set by -b: value printing stops, and during REPEAT replay headers, row counts and timings
	 * are suppressed too.
	 */
	public boolean gBenchmarkMode = false;
	public final boolean TRUE = true;
	public final boolean FALSE = false;
	/**
	 * Optional count after -b; OaDisplayRS prints a progress line after each block of this many
	 * rows, and 0 disables it.
	 */
	public int gBenchmarkBlock = 0;
	/**
	 * Set by -e; every command line, including continuation lines, is written to the result
	 * stream, and blank lines as empty lines.
	 */
	public boolean giEchoCommand = false;
	public boolean gQuietMode = false;
	/**
	 * Remaining passes of the REPEAT block; OaGetCmd decrements it at the start of each pass.
	 */
	public int giRepeatCount = 0;
	/**
	 * Sum of SQL elapsed times across a REPEAT replay, printed and reset by OaEndTime after the
	 * final statement.
	 */
	public long giRepeatTotalTime = 0;
	/**
	 * Set by OaGetCmd when it hands out the last buffered command of the last pass, so OaEndTime
	 * knows when to report the total.
	 */
	public boolean giLastIteration = false;
	/**
	 * Set by -t: errors go to standard output, timestamps lose their fractional seconds and the
	 * truncation hint after a result is left out.
	 */
	public boolean giTestMode = false;
	
	public String gszIniFile = null;
	// current version
	public String gszVersion = "6.00";
	
	public PrintWriter outstream = null;
	public PrintWriter errstream = null;
	/**
	 * Each flag is true while its stream is the console; main and the redirect handlers close a
	 * stream only when its flag is false, so System.in and System.out are never closed here.
	 */
	public boolean stdout_flag = true;
	public boolean stdin_flag = true;
	public boolean stderr_flag = true;

	/**
	 * Stored REPEAT commands, grown in steps of MAX_CMD_BATCH; giRepeatCmdCount is how many slots
	 * are valid and giRepeatCmdIndex is the next one OaGetCmd hands out.
	 */
	public String [] gwszRepeatCmdBufferList = null;
	public int giRepeatCmdCount = 0;
	public int giRepeatCmdIndex = 0;
	
	/**
	 * CMD_ERROR and COMMENT_CMD are the values GetFirstCommandLine returns for end of input and
	 * for a blank line.
	 */
	public final int CMD_ERROR      = -1;
	public final int COMMENT_CMD    = -2;
	/**
	 * Each value equals the position of its keyword in the array inside isql_parse_cmd, so both
	 * must change together.
	 */
	public final int CONNECT_CMD        = 0;
	public final int CUSTOMCONNECT_CMD  = 1;
	public final int DISCONNECT_CMD     = 2;
	public final int EXIT_CMD           = 3;
	public final int QUIT_CMD           = 4;
	public final int CMDFILE_CMD        = 5;
	public final int ECHO_CMD           = 6;
	public final int ERRFILE_CMD        = 7;
	public final int RESFILE_CMD        = 8;
	public final int REPEAT_CMD         = 9;
	public final int END_CMD            = 10;
	public final int HELP_CMD           = 11;
	public final int AUTOCOMMIT_CMD	    = 12;  
	public final int COMMIT_CMD	    = 13;
	public final int ROLLBACK_CMD	    = 14;
	/**
	 * Returned by isql_parse_cmd for any line that matches no keyword; such lines are sent to the
	 * database.
	 */
	public final int SQL_CMD            = 100;
	
	/**
	 * Length at which statement assembly stops asking for continuation lines.
	 */
	public final int MAX_CMD_LEN = 131072;
	public final int MAX_CMD_BATCH   = 32;
	
	// Time Globale Variables
	public long glBegin=0;
	/**
	 * Set by OaStartTime and read by OaEndTime; the pair brackets a single command.
	 */
	public long glEnd=0;
	
	/**
	 * Filled from CONNECT user*password@source; kept across the implicit disconnect of a reconnect
	 * and cleared by an explicit DISCONNECT.
	 */
	public String gwszDataSource = null;
	public String gwszUID = null;
	public String gwszPWD = null;
	/**
	 * Current result set; OaExecuteCmd closes any leftover one before running, and OaDisplayRS
	 * closes it after printing.
	 */
	public ResultSet rs = null;
	
	public final String MY_PATH_AND_FILE_SEP = "/";
	public final String JDBCISQL_INIFILE_NAME = "jdbcisql.ini";
	/**
	 * Row limit passed to setMaxRows, where JDBC treats 0 as unlimited. -m sets it and -b resets
	 * it to 0, so whichever of the two switches comes later wins.
	 */
	public int giMaxRows = 100;
	/**
	 * 1 lets the SQL loop walk further results with getMoreResults; -o sets 0, which stops after
	 * the first result and makes OaExecuteCmd create a fresh Statement per command.
	 */
	public int giMoreResult = 1;


	public static void main(String[] args)
	{
		jdbcisql isql = new jdbcisql();
		
		// False after usage was printed for -h, an unknown switch or an argument without a leading
		// '-' or '/'.
		if (isql.OaParseCmdLine(args) == false)
			System.exit(33);
			
		// Must follow argument parsing: it keeps any stream that -c, -n or -t opened, and exits
		// unless both a driver and a URL were given.
		isql.init();
		isql.print_disclaimer();
		// Returns on EXIT, QUIT or end of input; every exit path of main, a normal finish
		// included, ends with status 33.
		isql.isql_process_cmd();
		
		try
		{
			// The statement is closed before its connection.
			if (isql.stmt != null)
			{
				isql.stmt.close();
				isql.stmt = null;
			}
				
			if (isql.con != null)
			{
				isql.con.close();
				isql.con = null;
			}

			// Written before the streams are closed, so the banner still reaches a redirected
			// result file; -q hides it.
			isql.isql_trace_info("*****************************************************");		
			isql.isql_trace_info("* Interactive SQL session has finished successfully *");		
			isql.isql_trace_info("*****************************************************");

			if (isql.stdin_flag == false && isql.instream != null)
				isql.instream.close();
			if (isql.stderr_flag == false && isql.errstream != null)
				isql.errstream.close();
			if (isql.stdout_flag == false && isql.outstream != null)
				isql.outstream.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
		System.exit(33);
	}


	public void init()
	{
		// Streams come first, so the usage and error messages below have a writer even when no
		// switch opened one.
		init_std_streams();

		if (driverclassname == null)
		{
			PrintUsage();		
			isql_trace_outputln("Please provide the driver name such as com.ellefen.jdbc.sqlserver.SQLServerDriver and URL");
			System.exit(33);
		}
		else
		{
			// The URL is required here even when -p is given, before any CONNECT can build one.
			if (dburl == null)
			{
				isql_trace_outputln("Please provide URL for driver"+driverclassname);
				System.exit(33);
			}	
		}
	
		try
		{
			// Loading the class runs its static initializer, which for a JDBC driver registers it
			// with DriverManager; the new instance itself is discarded.
			Class.forName(driverclassname).newInstance();
		}
		catch (Exception e)
		{
			isql_trace_outputln("Please modify your classpath to include the class: "+driverclassname);
			isql_trace_outputln("To be sure that you have this class in your classpath, issue:");
			isql_trace_outputln("javap "+driverclassname);
			System.exit(33);
		}
	} // init()


	public String readLine()
	{
		String line = null;
	
		try
		{
			line = instream.readLine();
		}
		catch (IOException e) 
		{
			// An I/O error is printed and null is returned, which OaGetCmd's callers treat as end
			// of input.
			e.printStackTrace();
		}

		return line;
	}


	public void isql_process_cmd()
	{
		String line = null;
		String cmd = null;
		int done = 0;
		
		while (done == 0)
		{	   	
			// Reset per command; a '#' line, or text ending in ';' after trailing blanks are
			// dropped, completes a statement.
			boolean cmd_complete = false;
			
			line = null;
	
			// During REPEAT replay this yields buffered commands instead of reading input.
			line = OaGetCmd(true, "ISQL> ");

			// End of input ends the session as EXIT does, which also happens when a command file
			// runs out.
			if (line == null) break;

			cmd = null;
			cmd = isql_skip_spaces(line);

			if ((cmd == null) || (cmd.length() == 0))
			{
				if (giEchoCommand)
					isql_trace_outputln("");
				continue;
			}
			
			// Matching uses the untrimmed line and only the all-upper or all-lower keyword, so
			// 'connect db' and 'CONNECT db' are commands while ' connect db' or 'Connect db' go to
			// the database as SQL.
			int command = isql_parse_cmd(line);

			if (command != SQL_CMD) //possible commands
			{ 		
				if (giEchoCommand)
					isql_trace_outputln(line);
												
				OaStartTime();
										
				switch(command)
				{
						case CONNECT_CMD:

							isql_connect(line);

							break;

						case CUSTOMCONNECT_CMD:

							isql_customconnect(line);

							break;
							
						case DISCONNECT_CMD:

							isql_disconnect(false);

							break;

						// EXIT falls through to QUIT.
						case EXIT_CMD	:		

						case QUIT_CMD:

							done=1;

							break;

						case CMDFILE_CMD:

							isql_cmd_file(line);

							break;

						case ECHO_CMD:

							isql_echo(line);

							break;

						case ERRFILE_CMD:

							isql_err_file(line);

							break;

						case RESFILE_CMD:

							isql_res_file(line);

							break;

						case AUTOCOMMIT_CMD:

 							isql_auto_commit(line);

							break;

						case COMMIT_CMD:

 							isql_commit(line);

							break;

						case ROLLBACK_CMD:

 							isql_rollback(line);

							break;

						case REPEAT_CMD:

							// Only collects the block; replay happens through later OaGetCmd calls
							// in this same loop.
							isql_repeat_cmd(line);

							break;

						case HELP_CMD:

							isql_help();

							break;
							
						// END_CMD also lands here, so END outside a REPEAT block is reported as
						// not implemented.
						default:

							isql_trace_error("Command not implemented");
							
							break;
				}

				// false keeps keyword commands out of the REPEAT total, which sums SQL statements
				// only.
				OaEndTime(false);
			}
			else
			{
				// the statement is built from the untrimmed line
				cmd = line;

				// A '#' line is a comment: it is complete at once and later skipped instead of
				// executed.
				if (cmd.substring(0, 1).equals("#"))
					cmd_complete = true;

				if (giEchoCommand) 
					isql_trace_outputln(line);
      
				// Example: 'SELECT *' has no ';', so a space is appended and 'Cont> ' reads 'FROM
				// t;  '. The blanks after the last ';' are cut, giving 'SELECT * FROM t;', and the
				// ';' is removed before execution.
				while (cmd_complete == false)
				{
					int iIndex;

					iIndex = cmd.lastIndexOf(';');
	      
					// drop blanks following the last ';'
					if (iIndex != -1)
					{
						// Only a blank tail is dropped; text after the last ';', as in 'a; b',
						// keeps the statement open.
						String leftstr = isql_skip_spaces(cmd.substring(iIndex+1));
				 	 
						if (leftstr.length() == 0)
							cmd = cmd.substring(0, iIndex+1);
					}

					if (cmd.endsWith(";"))
					{
						iIndex = cmd.lastIndexOf(';');

						if (iIndex != -1)
							cmd = cmd.substring(0, iIndex);
	      
						cmd_complete = true;
					}
					else
					{
						cmd = cmd.concat(" ");

						// Past MAX_CMD_LEN the gathered text is executed as it stands, without a
						// closing ';'; end of input inside a statement does the same.
						if (cmd.length() >= MAX_CMD_LEN)
							break;

						String line2 = OaGetCmd(true, "Cont> ");
	      
						if (line2 == null) break;
	      
						cmd = cmd.concat(line2);
						
						if (giEchoCommand) 
							isql_trace_outputln(line2);
					}
				}
	    	
				if (cmd.length() >= 1)
					if (!cmd.substring(0, 1).equals("#"))
					{
						int ExecuteFlag = 1;
						int ReturnValue = 0;
				
						OaStartTime();
			
						// Without a connection the statement is reported and dropped, and continue
						// skips OaEndTime, so no time is printed.
						if (con == null)
						{
							isql_trace_error("You are not connected to any database");
							isql_trace_error("Cannot execute the SQL statement");
							continue;
						}	
			
						// 1 means the statement ran; rs is non-null only when its first result was
						// a result set.
						ReturnValue = OaExecuteCmd(cmd);
			
						// Drains the statement's results: each result set is printed and each
						// further update count reported, until getUpdateCount returns -1, which
						// JDBC uses to mean no more results.
						while (ReturnValue == 1)
						{
							if (rs != null)
						    	ReturnValue = OaDisplayRS();
	        						
							// A display failure leaves ReturnValue at 0, and continue then leaves
							// the loop through its condition.
							if (ReturnValue != 1)
								continue;
			
							// With -o only the first result is handled.
							if (giMoreResult != 1)
								break;
							
							try 
							{
								if (stmt.getMoreResults())
								{            
									rs = stmt.getResultSet();
									// getMoreResults returning true with no result set counts as
									// failure, ending the loop and suppressing the success notice.
									if (rs == null)
										ReturnValue = 0;
									continue;
								}

								int updateCount = stmt.getUpdateCount();
								if (updateCount == -1)
									break; 	

								if (gBenchmarkMode == false || 
									(giRepeatCount == 0 && giRepeatCmdIndex == 0))
									isql_trace_outputln("Rows affected = " + updateCount);
							}
							catch (SQLException e)
							{
								isql_print_sql_exception(e);
								ReturnValue = 0;
							}
						}
			
						// The notice appears only when every result was handled without error.
						if (ReturnValue == 1)
						{
			 	 			if ((gBenchmarkMode == false) ||
								(giRepeatCount == 0 && giRepeatCmdIndex == 0))
				 				isql_trace_info("SQL: Operation successful.");
						}
			
						// true adds this statement's time to the REPEAT total while replaying.
						OaEndTime(true);
					}
			}
		}

	} // isql_process_cmd()


	boolean OaParseCmdLine(String [] args)
	{
		String param;
		int i = 0;
		int length= args.length;
	
		while (i <length)
		{
			param = args[i];
		
			// Switches start with '-' or '/', and only their second character counts, ignoring
			// case, so '-D', '/d' and '-driver' all select the driver.
			if (param.substring(0, 1).equals("-") || param.substring(0, 1).equals("/"))
			{
				String paramVal = param.substring(1, 2).toLowerCase();
		
				switch(paramVal.charAt(0))
				{
					case 'd':

						// A value switch at the end of the argument list leaves its field
						// unchanged.
						if (i+1 < length)
						{
							i++;

							driverclassname = args[i];
						}

						break;
		
					case 'u':

						if (i+1 < length)
						{
							i++;
							dburl=args[i];
						}

						break;

					case 'p':

						if (i+1 < length)
						{
							i++;
							dbprefix=args[i];
						}

						break;
						
					case 'm':

						if (i+1 < length)
						{
							i++;
							giMaxRows = Integer.parseInt(args[i]);
						}

						break;

					case 'b':

						gBenchmarkMode = true;
			
						giMaxRows = 0;

						// The block count is optional: the next argument is taken only when it
						// does not look like a switch, so '-b 500 -e' sets 500 while '-b -e'
						// leaves it 0.
						if (i+1 < length)
						{
							String cmdLine = args[i+1];

							if (cmdLine.substring(0, 1).equals("-") || cmdLine.substring(0, 1).equals("/"))
								break;
							i++;
							gBenchmarkBlock = Integer.parseInt(cmdLine);
						}

						break;

					case 't':

						// Errors go to standard output; init_std_streams later keeps this writer
						// because the field is already set.
						errstream = new PrintWriter(
							new BufferedWriter(
								new OutputStreamWriter(System.out)),
									true);
						
						giTestMode = true;	
					
						break;
						
					case 'e':

						giEchoCommand = true;
		
						break;
		
					case 'c':

						if (i+1 < length)
						{
							String cmdLine = args[i+1];
		
							// The file name must follow; if it is missing or looks like a switch,
							// the option does nothing.
							if (!(cmdLine.substring(0, 1).equals("-") || 
							cmdLine.substring(0, 1).equals("/")))
							{
								i++;

								try
								{
									// Reads with the platform default encoding; -n is the same but
									// decodes the file as UTF-8.
									instream = new BufferedReader(
										new FileReader(cmdLine));
							
									stdin_flag = false;
								}
								catch(Exception e)
								{
									// Printed through System.out directly because the stream
									// fields are not set up yet.
									System.out.println("SQL: Could not open the " + cmdLine + " command file ");
									System.exit(33);
								}
							}
						}
		
						break;
		
					case 'n':

						if (i+1 < length)
						{
							String cmdLine = args[i+1];
		
							if (!(cmdLine.substring(0, 1).equals("-") || 
							cmdLine.substring(0, 1).equals("/")))
							{
								i++;

								try
								{
									instream = new BufferedReader(
											new InputStreamReader(
												new FileInputStream(cmdLine), "UTF-8"));
							
									stdin_flag = false;
								}
								catch(Exception e)
								{
									System.out.println("SQL: Could not open the " + cmdLine + " command file ");
									System.exit(33);
								}
							}
						}
		
						break;
		
					case 'q':

						gQuietMode = true;
		
						break;
		
					case 'o':

						giMoreResult = 0;
		
						break;
		
					case 'h':

						// Returning false makes main exit after the usage text.
						PrintUsage();
						
						return false;

					default	:	
						PrintUsage();
						return false;
				}
			}
			else // no parameters provided or wrong parameters
			{
				// Any bare argument stops parsing and makes main exit.
				PrintUsage();
				return false;
			}

			i++;
		}

		return true;
	} // OaParseCmdLine()


	void PrintUsage()
	{
		// Can run during argument parsing, before init, so it creates the streams itself; fields
		// already set stay as they are.
		init_std_streams();
		isql_trace_outputln("Usage: java jdbcisql [-b [count]] [-e] [-c <file_name>] [-n <utf-8_file_name>] [-q] [-d <driver name> -u <URL>] [-p <URL prefix>] [-m count] [-o] [-h]");
		isql_trace_outputln("");
		isql_trace_outputln("Where:");
		isql_trace_outputln("\t b = Benchmark mode");
		isql_trace_outputln("\t e = Echo command");
		isql_trace_outputln("\t c = Command file");
		isql_trace_outputln("\t n = UTF-8 command file");
		isql_trace_outputln("\t q = Quiet mode");
		isql_trace_outputln("\t d = Driver class name");
		isql_trace_outputln("\t u = URL of the driver");
		isql_trace_outputln("\t p = URL Prefix of the driver (jdbc:openaccess://localhost:19986;ServerDataSource=)");
		isql_trace_outputln("\t m = Maximum rows. Default is 100. 0 means unlimited.");
		isql_trace_outputln("\t o = One result only. Disable more result.");
		isql_trace_outputln("\t h = Usage");
	} // PrintUsage()


	void isql_trace_output(String s)
	{
		// The writers autoflush only on println, so output without a newline, such as values and
		// tabs, is flushed here explicitly.
		outstream.print(s);
		outstream.flush();
	}


	void isql_trace_outputln(String s)
	{
		outstream.println(s);
	}
	

	void isql_trace_info(String s)
	{
		// Suppressed by -q; used for banners, timings and success notices.
		if (gQuietMode == false)
			outstream.println(s);
	}


	void isql_trace_error(String s)
	{
		// Not affected by -q.
		errstream.println(s);
	}

	
	void isql_print_value(String String_val)
	{
		// NULL is decided by rs.wasNull, which reports on the last getter called on rs, so this
		// must run right after that getter; every typed overload ends here, which is how SQL NULLs
		// of any type print as NULL.
		if (gBenchmarkMode == false)
		{
			try
			{
				if(rs.wasNull()==true)
				{
					isql_trace_output("NULL");
				}
				else
					isql_trace_output(String_val);
			}
			catch(SQLException e)
	    	{
      			isql_print_sql_exception(e);
        	}
		}
	}


	void isql_print_value(short short_val)
	{
		if (gBenchmarkMode == false)
			isql_print_value(short_val + "");
	}


	void isql_print_value(int int_val)
	{
		if (gBenchmarkMode == false)
			isql_print_value(int_val + "");
	}


	void isql_print_value(long long_val)
	{
		if (gBenchmarkMode == false)
			isql_print_value(long_val + "");
	}


	void isql_print_value(float float_val)
	{
		if (gBenchmarkMode == false)
		{
			// NumberFormat.getInstance follows the default locale for the decimal separator, and
			// its default of at most three fraction digits makes 3.14159f print as 3.142.
			DecimalFormat myFormat = (DecimalFormat) NumberFormat.getInstance();
	
			String str_float_val = Float.toString(float_val);
	
			// Float.toString uses exponent form at 1e7 and above or below 1e-3, and such text
			// prints unchanged, e.g. 1.0E7; 1234567.0f goes through the formatter and prints
			// 1234567.
			int at = str_float_val.indexOf('E');
	
			if (at == -1)
				at = str_float_val.indexOf('e');
	
			// Zero minimum integer digits turn 0.5 into '.5'; the seven-digit maximum is not
			// reached because larger values took the exponent path.
			myFormat.setMinimumIntegerDigits(0);
			myFormat.setMaximumIntegerDigits(7);
			myFormat.setMinimumFractionDigits(0);
			myFormat.setGroupingUsed(false);

			if (at != -1)
				isql_print_value(str_float_val);
			else
				isql_print_value(myFormat.format(float_val));
		}
	}


	void isql_print_value(double double_val)
	{
		if (gBenchmarkMode == false)
		{
			DecimalFormat myFormat = (DecimalFormat) NumberFormat.getInstance();
	
			// Same scheme as the float overload with fifteen integer digits: 12345.678 prints as
			// 12345.678 and 0.1234 as .123.
			String str_double_val = Double.toString(double_val);
	
			int at = str_double_val.indexOf('E');
	
			if (at == -1)
				at = str_double_val.indexOf('e');
	
			myFormat.setMinimumIntegerDigits(0);
			myFormat.setMaximumIntegerDigits(15);
			myFormat.setMinimumFractionDigits(0);
			myFormat.setGroupingUsed(false);

			if (at != -1)
				isql_print_value(str_double_val);
			else
				isql_print_value(myFormat.format(double_val));
		}
	}


	void isql_print_value(Date date_val)
	{
		if (gBenchmarkMode == false)
			isql_print_value(date_val + "");
	}


	void isql_print_value(Time time_val)
	{
		if (gBenchmarkMode == false)
			isql_print_value(time_val + "");
	}


	void isql_print_value(Timestamp timestamp_val)
	{
		if (gBenchmarkMode == false)
		{
			// Under -t the text from the first '.' on is cut, removing the fractional seconds that
			// Timestamp.toString always appends.
			if (giTestMode == true)
			{
				String strTimestamp = timestamp_val + "";
				int iIndex = strTimestamp.indexOf('.');

				if( iIndex != -1 )
				{	
					strTimestamp = strTimestamp.substring(0, iIndex);
				}
				isql_print_value(strTimestamp);
			} 
			else
			{
				isql_print_value(timestamp_val + "");
			}
		}
	}


	void isql_print_value(boolean boolean_val)
	{
		if (gBenchmarkMode == false)
			isql_print_value(boolean_val + "");
	}


	String OaGetCmd(boolean iflag, String prompt)
	{
		String cmd = null;
		int iPrompt = 0;

		// iflag false bypasses replay, so REPEAT collection reads fresh lines. Trace for REPEAT 2
		// over A and B: the first call sets the count to 1 and returns A, then B follows. The next
		// call resets the index, sets the count to 0, prints 'Repeat Counter = 1' and returns A.
		// Returning B then sets giLastIteration, and the call after that clears the buffer and
		// reads input.
		if (iflag == true && (giRepeatCount != 0 || giRepeatCmdIndex !=0 ))
		{
			if (giRepeatCmdIndex < giRepeatCmdCount)
			{
				// Index 0 is met here only on the first pass; later passes restart through the
				// else branch.
				if (giRepeatCmdIndex == 0)
				{
					giRepeatCount--;
				}
				cmd = gwszRepeatCmdBufferList[giRepeatCmdIndex++];

				if((giRepeatCount == 0 && giRepeatCmdIndex >= giRepeatCmdCount))
				{
					giLastIteration = true;
				}
			}
			else
			{
				int  i;

				giRepeatCmdIndex = 0;

				if (giRepeatCount != 0)
				{
					giRepeatCount--;						
					cmd = gwszRepeatCmdBufferList[giRepeatCmdIndex++];
					isql_trace_info("Repeat Counter = "+(giRepeatCount+1));
					if(giRepeatCount == 0 && giRepeatCmdIndex >= giRepeatCmdCount)
					{
						giLastIteration = true;
					}
				}
				else
				{
					// The cleared buffer with index and count both 0 turns replay off.
					for (i=0;i<giRepeatCmdCount; i++)
						gwszRepeatCmdBufferList[i] = null;

					gwszRepeatCmdBufferList = null;
					giLastIteration	 = false;
					iPrompt = 1;
				}
			}
		}
		else
		{
			iPrompt = 1;
		}

		if (iPrompt == 1)
		{
			// Prompts appear only while reading the console.
			if (stdin_flag == true)
			{
				System.out.print(prompt);
				System.out.flush();
			}

			cmd = readLine();
		}

		return cmd;
	}
	

	String isql_skip_spaces(String stringvalue)
	{
		// String.trim drops every leading and trailing character up to U+0020, so tabs go too.
		return stringvalue.trim();
	}


	int isql_parse_cmd(String line)
	{
		// Order must match the *_CMD constants, because the array index is the returned code; the
		// null entry ends the scan.
		String [] cmd_array = { "Connect", "CustomConnect", "Disconnect", "Exit", "Quit", "Cmdfile", "Echo",
							"Errfile", "Resfile", "Repeat", "End", "Help", "Autocommit", "Commit", "Rollback", null } ;
		int i = 0;
	
		while (cmd_array[i]!=null)
		{
			// Prefix match, so 'EXITNOW' counts as EXIT, while mixed case such as 'Exit' is not
			// matched.
			if(line.startsWith((cmd_array[i]).toUpperCase()) ||
			   line.startsWith((cmd_array[i]).toLowerCase()))
				return i;
			i++;
		}
		
		return SQL_CMD;
	}


	void print_disclaimer()
	{
		String value = "";
		String value_no_nl = "";
		String iniFile = OaGetJdbcisqlIniFile();
	
		// Uses [Common] About from ./jdbcisql.ini when that file can be opened, and the built-in
		// text otherwise.
		if (iniFile.length() != 0)
		{
			value = getPrivateProfileString("Common", "About", "Example Vendor Interactive SQL (JDBC)\r\n" +
												"(c) Copyright 1995-2020 Example Vendor Inc. All rights reserved.\r\n\r\n", 
												iniFile);
			int i,cpt;

			// The ini value is a single line, so a backslash followed by 'n' stands for a newline:
			// 'A\nB' becomes 'A', a line break and 'B'.
			for(i=0,cpt=0; i < value.length(); i++, cpt++)
			{
				if(value.charAt(i)=='\\' && i+1 < value.length() && value.charAt(i+1)=='n')
				{
					 value_no_nl += '\n';
					 i++;
				}
				else
					value_no_nl += value.charAt(i);
			}

			value = value_no_nl;
		
		}
		else
		{
			value = value.concat("Example Vendor Interactive SQL (JDBC)\r\n"); 
			value = value.concat("(c) Copyright 1995-2020 Example Vendor Inc. All rights reserved.\r\n\r\n");
		}

		// Printed through isql_trace_info, so -q hides it.
		isql_trace_info(value);
		
	}


	void OaStartTime()
	{    
		glBegin = System.currentTimeMillis();
	}


	void OaEndTime(boolean iflag)
	{

		long diff;

		glEnd = System.currentTimeMillis();
		
		if (glBegin != 0)
		{
			diff = glEnd - glBegin;
			
			// In benchmark mode timings and counts print only outside a REPEAT. During replay
			// giRepeatCmdIndex stays above 0.
			if (gBenchmarkMode == false ||
				(giRepeatCount == 0 && giRepeatCmdIndex == 0))
				isql_trace_info("Elapsed time " + diff + " ms.");
			
			// Only SQL statements are added, and only during REPEAT replay; after the final
			// statement of the last pass the total is printed and cleared. For example, two passes
			// of three 10 ms statements report 60 ms.
			if (iflag == true && (giRepeatCount != 0 || giRepeatCmdIndex != 0))
			{
				giRepeatTotalTime += diff;
				if (giRepeatCount == 0 && giLastIteration == true)
				{
					isql_trace_info("Total Repeat Loop's Elapsed time " + giRepeatTotalTime + " ms.");
					giRepeatTotalTime = 0;
					giLastIteration = false;
				}
			}
		}
	} // OaEndTime()


	int isql_connect(String cmd)
	{
		int ReturnValue = 1;

		// Removes the seven keyword characters whatever their case.
		cmd = cmd.substring("Connect".length());

		cmd = isql_skip_spaces(cmd);

		// With a '*' the text splits into user, password and source: 'u1*p1@db1' gives 'u1', 'p1'
		// and 'db1', and a '*' without a following '@' is a syntax error.
		int iIndex = cmd.indexOf('*');

		if (iIndex != -1)
		{
			gwszUID = isql_skip_spaces(cmd.substring(0, iIndex));	
			String strRight = isql_skip_spaces(cmd.substring(iIndex+1));
		 	iIndex = strRight.indexOf('@');
			
			if (iIndex == -1)
			{
				isql_trace_error("Syntax error");
				return 0;
			}
		
			gwszPWD = strRight.substring(0, iIndex);
			gwszPWD = isql_skip_spaces(gwszPWD);
			gwszDataSource = strRight.substring(iIndex+1);
			gwszDataSource = isql_skip_spaces(gwszDataSource);
		}
		else
			gwszDataSource = cmd;

		// true keeps the fields, which already hold the values just parsed.
		if (con != null)
			isql_disconnect(true);
	
		isql_trace_outputln("SQL: connecting to database: "+gwszDataSource + "...");
 
		// Without -p the source is only shown and the -u URL is used unchanged.
		if ( dbprefix != null )
			dburl = dbprefix + gwszDataSource;
		
		try
		{
			if(gwszUID == null || gwszUID.equals(""))
			{
		 		 con = DriverManager.getConnection(dburl);
			}
			else
			{
				con = DriverManager.getConnection(dburl, gwszUID, gwszPWD);
			}
		
			stmt = con.createStatement();
			stmt.setMaxRows(giMaxRows);
		}
		catch(SQLException e)
		{
			isql_print_sql_exception(e);
			ReturnValue = 0;
		}
		
		return ReturnValue;
	}


	int isql_disconnect(boolean iflag)
	{
		int ReturnValue = 1;
	
		isql_trace_outputln("SQL: disconnecting from database: "+gwszDataSource + "...");
		
		if (con != null)
		{	
			try
			{
				if (stmt != null)
				{
					stmt.close();
					stmt = null;
				}

				con.close();
				con = null;
			}
			catch(SQLException e)
	  		{
	      				isql_print_sql_exception(e);
					ReturnValue = 0;
	  		}
		}
		
		// false is an explicit DISCONNECT, which forgets source and credentials; the reconnect
		// paths pass true.
		if (iflag == false)
		{
			gwszDataSource = null;
			gwszUID = null;
			gwszPWD = null;	
		}

		return ReturnValue;
	}
	
	
	int isql_cmd_file(String cmd)
	{
		int ReturnValue = 1;
		
		cmd = cmd.substring("CMDFILE".length());
		cmd = isql_skip_spaces(cmd);
	
		try
		{
			// The previous command file is closed only after the new one opens, so a bad name
			// keeps the old input. The console reader is never closed, and lines left in the old
			// input are not read.
			BufferedReader oldstream = (stdin_flag == false) ? instream : null;
			
			instream = new BufferedReader(new FileReader(cmd));
			if (oldstream != null)
				oldstream.close();
			
			// Prompts stop; when this file ends, readLine returns null and the session ends
			// instead of returning to the console.
			stdin_flag = false;
		}
		catch(Exception e)
		{
			isql_trace_error("SQL: Could not open the command file" +cmd);
			ReturnValue = 0;
		}

		return ReturnValue;
	}


	int isql_echo(String cmd)
	{
		// Removes four keyword characters; a trailing ';', as in the help example, is printed as
		// part of the text.
		cmd = cmd.substring("ECHO".length());
		cmd = isql_skip_spaces(cmd);
		isql_trace_outputln(cmd);
		return 1;
	}


	int isql_err_file(String cmd)
	{
		int ReturnValue = 1;

		cmd = cmd.substring("ERRFILE".length());
		cmd = isql_skip_spaces(cmd);
	
		try
		{
			// The old file is closed once the new stream is open. An empty name switches back to
			// System.out. A named file is overwritten.
			PrintWriter oldstream = (stderr_flag == false) ? errstream : null;

			if (cmd.length() == 0)
			{
				if (stderr_flag == false)
				{
					errstream = new PrintWriter(
					new BufferedWriter(
					new OutputStreamWriter(System.out)),
					true);

					stderr_flag = true;
				}
			}
			else
			{
				errstream = new PrintWriter(
					new BufferedWriter(new FileWriter(cmd)), true);

				stderr_flag=false;
			}

			if (oldstream != null)
				oldstream.close();
		}
		catch(Exception e)
		{
			isql_trace_error("SQL: Could not open the error file" + cmd);
			ReturnValue = 0;
		}

		return ReturnValue;
	}


	int isql_res_file(String cmd)
	{
		int ReturnValue = 1;

		cmd = cmd.substring("RESFILE".length());
		cmd = isql_skip_spaces(cmd);
	
		try
		{
			// Same rules as ERRFILE: the writer is replaced only after the new file opens, so a
			// failed open keeps the current one, and an empty name returns to System.out.
			PrintWriter oldstream = (stdout_flag == false) ? outstream : null;

			if (cmd.length() == 0)
			{
				if (stdout_flag == false)
				{
					outstream = new PrintWriter(
					new BufferedWriter(
					new OutputStreamWriter(System.out)),
					true);

					stdout_flag = true;
				}
			}
			else
			{
				outstream = new PrintWriter(
					new BufferedWriter(new FileWriter(cmd)), true);

				stdout_flag=false;
			}

			if (oldstream != null)
				oldstream.close();
		}
		catch(Exception e)
		{
			isql_trace_error("SQL: Could not open the result file" + cmd);
			ReturnValue = 0;
		}

		return ReturnValue;
	}


	int isql_help()
	{
		int ReturnValue = 1;

		// Lists the keywords; parsing accepts each only in all-upper or all-lower case.
		isql_trace_outputln("List of commands supported by Interactive SQL");
		isql_trace_outputln("");
		
		isql_trace_outputln("> CMDFILE file_name");
		isql_trace_outputln("> CONNECT user*password@database");
		isql_trace_outputln("> DISCONNECT");
		isql_trace_outputln("> ECHO information;");
		isql_trace_outputln("> ERRFILE file_name");
		isql_trace_outputln("> # comment");
		isql_trace_outputln("> sql_stmt;");
		isql_trace_outputln("> EXIT");
		isql_trace_outputln("> HELP");
		isql_trace_outputln("> RESFILE {file_name}");
		isql_trace_outputln("> CustomConnect \"attr=value;...\"");
		isql_trace_outputln("> REPEAT count ");
		isql_trace_outputln("\tcommand;");
		isql_trace_outputln("\tEND");
		isql_trace_outputln("> AUTOCOMMIT {ON|OFF}");
		isql_trace_outputln("> COMMIT");
		isql_trace_outputln("> ROLLBACK");

		return ReturnValue;
	}

	int isql_repeat_cmd(String cmd)
	{
		int ReturnValue = 1;
		int SizeCmd = 0;
		String strb;

		cmd = cmd.substring("REPEAT".length());
		cmd = isql_skip_spaces(cmd);
		
		if (cmd.length() == 0 )
		{
			isql_trace_error("SQL: Missing repeat count");
			ReturnValue = 0;
		}
		else {
		
			// A non-numeric count is taken as 0 and reported as invalid.
			try
			{
				giRepeatCount = Integer.parseInt(cmd);
			}
			catch (NumberFormatException e)
			{
				giRepeatCount = 0;
			}
			
			// Lines are collected until END. Each first line is trimmed, blank lines are skipped,
			// and continuation lines are read until the text ends in ';'.
			if(giRepeatCount>0)
			{
				int done = 0;

				while (done == 0)
				{
					boolean cmd_complete = false;
					strb = "";

					cmd = null;

					// false forces real input even though a count is now set.
					cmd = OaGetCmd(false, "CMD #"+(SizeCmd+1)+">");
					
					// End of input before END aborts the block.
					if (cmd == null)
					{
						ReturnValue = 0;
						break;
					}
					
					cmd = isql_skip_spaces(cmd);
					
					if (cmd.length() == 0 )
					{
						continue;
					}
					
					int i = isql_parse_cmd(cmd);
					
					if (i == END_CMD)
					{
						done = 1;
						break;
					}
					
					// A nested REPEAT aborts the whole block.
					if (i == REPEAT_CMD)
					{
						ReturnValue = 0;
						break;
					}

					SizeCmd++;
		
					strb = strb.concat(cmd);
	      				// A line starting with '#' is stored as is and also ends collection, with
	      				// the count set to zero.
	      				if (cmd.substring(0, 1).equals("#"))
					{
						cmd_complete = true;
						giRepeatCount = 0; //only once
						done = 1;
					}

					while (cmd_complete == false)
					{
						// Completion is judged on the raw text, and the ';' stays in the stored
						// command; the main loop strips it at replay.
						if (strb.endsWith(";"))
						{
							cmd_complete=true;
						}
						else
						{
							strb = strb.concat(" ");

							// Overlong or unterminated input fails the whole REPEAT.
							if (strb.length() >= MAX_CMD_LEN)
							{
								ReturnValue = 0;
								break;
							}

							cmd = OaGetCmd(false, "Cont> ");
							
							if (cmd == null)
							{
				      				ReturnValue = 0;
								break;
							}
							
							strb = strb.concat(cmd);
						}
					}

					if(ReturnValue != 1)
						break;  /* break out of the while */

					// Growth example: the 33rd command finds 32 slots, so a 64-slot array is made
					// and the first 32 entries are copied over.
					if (gwszRepeatCmdBufferList == null ||
					   	gwszRepeatCmdBufferList.length < SizeCmd)
					{
						if (gwszRepeatCmdBufferList == null)
						{
							gwszRepeatCmdBufferList = new String[MAX_CMD_BATCH];
						}
						else
						{
							int j = 0;
							int wszRepeatCmdBufferListSize = gwszRepeatCmdBufferList.length;
							String [] tmp = new String [wszRepeatCmdBufferListSize];

							for (j=0; j < wszRepeatCmdBufferListSize; j++)
							{
								tmp[j] = gwszRepeatCmdBufferList[j];
							}

							gwszRepeatCmdBufferList = new String[wszRepeatCmdBufferListSize+MAX_CMD_BATCH];

							for (j=0; j < wszRepeatCmdBufferListSize; j++)
							{
								gwszRepeatCmdBufferList[j] = tmp[j];
							}
						}
					}

					gwszRepeatCmdBufferList[SizeCmd-1] = strb;
				} // while (done == 0)
			}
			else
			{
				isql_trace_error("SQL: Invalid repeat count "+giRepeatCount);
				ReturnValue = 0;
			}
		} // else if cmd.length() == 0 
 
		// A failure zeroes the counters so OaGetCmd does not replay; on success replay starts at
		// index 0 on the next read.
		if (ReturnValue == 0)
		{
			giRepeatCount=0;
			giRepeatCmdCount=0;
			giRepeatCmdIndex=0;
			isql_trace_error("Error in REPEAT command");
		}
		else
		{
			giRepeatCmdCount=SizeCmd;
			giRepeatCmdIndex=0;
		}

		return ReturnValue;	
	}

	
	int OaExecuteCmd (String cmd)
	{

		int ReturnValue = 1;
		int updateCount = -1;
		boolean bExecuteReturn = false;
		
		try
		{
			// A result set left from the previous command is closed before the statement runs
			// again.
			if(rs != null)
			{
				rs.close();
				rs = null;
			}

			// -o mode builds a fresh Statement for each command.
			if(giMoreResult == 0)
			{
				if (stmt != null)
				{
					stmt.close();
					stmt = null;
				}

				stmt = con.createStatement();
				stmt.setMaxRows(giMaxRows);
			}
			
			// execute returns true when the first result is a result set.
			bExecuteReturn = stmt.execute(cmd);
		}
		catch(SQLException e)
    		{
      			isql_print_sql_exception(e);
			ReturnValue = 0;
	    	}
		
		if (ReturnValue == 1)
		{
			try
			{
				// The first update count is printed here; the caller's loop then asks for further
				// results.
				if (bExecuteReturn == false)	// update count
				{
					updateCount = stmt.getUpdateCount();
					
					if (gBenchmarkMode == false || 
					(giRepeatCount == 0 && giRepeatCmdIndex == 0))
						isql_trace_outputln("Rows affected = " + updateCount);
		
					ReturnValue = 1;
				}	
				else // result set
				{
			    		rs = stmt.getResultSet();
				}
			}
			catch(SQLException e)
	    		{
			 	isql_print_sql_exception(e);
				ReturnValue = 0;
		    	}
		}
	
		return ReturnValue;
		
	} // OaExecuteCmd



	int OaDisplayRS()
	{

		int ReturnValue = 1;
		
		if(rs == null)
			return 0;		

		try
		{
			ResultSetMetaData rsmd;		
			rsmd = rs.getMetaData();
			int colcount = rsmd.getColumnCount ();

			if (colcount == 0)
			{
				isql_trace_output("colcount is zero!!!\n");
			}
			
			// Sized colcount+1 so JDBC's 1-based column numbers index it directly.
			int [] typestr = new int [colcount+1];
			long countrow = 0;
			
			// Types are recorded only when headers print. During benchmark replay every entry
			// stays 0, the value of java.sql.Types.NULL, so rows are stepped through and counted
			// without reading columns.
			if (gBenchmarkMode == false || (giRepeatCount == 0 && giRepeatCmdIndex == 0))			
			{
				for (int i = 1; i < (colcount+1); i++ )
				{
					isql_trace_output(rsmd.getColumnName(i) +"\t");
					typestr[i] = rsmd.getColumnType(i);
				}
				
				isql_trace_outputln("");
			}
			
			while (rs.next())
			{				
				countrow++	;

				for (int i = 1; i < (colcount+1); i++ )
				{
					switch (typestr[i])
					{
				     	    	case java.sql.Types.BIGINT:
							isql_print_value(rs.getLong(i));
							break;

				     	    	case java.sql.Types.BINARY:
				     	    	case java.sql.Types.LONGVARBINARY:
				     	    	case java.sql.Types.VARBINARY:

						        // Binary values print as signed byte numbers, each followed by
						        // '|': bytes 1 and -1 give '1|-1|'.
						        byte [] byteval = rs.getBytes(i);

							if(rs.wasNull()==true)
					    		{
								isql_trace_output("NULL");
					    		}
							else
							{
								int j;
								int bytevalLength = byteval.length;
									
								for (j=0;j<bytevalLength;j++)
								{
									isql_print_value(byteval[j] + "|");
								}
							}

							break;

				     	    	// BIT is read with getShort and printed as a number.
				     	    	case java.sql.Types.BIT:
							isql_print_value(rs.getShort(i));
							break;

				     	    	case java.sql.Types.CHAR:
				     	    	case java.sql.Types.LONGVARCHAR:
				     	    	case java.sql.Types.VARCHAR:
							isql_print_value(rs.getString(i));
							break;

				     	    	// NUMERIC and DECIMAL are read as strings, keeping their digits
				     	    	// instead of going through double formatting.
				     	    	case java.sql.Types.NUMERIC:
				     	    	case java.sql.Types.DECIMAL:
							isql_print_value(rs.getString(i));
							break;

				     	    	case java.sql.Types.DATE:
							isql_print_value(rs.getDate(i));
							break;

				     	   	case java.sql.Types.DOUBLE:
				     	    	case java.sql.Types.FLOAT:
							isql_print_value(rs.getDouble(i));
							break;

				     	    	case java.sql.Types.INTEGER:
							isql_print_value(rs.getInt(i));
							break;

				     	    	// OTHER and unknown types print their type code in parentheses
				     	    	// instead of a value.
				     	    	case java.sql.Types.OTHER:
							isql_print_value("(" + typestr[i] + ")" + "OTHER");
							break;

				     	    	case java.sql.Types.REAL:
							isql_print_value(rs.getFloat(i));
							break;

				     	    	case java.sql.Types.SMALLINT:
				     	    	case java.sql.Types.TINYINT:
							isql_print_value(rs.getShort(i));
							break;

				     	    	case java.sql.Types.TIME:
							isql_print_value(rs.getTime(i));
							break;

				     	    	case java.sql.Types.TIMESTAMP:
							isql_print_value(rs.getTimestamp(i));
							break;

	     		     		    	case java.sql.Types.NULL:
							isql_print_value("NULL");
							break;

	     		     		    	default:
							isql_print_value("(" + typestr[i] + ")" + "UNKNOWN-TYPE");
							break;
					} // switch (typestr[i])

					if (gBenchmarkMode == false)
						isql_trace_output("\t");
				} // for (...)
				
				if (gBenchmarkMode == false)
					isql_trace_outputln("");
				
				// Progress example: with -b 1000, lines appear after rows 1000, 2000 and so on.
				if ((gBenchmarkMode == true) && (gBenchmarkBlock != 0))
					if( countrow % gBenchmarkBlock == 0)
						isql_trace_outputln("Rows selected = "+countrow+". Reading more...");	 
		 	} // while (rs.next()), end while
			
			if (gBenchmarkMode == false || (giRepeatCount == 0 && giRepeatCmdIndex == 0))	
			{
				isql_trace_outputln("");
				
				// Reaching exactly giMaxRows counts as truncation, so a result of exactly 100 rows
				// under the default limit also gets the hint.
				if (giTestMode == false && giMaxRows != 0 && countrow == giMaxRows)
					isql_trace_outputln("Rows selected = "+countrow+"(Results truncated to MAXROWS = "+giMaxRows+", Please use -m 0 command line option for unlimited result rows)");
				else
					isql_trace_outputln("Rows selected = "+countrow);
			}	
						
			// Leaves rs null, so the next OaExecuteCmd has nothing to close.
			rs.close();
			rs = null;
		}
		catch(SQLException e)
		{
			isql_print_sql_exception(e);
			ReturnValue = 0;
		}
	
		return ReturnValue;
		
	} // OaDisplayRS()


    void isql_print_sql_exception(SQLException myexc)
    {
		// The stack trace goes to System.err, apart from the error writer.
		myexc.printStackTrace();	
		SQLException e = myexc;

		isql_trace_error("The following error information describes the failure");
		
		// Walks the chain from getNextException, separating entries with a blank line.
		while (e != null)
		{
			isql_trace_error("SQL State     = " + e.getSQLState());
			isql_trace_error("Native error  = " + e.getErrorCode()+ "("+e.getErrorCode()+")");
			isql_trace_error("Error Message = " + e.getMessage());
				
			e = e.getNextException();
				
			if (e != null)
				isql_trace_error("");
		} // while (e != null)
	} // isql_print_sql_exception()


    void isql_print_exception(Exception e)
    {
		isql_trace_error("Message: " + e.getMessage());	
	} // isql_print_exception()


    void init_std_streams()
    {
		if (instream == null)
			instream = new BufferedReader(new InputStreamReader(System.in));

		if (outstream == null)
		{        
			outstream = new PrintWriter(
				new BufferedWriter(
					new OutputStreamWriter(System.out)), 
						true);
		}

		if (errstream == null)
		{
			errstream = new PrintWriter(
				new BufferedWriter(
					new OutputStreamWriter(System.out)), 
						true);
		}
	} // init_std_streams()


    int GetFirstCommandLine(boolean iflag, String prompt)
 	{
		String line = null;
		
		line = OaGetCmd(iflag, prompt);

		// Returns -1 at end of input and -2 for a blank line; otherwise the trimmed line's keyword
		// code or SQL_CMD.
		if (line == null)
			return -1;

		String cmd = null;

		cmd=isql_skip_spaces(line);

		if (cmd == null || cmd.length() == 0)
		{
			if (giEchoCommand)
				isql_trace_outputln("");

			return -2;
		}
 
		return isql_parse_cmd(cmd);
	} // GetFirstCommandLine()

	
	int isql_customconnect(String cmd)
	{
		int ReturnValue = 1;
		Properties myProps = new Properties();		
		String connStr = null;

		cmd = cmd.substring("CustomConnect".length());
		cmd = isql_skip_spaces(cmd);
		// The attribute list must sit inside double quotes; without a closing pair the command is
		// rejected.
		connStr = isql_skip_quotes(cmd);
	
		if (connStr == null)
		{
			isql_trace_error("SQL: Syntax error in Customconnect command");
			return 0;
		}

		if (con != null)
			isql_disconnect(true);
	
		isql_trace_outputln("SQL: connecting to database: "+connStr + "...");
 
		// With -p, dburl starts as the bare prefix, and a Database or DSN attribute appends its
		// value.
		if ( dbprefix != null )
			dburl = dbprefix;

		try
		{
		    // For example, '"Host=h;Database=db1"' with prefix P gives URL P plus 'db1' and one
		    // property Host=h; without a prefix both go into the properties. Tokens without '='
		    // are ignored.
		    StringTokenizer st = new StringTokenizer(connStr, ";");

		    while (st.hasMoreTokens()) 
		    {
			String token = st.nextToken();
			int iIndex = token.indexOf('=');

			if (iIndex != -1)
			{
				String strLeft = isql_skip_spaces(token.substring(0, iIndex));
				String strRight = isql_skip_spaces(token.substring(iIndex+1));
				
				if (strLeft.compareToIgnoreCase("Database") != 0 && strLeft.compareToIgnoreCase("DSN") != 0)
					myProps.put(strLeft, strRight);
				else
				{
					if ( dbprefix != null )
						dburl = dbprefix + strRight;
					else
						myProps.put(strLeft, strRight);
				}					
			}
		    } 
		}
		catch(Exception e)
    		{
      			isql_print_exception(e);
			return 0;
        	}
		
		try
		{
		 	// With no properties the URL alone is used.
		 	if (myProps.size() == 0)
				con = DriverManager.getConnection(dburl);
			else
		 	  	con = DriverManager.getConnection(dburl, myProps);
		
			stmt = con.createStatement();
			stmt.setMaxRows(giMaxRows);
		}
		catch(SQLException e)
		{
	      		isql_print_sql_exception(e);
			ReturnValue = 0;
		}
	
		return ReturnValue;
	}


	String isql_skip_quotes(String stringvalue)
	{
		String str = null;
		// Returns the text between the first two double quotes, so 'x "a=1" y' gives 'a=1', and
		// null when there are fewer than two.
		int iIndex = stringvalue.indexOf("\"");

		if (iIndex != -1)
		{
			String strright = stringvalue.substring(iIndex+1);
			iIndex = strright.indexOf("\"");

			if (iIndex != -1)
			{
				str = strright.substring(0, iIndex);
			}	
		}

		return str;
	}


	//This method reads a key value from a section of an ini file
	public String getPrivateProfileString(String AppName,String KeyName,String Default,String FileName )
	{
		String result = "";
		String local_FileName=FileName;
    	String current_appName=AppName;
    	String current_KeyName=KeyName;
    	String default_value=Default;
	   	
    	try
		{
			// RandomAccessFile.readLine turns each byte into one char, so the ini text is read as
			// single-byte characters.
			RandomAccessFile raf=new RandomAccessFile(FileName,"r");
			String pioline = null;
			pioline = raf.readLine();
			int index ;

			while (pioline != null)
			{	
				pioline=pioline.trim();

				// Brackets are stripped and the section name is compared ignoring case.
				if(pioline.length() > 0 && pioline.charAt(0)=='[')
				if(pioline.charAt(pioline.length()-1)==']')
				{
					String section =pioline.substring(1, pioline.length()-1);
					
					if(section.equalsIgnoreCase(AppName))
					{
						// Inside the matching section, the first line whose text before '=' equals
						// KeyName, ignoring case, gives the value; lines without '=' are skipped.
						while ((pioline = raf.readLine()) != null )
						{
								if(!pioline.trim().startsWith("["))
								{
									pioline=pioline.trim();
									index = pioline.indexOf('=');
									if (index == -1)
										continue;
									String key = pioline.substring(0, index);

									if(key.equalsIgnoreCase(KeyName))
									{
										result = pioline.substring(index+1);
										break;
									}
								}
								else
								result="";
						}

						// Only the first matching section is searched.
						break;
					}
				}

				pioline = raf.readLine();
			}
			
			raf.close();
		}
		catch(Exception e)
		{
			isql_print_exception(e);
			result = "";
		}
		
		finally
		{
			// When no key was found or reading failed, Default is returned.
			result= (result=="")? Default : result;
		
			return result;
		}
	}


	String OaGetIniFile()
	{
		boolean OaFileExists = false;
		String OaIniFileName = "";
	
		// Find oasql.ini file:
		// 1. Either in the specified location
		// 2. Or the current working directory
		// 3. In the bin directory
		// 4. If not found, continue to use oasql.ini
	
		if (gszIniFile != null)
		{
			OaIniFileName = gszIniFile;
			OaFileExists = true;
		}
		
		if (OaFileExists == false)
		{
			OaIniFileName = "."+"/"+"oasql.ini";
		
			try
			{
				// Existence is tested by opening the file and closing it at once.
				FileReader ifp = new FileReader(OaIniFileName);
				OaFileExists = true;
				ifp.close();
			}
			catch(Exception e)
			{
			}
		}
	
		if (OaFileExists == false)
		{
			OaIniFileName = ".."+"/"+"bin"+"/"+"oasql.ini";
		
			try
			{
				FileReader ifp = new FileReader(OaIniFileName);
				OaFileExists = true;
				ifp.close();
			}
			catch(Exception e)
			{
			}
		}
		
		if (OaFileExists == false)
			OaIniFileName = "oasql.ini";
	
		return OaIniFileName;
	} // OaGetIniFile()


	String getOsEnv(String varName)
	{
		String value = null;
		String name = "";
		Runtime myRuntime = Runtime.getRuntime();
		String osCmd = GetOsEnvCommand();
		
		if (osCmd == null)
			return null;
	
		try
		{
			// Runs the platform's environment-listing command and scans its NAME=value lines,
			// matching the name ignoring case and taking the first hit.
			Process proc = myRuntime.exec(osCmd);
			InputStream inStr = proc.getInputStream();
			InputStreamReader inStrR = new InputStreamReader(inStr);
			BufferedReader buf = new BufferedReader(inStrR);
			String line = null;

			while (true)
			{
				line = buf.readLine();
	
				if (line == null)
					break;
		
				int at = line.indexOf('=');
				// A line without '=' makes substring throw, and the catch turns the lookup into
				// null.
				name = line.substring(0, at);

				String val = line.substring(at+1);
				
				if (name.compareToIgnoreCase(varName) == 0)
				{
					value = val;
					break;
				}
			}

			buf.close();
		}
		catch (Exception e)
		{
			value = null;
		}

		return value;
	} // getOsEnv()


	String GetOsEnvCommand()
	{
		String cmd = null;
		String os = System.getProperty("os.name");
		os=os.toLowerCase();

		try
		{

			// Substring tests on the lower-cased os.name run in this order and the first match
			// wins; anything unmatched uses 'env'.
			if (os.indexOf("windows 9") > -1 ) 
			{
				cmd = "command.com"+" "+"/c"+" "+"set"; 
			} 
			else
			if (os.indexOf("nt") > -1) 
			{
				cmd = "cmd.exe"+" "+"/c"+" "+"set"; 
			} 
			else
			if (os.indexOf("windows 2000") > -1) 
			{
				cmd = "cmd.exe"+" "+"/c"+" "+"set"; 
			} 
			else
			if (os.indexOf("windows xp") > -1) 
			{
				cmd = "cmd.exe"+" "+"/c"+" "+"set"; 
			} 
			else
			if (os.indexOf("linux") > -1) 
			{
				cmd = "env"; 
			} 
			else
			if (os.indexOf("unix") > -1) 
			{
				cmd = "/bin/env"; 
			} 
			else
			if (os.indexOf("sunos") > -1) 
			{
				cmd = "/bin/env"; 
			} 
			else
			{
				cmd = "env";
			}	
		}
		catch (Exception e)
		{
			cmd = null;
		}

		return cmd;
	} // GetOsEnvCommand()


	int isql_auto_commit(String cmd)
	{
		int ReturnValue = 1;

		cmd = cmd.substring("AUTOCOMMIT".length());
		cmd = isql_skip_spaces(cmd);

		// ON or OFF in any case; other text is rejected before the connection is checked.
		if (cmd == null || ((!(cmd.compareToIgnoreCase("ON")==0)) && (!(cmd.compareToIgnoreCase("OFF")==0))))
		{
			isql_trace_error("Only ON|OFF option supported with AutoCommit command.");
			ReturnValue = 0;	
		}
		else
		{
			boolean oaAutoCommit = false;

			if (con == null)
			{
				isql_trace_error("You are not connected to any database");
				ReturnValue = 0;
			}
			else
			{
				if (cmd.compareToIgnoreCase("ON")==0)
					oaAutoCommit = true;
				else
					oaAutoCommit = false;
					
				try
				{
					con.setAutoCommit(oaAutoCommit);
				}
				catch(SQLException e)
				{
					isql_print_sql_exception(e);
					ReturnValue = 0;
				}
			}
		}

		return ReturnValue;
	} // isql_auto_commit()


	int isql_commit(String cmd)
	{
		int ReturnValue = 1;

		// Text after the keyword is trimmed but not used; the same holds for ROLLBACK.
		cmd = cmd.substring("COMMIT".length());
		cmd = isql_skip_spaces(cmd);

		if (con == null)
		{
			isql_trace_error("You are not connected to any database");
			isql_trace_error("There is no active transaction");	
			ReturnValue = 0;
		}
		else
		{
			try
			{
				isql_trace_outputln("SQL: committing transaction");
				con.commit();
			}
			catch (SQLException e)
			{
				isql_print_sql_exception(e);
				ReturnValue = 0;
			}
		}

		return(ReturnValue);
	} // isql_commit()


	int isql_rollback(String cmd)
	{
		int ReturnValue = 1;

		cmd = cmd.substring("ROLLBACK".length());
		cmd = isql_skip_spaces(cmd);

		if (con == null)
		{
			isql_trace_error("You are not connected to any database");
			isql_trace_error("There is no active transaction");	
			ReturnValue = 0;
		}
		else
		{
			try
			{
				isql_trace_outputln("SQL: rolling back transaction");
				con.rollback();
			}
			catch (SQLException e)
			{
				isql_print_sql_exception(e);
				ReturnValue = 0;
			}
		}

		return (ReturnValue);
	} // isql_rollback()


	String OaGetJdbcisqlIniFile()
	{
		boolean OaFileExists = false;
		String OaIniFileName = "";
	
		if (OaFileExists == false)	{
			// Only the current directory is probed; an empty return makes print_disclaimer use its
			// built-in text.
			OaIniFileName = "."+"/"+JDBCISQL_INIFILE_NAME;
		
			try	{
				FileReader ifp = new FileReader(OaIniFileName);
				OaFileExists = true;
				ifp.close();
			} catch(Exception e){
				OaIniFileName = "";
			}
		}
		
		if (OaFileExists == false)
			OaIniFileName = "";
	
		return OaIniFileName;
	} // OaGetJdbcisqlIniFile()



}
