import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.util.Observer;

/**
* This is the panel containing the splash image.
*/

public class SplashPanel extends Panel {

	private Observer observer;   // Notified when the button is pressed
	private String   nextCard;   // The next card to display


/**
 * SplashPanel constructor.
 */
public SplashPanel(JDBCConfig config, Applet app, Observer observer, String nextCard) {
	super();

	this.observer = observer;
	this.nextCard = nextCard;

	setLayout(new BorderLayout());

	setBackground(Color.white);
	setForeground(Color.black);

	// The panel's font is taken from the configuration key "ButtonFont" and inherited by the
	// button.
	setFont(config.getFont("ButtonFont"));

	add("Center", new NFImageCanvas(app, "jdbctest.gif"));

	Panel buttons = new Panel();
	buttons.add(new Button("Press Here To Continue"));
	add("South", buttons);

}  /*# SplashPanel() */


/**
 * This is all that's needed to set the proper size.
 */
public Dimension preferredSize() {
	// A fixed preferred size, whatever the image or the container.
	return new Dimension(400, 450);
}


/**
 * A button was pressed.
 */
public boolean action(Event evt, Object arg) {

	// Any action inside the panel, which here is only the button, sends nextCard to the observer
	// and consumes the event.
	observer.update(null, nextCard);
	return true;
}  /*# action() */


}  /*# SplashPanel */
