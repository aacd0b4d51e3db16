/*
 * Shows a JDBC result set in a transient window and lets the user move its cursor with the Before,
 * First, Prev, Next, Last, After, Absolute and Relative buttons. Each move is logged as a line in
 * a RecordList. Every move is delegated to the JDBCResults parent. addRow then reads the parent's
 * row number and before/after flags, sets the position field, and appends either the row's column
 * values or a message. refreshView runs after each move, enabling or disabling buttons from that
 * position and showing the current row number. The column layout is built once from the result set
 * metadata in the constructor, and an NFWindowCB tells the parent when Next reports no more data.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Observable;
import java.util.Observer;

/**
 *    Extended Panel class for scrolling through JDBC resultset
 */
class ScrollResults extends Panel implements Observer {

    /**
     * Cursor states written by addRow and read by refreshView; they are compared with ==, so
     * position holds exactly one of them at a time.
     */
    private final static int POSITION_ON_ROW = 1;
    private final static int POSITION_BEFORE = 2;
    private final static int POSITION_AFTER = 4;
    private final static int POSITION_UNKNOWN = 8;

    /**
     * Starts as POSITION_BEFORE, which matches the initial button states set at the end of
     * buildPanel.
     */
    private int position = POSITION_BEFORE;

    /**
     * Capacity handed to the RecordList constructor; the constructor replaces it with the
     * ScrollSize setting unless that setting returns -1.
     */
    private int scrollSize = 10;

    /**
     * Log of cursor moves; its first column holds the operation label and the rest hold one cell
     * per result set column.
     */
    private RecordList rowsList;
    private Label liLabel = new Label("Rows", Label.LEFT);

    private Label crLabel = new Label("Current Row:", Label.RIGHT);
    /**
     * Shows the current row number; refreshView overwrites the blank text with parent.getRow()
     * after every move.
     */
    private Label cvLabel = new Label("     ", Label.LEFT);

    private JDBCConfig config = null;
    private JDBCGlobal global = null;
    private JDBCResults parent = null;
    private NFTransient topLevel = null;

    private ResultSet results;
    private ResultSetMetaData rsmd;
    private int numCols;
    private NFHistoryText outputText;
    private NFHistoryText codeText;
    private NFWindowCB wcb = null;
    /**
     * Set in action once a Next press returns false, just before the parent is notified through
     * wcb.
     */
    private boolean outOfData = false;
    private Color panelBG;
    private Color textFG;
    private Color panelFG;
    private Color textBG;

    /**
     * Window title; update compares incoming windows against it so callbacks from other
     * NFTransient windows are ignored.
     */
    private static String SCROLLRES = "Scroll Result Set";

    private Panel buttonPanel = new Panel();
    private Button beforeBtn = null;
    private Button firstBtn = null;
    private Button prevBtn = null;
    private Button nextBtn = null;
    private Button lastBtn = null;
    private Button afterBtn = null;
    private Button absoluteBtn = null;
    private Button relativeBtn = null;
    /**
     * Shared row count for Absolute and Relative; empty or non-numeric text makes Integer.parseInt
     * throw, which those methods log as "not an integer".
     */
    private NFTextField goValue = new NFTextField("1", 6);

    private Panel scrollPanel = new Panel();

    /**
     *    Constructor
     */
    ScrollResults(ResultSet rs, JDBCGlobal global, JDBCResults parent) {
        results = rs;
        outputText = global.getOutputText();
        codeText = global.getOutputText();
        config = global.getConfig();
        this.global = global;
        this.parent = parent;

        // When highlighting is on, the connection colour is used for the border background here
        // and for the text foreground below.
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

        // The window shows only its apply button, relabelled Close; update hides the window when
        // that button, index 2, is pressed.
        topLevel = new NFTransient(this, this);
        topLevel.setColors(panelBG, panelFG);
        topLevel.setFonts(config.getFont("ButtonFont"));
        topLevel.setTitle(SCROLLRES);
        topLevel.setUserData(this);
        topLevel.setApplyString("Close");
        topLevel.showCancelButton(false);
        topLevel.showOKButton(false);

        // A ScrollSize setting of -1 keeps the default capacity of 10.
        int s = config.getInteger("ScrollSize");
        if (s != -1)
            scrollSize = s;
        rowsList = new RecordList(scrollSize);

        // Order matters: buildPanel needs rowsList, and initializeList fills rowsList's columns
        // from the result set metadata.
        buildPanel();
        initializeList();
        wcb = new NFWindowCB();
        // The parent observes wcb, so it hears about this panel when Next runs out of data.
        wcb.addObserver(parent);
    }

    private void buildPanel() {

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Insets ins = new Insets(5, 5, 5, 5);

        liLabel.setFont(config.getFont("TextFont"));
        setBackground(panelBG);
        setForeground(panelFG);
        setFont(config.getFont("LabelFont"));

        rowsList.setBackground(textBG);
        rowsList.setForeground(textFG);
        rowsList.setFont(config.getFont("TextFont"));
        cvLabel.setFont(config.getFont("TextFont"));

        goValue.setBackground(textBG);
        goValue.setForeground(textFG);
        goValue.setMode(NFTextField.INTEGER);
        goValue.setFont(config.getFont("TextFont"));

        // Grid-bag rows: the "Rows" label at y=0, the record list at y=1, and the current-row
        // label pair at y=2.
        scrollPanel.setLayout(gb);

        // Label
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 0, 0);
        // REMAINDER makes the label, and the list that reuses these constraints, span the whole
        // row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gb.setConstraints(liLabel, gbc);
        scrollPanel.add(liLabel);

        // RecordList
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 5, 0, 5);
        gbc.gridy++;
        gbc.weightx = 1.0;
        // The list takes all spare width and height, while the labels keep their preferred size.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(rowsList, gbc);
        scrollPanel.add(rowsList);

        // Current row panel
        gbc.gridy++;
        gbc.insets = ins;
        gbc.gridx = 0;
        // From here the two current-row labels sit in separate cells at gridx 0 and 1.
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gb.setConstraints(crLabel, gbc);
        scrollPanel.add(crLabel);

        gbc.gridx = 1;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gb.setConstraints(cvLabel, gbc);
        scrollPanel.add(cvLabel);


        // The grid-bag panel goes in the centre and the button rows in the south.
        setLayout(new BorderLayout());
        add("Center", scrollPanel);


        Font buttonFont = config.getFont("ButtonFont");

        absoluteBtn = new Button("Absolute");
        relativeBtn = new Button("Relative");

        Panel goPanel = new Panel();
        // Absolute button, count field and Relative button share one row of three equal cells.
        goPanel.setLayout(new GridLayout(1, 3, 5, 5));
        goPanel.add(absoluteBtn);
        goPanel.add(goValue);
        goPanel.add(relativeBtn);
        absoluteBtn.setFont(buttonFont);
        relativeBtn.setFont(buttonFont);

        Panel flowGoPanel = new Panel();
        flowGoPanel.add(goPanel);

        beforeBtn = new Button("Before");
        firstBtn = new Button("First");
        prevBtn = new Button("Prev");
        nextBtn = new Button("Next");
        lastBtn = new Button("Last");
        afterBtn = new Button("After");
        // The six navigation buttons sit in one row of equal-width cells, 5 pixels apart.
        buttonPanel.setLayout(new GridLayout(1, 6, 5, 5));
        buttonPanel.add(beforeBtn);
        buttonPanel.add(firstBtn);
        buttonPanel.add(prevBtn);
        buttonPanel.add(nextBtn);
        buttonPanel.add(lastBtn);
        buttonPanel.add(afterBtn);
        beforeBtn.setFont(buttonFont);
        firstBtn.setFont(buttonFont);
        prevBtn.setFont(buttonFont);
        nextBtn.setFont(buttonFont);
        lastBtn.setFont(buttonFont);
        afterBtn.setFont(buttonFont);

        Panel flowPanel = new Panel();
        flowPanel.add(buttonPanel);

        // This local panel shares the field's name but only holds the two button rows; the field
        // still refers to the grid-bag panel that getCell and refreshView lay out.
        Panel scrollPanel = new Panel();
        scrollPanel.setLayout(new GridLayout(2, 1, 5, 5));
        scrollPanel.add(flowGoPanel);
        scrollPanel.add(flowPanel);

        add("South", scrollPanel);

        // Matches refreshView's POSITION_BEFORE branch: Prev and Relative are off because there is
        // no row to step back from or move relative to.
        beforeBtn.enable(true);
        firstBtn.enable(true);
        prevBtn.enable(false);
        nextBtn.enable(true);
        lastBtn.enable(true);
        afterBtn.enable(true);
        absoluteBtn.enable(true);
        relativeBtn.enable(false);

        topLevel.okEnable(false);
    }

    private void initializeList() {
        try {
            // Metadata and column count are kept in fields because addRow and getCell use them for
            // every row.
            rsmd = results.getMetaData();
            numCols = rsmd.getColumnCount();

            StringBuffer schemaRow = new StringBuffer();

            rowsList.clear();

            // First add left-justified "Operation" column
            rowsList.addColumn("OPERATION", true, 12);

            // parse the metadata looking for column names
            for (int i = 1; i <= numCols; i++) {
                int type = rsmd.getColumnType(i);

                boolean alignLeft;
                // Integer SQL types are right-justified; every other type, including decimals and
                // dates, is left-justified.
                if (type == Types.TINYINT
                        || type == Types.SMALLINT
                        || type == Types.INTEGER
                        || type == Types.BIGINT)
                    alignLeft = false; // right-justified
                else
                    alignLeft = true;  // left-justified

                // Header text is the column label and width is the driver's display size for that
                // column.
                rowsList.addColumn(rsmd.getColumnLabel(i), alignLeft, rsmd.getColumnDisplaySize(i));
            }
            // Called only after every column has been added.
            rowsList.initialize();      // do the work
        } catch (Exception e) {
            // On failure the list may be left partly built and numCols keeps whatever value it had
            // reached, 0 if getColumnCount never returned.
            outputText.appendText("Can't get column names!");
        }
    }

    // Return the value of the column at specified index
    public String getCell(int idx) {
        // idx is a 1-based JDBC column index and is read from the row the cursor currently sits
        // on.
        try {
            String val = "";
            int selRow = rowsList.countItems();
            boolean ret = false;
            int type = rsmd.getColumnType(idx);
            switch (type) {
                // LOBs are summarised instead of read in full; a 2048-byte blob shows as
                // "<Blob:2048bytes>".
                case Types.BLOB: {     // special handling for BLOBS
                    Blob b = JDBCResults.getBlob(results, idx, null, global);
                    if (b != null)
                        val = "<Blob:" + b.length() + "bytes>";
                    else
                        val = null;
                    break;
                }
                case Types.CLOB: {    // special handling for CLOBS
                    Clob c = JDBCResults.getClob(results, idx, null, global);
                    if (c != null)
                        val = "<Clob:" + c.length() + "bytes>";
                    else
                        val = null;
                    break;
                }
                default:
                    val = JDBCResults.getString(results, idx, null, global);
                    break;
            }

            // SQL NULL is shown as the text "null", while the failure path below returns an empty
            // string.
            if (val == null)
                val = "null";

            scrollPanel.layout();
            layout();

            return val;
        } catch (Exception e) {
            System.out.println("selectCell: Improperly formatted list! " + e);
            return new String("");
        }
    }

    /**
     * Clears the log and records the cursor's present position as a "getRow" entry, which show
     * uses before the window appears.
     */
    private void resetRows() {
        rowsList.removeRecords();
        addRow("getRow");
    }

    /**
     * Set button states, etc, depending on type of row position.
     * <br>(e.g. grays out 'next' button if not possible, etc)
     */
    private void refreshView() {
        int currentRow = 0;
        // Row 0 is what the parent reports when the cursor is not on a row.
        currentRow = parent.getRow();

        if (position == POSITION_BEFORE) {
            topLevel.okEnable(false);
            prevBtn.enable(false);
            nextBtn.enable(true);
            relativeBtn.enable(false);
        } else if (position == POSITION_AFTER) {
            topLevel.okEnable(false);
            prevBtn.enable(true);
            nextBtn.enable(false);
            relativeBtn.enable(false);
        } else if (position == POSITION_ON_ROW) {
            topLevel.okEnable(true);
            prevBtn.enable(true);
            nextBtn.enable(true);
            relativeBtn.enable(true);
        } else { // position unknown
            topLevel.okEnable(false);
            prevBtn.enable(true);
            nextBtn.enable(true);
            relativeBtn.enable(false);
        }

        // Concatenating with "" turns the int into text, for example "0" before the first row.
        cvLabel.setText("" + currentRow);

        scrollPanel.layout();
        layout();
    }


    /**
     * Add row to scrolling resultset panel
     */
    public void addRow(String operation) {
        // Slot 0 holds the operation label and slots 1 to numCols hold the column values, matching
        // the columns set up in initializeList.
        String[] row = new String[numCols + 1];
        int rowId = parent.getRow();

        // For example, Next landing on row 3 gives "next:3".
        row[0] = operation + ":" + rowId;

        // Row 0 alone cannot tell before, after and unknown apart, so the parent's isBefore and
        // isAfter flags decide which message is written.
        if (rowId == 0) {
            String msg = new String();
            if (parent.isBefore()) {
                position = POSITION_BEFORE;
                rowsList.addMessage(operation + ": *** Positioned before first row ***");
            } else if (parent.isAfter()) {
                position = POSITION_AFTER;
                rowsList.addMessage(operation + ": *** Positioned after last row ***");
            } else {
                position = POSITION_UNKNOWN;
                rowsList.addMessage(operation + ": *** Position unknown (probably a forward only resultset) ***");
            }
        } else {
            position = POSITION_ON_ROW;

            // A deleted row is logged as a message and its cells are not read.
            if (parent.rowDeleted()) {
                rowsList.addMessage(row[0] + "  *** row deleted ***");
            } else {

                // Cells are read in column order from the current row through getCell.
                for (int i = 1; i <= numCols; i++) {
                    row[i] = getCell(i);
                }
                rowsList.addRecord(row);
            }
        }
    }

    /**
     * Send resultset position to the next row.
     */
    public boolean nextRow() {
        // Stays false if next() throws, so action treats a failed Next the same as running out of
        // data.
        boolean ret = false;
        try {
            ret = parent.next();
            addRow("next");
        } catch (SQLException se) {
            rowsList.addMessage("next: *** generated an SQLException ***");
            global.doFailure("next()", se);
        } catch (Exception ex) {
            rowsList.addMessage("next: *** generated an unexpected Exception ***");
            global.doGeneralFailure("next()", ex);
        }
        // Runs whether or not the move succeeded, so buttons follow whatever position addRow last
        // recorded.
        refreshView();
        return ret;
    }

    /**
     * Send resultset position to before the first row.
     */
    public void beforeFirst() {
        try {
            parent.beforeFirst();
            addRow("before");
        } catch (SQLException se) {
            rowsList.addMessage("before: *** generated an SQLException ***");
            global.doFailure("beforeFirst()", se);
        } catch (Exception ex) {
            rowsList.addMessage("before: *** generated an unexpected Exception ***");
            global.doGeneralFailure("beforeFirst()", ex);
        } catch (NoSuchMethodError err) {
            rowsList.addMessage("before: *** NoSuchMethodError => VM not JDBC20 compliant ***");
            global.doGeneralError("beforeFirst()", err);
        }
        refreshView();
    }

    /**
     * Send resultset position to the first row.
     */
    public void first() {
        try {
            parent.first();
            addRow("first");
        } catch (SQLException se) {
            rowsList.addMessage("first: *** generated an SQLException ***");
            global.doFailure("first()", se);
        } catch (Exception ex) {
            rowsList.addMessage("first: *** generated an unexpected Exception ***");
            global.doGeneralFailure("first()", ex);
        } catch (NoSuchMethodError err) {
            rowsList.addMessage("first: *** NoSuchMethodError => VM not JDBC20 compliant ***");
            global.doGeneralError("first()", err);
        }
        refreshView();
    }

    /**
     * Send resultset position to the previous row.
     */
    public void previous() {
        try {
            parent.previous();
            addRow("previous");
        } catch (SQLException se) {
            rowsList.addMessage("previous: *** generated an SQLException ***");
            global.doFailure("previous()", se);
        } catch (Exception ex) {
            rowsList.addMessage("previous: *** generated an unexpected Exception ***");
            global.doGeneralFailure("previous()", ex);
        } catch (NoSuchMethodError err) {
            rowsList.addMessage("previous: *** NoSuchMethodError => VM not JDBC20 compliant ***");
            global.doGeneralError("previous()", err);
        }
        refreshView();
    }

    /**
     * Send resultset position to the last row.
     */
    public void last() {
        try {
            parent.last();
            addRow("last");
        } catch (SQLException se) {
            rowsList.addMessage("last: *** generated an SQLException ***");
            global.doFailure("last()", se);
        } catch (Exception ex) {
            rowsList.addMessage("last: *** generated an unexpected Exception ***");
            global.doGeneralFailure("last()", ex);
        } catch (NoSuchMethodError err) {
            rowsList.addMessage("last: *** NoSuchMethodError => VM not JDBC20 compliant ***");
            global.doGeneralError("last()", err);
        }
        refreshView();
    }

    /**
     * Send resultset position to after the last row.
     */
    public void afterLast() {
        try {
            parent.afterLast();
            addRow("afterLast");
        } catch (SQLException se) {
            rowsList.addMessage("after: *** generated an SQLException ***");
            global.doFailure("afterLast()", se);
        } catch (Exception ex) {
            rowsList.addMessage("after: *** generated an unexpected Exception ***");
            global.doGeneralFailure("afterLast()", ex);
        } catch (NoSuchMethodError err) {
            rowsList.addMessage("after: *** NoSuchMethodError => VM not JDBC20 compliant ***");
            global.doGeneralError("afterLast()", err);
        }

        refreshView();
    }

    /**
     * 	Go to a particular row of the resultset.
     */
    public void absolute() {
        int row = 0;
        try {
            // Parsing sits outside the inner try so that a bad number goes to the
            // NumberFormatException branch below instead of the general Exception catch.
            row = Integer.parseInt(goValue.getText());
            try {
                parent.absolute(row);
                // The label records the requested row, for example "abs(5)", alongside the row
                // number the cursor actually reached.
                addRow("abs(" + row + ")");
            } catch (SQLException se) {
                rowsList.addMessage("abs: *** generated an SQLException ***");
                global.doFailure("absolute()", se);
            } catch (Exception ex) {
                rowsList.addMessage("abs: *** generated an unexpected Exception ***");
                global.doGeneralFailure("absolute()", ex);
            } catch (NoSuchMethodError err) {
                rowsList.addMessage("abs: *** NoSuchMethodError => VM not JDBC20 compliant ***");
                global.doGeneralError("absolute()", err);
            }
        } catch (NumberFormatException e) {
            rowsList.addMessage("abs(###): *** ### is not an integer !! ***");
        }
        refreshView();
    }

    /**
     * 	Go to a particular row of the resultset, relative to current position
     */
    public void relative() {
        int rows = 0;

        try {
            // A negative count moves backwards; for example "-2" is logged as "rel(-2)" followed
            // by the row that was reached.
            rows = Integer.parseInt(goValue.getText());
            try {
                parent.relative(rows);
                addRow("rel(" + rows + ")");
            } catch (SQLException se) {
                rowsList.addMessage("rel: *** generated an SQLException ***");
                global.doFailure("relative()", se);
            } catch (Exception ex) {
                rowsList.addMessage("rel: *** generated an unexpected Exception ***");
                global.doGeneralFailure("relative()", ex);
            } catch (NoSuchMethodError err) {
                rowsList.addMessage("rel: *** NoSuchMethodError => VM not JDBC20 compliant ***");
                global.doGeneralError("relative()", err);
            }
        } catch (NumberFormatException e) {
            rowsList.addMessage("rel(###): *** ### is not an integer !! ***");
        }
        refreshView();
    }

    /**
     *    Handles button clicks.  Currently handles "prev", "next", "before", "first", "last", "after", "absolute" and
     * 	"relative" buttons.
     */
    public boolean action(Event e, Object arg) {
        // Stays true for every button except Next, whose result can turn it false.
        boolean ret = true;
        if (e.target == beforeBtn)
            beforeFirst();
        else if (e.target == firstBtn)
            first();
        else if (e.target == prevBtn)
            previous();
        else if (e.target == nextBtn)
            ret = nextRow();
        else if (e.target == lastBtn)
            last();
        else if (e.target == afterBtn)
            afterLast();
        else if (e.target == absoluteBtn)
            absolute();
        else if (e.target == relativeBtn)
            relative();
        // False here means only that Next found no further row or failed; the parent then receives
        // this panel through wcb.
        if (ret == false) {
            outOfData = true;
            wcb.sendUpdate(this);
        }
        // The superclass still receives the event after this panel handles it.
        return super.action(e, arg);
    }

    /**
     * Handles updates from the top level window; hides it when its close button is pressed.
     * @param o  The observable sending the update.
     * @param arg The NFTransient that was acted on.
     */
    public void update(Observable o, Object arg) {
        // Types are matched by class name strings, and any other sender or argument is ignored.
        if (!(o.getClass().getName().equals("NFWindowCB") && arg.getClass().getName().equals("NFTransient")))
            return;
        NFTransient t = (NFTransient) arg;
        if (!t.getTitle().equals(SCROLLRES))
            return;

        // Button index 2 is the apply button labelled Close in the constructor.
        if (t.getWhich() == 2)         // close
            t.hide();
    }

    public void hide()
    {
        // Hides both this panel and the transient window that shows it.
        super.hide();
        topLevel.hide();
    }

    public void show() {
        // Resetting before showing makes the log start with the cursor's current position, and
        // refreshView then sets the buttons to match it.
        this.resetRows();
        refreshView();
        super.show();
        topLevel.show();
    }

    class SymFocus extends FocusAdapter {
        /**
         * Forwards a focus loss on this panel to ScrollResults_LostFocus; events from other
         * sources are ignored.
         */
        public void focusLost(FocusEvent event) {
            Object object = event.getSource();
            if (object == ScrollResults.this)
                ScrollResults_LostFocus(event);
        }
    }

    void ScrollResults_LostFocus(FocusEvent event) {

    }
}
