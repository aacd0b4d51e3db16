/*
 * Panel with a labeled single-selection list of ten visible rows, a selection label and a text
 * field, placed inside an NFTransient window that holds the title and the OK and Cancel buttons.
 * Selecting an item copies it into the text field. Double-clicking an item or pressing OK hands
 * this panel to wcb.sendUpdate, and wcb has the constructor's observer added. getValue reads the
 * list selection, not the text field. The shell must exist before setTitle, setFonts or setColors
 * are called; the constructor builds it.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Observable;
import java.util.Observer;

/**---------------------------------------------------------------
 NFPickList.java

 A transient window with OK and Cancel buttons, holding
 a scrolling list and a single line selection text field.
 -----------------------------------------------------------------
  Call show() to show the window
  Call hide() to hide the window.

  Call getValue() to retrieve the selected list item, if any.
 -----------------------------------------------------------------
**---------------------------------------------------------------*/
public class NFPickList extends Panel implements Observer {
  private Label label = null;
  private Label selectionLabel = null;
  private List list = null;
  private TextField selection = null;

  private String listLabel = "List Items";
  private String selectionLabelStr = "Selection";
  private String title = "Pick List";

  private int which = 1;

  private Panel flowPanel = null;
  private Panel buttonPanel = null;

  private NFTransient topLevel = null;

  private Observer observer = null;
  private NFWindowCB wcb = null;

  public NFPickList(Observer observer) {
    this.observer = observer;

    buildPanel();
    buildShell();

    // Built after the shell; it carries notifications to the constructor's observer.
    wcb = new NFWindowCB();
    wcb.addObserver(observer);
  }


  /**-----------------------------------------------------------------
   * Build the list panel.
   *-----------------------------------------------------------------**/
  public void buildPanel() {
    Panel panel = this;
    buttonPanel = new Panel();
    flowPanel = new Panel();

    // Single column with gridy advanced per component; constraint values carry over unless reset,
    // so weightx 1.0 and BOTH fill apply to all four.
    GridBagLayout   gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    panel.setLayout(gb);

    // List Label

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    label = new Label(listLabel);
    gb.setConstraints(label, gbc);
    panel.add(label);

    // List Box

    gbc.weighty = 1.0;
    // This weighty of 1.0 also applies to the selection label, so the list and the label share
    // extra height.
    gbc.gridy++;
    list = new List(10, false);
    gb.setConstraints(list, gbc);
    panel.add(list);

    gbc.gridy++;
    gbc.weightx = 1.0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    selectionLabel = new Label(selectionLabelStr);
    gb.setConstraints(selectionLabel, gbc);
    panel.add(selectionLabel);

    // Text Field

    gbc.weightx = 1.0;
    gbc.gridy++;
    // The text field takes no extra vertical space.
    gbc.weighty = 0.0;
    selection = new TextField(30);
    gb.setConstraints(selection, gbc);
    panel.add(selection);
  }

  public void setTitle(String title) {
    this.title = title;
    topLevel.setTitle(title);
  }


  public void setSelectionLabel(String label) {
    selectionLabelStr = label;
    selectionLabel.setText(label);
  }

  public void show() {
    topLevel.show();
  }

  public void hide() {
    topLevel.hide();
  }

  public void addItem(String item) {
    list.addItem(item);
  }

  public void clear() {
    list.clear();
  }

  public void selectionEditable(boolean editable) {
    selection.setEditable(editable);
  }

  public boolean action(Event evt, Object arg) {
    if (evt.target == list)
      wcb.sendUpdate(this);
    return super.action(evt, arg);
  }

  public boolean handleEvent(Event evt) {
    if (evt.id == Event.LIST_SELECT)
      selection.setText(list.getSelectedItem());

    return super.handleEvent(evt);
  }

  public void setFonts(Font textFont, Font buttonFont, Font labelFont) {
    selection.setFont(textFont);
    list.setFont(textFont);
    label.setFont(textFont);
    topLevel.setFonts(buttonFont);
    selectionLabel.setFont(labelFont);
  }

  public void setColors(Color panelBG, Color panelFG, Color textBG, Color textFG) {
    flowPanel.setBackground(panelBG);
    buttonPanel.setBackground(panelBG);
    topLevel.setBackground(panelBG);

    flowPanel.setForeground(panelFG);
    buttonPanel.setForeground(panelFG);
    topLevel.setColors(panelBG, panelFG);

    list.setBackground(textBG);
    list.setForeground(textFG);

    selection.setBackground(textBG);
    selection.setForeground(textFG);
  }

  public void buildShell() {
    topLevel = new NFTransient(this, this);
    topLevel.setTitle(title);
    topLevel.setUserData(this);
    // The apply slot is labelled Cancel and the separate cancel button is hidden.
    topLevel.setOKString("OK");
    topLevel.setApplyString("Cancel");
    topLevel.showCancelButton(false);
  }

  public String getValue() {
    // Null when no item is selected.
    return list.getSelectedItem();
  }

  public String getTitle() {
    return title;
  }


  /** -----------------------------------------------------------
   * Service update events from button shells and operate
   * upon them.
   ** -----------------------------------------------------------*/
  public void update(Observable o, Object arg) {
    // Exact class-name comparison, so subclasses of NFWindowCB or NFTransient are ignored.
    if (o.getClass().getName().equals("NFWindowCB") &&
      arg.getClass().getName().equals("NFTransient")) {
      NFTransient t = (NFTransient)arg;

      // Cancel hides the window without notifying the observer; OK notifies it and leaves the
      // window shown.
      if (t.getWhich() == 2) {	// Cancel
        t.hide();
        return;
      }
      else if (t.getWhich() == 1) {	// OK
        wcb.sendUpdate(this);
      }
    }
  }
}
