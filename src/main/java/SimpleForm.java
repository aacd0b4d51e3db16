import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A Panel to manage and display entry form
 */


class SimpleForm extends Panel {

/**
 * Justification values passed through to SimpleLayout, which only distinguishes CENTER and RIGHT
 * and treats anything else as left.
 */
public static final int LEFT   = 0;
public static final int CENTER = 1;
public static final int RIGHT  = 2;

/**
 * Fill order for SimpleLayout: ROWS fills across the columns first, COLS fills each column top to
 * bottom.
 */
public static final int ROWS   = 1;
public static final int COLS   = 2;

/**
 * Maps field id to its input component. Labels are never stored here, so only field components can
 * be looked up, cleared or reported. Reusing an id replaces the mapping but leaves the earlier
 * component on the panel.
 */
private Hashtable ht = new Hashtable();   // The key/componet hashtable
/**
 * Maps field id to the message check() returns when that field is blank.
 */
private Hashtable required = new Hashtable();

/**
 * Fonts and colors are applied only as components are added, so set them before the add calls.
 */
private Font labelFont   = null;       // The various fonts and colors
private Font fieldFont   = null;
private Color labelBG = null;
private Color labelFG = null;
private Color fieldBG = null;
private Color fieldFG = null;

/**
 * SimpleForm constructor.
 */
public SimpleForm() {
	// Default form: rows order, gap of 5, one column, left justified.
	this(ROWS, 5, 1, LEFT);
}

/**
 * SimpleForm constructor.
 */
public SimpleForm(int gap) {
	this(ROWS, gap, 1, LEFT);
}

/**
 * SimpleForm constructor.
 */
public SimpleForm(int gap, int cols) {
	this(ROWS, gap, cols, LEFT);
}

/**
 * SimpleForm constructor.
 */
public SimpleForm(int gap, int cols, int justify) {
	this(ROWS, gap, cols, justify);
}

/**
 * SimpleForm constructor. A simple full featured constructor
 */
public SimpleForm(int order, int gap, int cols, int justify) {
	super();

	setLayout(order, gap, cols, justify);
}

/**
 * Set the Layout manager.
 */
public void setLayout(int order, int gap, int cols, int justify) {

	setLayout(new SimpleLayout(order, gap, cols, justify));
}  /*# setLayout() */


/**
 * Set the fonts.
 */
public void setFonts(Font labelFont, Font fieldFont) {
	this.labelFont = labelFont;
	this.fieldFont = fieldFont;
}  /*# setFonts() */


/**
 * Set the Label and Field defaultBG and defaultFG colors.
 */
public void setColors(Color labelBG, Color labelFG, Color fieldBG, Color fieldFG) {

	// Label colors also go on the panel itself, so plain labels pick them up by inheritance; field
	// colors are only stored and applied per field.
	if (labelBG != null) {
		setBackground(labelBG);
		this.labelBG = labelBG;
	}

	if (labelFG != null) {
		setForeground(labelFG);
		this.labelFG = labelFG;
	}

	if (fieldBG != null)
		this.fieldBG = fieldBG;

	if (fieldFG != null)
		this.fieldFG = fieldFG;
}  /*# setColors() */


/**
 * Add a blank entry (2 blank lables really)
 */
public Component addBlank() {

	// Two blanks keep the label/field pairing that SimpleLayout relies on; a lone component would
	// shift every later pair.
	Blank lbl = new Blank();
	add(lbl);

	Blank fld = new Blank();
	add(fld);

	return null;
}  /*# addBlank() */


/**
 * Add a new label and a new input field.
 */
public TextField addEntry(String id, String label, int width) {
	return addEntry(id, label, width, null);
}  /*# addEntry() */


/**
 * Add a new label and a new input field.
 */
public TextField addEntry(String id, String label, int width, String mode) {

	// Create Label
	Label lbl = new Label(label, Label.RIGHT);
	if (labelFont != null)
		lbl.setFont(labelFont);

	add("entry", lbl);

	// Create field
	NFTextField tf = new NFTextField(width);

	if (fieldFont != null)
		tf.setFont(fieldFont);

	if (fieldBG != null)
		tf.setBackground(fieldBG);

	if (fieldFG != null)
		tf.setForeground(fieldFG);

	// Add field
	ht.put(id, tf);
	// The field must be registered in ht before setMode, which looks it up by id.
	add("entry", tf);


	// Set push mode
	if (mode != null)
		setMode(id, mode);

	return tf;
}  /*# addEntry() */


/**
 * Add a text area and a label
 */
public TextArea addTextArea(String id, String label, int rows, int cols) {

	// Create Label
	Label lbl = new Label(label, Label.RIGHT);
	if (labelFont != null)
		lbl.setFont(labelFont);

	add("entry", lbl);

	// Create TextArea
	TextArea tf = new TextArea(rows, cols);

	if (fieldFont != null)
		tf.setFont(fieldFont);

	if (fieldBG != null)
		tf.setBackground(fieldBG);

	if (fieldFG != null)
		tf.setForeground(fieldFG);

	// Add field
	ht.put(id, tf);
	add("entry", tf);

	return tf;
}  /*# addTextArea() */


/**
 * Add a field and a label.
 */
public Label addLabel(String id, String label) {

	// Create Label
	Label lbl = new Label(label, Label.RIGHT);
	if (labelFont != null)
		lbl.setFont(labelFont);

	add("entry", lbl);

	// Create field
	Label val = new Label("");

	if (labelFont != null)
		val.setFont(labelFont);

	if (labelBG != null)
		val.setBackground(labelBG);

	if (labelFG != null)
		val.setForeground(labelFG);

	// Add field
	ht.put(id, val);
	add("entry", val);

	return val;
}  /*# addLabel() */


/**
 * Add a button.
 */
public Button addButton(String id, String label) {

	// Create blank label
	Label lbl = new Label("", Label.RIGHT);
	if (labelFont != null)
		lbl.setFont(labelFont);

	add("entry", lbl);

	// Create button
	Button btn = new Button(label);

	if (fieldFont != null)
		btn.setFont(fieldFont);

	if (fieldBG != null)
		btn.setBackground(fieldBG);

	if (fieldFG != null)
		btn.setForeground(fieldFG);

	// Add field
	ht.put(id, btn);
	add("entry", btn);

	return btn;
}  /*# addButton() */


/**
 * Add a field and a label.
 */
public Choice addChoice(String id, String label, Choice choice) {

	// Create Label
	Label lbl = new Label(label, Label.RIGHT);
	if (labelFont != null)
		lbl.setFont(labelFont);

	add("entry", lbl);

	// Create field
	if (fieldFont != null)
		choice.setFont(fieldFont);

	if (fieldBG != null)
		choice.setBackground(fieldBG);

	if (fieldFG != null)
		choice.setForeground(fieldFG);

	// Add field
	ht.put(id, choice);
	add("entry", choice);

	return choice;
}  /*# addChoice() */


/**
 * Add a field and a label.
 */
public Component addComponent(String id, String label, Component comp) {

	// Create Label
	Label lbl = new Label(label, Label.RIGHT);
	if (labelFont != null)
		lbl.setFont(labelFont);

	add("entry", lbl);

	// Create field
	if (fieldFont != null)
		comp.setFont(fieldFont);

	if (fieldBG != null)
		comp.setBackground(fieldBG);

	if (fieldFG != null)
		comp.setForeground(fieldFG);

	// Add field
	ht.put(id, comp);
	add("entry", comp);

	return comp;
}  /*# addComponent() */


/**
 * Add a field and a label.
 */
public Checkbox addCheckbox(String id, String label, String clabel) {

	// Create Label
	Label lbl = new Label(label, Label.RIGHT);
	if (labelFont != null)
		lbl.setFont(labelFont);

	add("entry", lbl);

	// Create field
	Checkbox val = new Checkbox(clabel);

	if (labelFont != null)
		val.setFont(labelFont);

	if (labelBG != null)
		val.setBackground(labelBG);

	if (labelFG != null)
		val.setForeground(labelFG);

	// Add field
	ht.put(id, val);
	add("entry", val);

	return val;
}  /*# addCheckbox() */


/**
 * Add a field and a label.
 */
public List addList(String id, String label, List list) {

	// Create Label
	Label lbl = new Label(label, Label.RIGHT);
	if (labelFont != null)
		lbl.setFont(labelFont);

	add("entry", lbl);

	// Add field
	if (fieldFont != null)
		list.setFont(fieldFont);

	if (fieldBG != null)
		list.setBackground(fieldBG);

	if (fieldFG != null)
		list.setForeground(fieldFG);

	ht.put(id, list);
	add("entry", list);

	return list;
}  /*# addList() */


/**
 * Get a component by id.
 */
public Component getComponent(String id) {
	return (Component) ht.get(id);
}


/**
 * Get a field.
 */
public String getField(String id) {
	return getField((Component) ht.get(id));
}  /*# getField() */


/**
 * Get a field.
 */
public String getField(Component comp) {

	// Every branch returns null instead of an empty string, so callers only ever test for null.
	String str = "";

	if (comp == null)
		return null;
	else if (comp instanceof TextField)
		str = ((TextField) comp).getText();
	else if (comp instanceof TextArea)
	    str = ((TextArea) comp).getText().replace('\n', '^');
	else if (comp instanceof Label) {
		str = ((Label) comp).getText();
		// setField stores label text with a leading space, removed here; text of one character is
		// returned as is.
		if (str != null && str.length() > 1)
			str = str.substring(1);
	} else if (comp instanceof Choice) {
		str = ((Choice) comp).getSelectedItem();
	} else if (comp instanceof List) {
		str = ((List) comp).getSelectedItem();
	}

	if (str == null || str.length() < 1)
		return null;

	return str;
}  /*# getField() */


/**
 * Set the push style of a field.
 */
public void setMode(String id, String mode) {

	Component comp = (Component) ht.get(id);
	// Modes only apply to NFTextField fields; any other id is ignored.
	if (comp == null || !(comp instanceof NFTextField))
		return;
	NFTextField nf = (NFTextField) comp;

	if (mode.equals("Integer")) {
		nf.setMode(NFTextField.INTEGER);

	} else if (mode.equals("+Integer")) {
		nf.setMode(NFTextField.INTEGER);
		nf.negativeAllowed(false);

	} else if (mode.equals("Year")) {
		nf.setMode(NFTextField.INTEGER);
		// Year is a non-negative integer with automatic number formatting turned off.
		nf.numberAutoFormat(false);
		nf.negativeAllowed(false);

	} else if (mode.equals("Float")) {
		nf.setMode(NFTextField.FLOAT);

	} else if (mode.equals("Money")) {
		nf.setMode(NFTextField.MONEY);

	} else if (mode.equals("+Money")) {
		nf.setMode(NFTextField.MONEY);
		nf.negativeAllowed(false);

	} else
		nf.setMode(NFTextField.STRING);

}  /*# setMode() */


/**
 * Set a field.
 */
public void setField(String id, String val) {

	Component comp = (Component) ht.get(id);
	if (comp == null)
		return;

	if (comp instanceof TextField)
		((TextField) comp).setText(val);

	else if (comp instanceof TextArea)
		((TextArea) comp).setText(val.replace('^', '\n'));

	else if (comp instanceof Label)
		((Label) comp).setText(" " + val);

	else if (comp instanceof Choice)
		((Choice) comp).select(val);
	else if (comp instanceof List) {
		List list = ((List) comp);
		int   count = list.countItems();
		int   i;

		// Selects the first item equal to val and scrolls it into view. With no match the first
		// item is selected, and an empty list is left alone.
		for (i = 0; i < count; i ++) {
			String item = list.getItem(i);
			if (item.equals(val)) {
				list.select(i);
				list.makeVisible(i);
				return;
			}
		}

		if (count > 0) {
			list.select(0);
			list.makeVisible(0);
		}
	}
}  /*# setField() */


/**
 * Populate the form from a hash table
 */
public void setField(Hashtable vals) {

	// Values must be Strings; ids not registered on the form are skipped by setField(id, val).
	Enumeration e = vals.keys();
	while (e.hasMoreElements()) {
		String id  = (String) e.nextElement();
		String val = (String) vals.get(id);
		setField(id, val);
	}
}  /*# setField() */


/**
 * Clear a field.
 */
public void clear(String id) {
	clear((Component) ht.get(id));
}  /*# clear() */


/**
 * Clear a field.
 */
public void clear(Component comp) {

	if (comp == null)
		return;

	// Labels and Checkboxes are deliberately not reset here.
	if (comp instanceof TextField)
		((TextField) comp).setText("");

	else if (comp instanceof TextArea)
		((TextArea) comp).setText("");

	else if (comp instanceof Choice && ((Choice) comp).getItemCount() > 0)
		((Choice) comp).select(0);

	else if (comp instanceof List) {
		((List) comp).select(0);
		((List) comp).makeVisible(0);

	}
}  /*# clear() */


/**
 * Clear all input field.
 */
public void clear() {

	Enumeration e = ht.elements();
	while (e.hasMoreElements()) {
		Component comp = (Component) e.nextElement();

		clear(comp);
	}
}  /*# clear() */


/**
 * Make a URL from the contents of the entry lines.
 */
public String makeURL(String cmd, boolean allowBlanks) {

	StringBuffer str = new StringBuffer(cmd);
	int   count = 0;

	// Hashtable order is unspecified, so parameter order in the URL can change. Only spaces are
	// encoded, for example "find" with name "a b" gives "find?name=a+b". With allowBlanks, an
	// empty field gives "id=".
	Enumeration e = ht.keys();
	while (e.hasMoreElements()) {
		String id  = (String) e.nextElement();
		String val = getField(id);

		if (val == null && !allowBlanks)
			continue;

		str.append((count == 0 ? "?" : "&"));
		str.append(id);
		str.append("=");

		if (val != null)
			str.append(val.replace(' ', '+'));

		count ++;
	}

	return str.toString();
}  /*# makeURL() */


/**
 * Return a string representing all of the fields in a form.
 */
public String getAllFields() {

	StringBuffer str = new StringBuffer("");
	int          count  = 0;

	// count increases for every key, so '|' separates all entries, including blanks, for example
	// "a=1|b=".
	for (Enumeration e = ht.keys(); e.hasMoreElements(); count ++) {

		String id  = (String) e.nextElement();
		String val = getField(id);

		if (count > 0)
			str.append('|');

		str.append(id);
		str.append("=");

		if (val != null)
			str.append(val.replace('\n', '^'));
	}

	return str.toString();
}  /*# getAllFields() */


/**
 * Add a field to the list of checked fields.
 */
public void setRequired(String id, String msg) {
	required.put(id, msg);
}


/**
 * Perform the check for blank fields that has been set by setRequired().
 */
public String check() {

	// Fields are visited in Hashtable order, so with several blank required fields, which message
	// comes first is not fixed. The blank field gets focus. Required ids never added to the form
	// are never reported.
	Enumeration e = ht.keys();
	while (e.hasMoreElements()) {
		String id = (String) e.nextElement();
		String val = getField(id);

		if (val == null || val.length() < 1) {
			String msg = (String) required.get(id);
			if (msg != null) {
				Component comp = (Component) ht.get(id);
				comp.requestFocus();
				return msg;
			}
		}
	}

	return null;
}


}  /*# SimpleForm */
