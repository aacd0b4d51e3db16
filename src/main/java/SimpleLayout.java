import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.TextArea;

/**
 * A Lay manager for LabelPairs.
 */


class SimpleLayout implements LayoutManager {

public static final int LEFT   = 0;
public static final int CENTER = 1;
public static final int RIGHT  = 2;

public static final int ROWS   = 1;
public static final int COLS   = 2;

private int gap     = 0;
private int cols    = 1;
private int justify = LEFT;
private int order   = ROWS;

/**
 * SimpleLayout constructor.
 */
SimpleLayout(int order, int gap, int cols, int justify) {
	super();

	this.order   = order;
	this.gap     = gap;
	this.justify = justify;
	// A column count of zero or less keeps the default of one.
	if (cols > 0)
		this.cols = cols;
}  /*# SimpleLayout() */


/**
 * We don't need to do anything here.
 */
public void addLayoutComponent(String name, Component comp) {
}

/**
 * Nothing to remove; components are read from the container.
 */
public void removeLayoutComponent(Component comp) {
}

/**
 * return the minimum layout dim. This is the same as the preferred.
 */
public Dimension minimumLayoutSize(Container container) {
	return preferredLayoutSize(container);
}

/**
 * We will pretend that we are a single component.
 */
public Dimension preferredLayoutSize(Container container) {

	int[]   lblWidth = new int[cols];
	int[]   fldWidth = new int[cols];
	Dimension d = new Dimension(0, 0);

	d.height = getWidths(container.getComponents(), lblWidth, fldWidth);

	for (int i = 0; i < cols; i ++) {
		// Each column takes label + gap + field + gap, plus one gap between columns. With gap 5,
		// labels {40,30} and fields {100,80} the total is 150+120+5 = 275.
		d.width += lblWidth[i] + gap + fldWidth[i] + gap;

		if (i > 0)
			d.width += gap;
	}

	return d;
}  /*# preferredLayoutSize() */

/**
 * Lay out the LabelPairs.
 */
public void layoutContainer(Container container) {

	Dimension d = container.size();

	int     lblWidth[] = new int[cols];    // The width of the lables
	int     fldWidth[] = new int[cols];    // The width of the fields

	Component comps[] = container.getComponents();

	// comps.length/2 is the number of pairs. With 5 pairs in 2 columns, (5+2-1)/2 = 3 rows per
	// column in COLS order.
	int     split = (comps.length / 2 + cols - 1) / cols;
	int       width = 0;
	int       colIndex = 0;
	int       rowIndex = 0;
	int     xoff, yoff;

	for (int i = 0; i < cols; i ++)
		lblWidth[i] = fldWidth[i] = 0;

	// Get the optimum width.
	getWidths(comps, lblWidth, fldWidth);

	for (int i = 0; i < cols; i ++) {
		width += lblWidth[i] + fldWidth[i];
		if (i > 0)
			width += gap;
	}

	// Now the offsets.
	xoff = yoff = gap;

	switch (justify) {
		case CENTER:
			xoff = (d.width - width) / 2;
			break;
		case RIGHT:
			xoff = d.width - width;
			break;
	}

	// Clamp so a container narrower than the content still starts at its left edge.
	if (xoff < 0)
		xoff = 0;

	// Now lay out the components.
	rowIndex = 0;
	colIndex = 0;

	if (order == COLS) {

		// xoff marks the label/field boundary. The label ends gap/2 to its left and the field
		// starts gap/2 to its right.
		xoff += lblWidth[colIndex];

		for (int i = 0; i < comps.length; i += 2) {

			// Next column?
			if (rowIndex >= split) {
				xoff += fldWidth[colIndex] + gap + lblWidth[colIndex + 1];
				yoff = gap;
				rowIndex  = 0;
				colIndex ++;
			}

			Component c1 = comps[i];
			Dimension d1 = c1.preferredSize();
			// Components are taken in label/field pairs, so an odd count throws at the last label.
			Component c2 = comps[i + 1];
			Dimension d2 = getCompDim(c2, fldWidth[colIndex]);

			c1.reshape(xoff - d1.width - gap / 2, yoff, d1.width, d1.height);
			c2.reshape(xoff + gap / 2, yoff, d2.width, d2.height);

			if (d1.height > d2.height)
				yoff += d1.height;
			else
				yoff += d2.height;

			yoff += gap;
			rowIndex ++;
		}

	} else {
		int   rowHeight = 0;
		int   xstart    = xoff;

		for (int i = 0; i < comps.length; i += 2) {

			// Next row?
			if (colIndex >= cols) {
				yoff   += rowHeight + gap;
				xoff    = xstart;
				colIndex = 0;
				rowHeight = 0;
			}

			// Move past the label of this column.
			xoff += lblWidth[colIndex];

			Component c1 = comps[i];
			Dimension d1 = c1.preferredSize();
			Component c2 = comps[i + 1];
			Dimension d2 = getCompDim(c2, fldWidth[colIndex]);

			c1.reshape(xoff - d1.width - gap / 2, yoff, d1.width, d1.height);
			c2.reshape(xoff + gap / 2, yoff, d2.width, d2.height);

			if (d1.height > rowHeight)
				rowHeight = d1.height;

			if (d2.height > rowHeight)
				rowHeight = d2.height;

			xoff += fldWidth[colIndex] + gap;
			colIndex ++;
		}
	}

}  /*# layoutContainer() */


/**
 * Get the dimension of a component and adjust the width as needed.
 */
private Dimension getCompDim(Component comp, int fldWidth) {

	Dimension d = comp.preferredSize();

	// TextArea, List and Label fields stretch to the column's field width; other fields keep their
	// preferred width.
	if (fldWidth > d.width &&
			(comp instanceof TextArea || comp instanceof List || comp instanceof Label))
		d.width = fldWidth;

	return d;

}  /*# getCompDim() */


/**
 * Fide the optimum width to use; returns the height.
 */
private int getWidths(Component[] comps, int lblWidth[], int fldWidth[]) {

	int     colIndex = 0;
	int     rowIndex = 0;
	int     split = (comps.length / 2 + cols - 1) / cols;
	int     height = 0;
	int     rowHeight = 0;
	int     colHeight = 0;

	if (order == COLS) {
		for (int i = 0; i < comps.length; i += 2) {

			// Next column?
			if (rowIndex >= split) {
				if (colHeight > height)
					height = colHeight;
				colHeight  = 0;
				rowIndex   = 0;
				colIndex ++;
			}

			Component c1 = comps[i];
			Dimension d1 = c1.preferredSize();
			Component c2 = comps[i + 1];
			Dimension d2 = c2.preferredSize();

			// How wide?
			if (d1.width > lblWidth[colIndex])
				lblWidth[colIndex] = d1.width;

			if (d2.width > fldWidth[colIndex])
				fldWidth[colIndex] = d2.width;

			if (d1.height > d2.height)
				colHeight += d1.height;
			else
				colHeight += d2.height;

			colHeight += gap;
			rowIndex ++;
		}

		if (colHeight > height)
			height = colHeight;

	} else {

		for (int i = 0; i < comps.length; i += 2) {

			// Next row?
			if (colIndex >= cols) {
				height  += rowHeight;
				rowHeight = 0;
				colIndex  = 0;
			}

			Component c1 = comps[i];
			Dimension d1 = c1.preferredSize();
			Component c2 = comps[i + 1];
			Dimension d2 = c2.preferredSize();

			// How wide?
			if (d1.width > lblWidth[colIndex])
				lblWidth[colIndex] = d1.width;

			// An entry followed by blanks spans several columns, so its width must not widen a
			// single column; doColSpan sizes it afterwards.
			if (getColSpan(comps, i, colIndex) < 2)
				if (d2.width > fldWidth[colIndex])
					fldWidth[colIndex] = d2.width;

			if (d1.height + gap > rowHeight)
				rowHeight = d1.height + gap;

			if (d2.height + gap > rowHeight)
				rowHeight = d2.height + gap;
			colIndex ++;
		}

		height += rowHeight;

		doColSpan(comps, lblWidth, fldWidth);
	}

	return height;
}  /*# getWidths() */


/**
 * Blanks do not span on columns.
 */
private boolean isBlank(Component comp) {
	return (comp instanceof Blank);
}  /*# isBlank() */


/**
 * Get the column span of the next entry.
 */
private int getColSpan(Component[] comps, int i, int colIndex) {

	// A blank never spans. Otherwise count the following pairs in the same row whose field is a
	// Blank. At column 0 with 3 columns and two blank pairs after it, the span is 3.
	if (isBlank(comps[i + 1]))
		return 1;

	int   span = 1;

	for (i += 2, colIndex ++; i < comps.length && colIndex < cols; i += 2, colIndex ++)
		if (isBlank(comps[i + 1]))
			span ++;
		else
			break;

	return span;
}  /*# getColSpan() */


/**
 * Set the field width to the span.
 */
private void doColSpan(Component[] comps, int[] lbl, int[] fld) {

	int   colIndex = 0;

	for (int i = 0; i < comps.length; i += 2) {

		if (colIndex >= cols)
			colIndex = 0;

		int   colspan = getColSpan(comps, i, colIndex);

		if (colspan < 2) {
			colIndex ++;

		} else {
			Component c = comps[i + 1];
			Dimension d = c.preferredSize();

			// Take away the widths already available in the spanned columns. With width 300,
			// fld[0] = 100 and lbl[1] = 40, 160 remains, and the last spanned field column is
			// widened to at least 160.
			for (int j = 0; j < colspan - 1 && d.width > 0; j ++) {
				d.width -= fld[colIndex + j];
				d.width -= lbl[colIndex + j + 1];
			}

			if (d.width > fld[(colIndex + colspan - 1)])
				fld[(colIndex + colspan - 1)] = d.width;

			colIndex ++;
		}
	}
}  /*# doColSpan() */


}  /*# SimpleLayout */
