import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.sql.ResultSet;
import java.util.Observer;
import java.util.Vector;

/**
 * Base of the windows of one connection: the connection window and the statement, result-set and
 * metadata windows opened from it. Each is a frame whose menus drive one controller, and the
 * controller reports back to the frame as its observer. A menu item's label is the command that
 * doMenu dispatches on.
 */
abstract class JDBCWin extends Frame implements Observer {

	protected JDBCGlobal global = null;
	protected JDBCConfig config = null;
	// Colors of the connection, picked as its input windows pick them
	protected Color panelBG, panelFG, textBG, textFG;

	private MenuBar mb = new MenuBar();
	private Vector children = new Vector();		// windows opened from this one
	private int resultCount = 0;

	JDBCWin(String title, JDBCGlobal global) {
		super(title);
		this.global = global;
		this.config = global.getConfig();
		if (config.getString("HighlightBorder").equals("YES"))
			panelBG = config.getColor("ConnectionColor");
		else
			panelBG = config.getColor("Background");
		if (config.getString("HighlightText").equals("YES"))
			textFG = config.getColor("ConnectionColor");
		else
			textFG = config.getColor("TextColor");
		panelFG = config.getColor("Foreground");
		textBG = config.getColor("TextBackground");
		setBackground(panelBG);
		setForeground(panelFG);
		setFont(config.getFont("LabelFont"));
		mb.setFont(config.getFont("ButtonFont"));
		setMenuBar(mb);
	}

	/**
	 * Adds a menu of the given items; "-" adds a separator.
	 */
	protected Menu addMenu(String name, String[] items) {
		Menu m = new Menu(name);
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals("-"))
				m.addSeparator();
			else
				m.add(items[i]);
		}
		mb.add(m);
		return m;
	}

	/**
	 * Shows a window whose only content is its subject; its menus do the work.
	 */
	protected void showWin(String subject) {
		add("Center", new Label(subject));
		pack();
		resize(Math.max(size().width, 500), size().height);
		show();
	}

	protected void addChild(JDBCWin win) {
		children.addElement(win);
	}

	/**
	 * Opens a result-set window over results that this window's controller returned.
	 */
	protected void showResults(ResultSet results) {
		addChild(new JDBCResultsWin("Results " + ++resultCount + " of " + getTitle(), results, global));
	}

	/**
	 * Hides this window and every window opened from it.
	 */
	public void cleanup() {
		for (int i = 0; i < children.size(); i++)
			((JDBCWin) children.elementAt(i)).cleanup();
		hide();
	}

	/**
	 * Called when the user closes the window.
	 */
	protected void close() {
		cleanup();
	}

	public boolean handleEvent(Event evt) {
		if (evt.id == Event.WINDOW_DESTROY) {
			close();
			return true;
		}
		return super.handleEvent(evt);
	}

	public boolean action(Event evt, Object arg) {
		if (evt.target instanceof MenuItem) {
			doMenu((String) arg);
			return true;
		}
		return false;
	}

	protected abstract void doMenu(String s);
}
