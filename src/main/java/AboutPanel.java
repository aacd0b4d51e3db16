/*
 * Builds a white panel with centered text, an image and a single continue button, and hands
 * control onward when the user acts on it. The constructor stores the observer and the next card
 * name, and `action` passes that card name to the observer, so a card-based container can switch
 * to the named card.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Panel;
import java.util.Observer;

/**
    AboutPanel class displays clickable information about this tool.
 **/
 
public class AboutPanel extends Panel {
    /**
     * The label text built in the constructor repeats these values as literals instead of reading
     * these constants, so changing a constant alone leaves the displayed text unchanged.
     */
    public static final String VERSION = "4.0";
    public static final String RELDATE = "July 23, 2010";

    private Observer observer;
    private String nextCard;

    /** 
    Construct AboutPanel object. 
     **/ 
    public AboutPanel (JDBCConfig config, Applet app, Observer observer, String nextCard) {
	this.observer = observer;
	this.nextCard = nextCard;
	
	setLayout(new BorderLayout ());
	setBackground(Color.white);
	setForeground(Color.black);
	
	Font large = new Font ("TimesRoman", Font.BOLD, 16);
	Font small = new Font ("TimesRoman", Font.BOLD, 12);
	
	Panel center = new Panel ();
	center.setLayout (new NFRowLayout (5, 5));

	NFLabelPanel panel = new NFLabelPanel ();
	panel.setFont (large);
	panel.addText ("Center", "\n" +
	                         "Test for JDBC Tool Version 4.0\n" +
			         "Released: July 23, 2010");
	panel.addText ("Left", "\n" +
			       "The Test for JDBC Tool has been provided courtesy of");
	center.add ("Center", panel);
	
	NFImageCanvas ip;
	ip = new NFImageCanvas (app, "ProgressDatadirect.gif");
	center.add ("Center", ip);
	
	panel = new NFLabelPanel ();
	panel.setFont (small);
	panel.addText ("Left",  "the leader in standards-based data access middleware\n" +
				"(ODBC, JDBC, OLE DB). Visit http://www.vendor.example/ \n" +
				"for more information.\n");
	panel.layout ();
	center.add ("Center", panel);

	add ("Center", center);

	Panel buttons = new Panel ();
	buttons.add (new Button ("Press Here To Continue"));
	add ("South", buttons);
    }


    /**
    Handle Events.
     **/ 
    public boolean action (Event e, Object arg) {
	// Every action event reaching this panel is treated as "continue", not only the button's. The
	// observer gets null as the observable and the card name as the argument.
	observer.update (null, nextCard);
	return true;
    }
}
