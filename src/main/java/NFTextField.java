import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * NFTextField - a text field with editing rules
 *
 *	Features:
 * 
 *	mode is one of STRING, INTEGER, FLOAT, or MONEY
 *		setMode() setes keypress editing rules
 *
 *	maxChars restricts user to maximum number of characters including ',' and '.'
 *		setMaxChars() can be used to dynamically change number of characters
 *
 *	suppressLeadBlanks will not allow lead blanks
 *		suppressLeadBlanks() can be used to dynamically change this
 *
 *	makeUpperCase will force all letters in a STRING mode to upercase
 *		makeUpperCase() can be used to dynamically change this
 *
 *	negativeAllowed can be used to prevent a minus sign
 *		negativeAllowed() can be used to dynamically change this
 *
 *	numberAutoFormat will format value automatically on set and on losing focus
 *		numberAutoFormat() can be used to dynamically change this
 *
 *	passwordProtect can be used to make chars not echo to the screen
 *		setPassword() can be used to turn on a masking echo character
 *
 */

public class NFTextField extends TextField {
	public final static int STRING		= 0;
	public final static int INTEGER		= 1;
	public final static int FLOAT		= 2;
	public final static int MONEY		= 3;
	public final static char PASSWORDCHAR = '*';
	/**
	 * KEEP and IGNORE also serve as the changed flag in verifyString, where IGNORE means the text
	 * was altered and must be written back.
	 */
	private final static boolean KEEP		= false;
	private final static boolean IGNORE		= true;

	private final static boolean DEBUG	= false;

	/**
	 * Zero turns the length limit off, since every check tests maxChars > 0. The constructors
	 * taking cols alone set it to cols.
	 */
	private int maxChars					= 20;
	private boolean suppressLeadBlanks	= IGNORE;
	private boolean makeUpperCase		= KEEP;
	private boolean numberAutoFormat	= true;
	private boolean negativeAllowed		= true;
	private boolean passwordProtect		= false;

	private int mode						= STRING;
	private FontMetrics fm					= null;
	private StringBuffer password;


	//	Constructors

	public NFTextField() {
		super();
	}

	public NFTextField(int cols) {
		super(cols);
		maxChars = cols;
	}

	public NFTextField(String text) {
		super(text);
		verifyString();
	}

	public NFTextField(String text, int cols) {
		super(text, cols);
		maxChars = cols;
		verifyString();
	}

	public NFTextField(int cols, int maxChars) {
		super(cols);
		this.maxChars = maxChars;
	}

	public NFTextField(String text, int cols, int maxChars) {
		super(text, cols);
		this.maxChars = maxChars;
		verifyString();
	}

	//	Methods


	/**
	 * 
	 * setMaxChars()
	 * 
	 * @param	int
	 * @return	none
	 *
	 */

	public void setMaxChars(int maxChars) {
		// Negative values are ignored and the previous limit stays.
		if (maxChars >= 0) this.maxChars = maxChars;
	}


	/**
	 * 
	 * setMode()
	 *
	 * choose from STRING, INTEGER, FLOAT and MONEY
	 * 
	 * @param	int
	 * @return	none
	 *
	 */

	public void setMode(int mode) {
		// An unknown mode leaves the current mode unchanged.
		switch(mode) {
			case STRING:
			case INTEGER:
			case FLOAT:
			case MONEY:
				this.mode = mode;
				break;
		}
	}


	/**
	 * 
	 * setFont()
	 * 
	 * @param	font
	 * @return	none
	 *
	 */

	public void setFont(Font font) {
		// getGraphics can return null before the field is displayed, so fm may stay null here and
		// preferredSize fetches it later. An error from this lookup is swallowed so that
		// super.setFont still runs.
		try {
			Graphics g = getGraphics();

			if (g != null) {
				fm = g.getFontMetrics(font);
				g.dispose();
			}
		}
		catch (java.lang.InternalError e) {}

		super.setFont(font);
	}


	/**
	 * 
	 * preferredSize()
	 * 
	 * @param	none	
	 * @return	Dimension
	 *
	 */

	public Dimension preferredSize() {
		// Only the width changes; the height comes from the toolkit. Example: 'K' 8 px wide and
		// maxChars 10 gives 8 * 14 = 112 px.
		Dimension d =  super.preferredSize();

		if (fm == null) {
			try {
				Graphics g = getGraphics();

				// With no graphics context there are no metrics, so the toolkit size is returned
				// and fm stays null for a later retry.
				if (g == null)
					return d;
				else {
					fm = g.getFontMetrics(g.getFont());
					g.dispose();
				}
			}

			catch (java.lang.InternalError e) {
				return d;
			}
		}

		switch (mode) {
			case STRING:
				d.width = fm.charWidth('K') * (maxChars + 4);
				break;

			case INTEGER:
			case FLOAT:
			case MONEY:
				d.width = fm.charWidth('K') * (maxChars + 4);
				break;
		}

		return d;
	}


	/**
	 * 
	 * suppressLeadBlanks()
	 * 
	 * @param	boolean
	 * @return	none
	 *
	 */

	public void suppressLeadBlanks(boolean suppress) {
		suppressLeadBlanks = suppress;
	}


	/**
	 * 
	 * makeUpperCase()
	 * 
	 * @param	boolean
	 * @return	none
	 *
	 */

	public void makeUpperCase(boolean uppercase) {
		makeUpperCase = uppercase;
	}


	/**
	 * 
	 * numberAutoFormat()
	 * 
	 * @param	boolean
	 * @return	none
	 *
	 */

	public void numberAutoFormat(boolean numberAutoFormat) {
		this.numberAutoFormat = numberAutoFormat;
	}


	/**
	 * 
	 * negativeAllowed()
	 * 
	 * @param	boolean
	 * @return	none
	 *
	 */

	public void negativeAllowed(boolean negativeAllowed) {
		this.negativeAllowed = negativeAllowed;
	}



	/**
	 * 
	 * setPassword()
	 *
	 * @param	boolean
	 * @return	none
	 *
	 */

	public void setPassword(boolean passwordProtect) {
		if (passwordProtect) setEchoCharacter(PASSWORDCHAR);
	}


	/**
	 * 
	 * handleEvent()
	 *
	 * Tab and Enter are passed on; other keys are checked on press,
	 * the whole text is checked on release and on losing focus
	 * 
	 * @param	Event
	 * @return	boolean
	 *
	 */

	public boolean handleEvent(Event evt) {		
		// Key 9 is Tab and 10 is Enter; returning false lets them pass. A true result from
		// verifyCharacter consumes the key.
		if (evt.id == Event.KEY_PRESS) {
			if (evt.key == 9 || evt.key == 10) return false;
			return verifyCharacter(evt);
		}
		else if (evt.id == Event.KEY_RELEASE) {
			if (evt.key == 9 || evt.key == 10) return false;
			// A Backspace release skips the full rescan.
			if (evt.key == 8){
				return false;
			}
			// Rescanning the whole text catches input that never passed verifyCharacter, such as
			// pasted text.
			verifyString();
			return true;
		}
		else if(evt.id == Event.LOST_FOCUS){
			verifyString();
			// Formatting runs after verifyString because formatNumber drops only '$' and ',' and
			// keeps every other character.
			if (numberAutoFormat) formatNumber();
			return true;
		}
		else
			return false;
	}


	/**
	 * 
	 * getText()
	 *
	 * always do a verify first
	 * 
	 * @param	none
	 * @return	string
	 *
	 */

	public String getText() {
		// Reading the text first rewrites the field, so the value returned already obeys the mode
		// rules.
		verifyString();

		if (passwordProtect)
			return password.toString();
		else
			return super.getText();
	}


	/**
	 * 
	 * setText() 
	 *
	 * always do a verify first
	 * 
	 * @param	string
	 * @return	none
	 *
	 */

	public void setText(String t) {
		super.setText(t);

		verifyString();

		// Formatting runs after verification, as on focus loss.
		if (numberAutoFormat) formatNumber();
	}


	/**
	 * 
	 * verifyCharacter() checks a key press against the rules of the
	 * current mode
	 *
	 * @param	Event
	 * @return	boolean, true if the key is to be discarded
	 *
	 */

	private boolean verifyCharacter(Event evt) {

		// super.getText is used because this class's getText rewrites the field as a side effect.
		String str = super.getText();
		int length = str.length();

		char c = (char) evt.key;


		/* remove the last real char from the array */

		if (c == '\b'){
			if (passwordProtect)
				if (password.length() > 0)
					password.setLength(password.length() - 1);

			// Backspace is always accepted.
			return false;
		}

		// Delete is always accepted.
		if (c == Event.DELETE) return false;

		int start = getSelectionStart();
		int end = getSelectionEnd();

		String selectedText;

		if (start == end)
			selectedText = "";
		else
			selectedText = str.substring(start, end);

		// At the limit, a key is accepted only when it replaces a selection.
		if (maxChars > 0 && length >= maxChars)
			if (start == end)
				return true;

		/* there are lead blanks if you start with a blank and don't have
			to replace any text in order to put a blank at the start */

		if (c == ' ' && suppressLeadBlanks && start == 0)
			return true;

		int decPos;

		// A '.' inside the selection will be overwritten, so decPos -1 then allows a new '.' to be
		// typed.
		if (selectedText.indexOf(".") < 0)
			decPos = str.indexOf(".");
		else
			decPos = -1;

		boolean ret;

		switch (mode) {
			case STRING:
				// The event key itself is changed, so the uppercased character is the one
				// inserted.
				if (makeUpperCase) evt.key = Character.toUpperCase((char) evt.key);
				ret = false;
				break;

			case INTEGER:
				// start is the caret, so each rule looks at the character just before the
				// insertion point. A ',' may not come first, after '-', or after another ','. A
				// '-' is allowed only at position 0.
				if (Character.isDigit(c) ||
					c == ',' && (start > 0 && str.charAt(start - 1) != '-' && str.charAt(start - 1) != ',') ||
					c == '-' && negativeAllowed && start == 0)
					ret = false;
				else
					ret = true;

				break;

			case FLOAT:
				// Same as INTEGER, plus one '.' in the text, and commas only to the left of it.
				if (Character.isDigit(c) ||
					(c == '.' && decPos < 0) ||
					(c == ',' && (start > 0 && str.charAt(start - 1) != '-' && str.charAt(start - 1) != ',' && (decPos < 0 || start < decPos))) ||
					(c == '-' && negativeAllowed && start == 0))
					ret = false;
				else
					ret = true;
				break;

			case MONEY:
				// '$' goes first or after '-', and '-' goes first or after '$', so both "-$" and
				// "$-" can be typed.
				if (Character.isDigit(c) ||
					((c == '$') && (start == 0 || str.charAt(start - 1) == '-')) ||
					((c == '.') && decPos < 0) ||
					(((c == ',') && (start > 0 && str.charAt(start-1) != '-' && str.charAt(start-1) != '$' && (decPos < 0 || start < decPos)))) ||
					(c == '-' && negativeAllowed && (start == 0 || str.charAt(start-1) == '$')))
					ret = false;
				else
					ret = true;

				break;

			default:
				ret = true;
		}

		/* keep the real char and echo the mask char instead */
		if (!ret && passwordProtect) {
			// The accepted key is stored before the event key is replaced by '*'.
			password.append((char) evt.key);
			evt.key = '*';
		}

		return ret;

	}


	/**
	 * 
	 * leadBlanks() checks whether the key is a lead blank to be suppressed
	 *
	 * @param	Event
	 * @return	boolean
	 *
	 */

	private boolean leadBlanks(Event evt) {

		if (suppressLeadBlanks == KEEP) return false;

		if(evt.key == (int) ' ')
			return true;
		else
			return false;

	}


	/**
	 * 
	 * verifyString() validates the string
	 *
	 * @param	none
	 * @return	none
	 *
	 */

	private void verifyString() {
		StringBuffer src = new StringBuffer(super.getText());
		StringBuffer out = new StringBuffer(src.length());

		int len = src.length();

		char c;
		// Starts as '0' so that no rule about '-' or '$' before a character matches until
		// something is kept.
		char lastChar = '0';
		boolean lb = suppressLeadBlanks;
		boolean keep = KEEP;
		boolean decimal = false;

		getSelectionStart();

		// Overlong text is cut to maxChars and marked changed.
		if (maxChars > 0 && len > maxChars) {
			keep = IGNORE;
			len = maxChars;
		}

		boolean okChar;
		boolean isDigit;
		int count = 0;

		for (int i = 0; i < len; i++) {
			c = src.charAt(i);

			okChar = true;

			// count holds the number of kept characters, so only spaces before the first kept
			// character are dropped.
			if ((c == ' ') && lb && (count == 0)) {
				okChar = false;
				keep = IGNORE;
			}
			else {
				isDigit = Character.isDigit(c);

				switch (mode) {
					case STRING:
						if (makeUpperCase && Character.isLowerCase(c)) {
							c = Character.toUpperCase(c);
							keep = IGNORE;
						}
						break;

					case INTEGER:
						if (!((isDigit) ||
							(c == ',' && count > 0 && lastChar != '-') ||
							(c == '-' && negativeAllowed && count == 0))) {
							okChar = false;
							keep = IGNORE;
						}
						break;

					case FLOAT:
						if (!((isDigit) ||
							(c == '.' && !decimal) ||
							(c == ',' && !decimal && count > 0 && lastChar != '-') ||
							(c == '-' && negativeAllowed && count == 0))) {
							okChar = false;
							keep = IGNORE;
						}
						break;

					case MONEY:
						if (!((isDigit) ||
							(c == '.' && !decimal) ||
							(c == ',' && !decimal && (count > 0) && (lastChar != '$') && (lastChar != '-')) ||
							(c == '$' && (count == 0)) ||
							(c == '-' && negativeAllowed && (count == 0 || lastChar == '$')))) {
							okChar = false;
							keep = IGNORE;
						}
						break;
				}
			}	

			// After the first '.', later '.' and ',' are rejected. Example: FLOAT "1,2.3,4"
			// becomes "1,2.34".
			if (c == '.' && mode != INTEGER) decimal=true;

			if (okChar) {
				out.append(c);
				lastChar = c;
				count++;
			}
		}

		// An unchanged field is not rewritten.
		if (keep == IGNORE)
			super.setText(out.toString());;

	}


	/**
	 * 
	 * formatNumber()
	 *
	 * @param	none
	 * @return	none
	 *
	 */

	public void formatNumber() {
		// Strips '$' and ',', drops leading zeros, regroups the integer part by threes, then pads
		// for the mode. Example: MONEY "-001234.5" becomes "$-1,234.5"; decimals are not padded to
		// two places.
		switch (mode) {
			case STRING:
				return;

			case INTEGER:
			case FLOAT:
			case MONEY:
				StringBuffer src = new StringBuffer(super.getText());

				int len = src.length();

				if (len == 0) return;

				StringBuffer out = new StringBuffer(len + 50);

				char c;
				int decimalPos = -1;
				boolean negative = false;
				int count = 0;

				for (int i = 0; i < len; i++) {
					c = src.charAt(i);

					if (c == '$' || c == ',') continue;

					// A '-' anywhere marks the value negative, and the sign is put back in front
					// later. When negatives are not allowed, it is dropped.
					if (c == '-')
						negative = negativeAllowed;
					else if (c == '0' && count == 0)
						continue;
					else {
						if (c == '.') decimalPos = count;

						out.append(c);

						count++;
					}
				}

				// Commas go only to the left of the '.', or across the whole number when there is
				// none.
				count = decimalPos;

				if (count < 0)
					count = out.length();

				// Inserting from right to left keeps the earlier positions valid. Example:
				// "1234567" gets commas at 4, then 1, giving "1,234,567".
				for (int m = count-3; m > 0 ; m -= 3) {
					out.insert(m,',');
				}

				switch (mode) {
					case INTEGER:
						if (out.length() == 0) out.insert(0, '0');
						// Zero is never given a minus sign.
						if (negative && out.charAt(0) != '0') out.insert(0, '-');
						break;

					case FLOAT:
						// "5." becomes "5.00", and ".5" becomes "0.5".
						if (decimalPos >= 0 && out.charAt(out.length() - 1) == '.') out.append("00");
						if (out.length() == 0) {
							out.insert(0, '0');
							break;
						}
						if (decimalPos == 0) out.insert(0, '0');
						if (negative) out.insert(0, '-');
						break;

					case MONEY:
						// Examples: no digits gives "0.00", "12" gives "12.00", "." gives "0.00",
						// and ".5" gives "0.5".
						if (out.length() == 0)
							out.append("0.00");
						else if (decimalPos < 0)
							out.append(".00");
						else if (decimalPos == 0) {
							if (out.length() == 1) out.append("00");
							out.insert(0, '0');
						}
						else if (out.charAt(out.length() - 1) == '.') out.append("00");

						if (negative) out.insert(0, '-');

						out.insert(0,'$');
						break;
				}

				String outStr = out.toString();

				// super.setText avoids rerunning this class's verify and format.
				if (!src.toString().equals(outStr) && (maxChars <= 0 || outStr.length() <= maxChars)) super.setText(outStr);

				break;

		}
	}


	/**
	 * 
	 * static main()
	 *
	 * standalone testing method
	 * 
	 * @param	array of strings
	 * @return	none
	 *
	 */

	public static void main(String[] args) {
		// Standalone demo with one field for each mode.
		Frame frame = new Frame("NFTextField Test");
		frame.setLayout(new BorderLayout());

		NFTextField tf = null;

		Panel p = new Panel();
		frame.add("Center", p);

		p.add(new Label("String: "));
		tf = new NFTextField("boom", 10);
		p.add(tf);

		p.add(new Label("Integer: "));
		tf = new NFTextField("1234", 10);
		tf.setMode(INTEGER);
		p.add(tf);

		p.add(new Label("Float: "));
		tf = new NFTextField("1,234.56", 10);
		tf.setMode(FLOAT);
		p.add(tf);

		p.add(new Label("Money: "));
		tf = new NFTextField(10);
		tf.setMode(MONEY);
		p.add(tf);

		frame.resize(700, 100);
		frame.show();
	}
}
