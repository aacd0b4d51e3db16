package com.ellefen.phoenix.api.core;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.jdbc.CloudBaseConnection;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.portal.impl.show.ColumnTypeNames;
import com.ellefen.sforce.portal.impl.show.DelimitedPrinter;
import com.ellefen.sforce.portal.impl.show.PlainPrinter;
import com.ellefen.sforce.portal.impl.show.ShowBase;
import com.ellefen.sforce.portal.impl.show.ShowFormat;
import com.ellefen.sforce.portal.impl.show.ShowHeader;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility methods for the "show" command and other commands that show information, like the server.
 */
public class ShowCommand extends ShowBase {

   // ---------------------- Enums -----------------------------------------------------------------------------------

   public static enum OutputFormat {
      LABELS,
      TABS,
      COMMAS,
      BARS,
      GRID,
      NONE;
   }

   // ---------------------- Constants -------------------------------------------------------------------------------

   public static final String METADATA_QUERY =
      "SELECT t.TABLE_SCHEM,t.TABLE_NAME,c.COLUMN_NAME,c.TYPE_NAME,c.COLUMN_SIZE,c.DECIMAL_DIGITS," +
      "c.ORDINAL_POSITION,t.NORMALIZATION_TYPE,k.KEY_SEQ FROM INFORMATION_SCHEMA.SYSTEM_COLUMNS c FULL OUTER " +
      "JOIN INFORMATION_SCHEMA.SYSTEM_TABLES t ON t.TABLE_SCHEM = c.TABLE_SCHEM AND t.TABLE_NAME = c.TABLE_NAME " +
      "LEFT OUTER JOIN INFORMATION_SCHEMA.SYSTEM_PRIMARYKEYS k ON c.TABLE_SCHEM = k.TABLE_SCHEM AND c.TABLE_NAME = " +
      "k.TABLE_NAME AND c.COLUMN_NAME = k.COLUMN_NAME WHERE t.TABLE_SCHEM NOT IN ('INFORMATION_SCHEMA', " +
      "'SYSTEM_LOBS') ORDER BY t.TABLE_SCHEM,t.TABLE_NAME,c.ORDINAL_POSITION";

   // ---------------------- Executing SQL statements ----------------------------------------------------------------

   /**
    * Runs each of the given statements on the specified connection, stopping at the first empty one. Statements that
    * produce errors have their exceptions printed out to the system console.
    *
    * @param  c_       The connection to use for this method.
    * @param  scripts_ The SQL statements to run.
    */
   public static void runScripts(Connection c_, String... scripts_)
   {
      for (int i = 0; i < scripts_.length; ++i)
      {
         // Statements after the first empty one are never run. The percentage still counts the
         // full array length.
         if (scripts_[i].isEmpty())
            break;

         System.out.println(CoreUtils.repeatChar(100, '_'));
         // The percentage is rounded to tenths and then cut to a whole number by long division.
         // For example, 2 of 3 gives round(666.67) = 667, then 667 / 10 = 66%.
         System.out.println(new StringBuilder().append(i+1).append(" of ").append(scripts_.length)
            .append(" (").append(Math.round(1000.0 * (i+1) / scripts_.length) / 10).append("%) ").append(scripts_[i]));
         try (PreparedStatement ps = c_.prepareStatement(scripts_[i]))
         {
            runStatement(System.out, ps, scripts_[i], null);
         }
         catch (SQLException ex)
         {
            ex.printStackTrace();
         }
      }
   }

   /**
    * Runs the specified statement and dumps the output to the given print stream. This method calls through to
    * {@link #runStatement(PrintStream,PreparedStatement,String,OutputFormat) runStatement}. A prepared statement is
    * created from the specified connection and SQL statement, then the statement is cleaned up.
    *
    * @param  out_    The print stream to which to send the output.
    * @param  c_      The connection to use for this method.
    * @param  sql_    The SQL of the statement to run.
    * @param  format_ The format to use for displaying the output.
    */
   public static int executeAndPrint(PrintStream out_, Connection c_, String sql_, OutputFormat format_) throws SQLException
   {
      // This pseudo command must be an exact, case-insensitive match. It is caught before
      // preparing, so it never reaches the driver as SQL.
      if (sql_.equalsIgnoreCase("SHOW METADATA"))
         return printMetadata(out_, c_, format_);

      try (PreparedStatement ps = c_.prepareStatement(sql_))
      {
         return runStatement(out_, ps, sql_, format_);
      }
   }

   /**
    * Runs the specified statement and dumps the output to the given print stream.
    *
    * @param  out_    The print stream to which to send the output.
    * @param  s_      The statement to run.
    * @param  sql_    The SQL of the statement to run.
    * @param  format_ The format to use for displaying the output. If this value is {@code null}, no header is printed
    *                 and the labeled format is used.
    */
   public static int runStatement(PrintStream out_, PreparedStatement s_, String sql_, OutputFormat format_) throws SQLException
   {
      if (sql_.equalsIgnoreCase("SHOW METADATA"))
         return printMetadata(out_, s_.getConnection(), format_);

      // A null format means no header, which is how runScripts prints its output. Any explicit
      // format prints the header first.
      if (format_ == null)
         format_ = OutputFormat.LABELS;
      else
         ShowHeader.printHeader(out_, sql_, null);

      int count = 0;
      long ms = 0;
      // A statement runs as a query only when its first whitespace-separated word is SELECT or
      // WITH, in any case. Everything else goes through executeUpdate, and its update count is returned.
      String firstWord = sql_.trim().split("\\s+", 2)[0].toUpperCase();
      if ("SELECT".equals(firstWord) || "WITH".equals(firstWord))
      {
         ms = System.currentTimeMillis();
         ResultSet rs = s_.executeQuery();
         switch (format_)
         {
            case NONE:
               // NONE passes no stream, so only the returned row count is used here.
               count = PlainPrinter.printPlain(null, rs, true);
               break;
            case BARS:
               count = DelimitedPrinter.printDelimited(out_, rs, true, '|');
               break;
            case COMMAS:
               count = DelimitedPrinter.printDelimited(out_, rs, true, ',');
               break;
            case TABS:
               count = DelimitedPrinter.printDelimited(out_, rs, true, '\t');
               break;
            case GRID:
               count = ColumnTypeNames.printGrid(out_, rs, true);
               break;
            case LABELS:
            default:
               count = PlainPrinter.printPlain(out_, rs, true);
               break;
         }
         // The elapsed time includes printing the rows, not just executing the query.
         ms = System.currentTimeMillis() - ms;
         CoreUtils.closeResource(rs);
      }
      else
      {
         ms = System.currentTimeMillis();
         if (s_ instanceof PreparedStatement)
            count = s_.executeUpdate();
         else
            count = s_.executeUpdate(sql_);
         ms = System.currentTimeMillis() - ms;
      }

      ShowFormat.logRowRate(ms, count);

      return count;
   }

   /**
    * Prints out the contents of the given result set to the given print stream, then closes the result set.
    *
    * @param  out_    The print stream to which to send the output.
    * @param  rs_     The result set from which to get the values to print.
    * @param  format_ The desired format of the printed results.
    */
   public static int printResultSet(PrintStream out_, ResultSet rs_, OutputFormat format_) throws SQLException
   {
      int count = 0;
      long ms = 0;
      ms = System.currentTimeMillis();
      switch (format_)
      {
         case NONE:
            count = PlainPrinter.printPlain(null, rs_, true);
            break;
         case BARS:
            count = DelimitedPrinter.printDelimited(out_, rs_, true, '|');
            break;
         case COMMAS:
            count = DelimitedPrinter.printDelimited(out_, rs_, true, ',');
            break;
         case TABS:
            count = DelimitedPrinter.printDelimited(out_, rs_, true, '\t');
            break;
         case GRID:
            count = ColumnTypeNames.printGrid(out_, rs_, true);
            break;
         case LABELS:
         default:
            count = PlainPrinter.printPlain(out_, rs_, true);
            break;
      }
      ms = System.currentTimeMillis() - ms;
      CoreUtils.closeResource(rs_);
      ShowFormat.logRowRate(ms, count);
      return count;
   }

   // ---------------------- System views ----------------------------------------------------------------------------

   /**
    * Runs the query "SELECT * FROM INFORMATION_SCHEMA.SYSTEM_REST_EVENTS" for the given connection
    * and dumps the results to standard out.
    *
    * @param  c_     The connection for which to show REST events.
    * @param  limit_ The number of rows to display. A negative value specifies the most recent 'n' events and a positive
    *                value indicates that all events should be displayed starting with the 'nth' event one.
    *
    * @return The sequence number of the last event displayed or zero if none was displayed.
    */
   public static int showRestEvents(Connection c_, int limit_)
   {
      if (c_ == null || isConnectionClosed(c_))
      {
         System.out.print("Cannot display INFORMATION_SCHEMA.SYSTEM_REST_EVENTS: Connection is ");
         System.out.println((c_ == null) ? "null" : "closed");
         return 0;
      }

      // A limit of exactly -1 prints neither the header nor the row numbers.
      if (limit_ != -1)
         ShowHeader.printHeader(System.out, "SYSTEM REST EVENTS", null);

      PreparedStatement ps_ = null;
      ResultSet rs = null;
      int number = 0;
      try
      {
         // A negative limit shows the |limit| newest events, newest first. Zero or a positive
         // limit shows every event whose SEQUENCE is at least the limit.
         if (limit_ < 0)
            ps_ = c_.prepareStatement("SELECT TOP ? * FROM INFORMATION_SCHEMA.SYSTEM_REST_EVENTS " +
               "ORDER BY SEQUENCE DESC");
         else
            ps_ = c_.prepareStatement("SELECT * FROM INFORMATION_SCHEMA.SYSTEM_REST_EVENTS WHERE SEQUENCE >= ?");

         ps_.setInt(1, Math.abs(limit_));
         rs = ps_.executeQuery();
         int count = 1;
         while (rs.next())
         {
            if (limit_ != -1)
               System.out.print(count);
            System.out.print(">> ");
            ShowHeader.printRow(System.out, rs, false);
            // The returned value is the SEQUENCE of the last row printed. With a negative limit,
            // rows come newest first, so it is the smallest sequence shown.
            number = rs.getInt("SEQUENCE");
            ++count;
         }
      }
      catch (SQLException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         CoreUtils.closeResource(rs);
         CoreUtils.closeResource(ps_);
      }
      return number;
   }

   /**
    * Checks to see if the specified connection is closed or not.
    */
   private static boolean isConnectionClosed(Connection c_)
   {
      try
      {
         return (c_ != null && c_.isClosed());
      }
      catch (SQLException ex)
      {
         // A failure while checking is treated as open, so the query is still tried and its error
         // printed.
         return false;
      }
   }

   public static void showMetadata(Connection c_)
   {
      printMetadata(System.out, c_, OutputFormat.GRID);
   }

   /**
    * Lists the contents of information_schema to standard out.
    *
    * @param  out_ The print stream to which to print the metadata.
    * @param  c_   The connection from which to get the metadata. This value may not be {@code null}.
    *
    * @exception NullPointerException if {@code c_} is {@code null}.
    */
   public static int printMetadata(PrintStream out_, Connection c_, OutputFormat format_)
   {
      ResultSet rs = null;

      if (format_ == null)
         format_ = OutputFormat.LABELS;

      int number = 0;
      // SQL errors here are printed and 0 is returned, so a SHOW METADATA request never throws
      // from this method.
      try (PreparedStatement ps = c_.prepareStatement(METADATA_QUERY))
      {
         ShowHeader.printHeader(out_, "METADATA", null);
         rs = ps.executeQuery();
         switch (format_)
         {
            case NONE:
               number = PlainPrinter.printPlain(null, rs, false);
               break;
            case BARS:
               number = DelimitedPrinter.printDelimited(out_, rs, false, '|');
               break;
            case COMMAS:
               number = DelimitedPrinter.printDelimited(out_, rs, false, ',');
               break;
            case TABS:
               number = DelimitedPrinter.printDelimited(out_, rs, false, '\t');
               break;
            case GRID:
               number = ColumnTypeNames.printGrid(out_, rs, false);
               break;
            case LABELS:
            default:
               number = PlainPrinter.printPlain(out_, rs, false);
               break;
         }
      }
      catch (SQLException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         CoreUtils.closeResource(rs);
      }
      return number;
   }

   /**
    * Prints the content of a stored configuration to the system console.
    *
    * @param  c_ The connection to use for this method.
    */
   public static void showConfiguration(Connection c_)
   {
      try (Statement s = c_.createStatement())
      {
         // Get the content of the first configuration row
         try (ResultSet rs = s.executeQuery("SELECT TOP 1 CONTENT FROM _CONFIGURATION"))
         {
            // Only one row is read. With no ORDER BY, which row TOP 1 returns is up to the
            // database.
            if (rs.next())
               System.out.println(rs.getString(1));
         }
      }
      catch (SQLException ex)
      {
         // Errors are ignored.
      }
   }

   /**
    * For all of the files that are in the same data directory as the specified log file, this method removes any that
    * contain the same log file name.
    *
    * @param  fileName_ The name of the log file whose parent directory all derived files should be deleted.
    * @param  dialect   The dialect whose data directory is searched.
    */
   public static void deleteLogFiles(String fileName_, String dialect)
   {
      // A missing name first removes the files for "USER", then goes on with an empty name. That
      // empty name matches files such as ".log" and the data directory's own ".tmp" directories.
      if (fileName_ == null || fileName_.length() == 0)
      {
         deleteLogFiles("USER", dialect);
         fileName_ = "";
      }

      // Files are removed under both the raw name and its Java identifier form. When the two
      // match, the second pass finds nothing left.
      final String p = CloudBaseConnection.toJavaIdentifier(fileName_);
      final File   d = new File(CloudBaseConnection.resolveDataDirectory(dialect));

      // Logging is set up before the logger is fetched, so the CONFIG check sees the configured
      // level. When CONFIG is off, ql stays null and deletions are not logged.
      Session.initLogging("ddlogging.properties", "");
      final Logger logger = Logger.getLogger("datadirect.cloud.adapter");
      QueuedLogger ql = null;
      if (logger.isLoggable(Level.CONFIG))
         ql = new QueuedLogger(logger);

      // Remove the localhost directory
      try
      {
         // File.delete removes only empty directories, so this directory goes only if it is
         // already empty.
         File lhd = new File(d.getCanonicalFile() + "/localhost");
         if (lhd.isDirectory())
            deleteFile(lhd, ql);
      }
      catch (IOException ex)
      {
         ex.printStackTrace();
      }

      if (d.isDirectory())
      {
         deleteFilesFor(d, fileName_, dialect, ql);
         deleteFilesFor(d, p, dialect, ql);
         // The data directory itself goes only once the per-name files have left it empty.
         deleteFile(d, ql);
      }

      // "debug" and "." are resolved against the working directory. Only the named files are
      // removed there, never the directories themselves.
      File di = new File("debug");
      if (di.isDirectory())
      {
         deleteFilesFor(di, fileName_, dialect, ql);
         deleteFilesFor(di, p, dialect, ql);
      }
      di = new File(".");
      if (di.isDirectory())
      {
         deleteFilesFor(di, fileName_, dialect, ql);
         deleteFilesFor(di, p, dialect, ql);
      }
   }

   /**
    * Deletes the specified file and logs that the delete occurred.
    *
    * @param  f_ The file to delete.
    */
   private static void deleteFile(File f_, QueuedLogger ql_)
   {
      if (f_.exists())
      {
         // Checked before deleting, since a deleted file is no longer a directory
         boolean isDirectory = f_.isDirectory();
         // A deletion is logged only when it succeeds and a logger was created.
         if (f_.delete() && ql_ != null)
         {
            ql_.startLogMessage();
            ql_.addLogPair((isDirectory ? "rmdir " : "del "), f_.getAbsolutePath());
            ql_.log(Level.CONFIG, "show.rm");
         }
      }
   }

   /**
    * Deletes all files related to the specified file name. That is, the list of files will be as follows:
    * <ul>
    *    <li>&lt;<i>file name</i>&gt;.app.log</li>
    *    <li>&lt;<i>file name</i>&gt;.config</li>
    *    <li>&lt;<i>file name</i>&gt;.log</li>
    *    <li>&lt;<i>file name</i>&gt;.properties</li>
    *    <li>&lt;<i>file name</i>&gt;.script</li>
    *    <li>&lt;<i>file name</i>&gt;.&lt;<i>DIALECT</i>&gt;.map</li>
    *    <li>&lt;<i>file name</i>&gt;.&lt;<i>DIALECT</i>&gt;.native</li>
    *    <li>&lt;<i>file name</i>&gt;.rest</li>
    *    <li>&lt;<i>file name</i>&gt;.rest.bak</li>
    *    <li>the same files within each directory ending in ".tmp" inside the directory &lt;<i>file name</i>&gt;,
    *        also for the name &lt;<i>dialect</i>&gt;_Schema, followed by that ".tmp" directory itself</li>
    *    <li>the directory &lt;<i>file name</i>&gt; itself, if the file name is not empty</li>
    * </ul>
    *
    * @param  d_        The directory containing the files to delete.
    * @param  fileName_ The name of the file or connect that created the files. This must not be {@code null}
    * @param  dialect_  The dialect associated with the specified directory.
    */
   private static void deleteFilesFor(File d_, String fileName_, String dialect_, QueuedLogger ql_)
   {
      deleteFile(new File(d_, fileName_ + ".app.log"), ql_);
      deleteFile(new File(d_, fileName_ + ".config"), ql_);
      deleteFile(new File(d_, fileName_ + ".log"), ql_);
      deleteFile(new File(d_, fileName_ + ".properties"), ql_);
      deleteFile(new File(d_, fileName_ + ".script"), ql_);
      // The dialect is upper-cased in these names. For example, name "x" with dialect "sf" gives
      // "x.SF.map".
      deleteFile(new File(d_, fileName_ + "." + dialect_.toUpperCase() + ".map"), ql_);
      deleteFile(new File(d_, fileName_ + "." + dialect_.toUpperCase() + ".native"), ql_);
      deleteFile(new File(d_, fileName_ + ".rest"), ql_);
      deleteFile(new File(d_, fileName_ + ".rest.bak"), ql_);

      File container = new File(d_, fileName_);
      if (container.isDirectory())
      {
         for(File f : container.listFiles())
         {
            if (f.isDirectory() && f.getName().endsWith(".tmp"))
            {
               // Each ".tmp" directory is cleared for both the given name and "<dialect>_Schema",
               // then removed if that leaves it empty.
               deleteFilesFor(f, fileName_, dialect_, ql_);
               deleteFilesFor(f, dialect_ + "_Schema", dialect_, ql_);
               deleteFile(f, ql_);
            }
         }

         // An empty name makes the container d_ itself, which must not be deleted here.
         if (fileName_.length() > 0)
            deleteFile(container, ql_);
      }
   }

   /**
    * Prints the given JSON node to the specified stream using the specified indent size.
    *
    * @param  out_     The stream to which to send the output.
    * @param  node_    The JSON object to print.
    * @param  indent_  The amount of spaces to indent. If this value is zero, then are no line breaks, otherwise line
    *                  breaks separate each value. If this value is negative, then tabs are used.
    */
   public static void printJson(OutputStream out_, JsonNode node_, int indent_)
   {
      // A PrintStream caller gets a trailing line break when indenting. Any other stream is
      // wrapped, flushed and left open, with no trailing line break.
      if (out_ instanceof PrintStream)
      {
         writeJsonNode((PrintStream)out_, node_, null, indent_, 0);
         if (indent_ != 0)
            ((PrintStream)out_).println();
      }
      else
      {
         PrintStream out = new PrintStream(out_);
         writeJsonNode(out, node_, null, indent_, 0);
         out.flush();
      }
   }

   /**
    * Prints the given JSON node to the specified stream using the specified indent size.
    *
    * @param  out_     The stream to which to send the output.
    * @param  json_    The JSON text to parse.
    * @param  indent_  The amount of spaces to indent. If this value is zero, then are no line breaks, otherwise line
    *                  breaks separate each value. If this value is negative, then tabs are used.
    */
   public static void printJsonText(OutputStream out_, String json_, int indent_) throws IOException
   {
      printJson(out_, CoreUtils.JSON_MAPPER.readTree(json_), indent_);
   }

   /**
    * Recursively prints out the specified node.
    *
    * @param  out_    The stream to which to send the output.
    * @param  node_   The node to output.
    * @param  label_  The label of the node. This value is {@code null} for nameless values, within array for example.
    * @param  indent_ The amount of spaces to indent.
    * @param  level_  The indentation level.
    */
   private static void writeJsonNode(PrintStream out_, JsonNode node_, String label_, int indent_, int level_)
   {
      // Every nested value starts on a new line when indenting. The top-level value never does, so
      // the output has no leading blank line.
      if (level_ > 0 && indent_ != 0)
         out_.println();

      // The indent is level times the absolute indent width, in spaces for a positive width and in
      // tabs for a negative one. For example, level 2 with indent 3 gives 6 spaces, and level 2
      // with indent -1 gives 2 tabs.
      char[] spaces = new char[level_ * Math.abs(indent_)];
      Arrays.fill(spaces, (indent_ > 0) ? ' ' : '\t');
      out_.print(spaces);
      if (label_ != null)
      {
         printQuoted(out_, label_);
         out_.print(':');
      }

      if (node_.isArray())
      {
         out_.print('[');
         boolean first_ = true;
         for (JsonNode jn_ : node_)
         {
            // The comma is printed before the next element's line break, so with indenting it ends
            // the previous line rather than starting the new one.
            if (first_)
               first_ = false;
            else
               out_.print(',');

            writeJsonNode(out_, jn_, null, indent_, level_ + 1);
         }

         // An empty array or object still gets a line break between the brackets when indenting,
         // for example "[" then a new line then "]".
         if (indent_ != 0)
            out_.println();
         // The closing bracket reuses this level's padding, so it lines up under the start of the
         // line that opened it, including any label.
         out_.print(spaces);
         out_.print(']');
      }
      else if (node_.isObject())
      {
         out_.print('{');
         boolean first_ = true;
         for (Iterator<Map.Entry<String,JsonNode>> it = node_.fields(); it.hasNext();)
         {
            Map.Entry<String,JsonNode> jn_ = it.next();
            if (first_)
               first_ = false;
            else
               out_.print(',');

            writeJsonNode(out_, jn_.getValue(), jn_.getKey(), indent_, level_ + 1);
         }

         if (indent_ != 0)
            out_.println();
         out_.print(spaces);
         out_.print('}');
      }
      else if (node_.isNull())
      {
         out_.print("null");
      }
      else if (node_.isTextual())
      {
         printQuoted(out_, node_.asText());
      }
      else
      {
         // Any scalar that is neither null nor text, such as a number or boolean, is printed
         // unquoted from its text form.
         out_.print(node_.asText());
      }
   }
}
