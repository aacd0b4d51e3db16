/*
 * Shows a panel for the current row of one ResultSet, inside an NFTransient window that has a
 * single Close button. The form picks a column by number or by name, a type from the choice list,
 * and an optional scale, time zone and value. action() sends each button label through dispatch()
 * to a static JDBCResults helper, or to the parent JDBCResults for cursor moves. After every
 * click, including a failed one, the Current Row label is reread from the parent. A Blob or Clob
 * get opens a JDBCLob window, and each one is kept so that cleanup() can pass cleanup on to it.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Panel;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 *    Extended Panel class for inspecting the current row of a JDBC resultset: get or update one
 *    column as a chosen type, update, delete or insert the row, move the cursor, and open a Blob
 *    or Clob in a JDBCLob window.
 */
class InspectResults extends Panel implements Observer {

    /**
     * The window title; update() matches on it so that only this window's own transient is hidden.
     */
    private static String INSPECTRES = "Inspect Result Set";

    /**
     * The value types offered. Each names the JDBCResults get and update helpers it calls; the
     * last three have no update helper.
     */
    private static final String[] TYPES = { "String", "Boolean", "Byte", "Short", "Int", "Long",
        "Float", "Double", "BigDecimal", "Bytes", "Date", "Time", "Timestamp", "Object",
        "AsciiStream", "BinaryStream", "CharacterStream", "UnicodeStream", "Blob", "Clob" };

    /**
     * Button rows. The labels are the commands action() dispatches on; a cursor button's label,
     * lower-cased, is the JDBC method it calls.
     */
    private static final String[][] BUTTONS = {
        { "Get", "Update", "Was Null" },
        { "Update Row", "Delete Row", "Insert Row" },
        { "Move To Insert Row", "Move To Current Row" },
        { "First", "Previous", "Next", "Last" } };

    private JDBCConfig config = null;
    private JDBCGlobal global = null;
    private JDBCResults parent = null;
    /**
     * The transient window that holds this panel; hide() and show() act on it as well as on the
     * panel.
     */
    private NFTransient topLevel = null;
    /**
     * Get, update and row commands act on this cursor directly, while First, Previous, Next and
     * Last go through parent.
     */
    private ResultSet results;
    private SimpleForm sf = null;
    private Choice type = new Choice();
    /**
     * Holds every JDBCLob opened by a Blob or Clob get, so that cleanup() reaches each of them.
     */
    private Vector lobs = new Vector();   // JDBCLob windows opened from here
    private Color panelBG;
    private Color textFG;
    private Color panelFG;
    private Color textBG;

    /**
     *    Constructor
     */
    InspectResults(ResultSet rs, JDBCGlobal global, JDBCResults parent) {
        results = rs;
        config = global.getConfig();
        this.global = global;
        this.parent = parent;

        // These colour choices match the other windows of the connection: with HighlightBorder
        // "YES" the panel background takes the connection colour, and with HighlightText "YES" the
        // text foreground does.
        if (config.getString("HighlightBorder").equals("YES"))
            panelBG = config.getColor("ConnectionColor");
        else
            panelBG = config.getColor("Background");

        panelFG = config.getColor("Foreground");
        if (config.getString("HighlightText").equals("YES"))
            textFG = config.getColor("ConnectionColor");
        else
            textFG = config.getColor("TextColor");
        textBG = config.getColor("TextBackground");

        // buildPanel() reads the four colour fields, so it must run after they are set.
        buildPanel();

        // The panel is passed twice: once as the content and once as the observer, so that
        // update() receives the window's button presses.
        topLevel = new NFTransient(this, this);
        topLevel.setColors(panelBG, panelFG);
        topLevel.setFonts(config.getFont("ButtonFont"));
        topLevel.setTitle(INSPECTRES);
        topLevel.setUserData(this);
        // Only the apply button is left, relabelled Close; OK and Cancel are hidden, and update()
        // hides the window when it is pressed.
        topLevel.setApplyString("Close");
        topLevel.showCancelButton(false);
        topLevel.showOKButton(false);
    }

    private void buildPanel() {
        setBackground(panelBG);
        setForeground(panelFG);
        setFont(config.getFont("LabelFont"));

        // The choice holds TYPES in order, and get() and update() compare the selected label
        // against these same strings, so a renamed type must also be renamed in their if-chains.
        for (int i = 0; i < TYPES.length; i++)
            type.addItem(TYPES[i]);

        sf = new SimpleForm(5, 1);
        sf.setColors(panelBG, panelFG, textBG, textFG);
        sf.setFonts(config.getFont("LabelFont"), config.getFont("TextFont"));
        // A read-only field with the id "row" that refreshRow() fills from the parent.
        sf.addLabel("row", "Current Row:");
        // Defaults to 1, the first column in JDBC's 1-based numbering.
        sf.addEntry("column", "Column #:", 6).setText("1");
        // A column name, when given, is used instead of the number
        sf.addEntry("name", "Column Name:", 20);
        sf.addChoice("type", "Type:", type);
        // Optional: scale for BigDecimal and Object, time zone ID for Date, Time and Timestamp
        sf.addEntry("scale", "Scale:", 6);
        sf.addEntry("zone", "Time Zone:", 20);
        sf.addEntry("value", "Value:", 40);

        setLayout(new BorderLayout());
        add("Center", sf);

        Font buttonFont = config.getFont("ButtonFont");
        Panel rows = new Panel();
        // Uses one grid row per BUTTONS entry, with 5-pixel gaps both ways.
        rows.setLayout(new GridLayout(BUTTONS.length, 1, 5, 5));
        for (int r = 0; r < BUTTONS.length; r++) {
            Panel row = new Panel();
            row.setLayout(new GridLayout(1, BUTTONS[r].length, 5, 5));
            for (int b = 0; b < BUTTONS[r].length; b++) {
                Button btn = new Button(BUTTONS[r][b]);
                btn.setFont(buttonFont);
                row.add(btn);
            }
            // A Panel uses FlowLayout by default, so wrapping each row keeps its buttons at their
            // preferred size and centred, instead of stretched to the full grid width.
            Panel flowPanel = new Panel();
            flowPanel.add(row);
            rows.add(flowPanel);
        }
        add("South", rows);
    }

    /**
     * A number from the form; a missing or invalid one throws NumberFormatException, which
     * action() reports.
     */
    private int getNumber(String id) {
        // A null field becomes the text "null" through String.valueOf and fails parsing like any
        // other non-number, while " 12 " trims and parses to 12.
        return Integer.parseInt(String.valueOf(sf.getField(id)).trim());
    }

    /**
     * Gets the column as the chosen type and shows it in the value field ("null" for SQL NULL or
     * a failure, which is reported in the output). A Blob or Clob opens a JDBCLob window instead.
     */
    private void get() {
        String name = sf.getField("name");
        // When a name is given, the column number field is never parsed, so a bad number there
        // does no harm; 0 is passed in its place.
        int pos = name == null ? getNumber("column") : 0;
        String t = type.getSelectedItem();
        String zone = sf.getField("zone");
        String val = null;

        // Blob and Clob return early, so the value field keeps its previous text and any result
        // appears in the JDBCLob window instead.
        if (t.equals("Blob")) {
            Blob b = JDBCResults.getBlob(results, pos, name, global);
            if (b != null)
                openLob(new JDBCLob(b, global.getOutputText(), global.getCodeText(), global, this));
            return;
        } else if (t.equals("Clob")) {
            Clob c = JDBCResults.getClob(results, pos, name, global);
            if (c != null)
                openLob(new JDBCLob(c, global.getOutputText(), global.getCodeText(), global, this));
            return;
        } else if (t.equals("String"))
            val = JDBCResults.getString(results, pos, name, global);
        else if (t.equals("Boolean"))
            val = JDBCResults.getBoolean(results, pos, name, global);
        else if (t.equals("Byte"))
            val = JDBCResults.getByte(results, pos, name, global);
        else if (t.equals("Short"))
            val = JDBCResults.getShort(results, pos, name, global);
        else if (t.equals("Int"))
            val = JDBCResults.getInt(results, pos, name, global);
        else if (t.equals("Long"))
            val = JDBCResults.getLong(results, pos, name, global);
        else if (t.equals("Float"))
            val = JDBCResults.getFloat(results, pos, name, global);
        else if (t.equals("Double"))
            val = JDBCResults.getDouble(results, pos, name, global);
        else if (t.equals("BigDecimal")) {
            // With a scale given, for example "2", the scaled overload is called; an invalid scale
            // throws NumberFormatException before any JDBC call is made.
            if (sf.getField("scale") != null)
                val = JDBCResults.getBigDecimal(results, getNumber("scale"), pos, name, global);
            else
                val = JDBCResults.getBigDecimal(results, pos, name, global);
        } else if (t.equals("Bytes"))
            val = JDBCResults.getBytes(results, pos, name, global);
        else if (t.equals("Date"))
            val = zone == null ? JDBCResults.getDate(results, pos, name, global)
                               : JDBCResults.getDate(results, pos, name, zone, global);
        else if (t.equals("Time"))
            val = zone == null ? JDBCResults.getTime(results, pos, name, global)
                               : JDBCResults.getTime(results, pos, name, zone, global);
        else if (t.equals("Timestamp"))
            val = zone == null ? JDBCResults.getTimestamp(results, pos, name, global)
                               : JDBCResults.getTimestamp(results, pos, name, zone, global);
        else if (t.equals("Object"))
            val = JDBCResults.getObject(results, pos, name, global);
        else if (t.equals("AsciiStream"))
            val = JDBCResults.getAsciiStream(results, pos, name, global);
        else if (t.equals("BinaryStream"))
            val = JDBCResults.getBinaryStream(results, pos, name, global);
        else if (t.equals("CharacterStream"))
            val = JDBCResults.getCharacterStream(results, pos, name, global);
        else if (t.equals("UnicodeStream"))
            val = JDBCResults.getUnicodeStream(results, pos, name, global);

        // A null from a helper, whether SQL NULL or a reported failure, is shown as the text
        // "null", so an empty value field never stands for NULL.
        sf.setField("value", val == null ? "null" : val);
    }

    /**
     * Updates the column with the value field as the chosen type; an empty field passes null.
     * The row itself changes only with Update Row or Insert Row.
     */
    private void update() {
        String name = sf.getField("name");
        // Picks the column the same way as get(): a name wins and the number is then not read.
        int pos = name == null ? getNumber("column") : 0;
        String t = type.getSelectedItem();
        String val = sf.getField("value");

        // Blob, Clob and UnicodeStream match none of these branches and reach the final message.
        if (t.equals("String"))
            JDBCResults.updateString(results, val, pos, name, global);
        else if (t.equals("Boolean"))
            JDBCResults.updateBoolean(results, val, pos, name, global);
        else if (t.equals("Byte"))
            JDBCResults.updateByte(results, val, pos, name, global);
        else if (t.equals("Short"))
            JDBCResults.updateShort(results, val, pos, name, global);
        else if (t.equals("Int"))
            JDBCResults.updateInt(results, val, pos, name, global);
        else if (t.equals("Long"))
            JDBCResults.updateLong(results, val, pos, name, global);
        else if (t.equals("Float"))
            JDBCResults.updateFloat(results, val, pos, name, global);
        else if (t.equals("Double"))
            JDBCResults.updateDouble(results, val, pos, name, global);
        else if (t.equals("BigDecimal"))
            JDBCResults.updateBigDecimal(results, val, pos, name, global);
        else if (t.equals("Bytes"))
            JDBCResults.updateBytes(results, val, pos, name, global);
        else if (t.equals("Date"))
            JDBCResults.updateDate(results, val, pos, name, global);
        else if (t.equals("Time"))
            JDBCResults.updateTime(results, val, pos, name, global);
        else if (t.equals("Timestamp"))
            JDBCResults.updateTimestamp(results, val, pos, name, global);
        else if (t.equals("Object")) {
            // As in get(), a non-empty scale picks the scaled overload, and parsing it can throw
            // before any update is made.
            if (sf.getField("scale") != null)
                JDBCResults.updateObject(results, val, getNumber("scale"), pos, name, global);
            else
                JDBCResults.updateObject(results, val, pos, name, global);
        } else if (t.equals("AsciiStream"))
            JDBCResults.updateAsciiStream(results, val, pos, name, global);
        else if (t.equals("BinaryStream"))
            JDBCResults.updateBinaryStream(results, val, pos, name, global);
        else if (t.equals("CharacterStream"))
            JDBCResults.updateCharacterStream(results, val, pos, name, global);
        else
            global.doOutput("There is no update method for " + t + "\n");
    }

    private void openLob(JDBCLob lob) {
        // Kept before showing, so that cleanup() reaches the window even if the user never closes
        // it.
        lobs.addElement(lob);
        lob.show();
    }

    /**
     * Moves the cursor through the parent, which tracks the row.
     */
    private void move(String s) {
        // Builds the call text used in failure reports from the label, for example "Previous"
        // becomes "previous()".
        String call = s.toLowerCase() + "()";
        try {
            // dispatch() sends every label not matched earlier, so any label other than First,
            // Previous or Next ends in last().
            if (s.equals("First"))
                parent.first();
            else if (s.equals("Previous"))
                parent.previous();
            else if (s.equals("Next"))
                parent.next();
            else
                parent.last();
        } catch (SQLException se) {
            // SQLException is caught before Exception, so driver errors get the SQL-specific
            // report.
            global.doFailure(call, se);
        } catch (Exception ex) {
            global.doGeneralFailure(call, ex);
        } catch (NoSuchMethodError err) {
            // NoSuchMethodError is an Error, not an Exception, so it needs its own catch to be
            // reported rather than propagate out of the event handler.
            global.doGeneralError(call, err);
        }
    }

    private void refreshRow() {
        // Concatenating with "" turns the parent's row value into text for the label.
        sf.setField("row", "" + parent.getRow());
    }

    /**
     *    Handles button clicks.
     */
    public boolean action(Event e, Object arg) {
        // Only button clicks are handled here; events such as a type choice selection go on to the
        // default handling.
        if (!(e.target instanceof Button))
            return super.action(e, arg);
        // A Button's action argument is its label, which is the command string.
        String s = (String) arg;
        try {
            dispatch(s);
        } catch (NumberFormatException ex) {
            // The only exception caught here is the one from a bad number field, and it is
            // reported under the button label.
            global.doGeneralFailure(s, ex);
        }
        // Runs after success or failure alike, since a row command or cursor move may have changed
        // the row.
        refreshRow();
        return true;
    }

    private void dispatch(String s) {
        // Checks each label from BUTTONS except the cursor buttons, which fall through to move().
        if (s.equals("Get"))
            get();
        else if (s.equals("Update"))
            update();
        else if (s.equals("Was Null"))
            JDBCResults.wasNull(results, global);
        else if (s.equals("Update Row"))
            JDBCResults.updateRow(results, global);
        else if (s.equals("Delete Row"))
            JDBCResults.deleteRow(results, global);
        else if (s.equals("Insert Row"))
            JDBCResults.insertRow(results, global);
        else if (s.equals("Move To Insert Row"))
            JDBCResults.moveToInsertRow(results, global);
        else if (s.equals("Move To Current Row"))
            JDBCResults.moveToCurrentRow(results, global);
        else
            move(s);
    }

    /**
     * Hides the window when its close button is pressed. The JDBCLob windows also report here
     * after a search, export or import; they show their own outcome, so nothing more is done.
     */
    public void update(Observable o, Object arg) {
        // Matches by class name rather than instanceof; any other observable, such as a JDBCLob
        // reporting a search, export or import, is ignored.
        if (!(o.getClass().getName().equals("NFWindowCB") && arg.getClass().getName().equals("NFTransient")))
            return;
        NFTransient t = (NFTransient) arg;
        // The title check keeps other transients from being hidden here.
        if (t.getTitle().equals(INSPECTRES) && t.getWhich() == 2)
            t.hide();
    }

    public void hide() {
        // Hides both the panel and its transient window.
        super.hide();
        topLevel.hide();
    }

    public void show() {
        // Refreshes before showing, so a reopened window never displays a stale row.
        refreshRow();
        super.show();
        topLevel.show();
    }

    /**
     * Hides this window and the LOB windows opened from it.
     */
    public void cleanup() {
        // Hides this window first, then passes cleanup on to every LOB window ever opened from it,
        // in the order they were opened.
        hide();
        for (int i = 0; i < lobs.size(); i++)
            ((JDBCLob) lobs.elementAt(i)).cleanup();
    }
}
