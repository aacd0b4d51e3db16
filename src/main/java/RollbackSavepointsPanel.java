/*
 * Rolls a JDBCSavepoints object back to a savepoint the user picks from a list. The panel lives in
 * an NFTransient window whose button presses arrive in update; the apply button rolls back to the
 * selection and then rebuilds the list. Toggling the checkbox reaches action, which switches the
 * list between savepoint names and ids and refills it. show refills the list before display, so it
 * reflects the savepoints present at that moment.
 */
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.sql.Savepoint;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

class RollbackSavepointsPanel extends Panel implements Observer{
	private static String title = "Rollback Savepoints";
	private NFHistoryText outputText, codeText;  // global text areas
	private NFWindowCB wcb = null;
	// text and background colors known to all 
	private Color panelBG, textFG, panelFG, textBG;
	private JDBCConfig config = null;
	private JDBCGlobal global = null;
	private JDBCSavepoints savepoints = null;

	//******* Transient container fields
	private NFTransient topLevel = null;

	// Components
	private Label spByNameLabel = new Label("Get savepoint by name:", Label.RIGHT);
	private Checkbox spByNameCb = new Checkbox();

	private Label spnameLabel = new Label("Savepoint:", Label.RIGHT);
	private Choice savepointsList = new Choice();

	/**
	 * Follows the checkbox, which starts checked. It picks both which savepoints
	 * initSavepointsList shows and how rollback interprets the selected text.
	 */
	private boolean getSavepointByName = true;
	    

	/**
	 * ConnectionColor replaces the border and text colours only when HighlightBorder or
	 * HighlightText is exactly YES. The window uses this panel as its observer, so its buttons
	 * reach update.
	 */
	RollbackSavepointsPanel(JDBCGlobal global, JDBCSavepoints savepoints) {
		this.outputText = global.getOutputText();
		this.codeText = global.getOutputText();
		this.config = global.getConfig();
		this.global = global;
		this.savepoints = savepoints;

		// get the colors
		if (config.getString("HighlightBorder").equals("YES"))
	    		panelBG = config.getColor("ConnectionColor");
		else panelBG = config.getColor("Background");
		panelFG = config.getColor("Foreground");
		if(config.getString("HighlightText").equals("YES"))
			textFG = config.getColor("ConnectionColor");
		else textFG = config.getColor("TextColor");
		textBG = config.getColor("TextBackground");

		//transient
		topLevel = new NFTransient(this, this);
		topLevel.setColors(panelBG, panelFG);
		topLevel.setFonts(config.getFont("ButtonFont"));
		topLevel.setTitle(title);
		topLevel.setUserData(this);
		topLevel.setOKString("Close");
		topLevel.showCancelButton(false);

		buildPanel();
	}

	private void buildPanel() {
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Insets ins = new Insets(5,5,5,5);
		GridLayout gl = new GridLayout(2, 2, 5, 5);
		// The panel's layout is a two-by-two grid, and the four components fill it in add order:
		// the checkbox row, then the savepoint row.
		setLayout(gl);

		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.insets = ins;
		gb.setConstraints(spByNameLabel, gbc);
		add(spByNameLabel);
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		spByNameCb.setState(true);
		gb.setConstraints(spByNameCb, gbc);
		add(spByNameCb);


		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy ++;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gb.setConstraints(spnameLabel, gbc);
		add(spnameLabel);
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(savepointsList, gbc);
		add(savepointsList);
	}

	public void initSavepointsList() {
		savepointsList.removeAll();
		Enumeration e = savepoints.getSavepointsList();

		// Named savepoints throw on getSavepointId and unnamed ones throw on getSavepointName, so
		// name mode lists only named savepoints and id mode only unnamed ones. For example, s1 and
		// an unnamed savepoint with id 3 give s1 in one mode and 3 in the other.
		while (e.hasMoreElements()) {
			Savepoint sp = (Savepoint) e.nextElement();
			if (getSavepointByName) {
				try {
					String name = sp.getSavepointName();
					savepointsList.addItem(name);
				}
				catch (Exception excpt) {
				    // it's not a named savepoint, so don't show it
				}
			}
			else {
				try {
					int id = sp.getSavepointId();
					savepointsList.addItem(Integer.toString(id));
				}
				catch (Exception excpt) {
				    // can't get id of a named savepoint
				}
			}
		}
	}

	/**
	 * Requires exact runtime class names and this panel's title. Button 1 (Close) hides the
	 * window, button 2 rolls back and refreshes the list, and button 3 is ignored.
	 */
	public void update(Observable o, Object arg) {
		if(o.getClass().getName().equals("NFWindowCB") && arg.getClass().getName().equals("NFTransient")) {
			NFTransient t = (NFTransient)arg;
			if(t.getTitle().equals(title)) {
				if(t.getWhich() == 1) {
					t.hide();
					return;
				} // end ok (close)
				else if(t.getWhich() == 2) {
					rollback();
					initSavepointsList();
					return;
				} // end apply
				else if(t.getWhich() == 3) { //cancel
					return;
				} // end cancel
			}
		} // end if transient
	} // end update

	/**
	 * In the AWT 1.0 event model, true consumes the checkbox event and false leaves any other
	 * event for the container.
	 */
	public boolean action(Event e, Object arg) {
		if (e.target == spByNameCb) {
			getSavepointByName = spByNameCb.getState();
			initSavepointsList();
			return true;
		}
		return false;
	}


	private void rollback() {
		if (getSavepointByName) {
			rollback(savepointsList.getSelectedItem());
		}
		else {
			// In id mode the selected text is parsed and echoed, as "Id = 3" for id 3, before the
			// rollback. An empty list gives parseInt(null), whose NumberFormatException skips both
			// steps.
			try {
			    	int id = Integer.parseInt(savepointsList.getSelectedItem());
				global.doOutput("Id = "+id+"\n");
				rollback(id);
			}
			catch (NumberFormatException e) {
			    // just ignore the bad input
			}
		}
	}


	/**
	 * A lookup that finds nothing returns null, and the method then does nothing. A match is
	 * rolled back through JDBCSavepoints and then passed to delSavepoint, and update then rebuilds
	 * the list.
	 */
	private void rollback(String name) {
	    	Savepoint sp = savepoints.getByName(name);
		if (sp != null) {
		    savepoints.rollback(sp);
		    savepoints.delSavepoint(sp);
		}


	}

	private void rollback(int id) {
	    	Savepoint sp = savepoints.getById(id);
		if (sp != null) {
		    savepoints.rollback(sp);
		    savepoints.delSavepoint(sp);
		}
	}

	public void hide() {
		super.hide();
		topLevel.hide();
	}

	/**
	 * Refreshing first means the list is current before the panel and its window appear.
	 */
	public void show() {
		initSavepointsList(); //this refreshes the current list of savepoints
		super.show();
		topLevel.show();
	}

	
}  // end class RollbackSavepointsPanel
