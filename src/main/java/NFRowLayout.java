/*
 * Layout manager that stacks components in a single column, each at its preferred size. The name
 * passed to add() is kept per component and read as its horizontal justification. Preferred width
 * is the widest child plus two margins. Preferred height is the sum of child heights, a gap after
 * each child and two margins. Minimum size equals preferred size.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.Hashtable;

/*
Description
--------------------------------------------------------------------------------
One row for each panel.
Panel Sizing is determined by its children.
*/
public class NFRowLayout implements LayoutManager {
  private int gap = 0;
  private int margin = 5;
  private Hashtable justs = new Hashtable();

  public NFRowLayout(int gap, int margin) {
    this.gap = gap;
    this.margin = margin;
  }

  public void setGap(int gap) {
    this.gap = gap;
  }

  public void setMargin(int margin) {
    this.margin = margin;
  }

  public void addLayoutComponent(String name, Component comp) {
    justs.put(comp, name);
  }

  public void removeLayoutComponent(Component comp) {
    justs.remove(comp);
  }

  public Dimension minimumLayoutSize(Container container) {
    return preferredLayoutSize(container);
  }

  public Dimension preferredLayoutSize(Container container) {
    Dimension d = new Dimension(0, 0);
    Component comps[] = container.getComponents();

    for (int i = 0; i < comps.length; i++) {
      Dimension size = comps[i].preferredSize();

      if (size.width > d.width) d.width = size.width;
      // A gap follows every row, the last included: three 20-pixel rows with gap 2 and margin 5
      // give 66 + 10 = 76.
      d.height += size.height + gap;
    }

    d.width += 2 * margin;
    d.height += 2 * margin;

    return d;
  }

  public void layoutContainer(Container container) {
    Dimension d = container.size();
    Component comps[] = container.getComponents();
    // Rows start one margin below the top; the container's height is not checked.
    int y = margin;
    int x = 0;

    for (int i = 0; i < comps.length; i++) {
      Dimension size = comps[i].preferredSize();
      String just = (String)justs.get(comps[i]);

      // A missing or unknown justification is treated as Left.
      if ((just == null) || (just.equals("Left"))) {
        x = margin;
      } else if (just.equals("Center")) {
        // Example: a 60-pixel row in a 200-pixel container gets x = 70.
        x = (d.width - size.width) / 2;
      } else if (just.equals("Right")) {
        x = d.width - size.width - margin;
      } else {
        x = margin;
      }

      // Rows wider than the container stay one margin from the left edge and spill past the right
      // edge.
      if (x < margin) x = margin;

      comps[i].reshape(x, y, size.width, size.height);

      y += size.height + gap;
    }
  }
}
