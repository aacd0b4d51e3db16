/*
 * Stacks text lines as NFLabelRow children, one per line, in an NFRowLayout that uses each add()
 * name as that row's justification. Gap and margin changes are passed on to the layout, and the
 * stored font is given to every new row.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Panel;
import java.util.StringTokenizer;

public class NFLabelPanel extends Panel {
  private Font font = null;
  private int gap = 0;
  private int margin = 5;
  private NFRowLayout layout = new NFRowLayout(gap, margin);


  public NFLabelPanel() {
    setLayout(layout);
  }

  public NFLabelPanel(int gap, Color bgColor, Color fgColor) {
    this();

    setGap(gap);
    setColors(bgColor, fgColor);
  }

  public void setMargin(int margin) {
    this.margin = margin;
    layout.setMargin(margin);
  }

  public void setGap(int gap) {
    this.gap = gap;
    layout.setGap(gap);
  }

  public void setColors(Color bgColor, Color fgColor) {
    setBackground(bgColor);
    setForeground(fgColor);
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public void clear() {
    removeAll();
  }

  public void addText(String justify, String str) {
    if (str == null || str.length() < 1) {
      add(justify, new NFLabelRow("", font));
    } else {
      // Delimiters come back as tokens so blank lines survive. For "a\n\nb", the \n after "a" is
      // consumed and the second \n makes an empty row, giving rows a, "", b.
      StringTokenizer st = new StringTokenizer(str, "\n", true);

      while (st.hasMoreTokens()) {
        String line = st.nextToken();
        if (line.equals("\n"))
        add(justify, new NFLabelRow("", font));
        else {
          add(justify, new NFLabelRow(line, font));
          if (st.hasMoreTokens()) st.nextToken();
        }
      }
    }
  }

  public String getText() {
    // Every child is cast to NFLabelRow, so only rows added by addText may be in this panel.
    Component comp[] = getComponents();
    StringBuffer sb = new StringBuffer();

    for (int i = 0; i < comp.length; i++) {
      if (i > 0) sb.append('\n');
      sb.append(((NFLabelRow)comp[i]).getText());
    }

    return sb.toString();
  }
}
