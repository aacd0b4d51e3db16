/*
 * Builds a panel that shows a history text area above two drop-down lists for choosing the result
 * set type and concurrency, and turns those choices into the matching java.sql.ResultSet
 * constants. The constructor reads the configuration from the shared global object before
 * buildPanel() runs, because the lists' colours and fonts and the panel's label font come from it.
 * Callers read the current choices through getResultSetType() and getResultSetConcur() and reach
 * the history text through getNFHistoryText().
 */
import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.sql.ResultSet;

class PrepareScrollStatement extends Panel{

	//Panels
	private Panel propsPanel;

	//History Screen
	private NFHistoryText ht, outputText, codeText;

	//Result set options
	private Choice rsType		= new Choice();
	private Label rtLabel		= new Label("resultSetType:", Label.RIGHT);
	private Choice rsConcur		= new Choice();
	private Label rcLabel		= new Label("resultSetConcurrency:", Label.RIGHT);

	private JDBCGlobal global		= null;
	private JDBCConfig config		= null;

	/**
	 * These strings are both the items shown in the lists and the keys the getters compare
	 * against, so renaming one changes both.
	 */
	private String TYPE_FORWARD_ONLY = "TYPE_FORWARD_ONLY";
	private String TYPE_SCROLL_INSENSITIVE = "TYPE_SCROLL_INSENSITIVE";
	private String TYPE_SCROLL_SENSITIVE = "TYPE_SCROLL_SENSITIVE";
	private String CONCUR_READ_ONLY = "CONCUR_READ_ONLY";
	private String CONCUR_UPDATABLE = "CONCUR_UPDATABLE";



	PrepareScrollStatement(JDBCGlobal global, NFHistoryText ht){
		config = global.getConfig();
		this.global = global;
	
		this.ht = ht;

		buildPanel();
	}

	private void buildPanel(){
		// Set up variables for layout help
		GridBagLayout gb		= new GridBagLayout();
		GridBagConstraints gbc	= new GridBagConstraints();
		Insets ins				= new Insets(5, 5, 5, 5);

		// Statement Panel
		rsType.setBackground(config.getColor("TextBackground"));
		rsType.setForeground(config.getColor("TextColor"));
		rsType.setFont(config.getFont("TextFont"));
	
		rsConcur.setBackground(config.getColor("TextBackground"));
		rsConcur.setForeground(config.getColor("TextColor"));
		rsConcur.setFont(config.getFont("TextFont"));

		this.setFont(config.getFont("LabelFont"));
		
		// The first item added to an AWT Choice becomes selected, so the defaults are
		// TYPE_FORWARD_ONLY and CONCUR_READ_ONLY.
		rsType.addItem(TYPE_FORWARD_ONLY);
		rsType.addItem(TYPE_SCROLL_INSENSITIVE);
		rsType.addItem(TYPE_SCROLL_SENSITIVE);
		
		rsConcur.addItem(CONCUR_READ_ONLY);
		rsConcur.addItem(CONCUR_UPDATABLE);

		
		propsPanel = new Panel();

		GridBagLayout pgb		  = new GridBagLayout();
		GridBagConstraints pgbc	  = new GridBagConstraints();
		Insets pins				  = new Insets(5, 5, 5, 5);

		// Statement Options Panel
		propsPanel.setLayout(pgb);

		// Labels go in column 0 and lists in column 1. Labels carry weighty 1 and lists 0, but a
		// row takes the largest weight among its cells, so both rows still share extra height
		// equally.
		pgbc.anchor		= GridBagConstraints.NORTHWEST;
		pgbc.gridx		= 0;
		pgbc.gridy		= 0;
		pgbc.gridwidth	= 1;
		pgbc.insets		= pins;
		pgbc.fill		= GridBagConstraints.BOTH;
		pgbc.weightx	= 0;
		pgbc.weighty	= 1;

		pgb.setConstraints(rtLabel, pgbc);
		propsPanel.add(rtLabel);

		pgbc.gridx		= 1;
		pgbc.weighty	= 0;
	
		pgb.setConstraints(rsType, pgbc);
		propsPanel.add(rsType);
		
		pgbc.gridy++;
		pgbc.gridx		= 0;
		pgbc.weighty	= 1;
		pgbc.weightx	= 0;

		pgb.setConstraints(rcLabel, pgbc);
		propsPanel.add(rcLabel);

		pgbc.gridx		= 1;
		pgbc.weighty	= 0;
		
		pgb.setConstraints(rsConcur, pgbc);
		propsPanel.add(rsConcur);
		
		setLayout(gb);

		gbc.anchor=GridBagConstraints.NORTHWEST;
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.gridwidth=1;
		gbc.insets=ins;
		gbc.fill=GridBagConstraints.BOTH;
		gbc.weightx=0;
		gbc.weighty=1;

		// The history text sits in row 0 and the options panel in row 1 of the outer grid, both in
		// a single column.
		gb.setConstraints(ht, gbc);
		add(ht);
		gbc.gridy++;

		gb.setConstraints(propsPanel, gbc);
		add(propsPanel);
	}

	public int getResultSetType(){
		int type;
	
		String selected = rsType.getSelectedItem();

		if(selected.equals(TYPE_FORWARD_ONLY)){
			type = ResultSet.TYPE_FORWARD_ONLY;
		} else if(selected.equals(TYPE_SCROLL_INSENSITIVE)){
			type = ResultSet.TYPE_SCROLL_INSENSITIVE;
		} else {
			type = ResultSet.TYPE_SCROLL_SENSITIVE;
		}

		return type;
	}

	public int getResultSetConcur(){
		int concur;
	
		String selected = rsConcur.getSelectedItem();

		if(selected.equals(CONCUR_READ_ONLY)){
			concur = ResultSet.CONCUR_READ_ONLY;
		} else {
			concur = ResultSet.CONCUR_UPDATABLE;
		}

		return concur;
	}

	public NFHistoryText getNFHistoryText(){return ht;}
}
