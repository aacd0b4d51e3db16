package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaPath.MetaEntry;
import com.ellefen.sforce.phoenix.api.metadata.MetadataElement;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.zephyr.type.DateTimeConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.TimeConverter;

import java.sql.Types;

/**
 * Model of a field of Row SQL type.
 */
public class RowField extends ContainerNode {
	/**
	 * Each bit is one row state: 1 is new, 2 is dirty, 4 is deleted. Each setter changes only its
	 * own bit.
	 */
	private int flags = 0;

	/**
	 * Creates an unnamed row.
	 */
	public RowField() {
		super(null);
	}

	/**
	 * Creates a named value of the same shape, a UDT.
	 */
	RowField(String name) {
		super(name);
	}

	/** @return Always returns the constant SqlType.Row */
	@Override
	public SqlType getValueType() {
		return SqlType.Row;
	}

	/**
	 * @param isIt
	 *            Set the "Is-New" flag
	 */
	public void setNew(boolean isIt) {
		flags = isIt ? (flags | 1) : (flags & ~1);
	}

	/** @return Whether the "Is-New" flag is set */
	public boolean isNew() {
		return (flags & 1) != 0;
	}

	/**
	 * @param isIt
	 *            Set the "Is-Dirty" flag
	 */
	public void setDirty(boolean isIt) {
		flags = isIt ? (flags | 2) : (flags & ~2);
	}

	/** @return Whether the "Is-Dirty" flag is set */
	public boolean isDirty() {
		return (flags & 2) != 0;
	}

	/**
	 * @param isIt
	 *            Set the "Is-Deleted" flag
	 */
	public void setDeleted(boolean isIt) {
		flags = isIt ? (flags | 4) : (flags & ~4);
	}

	/** @return Whether the "Is-Deleted" flag is set */
	public boolean isDeleted() {
		return (flags & 4) != 0;
	}

	/**
	 * Extends {@link ContainerNode#toString()}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(_name).append(":Row:{");
		boolean first = true;
		for (DataValue f : children.values()) {
			if (first) {
				first = false;
			} else {
				sb.append(',');
			}
			sb.append(f == null ? "null" : f.toString());
		}
		sb.append('}');
		return sb.toString();
	}

	/**
	 * @see ContainerNode#writeTo(ByteBuilder)
	 */
	@Override
	public void writeTo(ByteBuilder out) {
		out.appendByte(FieldValue.ROW_CODE);
		// The child count comes first. Each child then writes its name length, its name text and
		// its own tagged encoding. Unlike toString, this expects every child to be non-null.
		out.appendInt(children.size());
		for (DataValue f : children.values()) {
			out.appendInt(f._name.length());
			out.appendText(f._name);
			f.writeTo(out);
		}
	}

	/**
	 * Assigns the batch cell value at the end of the given path, creating
	 * intermediate fields as needed.
	 */
	@Override
	public boolean assignPath(MetaEntry[] path,
			int lel, Batch batch, int irow, int icol) {
		// Each call handles one path level, where lel is the current entry. Middle levels reuse or
		// create the child, and the last level stores the batch cell. A UDT child found where the
		// path expects a Map is replaced by a map copy first.
		RowField row = this;
		boolean isNew = true;
		MetaEntry me = path[lel];
		if (++lel != path.length) {
			DataValue f = row.getChild(me.name);
			if (f == null) {
				f = DataFactory.DEFAULT.createFor(me);
				row.put(f);
			} else if (f.getValueType() == SqlType.UDT
					&& me.type == SqlType.Map) {
				// Switch to a map
				f = ((UdtValue) f).copyAsMap();
				row.putOrRemove(f);
			}
			isNew = f.assignPath(path, lel, batch, irow, icol);
		} else {
			row.putOrRemove(createField(batch.rows[irow][icol],
					batch.columns[icol]));
		}
		return isNew;
	}

	/**
	 * This walks the path the same way as assignPath, but descends through assignPathConverting
	 * into a child that exists already.
	 */
	@Override
	public boolean assignPathConverting(MetaEntry[] path,
			int lel, Batch batch, int irow, int icol) {
		RowField row = this;
		boolean isNew = true;
		MetaEntry me = path[lel];
		if (++lel != path.length) {
			DataValue f = row.getChild(me.name);
			boolean created = false;
			if (f == null) {
				f = DataFactory.DEFAULT.createFor(me);
				row.put(f);
				created = true;
			} else if (f.getValueType() == SqlType.UDT
					&& me.type == SqlType.Map) {
				// Switch to a map
				f = ((UdtValue) f).copyAsMap();
				row.putOrRemove(f);
			}
			isNew = created ? f.assignPath(path, lel, batch, irow, icol)
					: f.assignPathConverting(path, lel, batch, irow, icol);
		} else {
			row.putOrRemove(createField(batch.rows[irow][icol],
					batch.columns[icol]));
		}
		return isNew;
	}

	/**
	 * Builds the value at the end of the given path from the batch cell,
	 * comparing it with the old value.
	 *
	 * @return The resolved field, or null if nothing changed
	 */
	public DataValue resolvePath(DataValue old, DataValue newf,
			MetaEntry[] path, int lel, Batch batch, int irow, int icol) {
		DataValue res = null;
		MetaEntry me = path[lel];
		if (++lel != path.length) {
			DataValue childValue = null;
			// newf is reused only when it is unnamed or carries this entry's name; otherwise a new
			// node is made for this level.
			if (newf != null && (CoreUtils.isEmpty(newf.getName())
					|| newf.getName().equals(me.name))) {
				res = newf;
				childValue = getChild(newf, path, batch, irow, lel);
			} else {
				res = DataFactory.DEFAULT.createFor(me);
			}
			if (old != null) {
				// When no new child exists under an old list, the old list becomes the target, so
				// the element merges into it at the batch position.
				boolean isList = old.getValueType() == SqlType.List;
				if (childValue == null && isList) {
					// the new data value will have to be assigned
					// through a list index
					res = (ListValue) old;
				}
				old = getChild(old, path, batch, irow, lel);
				if (childValue == null && isList) {
					childValue = old;
				}
			}
			childValue = resolvePath(old, childValue,
					path, lel, batch, irow, icol);
			// Returning null up the chain lets every caller skip the write when the leaf value is
			// unchanged.
			if (childValue == null) {
				// Nothing changed below this level
				return null;
			}
			// Merge the nested value into the existing path
			switch (res.getValueType()) {
			case UDT:
				((UdtValue) res).putIfNotNull(childValue);
				break;
			case Map:
				((MapValue) res).put(path[lel].name, childValue);
				break;
			case List:
				Integer ei = (Integer) batch.rows[irow][batch.keyColumns.length - 1];
				if (ei == null) {
					// No position given: append at the end
					ei = ((ListValue) res).elements.size();
				}
				// addAt may use another index than the one asked for. That index is written back
				// into the last key column so later steps see it.
				int rei = ((ListValue) res).addAt(childValue, ei);
				// Store the actual position back into the batch
				batch.rows[irow][batch.keyColumns.length - 1] = rei;
				break;
			default:
			}

		} else {
			Object v = batch.rows[irow][icol];
			if (v == null && old == null) {
				// Trivial case
				return null;
			}

			if (old instanceof FieldValue) {

				Object oldFldValue = ((FieldValue) old).getData();
				if (v == null && oldFldValue == null) {
					// Special case: both values are NULL
					return null;
				}
				if (v != null && oldFldValue != null) {
					// Values of the same class compare directly. Otherwise date/time columns are
					// parsed to a common form and the rest compare as text, so Integer 5 and
					// String "5" count as equal.
					if (oldFldValue.getClass().equals(v.getClass())) {
						if (CoreUtils.equals(oldFldValue, v)) {
							return null;
						}
					} else {

						SqlType valueType = batch.columns[icol].getPxSqlType();

						if (valueType == SqlType.Date
								|| valueType == SqlType.Time
								|| valueType == SqlType.Timestamp
								|| valueType == SqlType.TimeWithTimeZone
								|| valueType == SqlType.TimestampWithTimeZone) {

							Object oldv = convertValue(batch.columns[icol],
									oldFldValue);
							v = convertValue(batch.columns[icol], v);
							if (CoreUtils.equals(oldv, v)) {
								return null;
							}

						} else {
							if (CoreUtils.sameString(
									oldFldValue.toString(), v.toString())) {
								return null;
							}
						}

					}
				}

			}
			res = createField(v, batch.columns[icol]);
		}

		return res;
	}

	// Parses a string date/time value using the column's formatting so that it
	// can be compared; other values are returned unchanged.
	private Object convertValue(ColumnMetadata cmd, Object v) {
		if (v instanceof String) {
			DataValue dc = null;
			String formatting = ((NativeField) cmd.getColumnSource())
					.getFormatting();
			// Time with time zone is parsed as a plain Time, and timestamp with time zone as a
			// plain Timestamp.
			try {
				switch (cmd.getPxSqlType()) {
				case Date:
					dc = DataFactory.DEFAULT.forceValue(null,
							SqlType.Date,
							DateTimeConverter.parseValue(v.toString(),
									Types.DATE, formatting, false));
					break;
				case Time:

				case TimeWithTimeZone:
					dc = DataFactory.DEFAULT.forceValue(null,
							SqlType.Time,
							TimeConverter.parseTime(v.toString(), formatting, false));
					break;

				case Timestamp:

				case TimestampWithTimeZone:

					dc = DataFactory.DEFAULT.forceValue(null,
							SqlType.Timestamp,
							DateTimeConverter.parseValue(v.toString(),
									Types.TIMESTAMP, formatting, false));
					break;
				default:
					break;
				}
			} catch (Exception x) {
				// Incorrectly formatted date and time will stay unchanged (it
				// is a generic string)
			}
			if (dc != null) {
				v = ((FieldValue) dc).getData();
			}
		}
		return v;
	}

	private DataValue createField(Object v, ColumnMetadata cmd) {
		// The source column name is used unless it is artificial. A raw column needs a BinaryValue
		// cell and a jsonified one a String cell, or the cast fails.
		String name = cmd.getColumnSource().getName();
		if (MetadataElement.isArtificialName(name)) {
			name = cmd.getName();
		}
		DataValue f;
		if (cmd.isRawData()) {
			f = DataFactory.DEFAULT.ofBinary(name,
					(BinaryValue) v);
		} else if (cmd.isJsonified()) {
			f = DataFactory.DEFAULT.ofJson(name, (String) v);
		} else {
			f = DataFactory.DEFAULT.forceValue(name, cmd.getPxSqlType(),
					v);
		}
		return f;
	}

	private DataValue getChild(DataValue df, MetaEntry[] path, Batch batch,
			int irow, int len) {
		DataValue sub = null;
		switch (df.getValueType()) {
		case UDT:
			sub = ((UdtValue) df).getChild(path[len].name);
			break;
		case Map:
			sub = ((MapValue) df).get(path[len].name);
			break;
		case List:
			ListValue tmp = (ListValue) df;
			// checkIndex checks the position first. A position equal to the size gives null,
			// meaning no element exists yet.
			Integer ei = (Integer) batch.rows[irow][batch.keyColumns.length - 1];
			if (ei == null) {
				// No position given: point past the last element
				ei = tmp.elements.size();
			}
			tmp.checkIndex(tmp, ei);
			sub = tmp.size() == ei ? null : tmp.getElement(ei);
		default:
		}
		return sub;
	}

	/**
	 * Removes the value at the end of the given path.
	 *
	 * @return true if something was removed
	 */
	@Override
	public boolean removePath(MetaEntry[] path,
			int lel, Batch batch, int irow) {
		boolean r = false;
		RowField row = this;
		MetaEntry me = path[lel];
		DataValue f = row.getChild(me.name);
		if (++lel != path.length) {
			if (f != null) {
				if (f.getValueType() == SqlType.UDT
						&& me.type == SqlType.Map) {
					// Switch to a map
					f = ((UdtValue) f).copyAsMap();
					row.putOrRemove(f);
				}
				r = f.removePath(path, lel, batch, irow);
				if (f.getValueType() == SqlType.List
						&& ((ListValue) f).elements.isEmpty()) {
					row.children.remove(f._name);
				}
			}
		} else if (f != null) {
			// At the last level, a Map entry is removed by the key in batch cell lel; any other
			// type drops the named child from this row.
			if (me.type == SqlType.Map) {
				r = ((MapValue) f).remove(batch.rows[irow][lel]);
			} else {
				r = row.children.remove(f._name) != null;
			}
		}
		return r;
	}
}
