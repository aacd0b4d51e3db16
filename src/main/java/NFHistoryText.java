import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

/**--------------------------------------------------------------------
 NFHistoryText.java
**--------------------------------------------------------------------
  A text area with a history function, obtained by attaching navigation
  buttons to an AWT Textarea widget.

  Three modes are possible:

  NFHistoryText(ALLOW_SEGMENT_OR_CONCAT, rowCount, colCount)  [DEFAULT CONSTRUCTOR]

     Navigation buttons (First, Prev, Next, Last and Reset) plus a
     checkbox that allows the user to switch to a "concatenated" mode.
     In segmented mode one history segment is displayed at a time.
     In concatenated mode all segments are displayed one after another
     and navigation is disabled.

  NFHistoryText(ALWAYS_SEGMENTED, rowCount, colCount)

     Like ALLOW_SEGMENT_OR_CONCAT, but without the checkbox; the text
     area always displays a single segment.

  NFHistoryText(ALWAYS_CONCATENATED, rowCount, colCount)

     No navigation buttons are present and all appended text is
     concatenated in the text area.  No history is kept.

  The Reset button clears the display and the segment buffer.

  A label above the text area can be used to display information about
  the text segment being displayed (see setLabel()).


  Internal History Segments
  -------------------------

  The internal history buffer may contain up to a fixed maximum of
  segments, beyond which older segments are deleted as newer ones are
  appended.  The default limit is 50 segments; -1 means no limit.

  Attaching "User Data" objects
  -----------------------------

  Each history segment may have an optional "user data" object
  attached to it by calling appendText(text, userData).   If no
  object is explicitly supplied, null is assumed.

  Note that user data objects cannot be attached to segments
  in the ALWAYS_CONCATENATED mode, because the segments buffer
  is not maintained.

  The object attached to the current segment is returned by
  getUserData().


  Methods that modify displayed content and update the history
  ------------------------------------------------------------

  clear()         Same as TextArea.setText("");
                  Does not affect history, or file

  clearHistory()  Deletes text segments in the internal history
                  buffer.  Does not affect displayed content or file.

  appendText(text) Adds text as a new segment.  In segmented mode the
                  text replaces the display, in concatenated mode it
                  is appended to it.

  appendText(text, userData)
                  As above, but also attaches an object
                  for application's use.

  Methods that retrieve displayed content and update the history
  ------------------------------------------------------------

  getText()       Returns the content of the displayed text area field
                  and, if it's not empty, stores it as a segment and
                  clears the display.

  setEditable(boolean)
                  Sets the text-area editable flag.
                  (sets TextArea.setEditable(boolean))

  Methods that manage the history output file
  -------------------------------------------
  If specified, the output file receives the appended text segments,
  with the specified delimiter string written between segments.

  NOTE: There is no synchronization between the content of the history
        buffer, the displayed segment (or segments), and file so actions
        like appendText(s) don't necessarily keep them consistant.


  setHistoryOutputFile(filename, delimiter)
                  Creates and opens output file for writing, returns
                  true on success, and false on failure.  Writes any
                  existing segments to the file, separted by the given
                  delimiter string.  Replaces existing file, if necessary.

  joinHistoryFileOutput(other)
                  Writes to the same file as another NFHistoryText.

  closeLogFile()  Closes the output file.

  getFileName()   Returns name of history output file
  getFileDelimiter()
                  Returns delimiter written between segments in history output file.

  getFOS()       Returns FileOutputStream for history output file
  getPS()        Returns PrintStream for history output file
--------------------------------------------------------------------**/

public class NFHistoryText extends Panel {
  /**
   * Mode values for the three-argument constructor. They are compared with == only, so any other
   * value shows no buttons or checkbox and keeps no history.
   */
  public static final int ALWAYS_SEGMENTED = 1;
  public static final int ALWAYS_CONCATENATED = 2;
  public static final int ALLOW_SEGMENT_OR_CONCAT = 3;
  private int textMode = ALLOW_SEGMENT_OR_CONCAT;

  private Vector textSegments;	// Vector of NFHistoryTextSegment objs
  private boolean isSegmented; // conc vs segmented
  private TextArea ta;		// TextArea widget
  private int ncols = 40;	/* Default field size in columns */
  private int nrows = 15;	/* Default field size in rows */

  private Label taLabel = null;

  private Checkbox segmentedCB;

  /**
   * Index of the segment shown. -1 means none, and checkButtons() then disables every button,
   * Reset included. After getText() it points at the trailing placeholder.
   */
  private int segmentIndex = -1;

  private Panel sbuttonPanel = new Panel();
  private Button prev = null;
  private Button next = null;
  private Button last = null;
  private Button first = null;
  private Button clear = null;

  private FileOutputStream historyFileFOS;
  private PrintStream historyFilePS;
  private String historyFileName = null;
  private File historyFile = null;
  private FileDescriptor fdObj = null;
  private String historyFileDelimiter = "";
  /**
   * Once the buffer exceeds this, each append drops the oldest segment. -1 turns trimming off.
   */
  private int maxSegments = 50;

  /**
   * One shared instance. getText() drops the buffer's last element and re-adds this after the new
   * segment, so it stays at the end. Its text is empty, so it adds nothing when segments are
   * concatenated.
   */
  private NFHistoryTextSegment pending =
    new NFHistoryTextSegment(null, ""); /* empty segment kept at the end
    		of the buffer by getText() */

  private boolean joinedFiles = false;

  /**---------------------------------------------------------
   * Construct a text field with default width and height
   *---------------------------------------------------------**/
  public NFHistoryText() {
    textMode = ALLOW_SEGMENT_OR_CONCAT;
    initialize();
  }

  /**---------------------------------------------------------
   * mode = ALWAYS_SEGMENTED, ALWAYS_CONCATENATED, or ALLOW_SEGMENT_OR_CONCAT
   *---------------------------------------------------------**/
  public NFHistoryText(int mode, int rows, int cols) {
    // The sizes must be set before initialize(), which builds the TextArea from them.
    ncols = cols;
    nrows = rows;
    textMode = mode;
    initialize();
  }

  /**-----------------------------------------------------------
   * Set the text label above the text display field
   *-----------------------------------------------------------**/
  public void setLabel(String label, int alignment) {
    taLabel.setText(label);
    taLabel.setAlignment(alignment);
  }


  /**------------------------------------------------------------
   * Create and place the widgets
   *------------------------------------------------------------**/
  private void initialize() {
    Panel buttonPanel = new Panel();

    textSegments = new Vector();
    // This is true for ALWAYS_SEGMENTED and ALWAYS_CONCATENATED. The latter is set to false
    // further down; its checkbox is never added, so the checkbox state computed here does not
    // matter.
    isSegmented = (textMode != ALLOW_SEGMENT_OR_CONCAT);

    /* create widgets */
    ta = new TextArea(nrows, ncols);
    taLabel = new Label("");
    segmentedCB = new Checkbox("Concatenate");
    // Checked means concatenated, so the box shows the inverse of isSegmented.
    segmentedCB.setState(!isSegmented);

    setLayout(new BorderLayout());

    /* place widgets */
    add("North", taLabel);
    add("Center", ta);

    first = new Button("First");
    prev = new Button("Prev");
    next = new Button("Next");
    last = new Button("Last");
    clear = new Button("Reset");

    // With a non-zero row count GridLayout ignores the column count, so the five buttons sit in
    // one row of five.
    sbuttonPanel.setLayout(new GridLayout(1, 4));
    sbuttonPanel.add(first);
    sbuttonPanel.add(prev);
    sbuttonPanel.add(next);
    sbuttonPanel.add(last);
    sbuttonPanel.add(clear);

    /* set colors/fonts */
    setFonts(new Font("Courier", Font.PLAIN, 14),
                new Font("TimesRoman", Font.BOLD, 14),
                new Font("TimesRoman", Font.BOLD, 14));

    if ((textMode == ALWAYS_SEGMENTED) ||
      (textMode == ALLOW_SEGMENT_OR_CONCAT))
      buttonPanel.add(sbuttonPanel);

    if (textMode == ALLOW_SEGMENT_OR_CONCAT) {
      buttonPanel.add(segmentedCB);
    }

    if (textMode == ALWAYS_CONCATENATED) isSegmented = false;

    add("South", buttonPanel);
    // segmentIndex is still -1 here, so every button starts disabled.
    checkButtons();
  }

  public void setFonts(Font textFont, Font buttonFont, Font labelFont) {
    ta.setFont(textFont);
    taLabel.setFont(labelFont);
    first.setFont(buttonFont);
    prev.setFont(buttonFont);
    next.setFont(buttonFont);
    last.setFont(buttonFont);
    clear.setFont(buttonFont);
    segmentedCB.setFont(labelFont);
  }

  public void setColors(Color panelBG, Color panelFG, Color textBG, Color textFG) {
    setBackground(panelBG);
    setForeground(panelFG);
    sbuttonPanel.setBackground(panelBG);

    ta.setBackground(textBG);
    ta.setForeground(textFG);
  }

  public void setEditable(boolean flag) {
    ta.setEditable(flag);
  }


  /**-------------------------------------------------------------
   * Returns the current contents of the text field.  If it is not
   * empty, it is stored as a history segment, written to the log
   * file, and the text field is cleared.
   *-------------------------------------------------------------**/
  public String getText() {
    String cmd = ta.getText();
    int segments = textSegments.size();

    // An empty display is returned without storing, writing or clearing anything.
    if (cmd.length() < 1) return cmd;
    NFHistoryTextSegment hts = new NFHistoryTextSegment(null, cmd);

    // Drops the last element if it is the placeholder added by a previous call.
    if ((segments > 0) && (textSegments.lastElement() == pending))
       textSegments.removeElementAt(segments - 1);

    // The limit is checked before two elements are added. With maxSegments 50 the buffer can reach
    // 52 elements: 51 text segments plus the placeholder.
    if ((maxSegments != -1) && (textSegments.size() > maxSegments))
      textSegments.removeElementAt(0);
    textSegments.addElement(hts);
    textSegments.addElement(pending);

    // Points at the placeholder, so Next and Last are disabled and Prev steps back to the text
    // just stored.
    segmentIndex = textSegments.size() - 1;

    // Runs after segmentIndex is set. That index is at least 1 here, so a delimiter line always
    // precedes this text in the file.
    appendTextToFile(cmd);
    // Clearing comes after the file write; the stored text then lives only in the buffer and the
    // file.
    clear();
    checkButtons();
    return cmd;
  }

  /**--------------------------------------------------------
   * Appends text from a string as a new history segment,
   * optionally attaching a user data object.
   *------------------------------------------------------**/
  private void appendTextToHistory(String s, Object userData) {
    // ALWAYS_CONCATENATED keeps no segments, so segmentIndex stays -1 in that mode.
    if ((textMode == ALWAYS_SEGMENTED) ||
      (textMode == ALLOW_SEGMENT_OR_CONCAT)) {

      textSegments.addElement(new NFHistoryTextSegment(userData, s));

      // The index is set to the new segment, which is the last element once the oldest is dropped.
      if ((maxSegments != -1) && (textSegments.size() > maxSegments))
        textSegments.removeElementAt(0);
      segmentIndex = textSegments.size() - 1;
    }
  }

  public void appendText(String s) {
    appendText(s, null);
  }

  public void appendText(String s, Object userData) {
    // History goes first. appendTextToFile() picks the delimiter from segmentIndex, which this
    // call has just advanced, so the first appended segment (index 0) is written without one. In
    // ALWAYS_CONCATENATED mode the index stays -1 and no delimiter is ever written.
    appendTextToHistory(s, userData);
    appendTextToFile(s);

    // The segmented view replaces the display; the concatenated view appends with no separator
    // between pieces.
    if (isSegmented)
         ta.setText(s);
    else ta.appendText(s);

    checkButtons();
  }

  public Object getUserData() {
    return getUserData(segmentIndex);
  }

  /**
   * The -1 "nothing shown" index and any index past the end return null after a console message.
   * The placeholder segment also carries null.
   */
  public Object getUserData(int index) {
    if (textMode == ALWAYS_CONCATENATED) {
      System.out.println("NFHistoryText: userData not supported" +
                         "in ALWAYS_CONCATENATED mode");
      return null;
    }

    if ((index < 0) || (index >= textSegments.size())) {
      System.out.println("NFHistoryText: Invalid userData index: " + index);
      return null;
    }

    NFHistoryTextSegment ots =
      (NFHistoryTextSegment)textSegments.elementAt(index);

    return ots.userData;
  }

  /**--------------------------------------------------------------
   * Handle action evts from components of this window
   *-------------------------------------------------------------**/
  public boolean action(Event evt, Object arg) {
    // AWT 1.0 event model: returning true stops the event here, false lets it travel on to the
    // parent container.
    if (evt.id == Event.ACTION_EVENT) {
      if (evt.target instanceof Button) {
        // A button's action argument is its label, so the labels set in initialize() double as
        // command names.
        String s = (String)arg;

        /* retrieve text from button */
        processButtonEvent(s);
      }
      else if (evt.target instanceof Checkbox) {
        // The checkbox argument is its new state; checked means concatenated.
        processModeChange(((Boolean)arg).booleanValue());
      }
      return true;
    }
    return false;
  }


  /**-----------------------------------------------------
   * Retrieve another text segment according to the
   * pressed button and update the text display.
   *-----------------------------------------------------**/
  private void processButtonEvent(String s) {
    int num_segments = textSegments.size();
    NFHistoryTextSegment ots;

    // An empty buffer ignores every button, Reset included, even if the display still holds text.
    if (num_segments < 1) {
      System.out.println("NFHistoryText is empty\n");
      return;
    }

    try {
      if (s.equals("First"))		segmentIndex = 0;
      else if (s.equals("Last"))	segmentIndex = num_segments - 1;
      else if (s.equals("Next"))	segmentIndex++;
      else if (s.equals("Prev"))	segmentIndex--;
      else if (s.equals("Reset")) {
        // Reset clears the display and the buffer and disables all buttons through the -1 index.
        // The output file is left as it is.
        segmentIndex = -1;
        clear();
        clearHistory();
        checkButtons();
        return;
      }
      else				return;

      // Clamping keeps Prev at 0 and Next at the end from running out of range.
      if (segmentIndex < 0) segmentIndex = 0;
      if (segmentIndex >= num_segments) segmentIndex = num_segments - 1;
      checkButtons();

      ots = (NFHistoryTextSegment)textSegments.elementAt(segmentIndex);
      ta.setText(ots.text);
    }
    catch (Exception e) {
      System.out.println("NFHistoryText: Errors retrieving text");
    }
  }


  /**---------------------------------------------------------------
   * Checks which navigation buttons should be grayed out
   *---------------------------------------------------------------**/
  private void checkButtons() {
    last.enable();
    next.enable();
    prev.enable();
    first.enable();
    clear.enable();

    // When nothing is shown, or in the concatenated view, navigation is off. Reset stays enabled
    // in the concatenated view once something has been appended.
    if ((segmentIndex == -1) || (!isSegmented)) {
      first.disable();
      prev.disable();
      next.disable();
      last.disable();
      if (segmentIndex == -1) clear.disable();
      return;
    }
    if (segmentIndex == 0) {
      prev.disable();
      first.disable();
    }
    // This is the last element, which after getText() is the empty placeholder.
    if (segmentIndex == (textSegments.size() - 1)) {
      next.disable();
      last.disable();
    }
  }


  /**---------------------------------------------------------------
   * Callback which handles a change of mode in the "Concatenate"
   * checkbox.
   *---------------------------------------------------------------**/
  private void processModeChange(boolean mode) {
    // The box is labelled Concatenate, so a true state turns segmentation off.
    isSegmented = !mode;

    try {
      // With segmentIndex at -1, elementAt() throws. The catch only logs it, and the display is
      // left unchanged.
      if (isSegmented) {
        NFHistoryTextSegment ots =
          (NFHistoryTextSegment)textSegments.elementAt(segmentIndex);
        ta.setText(ots.text);
      }
      else {
        // Rebuilds the whole display from the buffer, so text typed into the area but not yet
        // taken by getText() is discarded.
        int size = textSegments.size();
        ta.setText("");
        for (int i = 0; i < size; i++) {
          NFHistoryTextSegment ots =
            (NFHistoryTextSegment)textSegments.elementAt(i);
          ta.appendText(ots.text);
        }
      }
    }
    catch (Exception e) {
      System.out.println("NFHistoryText: Errors retrieving text");
    }
    // Runs even after a failure, so the buttons match the new view.
    checkButtons();
  }


  /**--------------------------------------------------------
   * Clears the text field
   *--------------------------------------------------------**/
  public void clear() {
    ta.setText("");
  }

  /**--------------------------------------------------------
   * Clears the history buffer, but does not alter the
   * displayed text and does not affect the output file.
   *--------------------------------------------------------**/
  public void clearHistory() {
    // This also drops the placeholder. segmentIndex is left as is; Reset sets it to -1 itself.
    textSegments = new Vector();
  }

  /**--------------------------------------------------------
   * Does nothing.
   *--------------------------------------------------------**/
  public void clearFile() {

  }

  /**--------------------------------------------------------
   * Does nothing.
   *-------------------------------------------------------**/
  public void clearAll() {

  }

  /**-------------------------------------------------------
   * Opens the history output file
   *-------------------------------------------------------**/
  public boolean setHistoryOutputFile(String name, String delimiter) {
    try {
      // Opening truncates an existing file of the same name.
      historyFileFOS = new FileOutputStream(name);
      historyFilePS = new PrintStream(historyFileFOS, true);
    }
    catch (Exception e) {
      // On failure the previous name and delimiter are kept.
      System.out.println("NFHistoryText: Can't open " + '"' + name + '"' + " for writing");
      return false;
    }

    historyFileName = name;
    historyFileDelimiter = delimiter;

    /* For concatenated text area, write the entire existing content */
    if (textMode == ALWAYS_CONCATENATED) {
      historyFilePS.print(ta.getText());
      return true;
    }

    /* For each segment in the history buffer, write to the file */
    int size = textSegments.size();
    for (int i = 0; i < size; i++) {
      NFHistoryTextSegment ots =
        (NFHistoryTextSegment)textSegments.elementAt(i);
      if (i > 0) historyFilePS.println(historyFileDelimiter);
      historyFilePS.print(ots.text);
    }
    historyFilePS.flush();
    return true;
  }


  /**--------------------------------------------------------
   * Causes this history to write to the same file as the
   * arg NFHistoryText.
   *--------------------------------------------------------**/
  public void joinHistoryFileOutput(NFHistoryText h) {
    // Both objects then share one stream, so closing the file through either one closes it for
    // both. If h has no file open, null streams are copied and nothing is written.
    historyFileFOS = h.getFOS();
    historyFilePS = h.getPS();
    historyFileName = h.getFileName();
    historyFileDelimiter = h.getFileDelimiter();

    /* Write existing segments */
    int size = textSegments.size();
    for (int i = 0; i < size; i++) {
      NFHistoryTextSegment ots =
        (NFHistoryTextSegment)textSegments.elementAt(i);
      appendTextToFile(ots.text);
    }
  }


  /**-------------------------------------------------------
   * Returns the FOS of this object's log file
   *-------------------------------------------------------**/
  public FileOutputStream getFOS() {
    return historyFileFOS;
  }

  /**---------------------------------------------------------
   * Returns the print stream for this object's log file
   *---------------------------------------------------------**/
  public PrintStream getPS() {
    return historyFilePS;
  }

  /**---------------------------------------------------------
   * Returns the log file name, or null
   *---------------------------------------------------------**/
  public String getFileName() {
    return historyFileName;
  }

  /**--------------------------------------------------------
   * Returns the log file delimiter string
   *--------------------------------------------------------**/
  public String getFileDelimiter() {
    return historyFileDelimiter;
  }


  /**---------------------------------------------------------
   * Writes text to the log file, if one is open.
   *---------------------------------------------------------**/
  private void appendTextToFile(String text) {
    // With no file open, nothing is written.
    if (historyFilePS == null)
      return;
    /* Write the delimiter string on all segments after the first one */
    if (segmentIndex > 0) historyFilePS.println(historyFileDelimiter);
    historyFilePS.print(text);
    historyFilePS.flush();
  }


  /**-------------------------------------------------------
   * Call this method from the applet or frame window
   * when the program exits to close the log file
   *-------------------------------------------------------**/
  public void cleanup() {
    try {
      // Setting the field to null makes a repeated call do nothing.
      if (historyFileFOS != null ) historyFileFOS.close();
      historyFileFOS = null;
    }
    catch (Exception e) {System.out.println("NFHistoryText: Can't close file");}
  }


  /**-------------------------------------------------------
   * Closes the log file
   *-------------------------------------------------------**/
  public void closeLogFile() {
    try {
      // Same steps as cleanup().
      if (historyFileFOS != null ) historyFileFOS.close();
      historyFileFOS = null;
    }
    catch (Exception e) {System.out.println("NFHistoryText: Can't close file");}
  }

  /**-------------------------------------------------------
   * Sets maximum number of history segments to keep.
   * If set to -1, it's unlimited.
   *-------------------------------------------------------**/
  public void setMaxSegments(int l) {
    // This affects later appends only. Each append removes at most as many elements as it adds, so
    // a buffer already over a lowered limit stops growing but does not shrink.
    maxSegments = l;
  }


}
