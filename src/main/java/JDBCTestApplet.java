import java.applet.Applet;

public class JDBCTestApplet extends Applet
{
	JDBCTest topFrame = null;

	/**
	 * public void init() - creates the JDBC Top Frame. The configuration
	 * file is taken from the applet parameters.
	 * 
	 */
	public void init()
	{
		topFrame = new JDBCTest("Test for JDBC", this);
		// The JDBCTest constructor already packs and shows the frame.
		topFrame.pack();
		topFrame.show();
	}
}
