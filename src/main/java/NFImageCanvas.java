/*
 * Shows one image in an AWT canvas, placed by a justification word. A file name is turned into a
 * URL, first as a class resource and otherwise through JDBCGlobal.getFileURL. The URL is loaded
 * through the applet if one was given, or through the default toolkit, and loading starts at once
 * with this canvas as the observer. Until checkImage reports ALLBITS, paint draws a placeholder
 * message and preferredSize reports 300x100. When loading completes, imageUpdate lays out every
 * ancestor again and repaints, so the image's own size takes effect.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;

/**---------------------------------------------------------------
 NFImageCanvas.java
 Canvas that displays an image with a given justification.
---------------------------------------------------------------**/
public class NFImageCanvas extends Canvas implements ImageObserver {
  private Image im = null;
  private URL url = null;
  /**
   * Read by paint: "Left", "Right", "Top", "Bottom" or "Fill"; any other value, the default
   * included, centers the image.
   */
  private String justify = "Center";

  private Applet app = null;

  public NFImageCanvas(Applet a) {
    app = a;
  }

  public NFImageCanvas(Applet a, URL url) {
    this(a);
    getImage(url);
  }

  public NFImageCanvas(Applet a, String filename) {
    this(a);
    getImage(filename);
  }

  public void setJustify(String justify) {
    this.justify = justify;
  }

  public void getImage(URL url) {
    try {
      // Either path only starts loading; pixels arrive asynchronously and are reported through
      // imageUpdate.
      if (app != null)im = app.getImage(url);
      else {
        Toolkit tk = Toolkit.getDefaultToolkit();
        im = tk.getImage(url);
      }
      // Starts preparation now, with this canvas as observer, rather than waiting for the first
      // drawImage.
      prepareImage(im, this);
      this.url = url;
    } catch (Exception e) {
      System.out.println("Unable to load " + url);
      im = null;
      this.url = null;
    }
  }

  public void getImage(String filename) {
    try {
      URL url = null;

      try {
        // Resolves the name relative to this class; a NoSuchMethodError is swallowed so the
        // fallback in finally still runs.
        url = getClass().getResource(filename);
      }
      catch (NoSuchMethodError e) {}
      finally {
        // finally runs after a null result or a swallowed error, so any failed resource lookup
        // falls back to the built URL string.
        if (url == null) {
          String str = JDBCGlobal.getFileURL(app, filename);
          url = new URL(str);
        }
      }
      getImage(url);
    }
    catch (Exception e) {
      // Reached when the fallback URL can't be built; im and url keep their previous values.
      System.out.println("Unable to construct URL for " + filename);
    }
  }

  public void paint(Graphics g) {
    Dimension d = size();
    int w ;
    int h ;
    int x;
    int y;

    if (im == null) {
      g.drawString("No image defined", 10, d.height/2);
      return;
    }

    // Without ALLBITS the image is still loading, so the URL is shown instead; imageUpdate
    // repaints once it is complete.
    if ((checkImage(im, null)&ALLBITS) == 0) {
      g.drawString("Loading " + url, 10, d.height/2);
      return;
    }

    w = im.getWidth(null);
    h = im.getHeight(null);

    // Offsets go negative when the image is larger than the canvas: a 200-pixel-high image in a
    // 100-pixel canvas gives y = -50, showing its middle.
    if (justify.equals("Left")) {
      x = 0;
      y = (d.height - h) / 2;
    }
    else if (justify.equals("Right")) {
      x = d.width - w;
      y = (d.height - h) / 2;
    }
    else if (justify.equals("Top")) {
      x = (d.width - w) / 2;
      y = 0;
    }
    else if (justify.equals("Bottom")) {
      x = (d.width - w) / 2;
      y = d.height - h;
    }
    else if (justify.equals("Fill")) {
      // Fill stretches the image to the canvas size and ignores its aspect ratio.
      x = 0;
      y = 0;
      w = d.width;
      h = d.height;
    }
    else {
      // Example: a 100x50 image in a 500x500 canvas gives x = 200, y = 225.
      x = (d.width - w) / 2;
      y = (d.height - h) / 2;
    }

    g.drawImage(im, x, y, w, h, this);
  }

  public boolean imageUpdate(Image im, int flags, int x, int y, int width, int height) {
    // Returning false stops further updates once the image is complete; returning true keeps them
    // coming while it loads.
    if ((flags & ALLBITS)>0) {
      Component c = getParent();
      Container cont = null;

      while (c != null) {
        if (c instanceof Container) {
          ((Container) c).layout();
        }
        c = c.getParent();
      }

      repaint();
      return false;
    }
    return true;
  }

  public Dimension preferredSize() {
    int w;
    int h;

    if (im == null) {
      return new Dimension(300, 100);
    }

    // Until loading completes, the same 300x100 size as for no image is reported.
    if ((checkImage(im, null)&ALLBITS) > 0) {
      w = im.getWidth(null);
      h = im.getHeight(null);
      return new Dimension(w, h);
    }
    else {
      return new Dimension(300, 100);
    }
  }

  public static void main(String args[]) {
    Frame frame = new Frame("Image Canvas Test");
    NFImageCanvas ic = new NFImageCanvas(null, "../../../carnet/src/client/carnet.gif");

    // The first command-line argument sets the justification.
    ic.setJustify(args[0]);
    frame.setLayout(new BorderLayout());
    frame.add("North", new Label("Image Canvas Test"));
    frame.add("South", ic);

    frame.resize(500, 500);
    frame.show();
  }
}
