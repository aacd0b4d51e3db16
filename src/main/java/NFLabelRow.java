/*
 * Canvas that draws one line of text. Its width is the text width plus 4 pixels and its height is
 * the font height.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

class NFLabelRow extends Canvas {
  private String str = null;

  public NFLabelRow(String str, Font font) {
    this.str = str;
    if (font != null)
    setFont(font);
  }

  public Dimension preferredSize() {
    // getGraphics can be null before the component is displayed; the Canvas default size is then
    // used.
    Graphics g = getGraphics();
    try {
      return preferredSize(g);
    } finally {
      if (g != null)
      g.dispose();
    }
  }

  public Dimension preferredSize(Graphics g) {
    if (g == null) {
      return super.preferredSize();
    } else {
      FontMetrics fm = g.getFontMetrics(g.getFont());
      Dimension d = new Dimension(0, 0);

      d.width = fm.stringWidth(str) + 4;
      d.height = fm.getHeight();

      return d;
    }
  }

  public String getText() {
    return str;
  }

  public void paint(Graphics g) {
    FontMetrics fm = g.getFontMetrics(g.getFont());
    // Drawing the baseline at the ascent puts the top of the text at y = 0.
    g.drawString(str, 0, fm.getAscent());
  }
}
