import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

/**
	AttentionDialog class.

	NOTE: This dialog only displays the specified message while showAttention is set.
 **/

public class AttentionDialog extends Dialog {
	public static final String DEFAULT_MESSAGE = "This JDBC driver does not support one of the called methods";
	protected Button okButton;
	protected Label label;

/**
 * This flag is shared by every caller. Once it is set false, all later Attention calls show
 * nothing until it is set true again.
 */
private static boolean showAttention = true;

    public static void setShowAttention (boolean sa) {
        showAttention = sa;
    }
    public static boolean getShowAttention () {
        return showAttention;
    }

	/**	Display the dialog on the specified frame with the specified message. **/
	static public void Attention (Frame parent, String message) {

        if (showAttention) {
	        AttentionDialog ad = new AttentionDialog (parent, "Attention", message);
	        ad.show ();
        }
	}

	/**	Display the dialog on the specified frame with the default message. **/
	static public void Attention (Frame parent) {
		// This overload passes its own copy of the text, so editing DEFAULT_MESSAGE does not
		// change what it shows.
		Attention (parent, "This JDBC driver does not support one of the called methods");
	}

	/** Construct the Attention Dialog. **/
	public AttentionDialog (Frame parent, String title, String message) {
		// The dialog is modal, so show() in Attention blocks until OK hides and disposes it.
		super (parent, title, true);

		setLayout (new BorderLayout (15, 15));

		label = new Label (message, Label.CENTER);
		add    ("Center", label);

		okButton = new Button ("OK");

		Panel p = new Panel ();
		p.setLayout (new FlowLayout (FlowLayout.CENTER, 15, 15));
		p.add (okButton);
		add ("South", p);

		pack ();
	}

	/** Invoked when user action occurs. **/
	public boolean action (Event e, Object arg) {
		if (e.target == okButton) {
			hide ();
			dispose ();
			return true;
		}
		// Other actions stay unhandled so they reach the parent.
		return false;
	}
	/** Invoked when dialog gets focus. **/
	public boolean gotFocus (Event e, Object arg) {
		okButton.requestFocus ();
		return true;
	}
}
