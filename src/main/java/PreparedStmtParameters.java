/*
 * Lets a user bind values to a PreparedStatement one parameter at a time by choosing an index, a
 * Java type and a value, then calling the matching JDBCStatement static setter. Each bind that
 * succeeds is recorded as a fixed-width row in a list, and one row per index is kept. The
 * constructor reads colors from the config, builds the form with buildPanel, then wraps the panel
 * in an NFTransient window. That window's buttons come back through update, which dispatches on
 * getWhich to bind, clear or hide. Selecting a list row reloads the form by slicing the row at
 * character offsets 4 and 19, so it depends on the widths addEntry uses. The type choice drives
 * action, which swaps the value editor and enables the calendar controls only for Date, Time and
 * Timestamp.
 */
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.io.StringBufferInputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

/* <BEAN>
  <FILE>
    <FILE_NAME>PreparedStmtParameters.java</FILE_NAME>
    <TYPE>Class</TYPE> <EXTEND>Panel</EXTEND> <IMPLEMENT>Observer</IMPLEMENT>
    <SYNOPSIS>Set executed parameters in a Prepared Statement.</SYNOPSIS>
    <INIT>
      <PARAM><TYPE>PreparedStatement</TYPE><NAME>prepstmt</NAME></PARAM>
      <PARAM><TYPE>JDBCGlobal</TYPE><NAME>global</NAME></PARAM>
    </INIT>
  </FILE>

  <FILE>
    <FILE_NAME>PreparedStmtParameters.java</FILE_NAME>
    <DESCRIPTION>Set executed parameters in a Prepared Statement.
    </DESCRIPTION>

    <PUBLIC_METHOD>
      <RETURN>boolean</RETURN>
      <NAME>handleEvent</NAME>
      <PARAM><TYPE>Event</TYPE><NAME>evt</NAME></PARAM>
      <SYNOPSIS>Handle window/component events</SYNOPSIS>
    </PUBLIC_METHOD>

    <PUBLIC_METHOD>
      <RETURN>boolean</RETURN>
      <NAME>action</NAME>
      <PARAM><TYPE>Event</TYPE><NAME>evt</NAME></PARAM>
      <PARAM><TYPE>Object</TYPE><NAME>arg</NAME></PARAM>
      <SYNOPSIS>Handle component events</SYNOPSIS>
    </PUBLIC_METHOD>

  </FILE>
</BEAN> */

    
class PreparedStmtParameters extends Panel implements Observer {

   /**
    * Rows are the index sized to 4 characters, then the type sized to 15, then the value;
    * handleEvent parses selections by exactly these offsets.
    */
   protected List paramList = new List(10, false);
   protected TextField value = new TextField(20);
   /**
    * Starts at "1"; addEntry moves it to the next index after every successful bind, so
    * consecutive parameters can be entered without retyping the number.
    */
   protected NFTextField nthParameter = new NFTextField("1", 4);
   /**
    * Its item strings must match the literals compared in setINParameter, action and handleEvent,
    * or a choice silently binds nothing.
    */
   protected Choice type = new Choice();
   /**
    * Serves two roles: the SQL type sent by setNull when the type is Null, and the target type for
    * the converted setObject call; names are turned into java.sql.Types codes by mapSQLType.
    */
   protected Choice sqlType = new Choice();
   protected Label liLabel = new Label("#   Type          Value");
   protected Label npLabel = new Label("Parameter #:", Label.RIGHT);
   protected Label stLabel = new Label("Parameter Type:", Label.RIGHT);
   protected Label calLabel = new Label("Use Calendar:");
   protected Checkbox useCalendar = new Checkbox();
   protected Label tzLabel = new Label("Zone:");
   /**
    * Holds every TimeZone ID; the selected ID string is handed to the calendar variants of
    * setDate, setTime and setTimestamp.
    */
   protected Choice zone = new Choice();
   protected Label pvLabel = new Label("Parameter Value:", Label.RIGHT);
   protected PreparedStatement prepstmt = null;
   protected NFHistoryText outputText = null;
   protected NFHistoryText codeText = null;
   protected JDBCConfig config = null;
   protected JDBCGlobal global = null;
   protected NFTransient topLevel = null;
   /**
    * Uses a BorderLayout whose Center and East slots action refills with the text field, the SQL
    * type choice, or both.
    */
   protected Panel valuePanel = new Panel();
   /**
    * Groups the calendar checkbox, zone label and zone choice in one grid cell with no gaps
    * between them.
    */
   protected Panel calFl = new Panel();
   /**
    * Used as the window title and also as the key update checks, so notifications for other
    * NFTransient windows are ignored.
    */
   private static String SETPREPPARAM = "Set Prepared Statement Parameters";
   private Color panelBG, textFG, panelFG, textBG;


   /**
    * create the panel to set prepared statement parameters
    */
   public PreparedStmtParameters() {
   }

   /***
    * create the panel to set prepared statement parameters
    */
   public PreparedStmtParameters( PreparedStatement prepstmt,
                           JDBCGlobal global ) {
      this.prepstmt = prepstmt;
      this.outputText = global.getOutputText();
      this.codeText = global.getCodeText();
      this.global = global;
      this.config = global.getConfig();
      // With HighlightBorder set to YES, the connection color replaces the normal background;
      // HighlightText does the same for text just below.
      if (config.getString("HighlightBorder").equals("YES"))
         panelBG = config.getColor( "ConnectionColor" );
      else
         panelBG = config.getColor( "Background" );
      panelFG = config.getColor( "Foreground" );
      if (config.getString("HighlightText").equals("YES"))
         textFG = config.getColor( "ConnectionColor" );
      else
         textFG = config.getColor( "TextColor" );
      textBG = config.getColor( "TextBackground" );
      // The colors must be resolved before this call because buildPanel reads panelBG, panelFG,
      // textBG and textFG while styling components.
      buildPanel();

      // The window is built only after the panel is complete; its button notifications reach
      // update, which recognises them by the title set below.
      topLevel = new NFTransient( this, this );
      topLevel.setColors( panelBG, panelFG );
      topLevel.setFonts( config.getFont( "ButtonFont" ) );
      topLevel.setTitle( SETPREPPARAM );
      topLevel.setUserData( this );
      topLevel.setOKString("Set");
      topLevel.setApplyString("Clear All");
      topLevel.setCancelString("Close");
   }

   /***
    * Initialize the input list
    */
   private void buildPanel() {
      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      Insets ins;

      // initialize components
      ins = new Insets(5,5,5,5);
      // Restricts the index field to non-negative integers, although setINParameter still reparses
      // it and reports non-numeric input through its catch.
      nthParameter.setMode(NFTextField.INTEGER);
      nthParameter.negativeAllowed( false );

      // set colors
      setBackground( panelBG );
      setForeground( panelFG );
      setFont( config.getFont( "LabelFont" ) );

      value.setBackground( textBG );
      value.setForeground( textFG );
      value.setFont( config.getFont( "TextFont" ) );
      nthParameter.setBackground( textBG );
      nthParameter.setForeground( textFG );
      nthParameter.setFont( config.getFont( "TextFont" ) );
      paramList.setBackground( textBG );
      paramList.setForeground( textFG );
      paramList.setFont( config.getFont( "TextFont" ) );
      type.setFont( config.getFont( "TextFont" ) );
      sqlType.setFont( config.getFont( "TextFont" ) );
      // Order of addItem calls is the order shown in the choice; the strings here are the ones
      // every type comparison in this class relies on.
      type.addItem( "boolean" );
      type.addItem( "byte" );
      type.addItem( "bytes" );
      type.addItem( "Date" );
      type.addItem( "double" );
      type.addItem( "float" );
      type.addItem( "int" );
      type.addItem( "long" );
      type.addItem( "BigDecimal" );
      type.addItem( "Null" );
      type.addItem( "Object" );
      type.addItem( "Object (Converted)" );
      type.addItem( "short" );
      type.addItem( "String" );
      type.addItem( "Time" );
      type.addItem( "Timestamp" );
      type.addItem( "ASCII Stream" );
      type.addItem( "Binary Stream" );
      type.addItem( "Unicode Stream" );
      type.addItem( "Character Stream" );
      // String is the default, which is why the calendar controls are created disabled further
      // down.
      type.select( "String" );
      // Each name here must have a branch in mapSQLType; any name without one would be mapped to
      // VARCHAR.
      sqlType.addItem( "BIGINT" );
      sqlType.addItem( "BINARY" );
      sqlType.addItem( "BIT" );
      sqlType.addItem( "CHAR" );
      sqlType.addItem( "DATE" );
      sqlType.addItem( "DECIMAL" );
      sqlType.addItem( "DOUBLE" );
      sqlType.addItem( "FLOAT" );
      sqlType.addItem( "INTEGER" );
      sqlType.addItem( "LONGVARBINARY" );
      sqlType.addItem( "LONGVARCHAR" );
      sqlType.addItem( "NULL" );
      sqlType.addItem( "NUMERIC" );
      sqlType.addItem( "OTHER" );
      sqlType.addItem( "REAL" );
      sqlType.addItem( "SMALLINT" );
      sqlType.addItem( "TIME" );
      sqlType.addItem( "TIMESTAMP" );
      sqlType.addItem( "TINYINT" );
      sqlType.addItem( "VARBINARY" );
      sqlType.addItem( "VARCHAR" );

      setLayout( gb );

      // labels
      liLabel.setFont( config.getFont( "TextFont" ) );
      paramList.setFont( config.getFont( "TextFont" ) );
      setLayout( gb );
      gbc.anchor = GridBagConstraints.SOUTHWEST;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.insets = new Insets( 0,0,0,0 );
      // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the heading label and the list
      // beneath it span the whole row.
      gbc.gridwidth = 0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.ipadx = 0;
      gbc.ipady = 0;
      gb.setConstraints( liLabel, gbc );
      add( liLabel );

      // parameter list
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets( 0,5,0,5 );
      // The list gets all the extra weight, so it absorbs resizing while the form rows below keep
      // their preferred height.
      gbc.gridy++;
      gbc.weightx = 1;
      gbc.weighty = 1;
      gb.setConstraints( paramList, gbc );
      add( paramList );

      // Parameter # #
      gbc.gridx = 0;
      gbc.gridy++;
      // From here on each row has two cells: a right-aligned label in column 0 and its control in
      // column 1.
      gbc.gridwidth = 1;
      gbc.insets = ins;
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gb.setConstraints( npLabel, gbc );
      add( npLabel );
      gbc.gridx = 1;
      gb.setConstraints( nthParameter, gbc );
      add( nthParameter );

      // Type
      gbc.gridy++;
      gbc.gridx = 0;
      gb.setConstraints( stLabel, gbc );
      add( stLabel );
      gbc.gridx = 1;
      gb.setConstraints( type, gbc );
      add( type );

      // Calendar
      gbc.gridy++;
      gbc.gridx = 0;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      gb.setConstraints( calLabel, gbc );
      add( calLabel );
      // Calendar controls start disabled to match the default String type; action enables them
      // when a date or time type is chosen.
      calLabel.disable();
      tzLabel.disable();

      // add time zones
      String[] tz = TimeZone.getAvailableIDs();
      for ( int i=0; i<tz.length; i++) {
         zone.addItem( tz[i] );
      }
      zone.layout();
      zone.setFont( config.getFont( "TextFont" ) );
      zone.disable();
      calFl.setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
      calFl.add( useCalendar );
      calFl.add( tzLabel );
      calFl.add( zone );
      gbc.gridx = 1;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gb.setConstraints( calFl, gbc );
      add( calFl );
      useCalendar.disable();

      // Value
      gbc.gridy++;
      gbc.gridx = 0;
      gb.setConstraints( pvLabel, gbc );
      add( pvLabel );
      gbc.gridx = 1;
      gbc.weightx = 1;
      // Only the value row fills both ways with horizontal weight, letting the value editor
      // stretch with the window.
      gbc.fill = GridBagConstraints.BOTH;
      gb.setConstraints( valuePanel, gbc );
      add( valuePanel );
      // With BorderLayout, adding to Center again after a remove is how action swaps the editor
      // without relaying out the whole panel.
      valuePanel.setLayout( new BorderLayout() );
      valuePanel.add( "Center", value );
   }

   /***
    * clear the parameters from the list
    */
   public void clearList() {
      paramList.clear();
   }

   /***
    * see if the Nth parameter # is in the list
    */
   public int isIndexInList( String paramNum ) {
      // Matches on the number followed by a space so that "1" finds "1   String ..." but not "12
      // int ..."; returns the first matching row, or -1 when none matches.
      int nitems = paramList.countItems();
      for( int i=0; i<nitems; i++ ) {
         String s = paramList.getItem(i);
         if ( s.startsWith( paramNum+" " ) )
            return i;
      }
      return -1;
   }

   /**
    * Handle events
    */
   public boolean handleEvent(Event evt) {
      // Only a selection in the parameter list is handled; all other events pass straight to the
      // superclass.
      if ( (evt.target == paramList) &&
           (evt.id == Event.LIST_SELECT) ) {
         String str = paramList.getSelectedItem();
         // Slices the row at the fixed widths addEntry wrote: for "2   int            42" this
         // yields "2", "int" and "42".
         String nth = str.substring( 0, 4 ).trim();
         nthParameter.setText( nth );
         String typeStr = str.substring( 4, 19 ).trim();
         // The converted-object type is stored under a shorter label because "Object (Converted)"
         // is longer than the 15-character type column.
         if ( typeStr.equals( "Object(Conv)" ) )
            typeStr = "Object (Converted)";
         type.select( typeStr );
         String valStr = str.substring( 19 ).trim();
         value.setText( valStr );
         // For Null rows the value column holds the SQL type name, so it restores the SQL type
         // choice rather than a text value.
         if ( typeStr.equals( "Null" ) )
            sqlType.select( valStr );
         // Sends a synthetic type action so the value editor and calendar controls are rearranged
         // to suit the restored type.
         action( new Event( type, Event.ACTION_EVENT, type.getSelectedItem() ),
                 type.getSelectedItem() );
      }
      return super.handleEvent( evt );
   }

   
   /**
    * Handle events
    * <BR> &nbsp; <BR>
    */
   public boolean action( Event evt, Object arg ) {
      // Pressing Enter in the value field binds immediately, the same as the window's set button.
      if ( evt.target == value ) {
         set();
      }
      else if ( evt.target == type ) {
         String s = (String)arg;
         // Null shows only the SQL type choice; both components are removed first so neither is
         // ever added twice.
         if ( s == "Null" ) {
             valuePanel.remove( value );
             valuePanel.remove( sqlType );
             valuePanel.add( "Center", sqlType );
             pvLabel.setText( "SQL Type:" );
             valuePanel.layout();
         }
         else if( s == "Object (Converted)" ) {
             valuePanel.remove( value );
             valuePanel.remove( sqlType );
             pvLabel.setText( "Value And Type:" );
             valuePanel.add( "East", sqlType );
             valuePanel.add( "Center", value );
             valuePanel.layout();
         }
         else {
             valuePanel.remove( sqlType );
             valuePanel.remove( value );
             valuePanel.add( "Center", value );
             pvLabel.setText( "Parameter Value:" );
             valuePanel.layout();
         }
         
         // enable the Calendar for the 3 date methods
         if( s.equals( "Date" ) || s.equals( "Time" ) ||
             s.equals( "Timestamp" ) ) {
             useCalendar.enable();
             calLabel.enable();
             if( useCalendar.getState() ) {
                 tzLabel.enable();
                 zone.enable();
             }
         }
         else {
             useCalendar.disable();
             calLabel.disable();
             tzLabel.disable();
             zone.disable();
         }
      }
      else if ( evt.target == useCalendar ) {
         // Ticking or clearing the checkbox toggles just the zone controls, leaving the checkbox
         // itself enabled.
         if( useCalendar.getState() ) {
             tzLabel.enable();
             zone.enable();
         }
         else {
             tzLabel.disable();
             zone.disable();
         }
      }
      return super.action( evt, arg );
   }

   /**
    * Initiate the set processing
    */
   public void set() {
      setINParameter();
   }


   /*****
    * Add parameters to a prepared statement
    */
   public void setINParameter() {
      // All inputs are read once up front; valStr and typeStr may be rewritten below so the list
      // row shows what was actually bound.
      String nth = nthParameter.getText();
      String typeStr = type.getSelectedItem();
      String valStr = value.getText();
      boolean ret = false;
      String sval = null;
      boolean bval = false;
      byte[] t = null;
      int inth = 0;

      // Without an index nothing is bound, and a message is written to the output pane instead.
      if( (nth == null) || (nth.length() < 1) ) {
         outputText.appendText( "Set Failed: Must specify the Parameter index.\n" );
         return;
      }

      try {
         // Parsing sits inside the try so a bad index, like a bad value, ends in the single catch
         // below with no list change.
         inth = Integer.parseInt( nth );
         if( typeStr.equals( "String" ) ) {
            sval = valStr;
            ret = JDBCStatement.setString( prepstmt, inth, sval, global );
         }
         else if( typeStr.equals( "boolean" ) ) {
            // Boolean.valueOf yields true only for "true" in any letter case; any other text,
            // including empty, binds false.
            bval = Boolean.valueOf( valStr ).booleanValue();
            ret = JDBCStatement.setBoolean( prepstmt, inth, bval, global );
         }
         else if( typeStr.equals( "byte" ) ) {
            t = new byte[1];
            // first character only; an empty value leaves the byte at 0
            valStr.getBytes( 0, Math.min( 1, valStr.length() ), t, 0 );
            ret = JDBCStatement.setByte( prepstmt, inth, t[0], global );
         }
         else if( typeStr.equals( "bytes" ) ) {
            int valLen = valStr.length();
            t = new byte[valLen];
            // The deprecated getBytes keeps the low 8 bits of each char, so "AB" binds the bytes
            // 65 and 66.
            valStr.getBytes( 0, valLen, t, 0 );
            ret = JDBCStatement.setBytes( prepstmt, inth, t, global );
         }
         else if( typeStr.equals( "Date" ) ) {
            if( useCalendar.getState() ) {
                // Date.valueOf needs yyyy-[m]m-[d]d and throws IllegalArgumentException otherwise,
                // which the catch reports as an improper value.
                ret = JDBCStatement.setDate( prepstmt, inth,
                                             zone.getSelectedItem(),
                                             Date.valueOf( valStr ), global );
            }
            else {
                ret = JDBCStatement.setDate( prepstmt, inth,
                                             Date.valueOf( valStr ), global );
            }
         }
         else if( typeStr.equals( "double" ) ) {
            ret = JDBCStatement.setDouble( prepstmt, inth,
                                           Double.valueOf( valStr ).doubleValue(), global );
         }
         else if( typeStr.equals( "float" ) ) {
            ret = JDBCStatement.setFloat( prepstmt, inth,
                                          Float.valueOf( valStr ).floatValue(), global );
         }
         else if( typeStr.equals( "int" ) ) {
            ret = JDBCStatement.setInt( prepstmt, inth,
                                        Integer.parseInt( valStr ), global );
         }
         else if( typeStr.equals( "long" ) ) {
            ret = JDBCStatement.setLong( prepstmt, inth,
                                         Long.parseLong( valStr ), global );
         }
         else if( typeStr.equals( "BigDecimal" ) ) {
            ret = JDBCStatement.setBigDecimal( prepstmt, inth,
                                         new BigDecimal( valStr ), global );
         }
         else if( typeStr.equals( "short" ) ) {
            // Parsed as an int and then cast, so out-of-range input wraps instead of failing:
            // 70000 binds as 4464.
            int ival = Integer.parseInt( valStr );        
            ret = JDBCStatement.setShort( prepstmt, inth, (short)ival, global );
         }
         else if( typeStr.equals( "Time" ) ) {
             if( useCalendar.getState() ) {
               // Time.valueOf expects hh:mm:ss; with the calendar ticked the selected zone ID is
               // passed along with the parsed time.
               ret = JDBCStatement.setTime( prepstmt, inth,
                                            zone.getSelectedItem(),
                                            Time.valueOf( valStr ), global );
             }
            else {
                ret = JDBCStatement.setTime( prepstmt, inth,
                                             Time.valueOf( valStr ), global );
            }
         }
         else if( typeStr.equals( "Timestamp" ) ) {
             if( useCalendar.getState() ) {
               // Timestamp.valueOf expects yyyy-mm-dd hh:mm:ss with optional fractional seconds.
               ret = JDBCStatement.setTimestamp( prepstmt, inth,
                                            zone.getSelectedItem(),
                                            Timestamp.valueOf( valStr ), global );
             }
            else {
                ret = JDBCStatement.setTimestamp( prepstmt, inth,
                                                  Timestamp.valueOf( valStr ), global );
            }
         }
         else if( typeStr.equals( "ASCII Stream" ) ) {
            // The length passed is the character count of the text, which the stream also reads
            // one byte per character.
            ret = JDBCStatement.setAsciiStream( prepstmt, inth,
                                                new StringBufferInputStream( valStr ),
                                                valStr.length(), global );
         }
         else if( typeStr.equals( "Binary Stream" ) ) {
            ret = JDBCStatement.setBinaryStream( prepstmt, inth,
                                                new StringBufferInputStream( valStr ),
                                                valStr.length(), global );
         }
         else if( typeStr.equals( "Unicode Stream" ) ) {
            ret = JDBCStatement.setUnicodeStream( prepstmt, inth, valStr, global );
         }
         else if( typeStr.equals( "Character Stream" ) ) {
            ret = JDBCStatement.setCharacterStream( prepstmt, inth,
                                                new StringReader( valStr ),
                                                valStr.length(), global );
         }
         else if( typeStr.equals( "Null" ) ) {
             // The chosen SQL type name replaces the value so the list row records it and
             // handleEvent can restore it.
             valStr = sqlType.getSelectedItem();
             ret = JDBCStatement.setNull( prepstmt, inth, mapSQLType( valStr ), global );
         }
         else if( typeStr.equals( "Object" ) ) {
            ret = JDBCStatement.setObject( prepstmt, inth, valStr, global );
         }
         else if( typeStr.equals( "Object (Converted)" ) ) {
             // Shortened so the row fits the 15-character type column; handleEvent maps this label
             // back to the full choice item.
             typeStr = "Object(Conv)";
             ret = JDBCStatement.setObject( prepstmt, inth, valStr,
                                            mapSQLType( sqlType.getSelectedItem() ),
                                            4, global );
         }
      } catch( Exception e ) {
         // Any parse or conversion exception is reported with its text and leaves both the
         // statement and the list unchanged.
         outputText.appendText( "set<Parameter>() Failed: Improper value for selected type\n"+e );
         return;
      }

      // A false result means the setter reported a failure itself, so no row is recorded.
      if ( ret == false )
         return;

      // The original unpadded index is passed, since addEntry looks it up before sizing it.
      addEntry( nth, typeStr, valStr );
   }


   /*****
    * Add one entry to the parameter list
    */
   public void addEntry( String nth, String typeStr, String valStr ) {
      // The lookup uses the raw number, matching how rows begin, so binding the same index again
      // replaces its row rather than adding another.
      int listIndex = isIndexInList( nth );
      int inth = 0;
      try {
          // A non-numeric index quietly skips the list update.
          inth = Integer.parseInt( nth );
      } catch( Exception e ) { return; }

      // Sizes the index and type to the 4- and 15-character widths that handleEvent slices at.
      nth = global.sizeField( nth, ' ', false, 4 );
      typeStr = global.sizeField( typeStr, ' ', false, 15 );
      if ( listIndex == -1 )
         paramList.addItem( nth+typeStr+valStr );
      else
         paramList.replaceItem( nth+typeStr+valStr, listIndex );

      // Advances the index field and clears the value: after binding parameter 3 the form is ready
      // for parameter 4.
      nth = String.valueOf( inth+1 );
      nthParameter.setText( nth );
      value.setText( "" );
   }



   /***********
    * Handle notifications from objects we are observing.
    */
   public void update( Observable o, Object arg ) {
      // Reacts only when a notification comes from an NFWindowCB object and carries an
      // NFTransient; class names are compared as strings.
      if ( (o.getClass().getName().equals( "NFWindowCB" )) &&
           (arg.getClass().getName().equals( "NFTransient" )) ) {
         NFTransient t = (NFTransient)arg;
         if (t.getTitle().equals( SETPREPPARAM )) {
            // A getWhich of 3 hides the window, 1 binds the current form, and any other value
            // clears both the statement's parameters and the list.
            if ( t.getWhich() == 3 ) {
               t.hide();
            }
            else if (t.getWhich() == 1 ) {
               set();
            }
            else {
               JDBCStatement.clearParameters( prepstmt, global );
               clearList();
            }
         }
      }
   }


   /***
    * Map our JDBC.Types string to the actual int value
    */
   public int mapSQLType( String typeStr ) {
      // VARCHAR is the fallback, so any unrecognised name maps to Types.VARCHAR rather than
      // failing.
      int outType = Types.VARCHAR;
      
      if( typeStr.equals( "BIGINT" ) ) outType = Types.BIGINT;
      else if( typeStr.equals( "BINARY" ) ) outType = Types.BINARY;
      else if( typeStr.equals( "BIT" ) ) outType = Types.BIT;
      else if( typeStr.equals( "CHAR" ) ) outType = Types.CHAR;
      else if( typeStr.equals( "DATE" ) ) outType = Types.DATE;
      else if( typeStr.equals( "DECIMAL" ) ) outType = Types.DECIMAL;
      else if( typeStr.equals( "DOUBLE" ) ) outType = Types.DOUBLE;
      else if( typeStr.equals( "FLOAT" ) ) outType = Types.FLOAT;
      else if( typeStr.equals( "INTEGER" ) ) outType = Types.INTEGER;
      else if( typeStr.equals( "LONGVARBINARY" ) ) outType = Types.LONGVARBINARY;
      else if( typeStr.equals( "LONGVARCHAR" ) ) outType = Types.LONGVARCHAR;
      else if( typeStr.equals( "NULL" ) ) outType = Types.NULL;
      else if( typeStr.equals( "NUMERIC" ) ) outType = Types.NUMERIC;
      else if( typeStr.equals( "OTHER" ) ) outType = Types.OTHER;
      else if( typeStr.equals( "REAL" ) ) outType = Types.REAL;
      else if( typeStr.equals( "SMALLINT" ) ) outType = Types.SMALLINT;
      else if( typeStr.equals( "TIME" ) ) outType = Types.TIME;
      else if( typeStr.equals( "TIMESTAMP" ) ) outType = Types.TIMESTAMP;
      else if( typeStr.equals( "TINYINT" ) ) outType = Types.TINYINT;
      else if( typeStr.equals( "VARBINARY" ) ) outType = Types.VARBINARY;
      else if( typeStr.equals( "VARCHAR" ) ) outType = Types.VARCHAR;
      
      return( outType );
   }
   

   /*****
    * Tie in to the NFTransient hide method
    */
   public void hide() {
      // Hiding the panel also hides the window that wraps it, keeping the two in step.
      super.hide();
      topLevel.hide();
   }

   /*****
    * Tie in to the NFTransient show method
    */
   public void show() {
      // Showing the panel also shows its wrapping window, so callers need only call this method.
      super.show();
      topLevel.show();
   }

}
