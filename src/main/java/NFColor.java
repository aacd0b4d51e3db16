/*
 * Fills a Hashtable with fourteen lowercase color names and their AWT colors; lookups are
 * case-sensitive and an unlisted name gets null.
 */
import java.awt.Color;
import java.util.Hashtable;

/**
 * Color names as written in the configuration, mapped to their colors.
 */
public class NFColor extends Hashtable {

	public NFColor() {
		put("white", Color.white);
		put("lightgray", Color.lightGray);
		put("gray", Color.gray);
		put("darkgray", Color.darkGray);
		put("black", Color.black);
		put("red", Color.red);
		put("pink", Color.pink);
		put("orange", Color.orange);
		put("yellow", Color.yellow);
		// No Color constant exists for this one, so it is built from red 128, green 128, blue 0.
		put("darkyellow", new Color(128, 128, 0));
		put("green", Color.green);
		put("magenta", Color.magenta);
		put("cyan", Color.cyan);
		put("blue", Color.blue);
	}
}
