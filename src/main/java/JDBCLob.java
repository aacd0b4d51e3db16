/*
 * Shows one JDBC Blob or Clob in a panel inside an NFTransient window, where the user can read,
 * write, search, export and import its contents. A constructor stores the LOB, and init then sets
 * up colours, the window and the fields. The window's Get Cell, Set Cell and Close buttons come
 * back through update, which runs getCell or setCell. These dispatch on the Return Type choice to
 * one helper per JDBC call, and each helper logs sample code through global.writeCode and reports
 * its outcome through global. Blob data appears as a hex dump of two digits per byte, and text
 * from the area is parsed back into bytes. Whether blob is null decides the title, the choices and
 * the branch taken everywhere.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.util.Observable;
import java.util.Observer;

/**
 * The panel's fields are the editor, and topLevel is the window that holds it; show and hide keep
 * the two in step.
 */
public class JDBCLob extends Panel implements Observer {
    // class constants
    private static final String blobTitle = "Blob data";
    /**
     * The window title for a clob; update also compares against it to tell this window's callbacks
     * apart.
     */
    private static final String clobTitle = "Clob data";
    /**
     * Used as both arguments of each numeric NFTextField constructor.
     */
    private static final int numWidth = 15;
    /**
     * The buffer size for export and import: the blob byte chunk, the clob char buffer and the
     * file read buffer.
     */
    private static final int defaultChunkSize = 4096;
    // members
    private Blob blob = null;
    /**
     * Exactly one of blob and clob is non-null, set by the constructor before init runs. Every
     * method picks its branch by testing blob != null.
     */
    private Clob clob = null;
    private NFHistoryText outputText = null;
    private NFHistoryText codeText = null;
    private JDBCConfig config = null;
    private JDBCGlobal global = null;
    private NFWindowCB wcb = null;
    private Panel flowPanel = null;
    private Panel buttonPanel = null;
    // UI objects
    private Label nobLabel = new Label("Length:", Label.RIGHT);
    /**
     * Each label sits in column 0 of blobPanel, with its field placed to the right of it in the
     * same row.
     */
    private Label posLabel = new Label("Position:", Label.RIGHT);
    private Label lenLabel = new Label("Length:", Label.RIGHT);
    private Label raLabel = new Label("Return Type:", Label.RIGHT);
    private Label valLabel = new Label("Cell Value:", Label.RIGHT);
    private Label patLabel = new Label("Pattern:", Label.RIGHT);
    private Label patAtLabel = new Label("Pattern at position:", Label.RIGHT);
    private Label fileLabel = new Label("File name:", Label.RIGHT);
    /**
     * nobText shows the LOB's length and is disabled by initTextFields, so it is read-only.
     * posText and lenText give the 1-based start and the count for get, set and search.
     */
    private NFTextField nobText = new NFTextField(numWidth,numWidth);
    private NFTextField posText = new NFTextField(numWidth,numWidth);
    private NFTextField lenText = new NFTextField(numWidth,numWidth);
    private TextArea valText = new TextArea(10,20);
    private TextField patText = new TextField(50);
    private NFTextField patAtText = new NFTextField(numWidth,numWidth);
    private TextField fileText = new TextField(50);
    private Color panelBG;
    private Color textFG;
    private Color panelFG;
    private Color textBG;
    /**
     * Filled by buildPanel, with entries for blob or clob only. getCell and setCell compare its
     * selected text with these exact strings.
     */
    private Choice retrieveAs = new Choice();
    // other members
    private String title = null;
    /**
     * title holds the text compared in update. topLevel is the dialog window, and it receives this
     * panel as its content.
     */
    private NFTransient topLevel = null;
    private Panel blobPanel = new Panel();
    private Button searchBtn = null;
    private Button exportBtn = null;
    private Button importBtn = null;

    /**
     * The blob must be stored before init, because init and buildPanel choose the title and the
     * retrieval choices from blob != null.
     */
    public JDBCLob(Blob blob, NFHistoryText outputText, NFHistoryText codeText, JDBCGlobal global, InspectResults parent) {
        this.blob = blob;
        init(outputText, codeText, global, parent);
    }

    /**
     * Stores the clob first for the same reason, leaving blob null, which sends every later branch
     * down the clob path.
     */
    public JDBCLob(Clob clob, NFHistoryText outputText, NFHistoryText codeText, JDBCGlobal global, InspectResults parent) {
        this.clob = clob;
        init(outputText, codeText, global, parent);
    }

    /**
     * Reacts only when an NFWindowCB reports an NFTransient whose title matches this window's, so
     * callbacks from other windows are ignored. Classes are compared by name string, so a subclass
     * of either would not match.
     */
    public void update(Observable o, Object arg)  {
        if (o.getClass().getName().equals("NFWindowCB")
            && arg.getClass().getName().equals("NFTransient")) {
            NFTransient t = (NFTransient)arg;
            if (t.getTitle().equals(title)) {
                // 1 = Get Cell, 2 = Set Cell, 3 = Close
                if (t.getWhich() == 1 ) {
                    getCell();
                } else if (t.getWhich() == 2 ) {
                    setCell();
                } else if (t.getWhich() == 3 ) {
                    t.hide();
                    return;
                }
            }
        }
    }

    /**
     * Order matters: colours are read from config before the NFTransient and buildPanel use them.
     * The window's three buttons are relabelled so that OK, Apply and Cancel map to which values
     * 1, 2 and 3 in update. wcb is created last with parent as its observer, and action uses it
     * after each button.
     */
    private void init(NFHistoryText outputText, NFHistoryText codeText, JDBCGlobal global, InspectResults parent) {
        // initialize members
        this.outputText = outputText;
        this.codeText = codeText;
        this.global = global;
        this.config = global.getConfig();
        // initialize general UI components
        if (config.getString("HighlightBorder").equals("YES")) {
            panelBG = config.getColor("ConnectionColor");
        } else {
            panelBG = config.getColor("Background");
        }
        panelFG = config.getColor("Foreground");
        if (config.getString("HighlightText").equals("YES")) {
            textFG = config.getColor("ConnectionColor");
        } else {
            textFG = config.getColor("TextColor");
        }
        textBG = config.getColor("TextBackground");
        // top level
        topLevel = new NFTransient(this,this);
        topLevel.setColors(panelBG,panelFG);
        topLevel.setFonts(config.getFont("ButtonFont"));
        // top level title
        if (blob != null) {
            title = new String(blobTitle);
        } else {
            title = new String(clobTitle);
        }
        topLevel.setTitle(title);
        topLevel.setUserData(this);
        topLevel.setOKString("Get Cell");
        topLevel.setApplyString("Set Cell");
        topLevel.setCancelString("Close");
        // build the panel
        buildPanel();
        // fill with current values
        initTextFields();
        // create window callback
        wcb = new NFWindowCB();
        wcb.addObserver(parent);
    }

    /**
     * Lays out the label and field rows, one per row, in a GridBagLayout, with Search, Export and
     * Import buttons beneath.
     */
    private void buildPanel()  {
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets = new Insets(5,5,5,5);
        // resource BLOB panel
        // build retrieval choice
        if (blob != null) {
            // The blob choices default to Binary Stream, and the clob choices default to Character
            // Stream.
            retrieveAs.addItem("bytes");
            retrieveAs.addItem("Binary Stream");
            retrieveAs.layout();
            retrieveAs.select("Binary Stream");
        } else {
            retrieveAs.addItem("ASCII Stream");
            retrieveAs.addItem("Character Stream");
            retrieveAs.addItem("SubString");
            retrieveAs.layout();
            retrieveAs.select("Character Stream");
        }
        // set component attributes
        setBackground(panelBG);
        setForeground(panelFG);
        setFont(config.getFont("LabelFont"));
        nobText.setBackground(textBG);
        nobText.setForeground(textFG);
        nobText.setFont(config.getFont("TextFont"));
        // INTEGER mode with negatives disallowed keeps posText and lenText parseable by
        // Long.parseLong and Integer.parseInt in getCell.
        posText.setMode(NFTextField.INTEGER);
        posText.negativeAllowed(false);
        posText.numberAutoFormat(false);
        posText.setBackground(textBG);
        posText.setForeground(textFG);
        posText.setFont(config.getFont("TextFont"));
        lenText.setMode(NFTextField.INTEGER);
        lenText.negativeAllowed(false);
        lenText.numberAutoFormat(false);
        lenText.setBackground(textBG);
        lenText.setForeground(textFG);
        lenText.setFont(config.getFont("TextFont"));
        valText.setBackground(textBG);
        valText.setForeground(textFG);
        valText.setFont(config.getFont("TextFont"));
        patText.setBackground(textBG);
        patText.setForeground(textFG);
        patText.setFont(config.getFont("TextFont"));
        patAtText.setBackground(textBG);
        patAtText.setForeground(textFG);
        patAtText.setFont(config.getFont("TextFont"));
        fileText.setBackground(textBG);
        fileText.setForeground(textFG);
        fileText.setFont(config.getFont("TextFont"));
        retrieveAs.setFont(config.getFont("TextFont"));
        // build blob panel
        blobPanel.setLayout(gb);
        // number of bytes
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0,0,0,0);
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gb.setConstraints(nobLabel, gbc);
        blobPanel.add(nobLabel);
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gb.setConstraints(nobText, gbc);
        blobPanel.add(nobText);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gb.setConstraints(posLabel, gbc);
        blobPanel.add(posLabel);
        // position
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gb.setConstraints(posText, gbc);
        blobPanel.add(posText);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gb.setConstraints(lenLabel, gbc);
        blobPanel.add(lenLabel);
        // length
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gb.setConstraints(lenText, gbc);
        blobPanel.add(lenText);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gb.setConstraints(raLabel, gbc);
        blobPanel.add(raLabel);
        // return as
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gb.setConstraints(retrieveAs, gbc);
        blobPanel.add(retrieveAs);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gb.setConstraints(valLabel, gbc);
        blobPanel.add(valLabel);
        // value
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // Only the value area fills both ways. Fill is reset to NONE on the next row, or every
        // later label would stretch too.
        gbc.fill = GridBagConstraints.BOTH;
        gb.setConstraints(valText, gbc);
        blobPanel.add(valText);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gb.setConstraints(patLabel, gbc);
        blobPanel.add(patLabel);
        // pattern
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(patText, gbc);
        blobPanel.add(patText);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gb.setConstraints(patAtLabel, gbc);
        blobPanel.add(patAtLabel);
        // pattern at
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gb.setConstraints(patAtText, gbc);
        blobPanel.add(patAtText);
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gb.setConstraints(fileLabel, gbc);
        blobPanel.add(fileLabel);
        // file
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(fileText, gbc);
        blobPanel.add(fileText);
        // add blob panel
        setLayout(new BorderLayout());
        add("Center",blobPanel);
        // action panel
        buttonPanel = new Panel();
        flowPanel = new Panel();
        // One row of three equal cells with 5-pixel gaps, so the three buttons come out the same
        // width.
        GridLayout gl = new GridLayout(1,3,5,5);
        buttonPanel.setLayout(gl);
        // create search buttons
        searchBtn = new Button("Search");
        exportBtn = new Button("Export to file");
        importBtn = new Button("Import from file");
        buttonPanel.add(searchBtn);
        buttonPanel.add(exportBtn);
        buttonPanel.add(importBtn);
        // add the button panel
        // flowPanel only used for formatting purposes
        flowPanel.add(buttonPanel);
        add("South",flowPanel);
    }

    /**
     * Handles the panel's own buttons. After Search, Export or Import, wcb.sendUpdate(this)
     * notifies parent, then true consumes the event. Other action targets go to super, and
     * non-action events return false.
     */
    public boolean action(Event evt, Object arg) {
        if (evt.id == Event.ACTION_EVENT) {
            // The search buttons => some action
            if (evt.target == searchBtn) {
                search();
            } else if (evt.target == exportBtn) {
                exportToFile();
            } else if (evt.target == importBtn) {
                importFromFile();
            } else {
                return super.action(evt,arg);
            }
            wcb.sendUpdate(this);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The length is read once, and lenText is preset to it with posText at 1, so a first Get Cell
     * reads the whole LOB. For example, a 300-byte blob gives position 1 and length 300. patAtText
     * is disabled because search writes its result there.
     */
    private void initTextFields() {
        String s;
        if (blob != null) {
            s = length(blob);
        } else {
            s = length(clob);
        }
        nobText.setText(s);
        nobText.disable();
        lenText.setText(s);
        posText.setText("1");
        patAtText.disable();
    }

    /**
     * Reads len units from 1-based position pos with the chosen access method and puts the text in
     * the value area. A blob gives a hex dump and a clob gives plain text. Helpers return null on
     * failure or when nothing was read.
     */
    private void getCell() {
        String val = null;
        long pos = Long.parseLong(posText.getText());
        int len = Integer.parseInt(lenText.getText());
        String type = retrieveAs.getSelectedItem();

        if (type.equals("bytes")) {
            val = getBytes(pos,len);
        } else if (type.equals("Binary Stream")) {
            val = getBinaryStream(pos,len);
        } else if (type.equals("ASCII Stream")) {
            val = getAsciiStream(pos,len);
        } else if (type.equals("Character Stream")) {
            val = getCharacterStream(pos,len);
        } else if (type.equals("SubString")) {
            val = getSubString(pos,len);
        }
        // The literal text "null" tells a failed or empty read apart from a read that returned an
        // empty string.
        if (val == null) {
            valText.setText("null");
        } else { // even empty strings are shown
            valText.setText(val);
        }
    }

    /**
     * Writes the value area at posText's position; the length field is not used. The blob modes
     * parse the area as a hex dump, while the clob modes write its text.
     */
    private void setCell() {
        String val = null;
        long pos = Long.parseLong(posText.getText());
        val = valText.getText();
        String type = retrieveAs.getSelectedItem();

        if (type.equals("bytes")) {
            setBytes(val,pos);
        } else if (type.equals("Binary Stream")) {
            setBinaryStream(val,pos);
        } else if (type.equals("ASCII Stream")) {
            setAsciiStream(val,pos);
        } else if (type.equals("Character Stream")) {
            setCharacterStream(val,pos);
        } else if (type.equals("SubString")) {
            setString(val,pos);
        }
    }

    /**
     * Looks for patText from posText's position. Blob patterns are hex dumps, e.g. "ff 00" for two
     * bytes, and clob patterns are plain text. Both position helpers return -1 after a failure as
     * well as when nothing matches, so either case shows "Not found".
     */
    private void search() {
        String pattern = null;
        long start = Long.parseLong(posText.getText());
        pattern = patText.getText();
        patAtText.setText("");
        long pos;
        if (blob != null) {
            pos = position(blob,pattern, start);
        } else {
            pos = position(clob,pattern, start);
        }
        if (pos != -1) {
            patAtText.setText(String.valueOf(pos));
        } else {
            patAtText.setText("Not found");
        }
    }

    /**
     * Copies the blob to the file in chunks of defaultChunkSize. nrOfBytesRead is a 0-based count,
     * so +1 turns it into the 1-based LOB position. For a 10000-byte blob this reads 4096 bytes at
     * 1, 4096 at 4097, then 1808 at 8193. An empty blob runs no loop and leaves an empty file.
     * A clob is written as text in the platform default charset, the one importFromFile reads.
     */
    private void exportToFile() {
        // The file name is used exactly as typed, relative to the working directory when it is not
        // absolute.
        String fileName = fileText.getText();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            // A clob gives blobLength 0, so the byte loop is skipped and only the reader loop
            // below runs.
            long blobLength = (blob != null) ? blob.length() : 0;
            long nrOfBytesRead = 0;
            int nrOfBytesToRead = defaultChunkSize;
            while (nrOfBytesRead < blobLength) {
                if ((blobLength - nrOfBytesRead) < defaultChunkSize) {
                    // Only the last chunk is shortened; the cast is exact because the remainder is
                    // below defaultChunkSize.
                    nrOfBytesToRead = (int)(blobLength - nrOfBytesRead);
                }
                byte[] b = blob.getBytes(nrOfBytesRead+1, nrOfBytesToRead);
                nrOfBytesRead += nrOfBytesToRead;
                fos.write(b);
            }
            if (clob != null) {
                Reader r = clob.getCharacterStream();
                Writer w = new OutputStreamWriter(fos);
                char[] c = new char[defaultChunkSize];
                int n;
                // Stops when read returns -1 at the end of the stream.
                while ((n = r.read(c)) > 0) {
                    w.write(c,0,n);
                }
                // The writer buffers chars, so the flush must come before fos.close, or the tail
                // of the text would be lost.
                w.flush();
                r.close();
            }
            fos.close();
            global.doSuccess("Data exported to file "+fileName);
        } catch (SQLException e) {
            global.doFailure("Export to file",e);
        } catch (Exception e) {
            global.doGeneralFailure("Export to file",e);
        } finally {
            // Closes the file on paths where an exception skipped the close in the try block.
            if (fos != null) {
                try { fos.close(); } catch (Exception e) { }
            }
        }
    }

    /**
     * Fills only the value area and writes nothing to the LOB, so Set Cell must follow to store
     * it. For a blob, index carries the 1-based byte count across chunks so the 16-per-line breaks
     * stay aligned. For a clob, the whole file is decoded at once with the platform default
     * charset.
     */
    private void importFromFile() {
        String fileName = fileText.getText();
        try {
            FileInputStream fis = new FileInputStream(fileName);
            byte[] b = new byte[defaultChunkSize];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int nrOfBytesRead = 0;
            valText.setText("");
            // index starts at 1 to match the dump's 1-based byte count. After a full 4096-byte
            // chunk it is 4097, whose remainder mod 16 is 1, so the next chunk starts a fresh dump
            // line.
            int index = 1;
            // The loop ends when read returns -1 at end of file. A zero-length file leaves the
            // area empty and still reports success.
            do {
                nrOfBytesRead = fis.read(b);
                if (nrOfBytesRead > 0) {
                    if (blob != null) {
                        String dump = byteArrayToHexDump(b,nrOfBytesRead,index);
                        valText.append(dump);
                    } else {
                        bos.write(b,0,nrOfBytesRead);
                    }
                    index+=nrOfBytesRead;
                }
            } while (nrOfBytesRead > 0);
            fis.close();
            if (blob == null) {
                // bos.toString decodes every collected byte with the platform default charset, the
                // same charset exportToFile writes with.
                valText.setText(bos.toString());
            }
            global.doSuccess("Data imported from file "+fileName);
        } catch (Exception e) {
            global.doGeneralFailure("Import from file",e);
        }
    }

    /**
     * Shows the panel and its window together.
     */
    public void show() {
        super.show();
        topLevel.show();
    }

    public void hide() {
        super.hide();
        topLevel.hide();
    }

    /**
     * Closing only hides the window; the panel and its LOB stay available to show again.
     */
    public void cleanup() {
        hide();
    }

    /**
     * WINDOW_DESTROY and WINDOW_ICONIFY both hide the panel and window. The event is then always
     * passed to super.
     */
    public boolean handleEvent(Event evt) {
        if (evt.id == Event.WINDOW_DESTROY) {
            cleanup();
            hide();
        } else if (evt.id == Event.WINDOW_ICONIFY) {
            cleanup();
        }
        return super.handleEvent(evt);
    }

    /**
     * Logs sample code, then returns the blob's length as a decimal string. On failure it reports
     * through global and returns null.
     */
    private String length(Blob b) {
        global.writeCode("// GET LENGTH BLOB \n"
            +"long l; \n"+
            "try { \n"+
            "    l = blob.length(); \n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            long length = b.length();
            return String.valueOf(length);
        } catch (SQLException e) {
            global.doFailure("blob.length()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("blob.length()",ex);
        }
        return null;
    }

    /**
     * Works like the blob version for a clob: a decimal string on success, or null after reporting
     * a failure.
     */
    private String length(Clob c) {
        global.writeCode("// GET LENGTH CLOB \n"
            +"long l; \n"+
            "try { \n"+
            "    l = clob.length(); \n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            long length = c.length();
            return String.valueOf(length);
        } catch (SQLException e) {
            global.doFailure("clob.length()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("clob.length()",ex);
        }
        return null;
    }

    /**
     * Blob.getBytes takes a 1-based position and a count. The bytes come back as a hex dump
     * starting a new line count, so the 16th byte ends the first line.
     */
    private String getBytes(long pos, int length) {
        global.writeCode("// GET BYTES BLOB \n"
            +"byte[] b; \n"+
            "try { \n"+
            "    b = blob.getBytes(); \n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            byte[] b = blob.getBytes(pos,length);
            global.doSuccess("blob.getByte()");
            return byteArrayToHexDump(b);
        } catch (SQLException e) {
            global.doFailure("blob.getBytes()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("blob.getBytes()",ex);
        }
        return null;
    }

    /**
     * Opens a binary stream and skips pos-1 bytes to reach the 1-based position; pos 5 skips 4. A
     * single read fills at most length bytes, and only the bytesRead actually returned are dumped.
     * A read of -1 or 0 returns null.
     */
    private String getBinaryStream(long pos, int length) {
        global.writeCode("// GET BINARY STREAM BLOB \n"
            +"InputStream is; \n"+
            "try { \n"+
            "    is = blob.getBinaryStream(); \n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            InputStream is = blob.getBinaryStream();
            global.doSuccess("blob.getBinaryStream()");
            String s = null;
            if (pos > 1) { is.skip(pos-1); }
            byte[] b = new byte[length];
            int bytesRead = is.read(b,0,length);
            is.close();
            if (bytesRead > 0) {
                // do not use "new String(b)" as this converts all the bytes
                s = new String(byteArrayToHexDump(b,bytesRead));
            }
            return s;
        } catch (SQLException e) {
            global.doFailure("blob.getBinaryStream()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("blob.getBinaryStream()",ex);
        }
        return null;
    }

    /**
     * Reads like getBinaryStream but from the clob's ASCII stream, mapping each byte to the char
     * with the same code from 0 to 255.
     */
    private String getAsciiStream(long pos, int length) {
        global.writeCode("// GET ASCII STREAM CLOB \n"
            +"InputStream is; \n"+
            "try { \n"+
            "    is = clob.getAsciiStream(); \n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            InputStream is = clob.getAsciiStream();
            global.doSuccess("clob.getAsciiStream()");
            String s = null;
            if (pos > 1) { is.skip(pos-1); }
            byte[] b = new byte[length];
            int bytesRead = is.read(b,0,length);
            is.close();
            if (bytesRead > 0) {
                // do not use "new String(b)" as this converts all the bytes
                s = new String(ASCIIBytesToString(b,bytesRead));
            }
            return s;
        } catch (SQLException e) {
            global.doFailure("clob.getAsciiStream()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("clob.getAsciiStream()",ex);
        }
        return null;
    }

    /**
     * Skips pos-1 chars, then reads up to length chars in one read and returns just the chars
     * read, or null when none were read.
     */
    private String getCharacterStream(long pos, int length) {
        global.writeCode("// GET CHARACTER STREAM CLOB \n"
            +"java.io.Reader reader; \n"+
            "try { \n"+
            "    reader = clob.getCharacterStream(); \n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            Reader r = clob.getCharacterStream();
            global.doSuccess("clob.getCharacterStream()");
            String s = null;
            if (pos > 1) { r.skip(pos-1); }
            char[] c = new char[length];
            int charRead = r.read(c,0,length);
            r.close();
            if (charRead > 0) {
                s = new String(c,0,charRead);
            }
            return s;
        } catch (SQLException e) {
            global.doFailure("clob.getAsciiStream()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("clob.getAsciiStream()",ex);
        }
        return null;
    }

    /**
     * Returns clob.getSubString directly, so an empty result stays an empty string rather than
     * null.
     */
    private String getSubString(long pos, int length) {
        global.writeCode("// GET SUBSTRING CLOB \n"
            +"String s; \n"+
            "try { \n"+
            "    s = clob.getSubString(pos, length); \n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            String s = clob.getSubString(pos,length);
            global.doSuccess("clob.getSubString()");
            return s;
        } catch (SQLException e) {
            global.doFailure("clob.getSubString()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("clob.getSubString()",ex);
        }
        return null;
    }

    /**
     * Parses the value area as a hex dump and writes the bytes at pos with Blob.setBytes. An empty
     * area makes hexDumpToByteArray return null, so nothing is written and the format message is
     * shown.
     */
    private void setBytes(String val, long pos) {
        global.writeCode("// SET BYTES BLOB \n"
            +"byte[] b; \n"+
            "int pos;\n"+
            "int ret;\n"+
            "try { \n"+
            "    ret = blob.setBytes(pos, b); \n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            byte[] b = hexDumpToByteArray(val);
            if (b == null) {
                global.doOutput("invalid hexadecimal dump format");
                return;
            }
            blob.setBytes(pos,b);
            global.doSuccess("blob.setBytes()");
        } catch (SQLException e) {
            global.doFailure("blob.setBytes()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("blob.setBytes()",ex);
        }
    }

    /**
     * Writes the same parsed bytes through Blob.setBinaryStream(pos). Closing the stream after the
     * write completes the transfer into the blob.
     */
    private void setBinaryStream(String val, long pos) {
        global.writeCode("// SET BINARY STREAM BLOB \n"
            +"OutputStream os;\n"
            +"byte[] b; \n"+
            "int pos;\n"+
            "try { \n"+
            "    os = blob.setBinaryStream(pos); \n"+
            "    os.write(b);\n"+
            "    os.close();\n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            byte[] b = hexDumpToByteArray(val);
            if (b == null) {
                global.doOutput("invalid hexadecimal dump format");
                return;
            }
            OutputStream os = blob.setBinaryStream(pos);
            os.write(b);
            os.close();
            global.doSuccess("blob.setBinaryOutputStream()");
        } catch (SQLException e) {
            global.doFailure("blob.setBinaryOutputStream()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("blob.setBinaryOutputStream()",ex);
        }
    }

    /**
     * Writes the area's text at the 1-based position with Clob.setString.
     */
    private void setString(String val, long pos) {
        global.writeCode("// SET STRING CLOB \n"
            +"String s; \n"+
            "int pos;\n"+
            "int ret;\n"+
            "try { \n"+
            "    ret = clob.setBytes(pos, s); \n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            clob.setString(pos,val);
            global.doSuccess("clob.setString()");
        } catch (SQLException e) {
            global.doFailure("clob.setString()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("clob.setString()",ex);
        }
    }

    /**
     * Converts the text with StringToASCIIBytes, keeping only the low 8 bits of each char, and
     * writes it through the clob's ASCII stream.
     */
    private void setAsciiStream(String val, long pos) {
        global.writeCode("// SET ASCII STREAM CLOB \n"
            +"OutputStream os;\n"
            +"byte[] b; \n"+
            "int pos;\n"+
            "try { \n"+
            "    os = clob.setAsciiStream(pos); \n"+
            "    os.write(b);\n"+
            "    os.close();\n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            OutputStream os = clob.setAsciiStream(pos);
            os.write(StringToASCIIBytes(val));
            os.close();
            global.doSuccess("clob.setAsciiStream()");
        } catch (SQLException e) {
            global.doFailure("clob.setAsciiStream()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("clob.setAsciiStream()",ex);
        }
    }

    /**
     * Writes the text unchanged through the clob's character stream. Closing the writer completes
     * the write.
     */
    private void setCharacterStream(String val, long pos) {
        global.writeCode("// SET CHARACTER STREAM CLOB \n"
            +"Writer w;\n"
            +"String s; \n"+
            "int pos;\n"+
            "try { \n"+
            "    w = clob.setCharacterStream(pos); \n"+
            "    w.write(s);\n"+
            "    w.close();\n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            Writer w = clob.setCharacterStream(pos);
            w.write(val);
            w.close();
            global.doSuccess("clob.setCharacterStream()");
        } catch (SQLException e) {
            global.doFailure("clob.setCharacterStream()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("clob.setCharacterStream()",ex);
        }
    }

    /**
     * The pattern text is parsed as a hex dump before Blob.position searches from start. JDBC
     * defines -1 as not found, and this method also returns -1 after any failure.
     */
    private long position(Blob blob, String pattern, long start) {
        global.writeCode("// POSITION PATTERN BLOB \n"
            +"byte[] pattern; \n"+
            "int start, pos;\n"+
            "try { \n"+
            "    pos = blob.position(pattern, start); \n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            byte[] p = hexDumpToByteArray(pattern);
            long pos = blob.position(p,start);
            global.doSuccess("blob.position()");
            return pos;
        } catch (SQLException e) {
            global.doFailure("blob.position()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("blob.position()",ex);
        }
        return -1;
    }

    /**
     * Passes the pattern text unchanged to Clob.position. A failure is reported and returns -1,
     * the same as no match.
     */
    private long position(Clob clob, String pattern, long start) {
        global.writeCode("// POSITION PATTERN CLOB \n"
            +"String pattern; \n"+
            "int start, pos;\n"+
            "try { \n"+
            "    pos = clob.position(pattern, start); \n"+
            "} catch (Exception e) { \n"+
            "    System.out.println(e); \n"+
            "} \n");
        try {
            long pos = clob.position(pattern,start);
            global.doSuccess("clob.position()");
            return pos;
        } catch (SQLException e) {
            global.doFailure("clob.position()",e);
        } catch (Exception ex) {
            global.doGeneralFailure("clob.position()",ex);
        }
        return -1;
    }

    /**
     * Writes two hex digits per byte, with a newline after each byte whose running count is a
     * multiple of 16 and a space after the others. The output always ends with a separator, e.g.
     * three bytes give "0a 1b 2c ". Only the first length bytes are used, and index carries the
     * count across calls.
     */
    private String byteArrayToHexDump(byte[] b, int length, int index) {
        StringBuffer s = new StringBuffer(b.length*3);
        for (int i = 0; i < length; i++) {
            if ((index % 16) == 0) {
                s.append(byteToHex(b[i])+"\n");
            } else {
                s.append(byteToHex(b[i])+" ");
            }
            index++;
        }
        return s.toString();
    }

    /**
     * Dumps the first length bytes, counting from 1.
     */
    private String byteArrayToHexDump(byte[] b, int length) {
        return byteArrayToHexDump(b,length,1);
    }

    /**
     * Dumps the whole array, counting from 1.
     */
    private String byteArrayToHexDump(byte[] b) {
        return byteArrayToHexDump(b,b.length,1);
    }

    /**
     * Reads one byte per 3-character group: two hex digits, then any single separator, which is
     * skipped. Rounding up accepts a last pair without a separator, e.g. "0a 1b" has length 5 and
     * gives 2 bytes. A group cut to one character, as in "0a 1", makes substring run past the end
     * and throw. Empty input returns null.
     */
    private byte[] hexDumpToByteArray(String s) {
        int len = s.length();
        if (len == 0) { return null; }
        int nrOfBytes = len / 3;
        if ((len % 3) != 0) { nrOfBytes ++; }
        byte[] b = new byte[nrOfBytes];
        int beginIndex = 0;
        int endIndex = 1;
        for (int i = 0; i < nrOfBytes; i++) {
            String hex = s.substring(beginIndex,endIndex+1);
            b[i] = HexToByte(hex);
            beginIndex += 3;
            endIndex += 3;
        }
        return b;
    }

    // byte <=> hex conversion
    public final static String byteToHex(byte b) {
        // Masking after the shift keeps negative bytes in range: (byte)0xA5 is -91, and -91 >> 4
        // is -6, which masks to 0xa, giving "a5".
        char[] hexDigit = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };
        return new String(array);
    }

    /**
     * Accepts upper- or lower-case hex digits and throws NumberFormatException for any other char,
     * which callers catch as a general failure.
     */
    public static final int HexToInt(char ch)
        throws NumberFormatException {
        if ((ch >= '0') && (ch <= '9')) {
            return ch - '0';
        } else if ((ch >= 'a') && (ch <= 'f')) {
            return ch - 'a' + 10;
        } else if ((ch >= 'A') && (ch <= 'F')) {
            return ch - 'A' + 10;
      } else {
            throw new NumberFormatException();
        }
    }

    /**
     * Uses only the first two chars of s; "a5" gives 10*16+5 = 165, which the byte cast turns into
     * -91.
     */
    public static final byte HexToByte(String s)
        throws NumberFormatException {
        int i1 = HexToInt(s.charAt(0));
        int i2 = HexToInt(s.charAt(1));
        return (byte)(i1*16 + i2);
    }

    // byte[] <=> ASCII String
    public static final String ASCIIBytesToString(byte[] bytes, int len) {
        char charBuff[] = new char[len];
        for (int i=0; i<len; i++) {
            charBuff[i] = (char)(bytes[i]&0xFF);
        }
        return new String( charBuff );
    }

    public static final byte[] StringToASCIIBytes(String s) {
        char[] chars = s.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i=0; i<chars.length; i++) {
            bytes[i] = (byte)chars[i];
        }
        return bytes;
    }

}
