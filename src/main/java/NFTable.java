/*
 * An in-memory table of string cells with named columns, plus a text renderer that lays rows out
 * in padded, fixed-width columns. Each row is a String array stored in records and indexed by
 * column position; column names map to positions both ways. Cells are read and written by position
 * or by name, and out-of-range access returns null or does nothing. toStringArray sizes each
 * column to its widest line, splits multi-line cells across several output lines through
 * appendItems and padAppend, and joins the columns with the delimiter strings.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class NFTable
{
	/**
	 * Bit flags for toStringArray, combined with OR: HEADER adds column names, HEADERLINE a dash
	 * line after them, ROWS the data, ROWLINE a dash line after each row, and ALLWAYS renders even
	 * when there are no rows.
	 */
	public static final int HEADER = 1;
	public static final int HEADERLINE = 2;
	public static final int ROWS = 4;
	public static final int ROWLINE = 8;
	public static final int ALLWAYS = 16;
	public static final int ALL = 0xffff;

	/**
	 * Each element is a String[] with one slot per column; colByIndex maps position to name,
	 * colByName maps name to an Integer position, and colJust maps name to "Left", "Right" or
	 * "Center".
	 */
	private Vector records = new Vector();
	private Vector colByIndex = new Vector();
	private Hashtable colByName = new Hashtable();
	private Hashtable colJust = new Hashtable();
	/**
	 * Written at the start, between columns and at the end of every rendered line; a null value
	 * omits that delimiter.
	 */
	private String delimBegin = "";
	private String delimMiddle = "  ";
	private String delimEnd = "";

	public NFTable()
	{
		clear();
	}
		
	public void setDelim(String delimBegin, String delimMiddle, String delimEnd)
	{
		this.delimBegin = delimBegin;
		this.delimMiddle = delimMiddle;
		this.delimEnd = delimEnd;
	}

	/**
	 * Drops the columns and justifications too, unlike removeRecords, which keeps the column
	 * definitions.
	 */
	public void clear()
	{
		records.removeAllElements();
		colByIndex.removeAllElements();
		colByName.clear();
		colJust.clear();
	}

	public void removeRecords()
	{
		records.removeAllElements();
	}

	public void addColumn(String name)
	{
		addColumn(name, null);
	}

	public void addColumn(String[] name)
	{
		for ( int i = 0; i < name.length; i++ )
		{
			addColumn(name[i], null);
		}
	}

	/**
	 * The new column gets the next position; each existing row is copied into an array one slot
	 * longer, so its new cell is null. A repeated name adds another position and colByName then
	 * points at the newest.
	 */
	public void addColumn(String name, String justify)
	{
		int id = getColCount();
		for ( int r = 0; r < records.size(); r++ )
		{
			String[] old = (String[]) records.elementAt(r);
			String[] rec = new String[id + 1];
			System.arraycopy(old, 0, rec, 0, old.length);
			records.setElementAt(rec, r);
		}
		colByIndex.addElement(name);
		colByName.put(name, new Integer(id));
		if ( justify != null )
		{
			setColJust(name, justify);
		}
	}

	/**
	 * Returns -1 and adds nothing while the table has no columns.
	 */
	private int addRow()
	{
		int colCount = getColCount();
		if ( colCount == 0 )
		{
			return -1;
		}
		String[] rec = new String[colCount];
		records.addElement(rec);
		return records.size()-1;
	}

	private int insertRow(int index)
	{
		int colCount = getColCount();
		if ( colCount == 0 )
		{
			return -1;
		}
		String[] rec = new String[colCount];
		records.insertElementAt(rec, index);
		return index;
	}

	/**
	 * Values past the last column are dropped by setItem, and missing ones stay null; with no
	 * columns the row is -1 and every setItem is ignored.
	 */
	public void addRecord(String[] val)
	{
		int row = addRow();
		if ( val == null )
		{
			return;
		}
		for ( int i = 0; i < val.length; i++ )
		{
			setItem(i, row, val[i]);
		}
	}

	/**
	 * Keys that are not column names resolve to index -1, so setItem ignores them.
	 */
	public void addRecord(Hashtable rec)
	{
		int row = addRow();
		if ( rec == null )
		{
			return;
		}
		String colName;
		for ( Enumeration e = rec.keys(); e.hasMoreElements(); )
		{
			colName = (String) e.nextElement();
			setItem(colName, row, (String) rec.get(colName));
		}
	}

	/**
	 * An index past the current size makes insertElementAt throw; -1 comes back when there are no
	 * columns.
	 */
	public int insertRecord(int index, String[] val)
	{
		int row = insertRow(index);
		if ( row >= 0 )
		{
			if ( val == null )
			{
				return row;
			}
			for ( int i = 0; i < val.length; i++ )
			{
				setItem(i, row, val[i]);
			}
		}
		return row;
	}

	public void removeRecord(int index) throws ArrayIndexOutOfBoundsException
	{
		records.removeElementAt(index);
	}

	/**
	 * Reads a row count line, a column count line, one name per column, then rowCount times
	 * colCount cell lines, row by row; for example 1, 2, A, B, x, y gives one row with A=x and
	 * B=y.
	 */
	public void load(DataInputStream is) throws Exception
	{
		clear();
		int rowCount = Integer.parseInt(is.readLine());
		int colCount = Integer.parseInt(is.readLine());
		int row, col;

		for( col = 0; col < colCount; col++ )
		{
			addColumn(is.readLine());
		}
		for( row = 0; row < rowCount; row++ )
		{
			addRow();
			for( col = 0; col < colCount; col++ )
			{
				setItem(col, row, is.readLine());
			}
		}
	}

	public void print()
	{
		print(System.out);
	}

	/**
	 * Dumps names joined by '|' and each row prefixed with ROW(n); null cells print as null.
	 */
	public void print(PrintStream ps)
	{
		int colCount = getColCount();
		int col, row, rowCount;

		for ( col = 0; col < colCount; col++ )
		{
			if ( col > 0 )
			{
				ps.print("|");
			}
			ps.print(getColName(col));
		}
		ps.println("");
		for ( row = 0, rowCount = getRowCount(); row < rowCount; row++ )
		{
			ps.print("ROW(" + row + ")");
			for ( col = 0; col < colCount; col++ )
			{
				ps.print("|" + getItem(col, row));
			}
			ps.println("");
		}
	}

	public int getRowCount()
	{
		return records.size();
	}

	public int getColCount()
	{
		return colByIndex.size();
	}

	public int getColIndex(String colname)
	{
		Integer index = (Integer) colByName.get(colname);
		if ( index == null )
		{
			return -1;
		}
		return index.intValue();
	}

	public String[] getColumn(String colname)
	{
		return getColumn(getColIndex(colname));
	}

	public String[] getColumn(int col)
	{
		if ( (col < 0) || (col >= getColCount()) )
		{
			return null;
		}
		int rowCount = getRowCount();
		String[] item = new String[rowCount];
		for ( int i = 0; i < rowCount; i++ )
		{
			item[i] = getItem(col, i);
		}
		return item;
	}

	/**
	 * Returns the stored array itself, so writing into it changes the table.
	 */
	public String[] getRow(int row)
	{
		if ( (row < 0) || (row >= getRowCount()) )
		{
			return null;
		}
		return (String[]) records.elementAt(row);
	}

	/**
	 * Null cells are left out of the returned map.
	 */
	public Hashtable getRecord(int row)
	{
		if ( (row < 0) || (row >= getRowCount()) )
		{
			return null;
		}
		Hashtable rec = new Hashtable();
		int colCount = getColCount();
		for ( int i = 0; i < colCount; i++ )
		{
			String val = getItem(i, row);
			if ( val != null )
			{
				rec.put(getColName(i), val);
			}
		}
		return rec;
	}

	public String getColName(int col)
	{
		if ( (col < 0) || (col >= getColCount()) )
		{
			return null;
		}
		return (String) colByIndex.elementAt(col);
	}

	/**
	 * The single-argument getItem and setItem variants always use row 0.
	 */
	public String getItem(int col)
	{
		return getItem(col, 0);
	}


	public String getItem(int col, int row)
	{
		if ( (row < 0) || (row >= getRowCount()) ||
			 (col < 0) || (col >= getColCount()) )
		{
			return null;
		}

		String[] rec = getRow(row);
		return rec[col];
	}

	public String getItem(String colname)
	{
		return getItem(colname, 0);
	}

	public String getItem(String colname, int row)
	{
		return getItem(getColIndex(colname), row);
	}	

	public void setItem(int col, String val)
	{
		setItem(col, 0, val);
	}

	public void setItem(int col, int row, String val)
	{
		if ( (row < 0) || (row >= getRowCount()) ||
			 (col < 0) || (col >= getColCount()) )
		{
			return;
		}

		String[] rec = getRow(row);
		rec[col] = val;
	}

	public void setItem(String colname, String val)
	{
		setItem(colname, 0, val);
	}

	public void setItem(String colname, int row, String val)
	{
		setItem(getColIndex(colname), row, val);
	}

	public void setColJust(String colname, String justify)
	{
		colJust.put(colname, justify);
	}

	public String getColJust(String colname)
	{
		return (String) colJust.get(colname);
	}

	public String getColJust(int index)
	{
		if ( (index < 0) || (index >= getColCount()) )
		{
			return null;
		}
		return getColJust(getColName(index));
	}
		
	/**
	 * Splits str on newlines and appends each piece, padded to width, to successive buffers, then
	 * pads the rest up to height with blank lines so every column of a row has the same line
	 * count; "a\nbc" at width 3 and height 3 gives "a  ", "bc ", "   ".
	 */
	private void padAppend(StringBuffer[] sb, int height, String str, int width, String just)
	{
		if ( just == null )
			{ just = "Left"; }
		if ( str == null )
			{ str = ""; }

		int srcBegin = 0, len = str.length();
		int i, w = 0, h = 0;

		if ( len < 1 )
		{
			// Pad with blankLine
			for ( i = 0; i < height; i++ )
			{
				padAppend(sb[i], null, 0, 0, width, just);
			}
			return;
		}

		char c[] = new char[len];
		str.getChars(0, len, c, 0);

		// append each line of string
		for ( i = 0; i < len; i++ )
		{
			if ( c[i] == '\n' )
			{
				padAppend(sb[h++], c, srcBegin, w, width, just);
				srcBegin = srcBegin + w + 1;
				w = 0;
			}
			else
			{
				w += 1;
			}
		}
		// Flushes the last piece when the string does not end in a newline; a trailing newline
		// adds no extra line, matching strHeight.
		if ( w > 0 )
		{
			padAppend(sb[h++], c, srcBegin, w, width, just);
		}

		// pad with blank lines (for padding vertically)
		for ( ; h < height; h++ )
		{
			padAppend(sb[h], null, 0, 0, width, just);
		}
	}

	/**
	 * Right puts padding first, Center splits it with the odd space going last, and any other
	 * value acts as Left; Center with 2 characters in width 7 gives 2 spaces, the text, then 3
	 * spaces.
	 */
	private void padAppend(StringBuffer sb, char[] c, int srcBegin, int w, int width, String just)
	{
	   int j;

	   if ( just.equals("Right") )
	   {
		   for ( j = w; j < width; j++ )
		   {
			   sb.append(' ');
		   }
		   if ( (c != null) && (w > 0) )
		   {
			   sb.append(c, srcBegin, w);
		   }
	   }
	   else if ( just.equals("Center") )
	   {
		   int diff = width - w;

		   for ( j = diff / 2; j > 0; j-- )
		   {
			   sb.append(' ');
		   }
		   if ( (c != null) && (w > 0) )
		   {
			   sb.append(c, srcBegin, w);
		   }
		   for ( j = diff / 2; j > 0; j-- )
		   {
			   sb.append(' ');
		   }
		   // This is done so center will be as centered as possible
		   if ( diff % 2 > 0 )
		   {
			   sb.append(' ');
		   }
	   }
	   else // Left
	   {
	    	if ( (c != null) && (w > 0) )
	    	{
	    		sb.append(c, srcBegin, w);
	    	}
    		for ( j = w; j < width; j++ )
    		{
    			sb.append(' ');
    		}
	   }
	}

	/**
	 * The tallest cell sets the line count for the whole row; a null cell counts as one line and
	 * an empty string as none, so a row whose cells are all empty strings produces no lines.
	 */
	private void appendItems(Vector line, String[] item, int[] width, String[] just)
	{
		int    h, colCount = item.length;
		int    height = 0;

		// determine max height of all columns
		for ( int col = 0; col < colCount; col++ )
		{
			h = strHeight(item[col]);
			if ( h > height )
			{
				height = h;
			}
		}

		StringBuffer[] buf = new StringBuffer[height];
		for ( int i = 0; i < height; i++ )
		{
			buf[i] = new StringBuffer();
		}
		if ( delimBegin != null )
		{
			for ( h = 0; h < height; h++ )
			{
				buf[h].append(delimBegin);
			}
		}
		for ( int col = 0; col < colCount; col++ )
		{
			if ( (col > 0) && (delimMiddle != null) )
			{
				for ( h = 0; h < height; h++ )
				{
					buf[h].append(delimMiddle);
				}
			}
			padAppend(buf, height, item[col], width[col], just[col]);
		}
		if ( delimEnd != null )
		{
			for ( h = 0; h < height; h++ )
			{
				buf[h].append(delimEnd);
			}
		}
		for ( int i = 0; i < height; i++ )
		{
			line.addElement(buf[i].toString());
		}
	}

	public String toString()
	{
		// Header, dash line and rows, each line followed by a newline.
		String[] lines = toStringArray(null, HEADER | HEADERLINE | ROWS);
		String str = "";
		for ( int i = 0; i < lines.length; i++ )
		{
			str += lines[i].toString() + "\n";
		}
		return str;
	}

	public String[] toStringArray()
	{
		return toStringArray(null);
	}

	/**
	 * Without flags only the data rows are rendered, with no header.
	 */
	public String[] toStringArray(String[] cols)
	{
		return toStringArray(cols, ROWS);
	}

	public String[] toStringArray(String[] cols, int flags)
	{
		int rowCount = getRowCount();

		// Unless ALLWAYS is set, an empty table yields a single message line even when a header
		// was requested.
		if ( ((flags & ALLWAYS) == 0) && (rowCount == 0) )
		{
			String str[] = new String[1];
			str[0] = new String("No Data Was Returned.");
			return str;
		}

		int colCount;
		
		// cols picks and orders columns by name; an unknown name gets index -1, width -1 and null
		// cells, so it renders as an empty, unpadded column.
		if ( cols == null )
		{
			colCount = getColCount();
		}
		else
		{
			colCount = cols.length;
		}

		int[] index = new int[colCount];
		int[] width = new int[colCount];
		String[] just = new String[colCount];
		int i;

		for ( i = 0; i < colCount; i++ )
		{
			if ( cols == null )
			{
				index[i] = i;
			}
			else
			{
				index[i] = getColIndex(cols[i]);
			}
			width[i] = getColWidth(index[i]);
			just[i] = getColJust(index[i]);
		}

		Vector line = new Vector();
		String[] item = new String[colCount];
		int col, row;

		if ( (flags & HEADER) > 0 )
		{
			for ( col = 0; col < colCount; col++ )
			{
				item[col] = getColName(index[col]);
			}
			appendItems(line, item, width, just);
		}

		String underline = null;
		// The dash line is built once: delimBegin and delimEnd are kept as they are, delimMiddle
		// becomes dashes of equal length, and each column gets width dashes; widths 3 and 5 with "
		// " in the middle give ten dashes.
		if ( (flags & (HEADERLINE | ROWLINE)) > 0 )
		{
			StringBuffer sb = new StringBuffer();
			if ( delimBegin != null )
			{
				sb.append(delimBegin);
			}
			for ( col = 0; col < colCount; col++ )
			{
				if ( (col > 0) && (delimMiddle != null) )
				{
					appendChar(sb, '-', delimMiddle.length());
				}
				appendChar(sb, '-', width[col]);
			}
			if ( delimEnd != null )
			{
				sb.append(delimEnd);
			}
			underline = sb.toString();
		}

		if ( (flags & HEADERLINE) > 0 )
		{
			line.addElement(underline);
		}

		if ( (flags & ROWS) > 0 )
		{
			for ( row = 0; row < rowCount; row++ )
			{
				for ( col = 0; col < colCount; col++ )
				{
					item[col] = getItem(index[col], row);
				}
				appendItems(line, item, width, just);
				if ( (flags & ROWLINE) > 0 )
				{
					line.addElement(underline);
				}
			}
		}

		// rowCount is reused here as the number of output lines, which exceeds the table's row
		// count when cells span several lines.
		rowCount = line.size();
		String[] str = new String[rowCount];
		for ( i = 0; i < rowCount; i++ )
		{
			str[i] = (String) line.elementAt(i);
		}

		return str;
	}

	private void appendChar(StringBuffer sb, char c, int width)
	{
		while ( width-- > 0 )
		{
			sb.append(c);
		}
	}

	/**
	 * Length of the longest line; "ab\ncde" gives 3, and null gives 0.
	 */
	private int strWidth(String str)
	{
		if ( str == null )
		{
			return 0;
		}
		int len = str.length();
		int i, width = 0, count = 0;
		for ( i = 0; i < len; i++ )
		{
			if ( str.charAt(i) == '\n' )
			{
				if ( count > width ) { width = count; }
				count = 0;
			}
			else
			{
				count++;
			}
		}
		if ( count > width ) { width = count;}
		return width;
	}


	/**
	 * Counts lines that have at least one character begun; null gives 1, "" gives 0, "x\n" gives 1
	 * and "\n\n\n" gives 3.
	 */
	private int strHeight(String str)
	{
		if ( str == null )
		{
			return 1;
		}
		int len = str.length();
		int i, height = 0;
		boolean start = true;
		for ( i = 0; i < len; i++ )
		{
			if ( start )
			{
				height++;
				start = false;
			}
			if ( str.charAt(i) == '\n' )
			{
				start =  true;
			}
		}
		return height;
	}

	/**
	 * Widest line among the name and every cell; null cells count as 4, the width of "null",
	 * although they render blank.
	 */
	public int getColWidth(int col)
	{
		if ( col < 0 )
		{
			return -1;
		}

		int width = strWidth(getColName(col));

		int w, rowCount = getRowCount();
		String val;
		for ( int i = 0; i < rowCount; i++ )
		{
			val = getItem(col, i);
			if ( val == null )
			{
				val = "null";
			}
			w = strWidth(val);
			if ( w > width )
			{
				width = w;
			}
		}

		return width;
	}

	public int getColWidth(String colname)
	{
		return getColWidth(getColIndex(colname));
	}

	/**
	 * Builds a four-column demo in which rec1 leaves Col4 null and the "Fred" key in ht is
	 * ignored, then shows the fully flagged rendering in a Courier list so the columns line up.
	 */
	public static void main(String args[])
	{
		Frame frame = new Frame("NFTable Test");
		NFTable tbl = new NFTable();
		String[] cols = { "Col1", "Col2", "Col3" };
		String[] rec0 = { "Fred", "Sally\n\n\n\nLast Line", "Jim-Bob\nIs\n\nIn Trouble\n", "Oscar"};
		String[] rec1 = { "Hello", "12.34", "\n\n\n" };

		tbl.addColumn(cols);
		tbl.addColumn("Col4");
		tbl.addRecord(rec0);
		tbl.addRecord(rec1);

		Hashtable ht = new Hashtable();
		ht.put("Col2", "Howdy\nDowdy\nTime");
		ht.put("Fred", "Dowdy");
		ht.put("Col4", "Time");
		tbl.addRecord(ht);

		tbl.setColJust("Col2", "Right");
		tbl.setColJust("Col3", "Center");

		tbl.setDelim("ROW = | ", " | ", " |");

		tbl.print();
		System.out.print(tbl);

		List list = new List();
		list.setFont(new Font("Courier", Font.PLAIN, 14));

		String rows[];
		rows = tbl.toStringArray(null, ALL);
		for ( int i = 0; i < rows.length; i++ )
		{
			list.addItem(rows[i]);
		}

		frame.setLayout(new BorderLayout());
		frame.add("North", new Label("NFTable Test"));
		frame.add("Center", list);
		frame.resize(500, 500);
		frame.show();
	}
}
