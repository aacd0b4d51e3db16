/*
 * Shows a dialog panel that reads a JDBC Statement's settings into form controls and writes edited
 * values back. The Get button calls get(), which asks JDBCStatement.getProps for a "^"-separated
 * string and parses it token by token into the controls. The Set button calls set(), which
 * rebuilds such a string from the controls and hands it to JDBCStatement.setProps. update() routes
 * the dialog's button callbacks to these two methods. Escape processing is not parsed from the
 * string, so its checkbox follows the escProcessing flag that set() last stored.
 */
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

// Panel for viewing and changing the properties of a Statement.

class StatementProperties extends Panel implements Observer
{
    /**
     * Editable controls, one per statement setting. rsType and rsConcur are disabled in
     * buildPanel, so the user only sees the values get() selects, though set() still sends their
     * selections.
     */
    private TextField cursorName;
    private Checkbox escapeProcessing;
    private NFTextField maxFieldSize;
    private NFTextField maxRows;
    private NFTextField queryTimeout;
    private Choice fetchDirection;
    private NFTextField fetchSize;
    private Choice rsType;
    private Choice rsConcur;

    private Label cnLabel;
    private Label esLabel;
    private Label mfLabel;
    private Label mrLabel;
    private Label qtLabel;
    private Label fdLabel;
    private Label fsLabel;
    private Label rtLabel;
    private Label rcLabel;

    // Call parameters
    private Statement stmt;
    /**
     * Taken from the global object in the constructor; outputText receives the error message from
     * get() when parsing fails.
     */
    private NFHistoryText outputText;
    private NFHistoryText codeText;

    /**
     * Dialog shell that holds this panel and supplies the Get, Set and Close buttons. It is
     * created after buildPanel, so the panel is complete when it is wrapped.
     */
    private NFTransient topLevel;
    private JDBCGlobal global;
    private JDBCConfig config;

    /**
     * Separator between properties in the strings exchanged with JDBCStatement; get() splits on it
     * and set() joins with it.
     */
    String DL;
    private Color panelBG;
    private Color textFG;
    private Color panelFG;
    private Color textBG;

    //
    // Set up fetchDirection, rsType and rsConcur pulldowns
    //
    private String FETCH_FORWARD = "FETCH_FORWARD";
    /**
     * Each string is both the item text shown in its Choice and the value that get() selects and
     * set() compares against. The text added in buildPanel and the text matched in get() and set()
     * must therefore stay identical.
     */
    private String FETCH_REVERSE = "FETCH_REVERSE";
    private String FETCH_UNKNOWN = "FETCH_UNKNOWN";
    private String TYPE_FORWARD_ONLY = "TYPE_FORWARD_ONLY";
    private String TYPE_SCROLL_INSENSITIVE = "TYPE_SCROLL_INSENSITIVE";
    private String TYPE_SCROLL_SENSITIVE = "TYPE_SCROLL_SENSITIVE";
    private String CONCUR_READ_ONLY = "CONCUR_READ_ONLY";
    private String CONCUR_UPDATABLE = "CONCUR_UPDATABLE";

    /**
     * Used as the dialog title and checked in update() to recognise this dialog's button
     * callbacks, so changing it changes both.
     */
    private static String STMTPROPS = "Statement Properties";

    /**
     * Escape processing state last sent by set(), starting as true. get() restores the checkbox
     * from this flag because the string it parses has no escape field.
     */
    private boolean escProcessing = true;


    /**
     * Requires a non-null global whose config provides the HighlightBorder and HighlightText
     * strings, since both are compared with equals() without a null check.
     */
    public StatementProperties(Statement s,
                               JDBCGlobal global)
    {
        // Constructor, set up space and call setup

        // Some initial setups from the call parameters
        DL = "^";
        cursorName = new TextField(20);
        escapeProcessing = new Checkbox();
        maxFieldSize = new NFTextField(6);
        maxRows = new NFTextField(6);
        queryTimeout = new NFTextField(6);
        fetchDirection = new Choice();
        fetchSize = new NFTextField(6);
        rsType = new Choice();
        rsConcur = new Choice();

        cnLabel = new Label("Cursor Name:", Label.RIGHT);
        esLabel = new Label("Escape Processing:", Label.RIGHT);
        mfLabel = new Label("Max Field Size (bytes):", Label.RIGHT);
        mrLabel = new Label("Max Rows:", Label.RIGHT);
        qtLabel = new Label("Query Timeout (seconds):", Label.RIGHT);
        fdLabel = new Label("Fetch Direction:", Label.RIGHT);
        fsLabel = new Label("Fetch Size:", Label.RIGHT);
        rtLabel = new Label("ResultSet Type:", Label.RIGHT);
        rcLabel = new Label("ResultSet Concurrency:", Label.RIGHT);

        // These nulls are overwritten just below. outputText, codeText and config are read from
        // the parameter before the global field is assigned.
        topLevel = null;
        this.global = null;
        config = null;

        this.stmt = s;
        this.outputText = global.getOutputText();
        this.codeText = global.getCodeText();
        this.config = global.getConfig();
        this.global = global;

        // Colors are worked out before buildPanel because buildPanel applies them to the panel and
        // every control.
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

        buildPanel();
        // The shell's OK, apply and cancel buttons are relabelled Get, Set and Close; update()
        // tells them apart by the numbers 1, anything else, and 3.
        topLevel = new NFTransient(this, this);
        topLevel.setColors(panelBG, panelFG);
        topLevel.setFonts(config.getFont("ButtonFont"));
        topLevel.setTitle(STMTPROPS);
        topLevel.setUserData(this);
        topLevel.setOKString("Get");
        topLevel.setApplyString("Set");
        topLevel.setCancelString("Close");

        // The checkbox starts checked from escProcessing, which stays true until set() stores the
        // user's choice.
        escapeProcessing.setState(escProcessing);
    }

    /**
     * Builds a two-column GridBag form with right-aligned labels in column 0 and controls in
     * column 1, advancing gridy by one row per property.
     */
    private void buildPanel()
    {
        // Replace the string of props with something that looks nice

        // First set up the look of all the components
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Insets ins = new Insets(5, 5, 5, 5);
        setBackground(panelBG);
        setForeground(panelFG);
        setFont(config.getFont("LabelFont"));
        cursorName.setBackground(textBG);
        cursorName.setForeground(textFG);
        cursorName.setFont(config.getFont("TextFont"));
        maxFieldSize.setBackground(textBG);
        maxFieldSize.setForeground(textFG);
        maxFieldSize.setFont(config.getFont("TextFont"));
        maxRows.setBackground(textBG);
        maxRows.setForeground(textFG);
        maxRows.setFont(config.getFont("TextFont"));
        queryTimeout.setBackground(textBG);
        queryTimeout.setForeground(textFG);
        queryTimeout.setFont(config.getFont("TextFont"));
        fetchDirection.setBackground(textBG);
        fetchDirection.setForeground(textFG);
        fetchDirection.setFont(config.getFont("TextFont"));
        fetchSize.setBackground(textBG);
        fetchSize.setForeground(textFG);
        fetchSize.setFont(config.getFont("TextFont"));
        rsType.setBackground(textBG);
        rsType.setForeground(textFG);
        rsType.setFont(config.getFont("TextFont"));
        rsConcur.setBackground(textBG);
        rsConcur.setForeground(textFG);
        rsConcur.setFont(config.getFont("TextFont"));

        //
        // Set up the various text fields to look and feel right
        //
        maxFieldSize.setMode(NFTextField.INTEGER);
        // The four numeric fields get the same integer mode with negatives off, since their text
        // goes unchanged into the set string.
        maxFieldSize.negativeAllowed(false);
        maxRows.setMode(NFTextField.INTEGER);
        maxRows.negativeAllowed(false);
        queryTimeout.setMode(NFTextField.INTEGER);
        queryTimeout.negativeAllowed(false);
        fetchSize.setMode(NFTextField.INTEGER);
        fetchSize.negativeAllowed(false);

        rsType.disable();
        rsConcur.disable();

        // AWT selects the first item added to an empty Choice, so each pulldown starts on its
        // forward or read-only entry, and getSelectedItem() in set() never returns null.
        fetchDirection.addItem(FETCH_FORWARD);
        fetchDirection.addItem(FETCH_REVERSE);
        fetchDirection.addItem(FETCH_UNKNOWN);
        rsType.addItem(TYPE_FORWARD_ONLY);
        rsType.addItem(TYPE_SCROLL_INSENSITIVE);
        rsType.addItem(TYPE_SCROLL_SENSITIVE);
        rsConcur.addItem(CONCUR_READ_ONLY);
        rsConcur.addItem(CONCUR_UPDATABLE);

        //
        // Layout the controls of the dialog.
        //
        setLayout(gb);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.insets = ins;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;

        gb.setConstraints(cnLabel, gbc);
        add(cnLabel);
        gbc.gridx = 1;
        gb.setConstraints(cursorName, gbc);
        add(cursorName);

        gbc.gridy += 1;
        gbc.gridx = 0;
        gb.setConstraints(esLabel, gbc);
        add(esLabel);
        gbc.gridx = 1;
        gb.setConstraints(escapeProcessing, gbc);
        add(escapeProcessing);

        gbc.gridy += 1;
        gbc.gridx = 0;
        gb.setConstraints(mfLabel, gbc);
        add(mfLabel);
        gbc.gridx = 1;
        gb.setConstraints(maxFieldSize, gbc);
        add(maxFieldSize);

        gbc.gridy += 1;
        gbc.gridx = 0;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gb.setConstraints(mrLabel, gbc);
        add(mrLabel);
        gbc.gridx = 1;
        // Only maxRows and rsConcur get weightx 1.0. GridBagLayout weights a column by its largest
        // component weight, so the whole control column takes any extra width while the labels
        // keep their preferred size.
        gbc.weightx = 1.0;
        gb.setConstraints(maxRows, gbc);
        add(maxRows);

        gbc.gridy += 1;
        gbc.gridx = 0;
        gbc.weightx = 0.0;
        gb.setConstraints(qtLabel, gbc);
        add(qtLabel);
        gbc.gridx = 1;
        gbc.weighty = 0.0;
        gb.setConstraints(queryTimeout, gbc);
        add(queryTimeout);

        gbc.gridy += 1;
        gbc.gridx = 0;
        gb.setConstraints(fdLabel, gbc);
        add(fdLabel);
        gbc.gridx = 1;
        gb.setConstraints(fetchDirection, gbc);
        add(fetchDirection);

        gbc.gridy += 1;
        gbc.gridx = 0;
        gb.setConstraints(fsLabel, gbc);
        add(fsLabel);
        gbc.gridx = 1;
        gb.setConstraints(fetchSize, gbc);
        add(fetchSize);

        gbc.gridy += 1;
        gbc.gridx = 0;
        gb.setConstraints(rtLabel, gbc);
        add(rtLabel);
        gbc.gridx = 1;
        gb.setConstraints(rsType, gbc);
        add(rsType);

        gbc.gridy += 1;
        gbc.gridx = 0;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gb.setConstraints(rcLabel, gbc);
        add(rcLabel);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gb.setConstraints(rsConcur, gbc);
        add(rsConcur);
    }

    /**
     * Returns with nothing changed when getProps gives null. Otherwise it fills the controls in
     * token order, so a failure partway leaves earlier controls updated and later ones as they
     * were.
     */
    public void get()
    {
        //
        // Collect the properties for this statement object into the
        // private variables of this dialog.  Note: this can be used
        // as a setup call at any time (not just at the beginning).
        //
        String propString;
        propString = JDBCStatement.getProps(stmt, global);
        if (propString == null)
            return;

        try
        {
            // StringTokenizer merges adjacent separators and returns no empty tokens. That is why
            // an empty cursor name travels as the _*EMPTY*_ marker rather than as an empty field.
            StringTokenizer st = new StringTokenizer(propString, DL);
            String s;

            // Fill in all the properties in the order that they are
            // pulled from the driver
            s = st.nextToken();
            if ("_*EMPTY*_".compareTo(s) == 0)
                s = "";
            cursorName.setText(s);

            // No token is consumed here; the checkbox is reset from escProcessing, so the next
            // token read is max field size.
            escapeProcessing.setState(escProcessing);

            s = st.nextToken();
            maxFieldSize.setText(s);

            s = st.nextToken();
            maxRows.setText(s);

            s = st.nextToken();
            queryTimeout.setText(s);

            s = st.nextToken();
            // Codes are the JDBC ResultSet constants. For example, 1001 selects FETCH_REVERSE and
            // 1002 selects FETCH_UNKNOWN, while 1000 or any unrecognised number such as 7 falls to
            // FETCH_FORWARD.
            switch (Integer.parseInt(s))
            {
                case ResultSet.FETCH_REVERSE:
                    fetchDirection.select(FETCH_REVERSE);
                    break;
                case ResultSet.FETCH_UNKNOWN:
                    fetchDirection.select(FETCH_UNKNOWN);
                    break;
                case ResultSet.FETCH_FORWARD:
                default:
                    fetchDirection.select(FETCH_FORWARD);
                    break;
            }

            s = st.nextToken();
            fetchSize.setText(s);

            s = st.nextToken();
            // Same scheme for the result set type: 1004 and 1005 pick the scrolling entries, and
            // 1003 or any other number shows TYPE_FORWARD_ONLY.
            switch (Integer.parseInt(s))
            {
                case ResultSet.TYPE_SCROLL_INSENSITIVE:
                    rsType.select(TYPE_SCROLL_INSENSITIVE);
                    break;
                case ResultSet.TYPE_SCROLL_SENSITIVE:
                    rsType.select(TYPE_SCROLL_SENSITIVE);
                    break;
                case ResultSet.TYPE_FORWARD_ONLY:
                default:
                    rsType.select(TYPE_FORWARD_ONLY);
                    break;
            }

            s = st.nextToken();
            // Only 1008 shows CONCUR_UPDATABLE; 1007 and every other number show CONCUR_READ_ONLY.
            switch (Integer.parseInt(s))
            {
                case ResultSet.CONCUR_UPDATABLE:
                    rsConcur.select(CONCUR_UPDATABLE);
                    break;
                case ResultSet.CONCUR_READ_ONLY:
                default:
                    rsConcur.select(CONCUR_READ_ONLY);
                    break;
            }

            // Done with the collection
        }
        catch (Exception e)
        {
            // Reached when the string has fewer than eight tokens (NoSuchElementException) or a
            // code token is not an integer (NumberFormatException).
            outputText.appendText("get: Error prop string improperly " +
                        "formatted!");
        }

        return;
    }

    /**
     * Reads every control and turns the three pulldown selections back into ResultSet codes. It
     * then sends one joined string to JDBCStatement.setProps; the text fields are sent exactly as
     * typed.
     */
    public void set()
    {
        //
        // Take the various fields in this set and re-set the
        // statement properties to meet the contents of the 
        // UI dialog.
        //
        String cursName = cursorName.getText();
        // This mirrors the marker read in get(). setProps maps it back to an empty name.
        if ("".compareTo(cursName) == 0)
            cursName = "_*EMPTY*_";
        if (cursName == null)
            cursName = "null";

        int fd;
        // Each pulldown maps back by exact label match, falling back to the forward or read-only
        // constant, the same choices the switches in get() make for unknown codes.
        String selected = fetchDirection.getSelectedItem();
        if (selected.equals(FETCH_REVERSE))
            fd = ResultSet.FETCH_REVERSE;
        else if (selected.equals(FETCH_UNKNOWN))
            fd = ResultSet.FETCH_UNKNOWN;
        else
            fd = ResultSet.FETCH_FORWARD;

        int rt;
        selected = rsType.getSelectedItem();
        if (selected.equals(TYPE_SCROLL_INSENSITIVE))
            rt = ResultSet.TYPE_SCROLL_INSENSITIVE;
        else if (selected.equals(TYPE_SCROLL_SENSITIVE))
            rt = ResultSet.TYPE_SCROLL_SENSITIVE;
        else
            rt = ResultSet.TYPE_FORWARD_ONLY;

        int rc;
        selected = rsConcur.getSelectedItem();
        if (selected.equals(CONCUR_UPDATABLE))
            rc = ResultSet.CONCUR_UPDATABLE;
        else
            rc = ResultSet.CONCUR_READ_ONLY;

        // Stored before the string is built, so a later get() shows the value just sent.
        escProcessing = escapeProcessing.getState();

        // Nine fields in this order, including escape processing, which get() does not read back.
        // For example, "_*EMPTY*_^true^0^0^0^1000^0^1003^1007" is an empty name with forward
        // fetch, forward-only type and read-only concurrency. A "^" inside a text field adds
        // fields, and an empty numeric field goes as an empty field, which setProps rejects as
        // not a number.
        String setString = new String(cursName + DL +
            escProcessing + DL +
            maxFieldSize.getText() + DL +
            maxRows.getText() + DL +
            queryTimeout.getText() + DL +
            fd + DL +
            fetchSize.getText() + DL +
            rt + DL +
            rc);

        // No controls are refreshed afterwards, so pressing Get shows what the statement actually
        // holds.
        JDBCStatement.setProps(stmt, setString, global);

        // Done
    }

    /**
     * Callback from the dialog shell. Only an NFWindowCB observable carrying an NFTransient whose
     * title matches STMTPROPS is handled; callbacks from other dialogs are ignored.
     */
    public void update(Observable o, Object arg)
    {
        // The checks compare exact class names, so subclasses of these types do not match, and the
        // cast below cannot fail once both checks pass.
        if (o.getClass().getName().equals("NFWindowCB") &&
            arg.getClass().getName().equals("NFTransient"))
        {
            NFTransient t = (NFTransient)arg;
            if (t.getTitle().equals(STMTPROPS))
            {
                // 3: Close, 1: Get, anything else: Set
                if (t.getWhich() == 3)
                {
                    t.hide();
                    return;
                }
                else if (t.getWhich() == 1)
                    get();
                else
                    set();
            }
        }
    }

    /**
     * Hides the panel and its shell together; the constructor always creates topLevel, so it is
     * set by the time this runs.
     */
    public void hide()
    {
        super.hide();
        topLevel.hide();
    }

    /**
     * Mirrors hide(): the panel and its shell are shown together.
     */
    public void show()
    {
        super.show();
        topLevel.show();
    }

}
