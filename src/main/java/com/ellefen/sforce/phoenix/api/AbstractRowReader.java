package com.ellefen.sforce.phoenix.api;

import com.ellefen.portal.api.LoggerAPI;
import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.data.CompositeValue;
import com.ellefen.sforce.phoenix.api.data.ContainerNode;
import com.ellefen.sforce.phoenix.api.data.DataFactory;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.ListValue;
import com.ellefen.sforce.phoenix.api.data.MapValue;
import com.ellefen.sforce.phoenix.api.data.RowField;
import com.ellefen.sforce.phoenix.api.data.SetField;
import com.ellefen.sforce.phoenix.api.data.TupleValue;
import com.ellefen.sforce.phoenix.api.data.UdtValue;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.ExpansionMode;
import com.ellefen.sforce.phoenix.api.metadata.MetaPath;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.zephyr.type.DateTimeConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.TimeConverter;
import com.ellefen.sforce.phoenix.convert.AbstractConverter;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.sql.Types;
import java.text.ParseException;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;

/**
 * Reads rows by walking meta-paths over a root row, with one frame per nesting level recording the
 * value iterated there and the current element position.
 */
public abstract class AbstractRowReader extends PagedResultSet {
  /** Map of NULL DataValues corresponding to SqlType codes... */
  private static final DataValue[] nullValueTypes = new DataValue[]{
          null,  // UNKNOWN = 0,
          new UdtValue("NULL"), // UDT = 1,
          new UdtValue("NULL"), // ROW = 2,
          new TupleValue("NULL"),  // TUPLE = 3,
          new SetField("NULL"), // SET = 4,
          new ListValue("NULL"), // LIST = 5,
          new MapValue("NULL")   // MAP = 6
  };
  protected final DataValue[] fieldValues;
  protected boolean multiRow;
  /** Meta-path of the table's scope, or null when rows are read from the root row */
  protected MetaPath metaPath;
  protected AbstractRowReader[] childReaders = null;
  /** Cache of the root data */
  private RowField rootRow;
  private final boolean unwind;
  private Frame[] frames = null;
  /** When set, a fetched source row is returned without evaluating its fields */
  protected boolean emptyRow;
  private int depth;
  private int savedDepth;
  private DataValue pendingValue;
  private final String rowIdColumnName;
  private final StringBuilder hierarchyBuilder = new StringBuilder();
  private byte[] metaPathBytes;
  private DataValue cachedValue;
  private int cachedOffset;
  private int cachedDepth;
  private byte[] cachedBytes;
  protected final QueryCursor overrides;
  protected final LoggerAPI logger;
  /**
   * Column Metadata array for all (not aggregated) columns
   */
  protected ColumnMetadata[] fieldMetas;

  /**
   * <p>Creates a new AbstractRowReader instance.</p>
   *
   * @param query the query scope
   * @param source the session
   * @param overrides the cursor supplying parameter values for echoed columns, may be null
   */
  public AbstractRowReader(QueryScope query, AbstractRestSession source, QueryCursor overrides) {
    super(query, source);
    this.logger = source.logBuilder;
    rowIdColumnName = source.getMetaMap().getNativeInfo().getRowIdColumnName();
    this.overrides = overrides;
    MetaTable tableDef = query.getTableDef();
    int size = 0;
    metaPath = metaPathOf(tableDef);
    unwind = tableDef.getScope() == ExpansionMode.UNWIND;
    if (null != metaPath) {
      metaPathBytes = metaPath.getPathBytes();
      size = metaPath.getSegmentCount();
    } else {
      metaPathBytes = null;
    }
    final int numColumns = getFieldCount();
    for (int i = 0; i < numColumns; ++i) {
      MetaPath fieldPath = fieldMetaPath(this.query.getColumnAt(i));
      if (size < fieldPath.getSegmentCount()) {
        size = fieldPath.getSegmentCount();
      }
    }
    // one frame more than the deepest meta-path
    size += 1;
    // Frame 0 holds the root row and each nested value takes the next index.
    frames = new Frame[size];
    for (int i = 0; i < size; ++i) {
      frames[i] = new Frame();
    }
    // Create array of fields
    fieldValues = new DataValue[getFieldCount() + (null == query.aliases ? 0 : query.aliases.length)];
    fieldMetas = new ColumnMetadata[getFieldCount()];
    for (int i = 0; i < fieldMetas.length; i++) {
      fieldMetas[i] = this.query.getColumnAt(i);
    }
  }

  protected void beginRow() {}

  protected MetaPath metaPathOf(final MetaTable subtable) {
    return subtable.getMetaPath();
  }

  protected MetaPath fieldMetaPath(final ColumnMetadata field) {
    return field.getMetaPath();
  }

  /**
   * Provides access to the child reader in a nested reader case.
   * @param idx the zero-index of the child reader
   * @return the child reader
   */
  public AbstractRowReader getChildReader(int idx) {
    return childReaders[idx];
  }

  @Override
  public int getReaderCount() {
    return childReaders.length;
  }

  protected DataValue currentValue() {
    return (metaPath == null) ? rootRow : pendingValue;
  }

  @Override
  public Object getData(int idx) {
    final DataValue fieldValue = fieldValues[idx];
    final ColumnMetadata fieldMeta = fieldMetas[idx];
    DataValue dataValue = fieldValue;
    if (fieldMeta.hasExpression()) {
      dataValue = computeExpressionValue(fieldMeta, dataValue);
    }
    if ((null != dataValue) && (dataValue.getValueType() != SqlType.Null)) {
      try {
        return fieldMeta.readValue(sessionContext, dataValue);
      } catch (ApiException ex) {
        throw ex;
      } catch (Exception ex) {
        throw ExceptionFactory.newException(null, ex, 9925);
      }
    }
    return null;
  }

  /**
   * Compute the value from the expression.
   *
   * @param column the column metadata
   * @param fieldValue the stored value of the column
   * @return the computed value
   */
  protected DataValue computeExpressionValue(ColumnMetadata column, DataValue fieldValue) {
    final String expression = ((NativeField)column.getColumnSource()).getExpression();
    // rowsRead is incremented before the row is handed out, so the first row reads as 1.
    if (expression.equals("rownum()")) {
      return DataFactory.DEFAULT.ofInteger(null, this.rowsRead);
    } else if (expression.equals("rowid()")) {
      // The row id is an MD5 hex digest over the bytes of every non-expression field in column
      // order; null fields contribute nothing.
      ByteBuilder md5 = new ByteBuilder();
      for (int i = 0; i < fieldMetas.length; i++) {
        if (!fieldMetas[i].hasExpression()) {
          DataValue rowIdFieldValue = fieldValues[i];
          if (rowIdFieldValue != null && rowIdFieldValue.getValueType() != SqlType.Null) {
            rowIdFieldValue.writeTo(md5);
          }
        }
      }
      return DataFactory.DEFAULT.ofCachedString(md5.digestHex());
    } else if (expression.matches("header\\([-a-zA-Z0-9]+\\)")) {
      // Strips the 7 characters "header(" and the closing parenthesis: "header(X-Id)" gives
      // "X-Id".
      return headerField(column, expression.substring(7, expression.length() - 1));
    }
    // Any other expression text is rejected.
    throw new IllegalArgumentException(expression);
  }

  private DataValue headerField(ColumnMetadata column, String name) {
    final Header header = getHeader(name);
    if (header == null) {
      return null;
    }
    String headerValue = header.getValue();
    // A missing header or value reads as NULL; an empty value stays an empty string and is never
    // parsed.
    if (header.getValue() == null) {
      return null;
    } else if (header.getValue().isEmpty()) {
      return DataFactory.DEFAULT.ofCachedString("");
    }
    final String formatting = ((NativeField)column.getColumnSource()).getFormatting();
    try {
      switch (column.getPxSqlType()) {
        case Date:
          return DataFactory.DEFAULT.forceValue(null, SqlType.Date, DateTimeConverter.parseValue(headerValue, Types.DATE, formatting, false));
        case Time:
        // Both time kinds are stored as plain Time values.
        case TimeWithTimeZone:
          return DataFactory.DEFAULT.forceValue(null, SqlType.Time, TimeConverter.parseTime(headerValue, formatting, false));
        case Timestamp:
        case TimestampWithTimeZone:
          return DataFactory.DEFAULT.forceValue(null, SqlType.Timestamp, DateTimeConverter.parseValue(headerValue, Types.TIMESTAMP, formatting, false));
        default:
          return DataFactory.DEFAULT.ofCachedString(headerValue);
      }
    } catch (ParseException ex) {
      AbstractConverter.logConversionError(column, SqlType.VarChar, column.getPxSqlType(), headerValue, ex.getClass().getSimpleName());
      return null;
    }
  }

  @Override
  public Object getDataForAggregatedColumn(int idx, DataTypeInfo aggrType) {
    DataValue targetField = fieldValues[idx];
    if (null == targetField) {
      return null;
    }
    try {
      // The target type code is carried in the digits of aggrType, and precision and scale are
      // read through ColumnType, so aggrType must be a ColumnType.
      return SqlType.fromTypeCode(aggrType.getDigits()).getConvertor().
              convert(sessionContext, null, targetField, ((ColumnType)aggrType).precision, ((ColumnType)aggrType).scale);
    } catch (ApiException ex) {
      throw ex;
    } catch (Exception ex) {
      throw ExceptionFactory.newException(null, ex, 9925);
    }
  }

  public Header getHeader(String name) {
    // With this default every header() column reads as NULL.
    return null;
  }

  /**
   * <p>Rewinds the reader: it is reopened and all frames are cleared.</p>
   */
  public void reset() {
    // Only the closed flag and frames are reset; the root row, pending value and row counters keep
    // their values.
    _closed = false;
    clearFramesFrom(0);
  }

  private void clearFramesFrom(int floor) {
    for (int i = floor; i < frames.length; i++) {
      frames[i].reset();
    }
  }

  /**
   * Only when unwinding does a missing composite become a typed NULL placeholder; the table covers
   * codes 0 to 6, and code 0 still gives null.
   */
  private DataValue defaultFor(int type) {
    return unwind && type >= 0 && type < nullValueTypes.length ? nullValueTypes[type] : null;
  }

  private DataValue finishValue(DataValue value, int purpose) {
    DataValue result = value;
    switch (purpose) {
      case 0:
        savedDepth = depth;
        // Purpose 0 keeps descending; an empty composite reads as missing so the caller's default
        // applies, and savedDepth remembers where the row value was found for later relative
        // column reads.
        if (value instanceof CompositeValue
                && ((CompositeValue)value).size() == 0) {
          result = null;
        }
        break;
      case 1:
        StringBuilder json = value.appendTo(new StringBuilder(), false);
        // When the rendered value is the one the current frame iterates, that frame and deeper
        // ones are cleared so the value is emitted once as text instead of being stepped through
        // element by element.
        if (depth < frames.length && value == frames[depth].value) {
          clearFramesFrom(depth);
        }
        result = DataFactory.DEFAULT.ofJson(value.getName(), json);
        break;
      case 2:
        ByteBuilder ellefenJson = sessionContext.createRaw(new ByteBuilder(), value, false);
        // Same clearing as for JSON text: the raw value is consumed as a whole.
        if (depth < frames.length && value == frames[depth].value) {
          clearFramesFrom(depth);
        }
        result = DataFactory.DEFAULT.ofBinary(value.getName(), ellefenJson.toBinaryValue());
        break;
    }
    return result;
  }

  /**
   * Only values at frame 1 or deeper inside the frame array are cached, and repeated calls for the
   * same value keep the first offset.
   */
  private void cacheValue(byte[] pos, DataValue value, int initialOffset) {
    if (depth >= 1 && depth < frames.length && cachedValue != value) {
      cachedOffset = initialOffset;
      cachedDepth = depth;
      cachedBytes = pos;
      cachedValue = value;
    }
  }

  private void clearCache() {
    cachedValue = null;
    cachedOffset = 0;
    cachedDepth = 0;
    cachedBytes = null;
  }

  /**
   * <p>
   * Follows the meta-path segments in {@code pos} from {@code offset}, starting at {@code value} or at the root
   * row when {@code value} is null, and returns the value found there.
   * </p>
   * @param pos the meta-path bytes
   * @param offset the offset of the next segment in {@code pos}
   * @param value the value to start from, or null for the root row
   * @param stopAt 0 to keep descending into complex values, 1 to render them as JSON text, 2 as raw binary
   * @return the value found, or null
   */
  @SuppressWarnings("unchecked")
  protected DataValue readValue(byte[] pos, int offset, DataValue value, int stopAt) {
    CompositeValue parent = null;
    DataValue entry = null;
    DataValue result = null;
    int expected = -1;
    int initialOffset = offset;
    SqlType typeOfParent;

    if (value == null) {
      typeOfParent = SqlType.Row;
      value = rootRow;
      frames[0].update(value);
    } else {
      typeOfParent = value.getValueType();
      // Each nested call goes one frame deeper; the root-row call stays at frame 0. The finally
      // block undoes this.
      ++depth;
      // With stopAt 1 or 2 a value past the last frame is not recorded, since it is rendered whole
      // rather than iterated.
      if ((stopAt == 0) || (depth < frames.length)) {
        frames[depth].update(value);
      }
    }
    try {
      int repeatedCheck = 0;
      if (typeOfParent == SqlType.UDT || typeOfParent == SqlType.Row) {
        ContainerNode map = (ContainerNode)value;
        if ((null == pos) || (offset == pos.length)) {
          // exhausted the meta-path chain, so what value is found at value is the value
          return finishValue(value, stopAt);
        } else {
          // read the next meta-path segment
          String fieldName = new String(MetaPath.readBytes(pos, offset), CoreUtils.UTF8);
          offset += MetaPath.entrySize(pos, offset);
          expected = MetaPath.readVarInt(pos, offset);
          offset += MetaPath.varIntSize(pos, offset);
          entry = map.getChild(fieldName);
          if (entry != null) {
            // A complex child whose type differs from the expected complex type is returned as
            // found; Variant and Map accept any shape, and a UDT reference marked by '^' is still
            // followed.
            SqlType expectedType = SqlType.values()[expected];
            if ((expectedType.isComplex()) &&
                    (expectedType != SqlType.Variant) && (expectedType != SqlType.Map) &&
                    (expectedType != entry.getValueType()) && !isUdtReference(expectedType, pos, offset)) {
              // the value here has a different complex type than the meta-path expects
              return finishValue(entry, stopAt);
            }
          }
          // a missing "~" entry under the root row stands for the row itself as a map
          if ((entry == null) && (typeOfParent == SqlType.Row) && (expected == SqlType.MAP_ORDINAL) && fieldName.equals("~")) {
            entry = map.copyAsMap();
            expected = SqlType.MAP_ORDINAL;
          }
        }
      } else if (typeOfParent == SqlType.Tuple){
        TupleValue tuple = (TupleValue)value;
        // An empty tuple reads as null before the end-of-path check, so it is never returned as a
        // value.
        if (tuple.size() == 0) {
          return null;
        }
        if (offset == pos.length) {
          return finishValue(value, stopAt);
        }
        // Tuple segments are an element index and a type varint; the declared type is skipped and
        // the element's actual type is used.
        int tupleIndex = MetaPath.readVarInt(pos, offset);
        offset += MetaPath.varIntSize(pos, offset);
        MetaPath.readVarInt(pos, offset);
        offset += MetaPath.varIntSize(pos, offset);
        entry = ((CompositeValue)value).getElement(tupleIndex);
        if (entry != null) {
          expected = entry.getValueType().ordinal();
        }
      } else if (typeOfParent == SqlType.Set) {
          parent = (CompositeValue)value;
          if (offset == pos.length) {
            return finishValue(value, stopAt);
          } else {
            // Set segments carry only a type varint; the element is taken at this frame's
            // position.
            expected = MetaPath.readVarInt(pos, offset);
            offset += MetaPath.varIntSize(pos, offset);
            entry = ((CompositeValue)value).getElement(frames[depth].position);
          }
      } else if (typeOfParent == SqlType.Map) {
        // Map value: the first varint selects the key (0) or the value of the current entry
        MapValue map = (MapValue)value;
        if (offset == pos.length) {
          return finishValue(value, stopAt);
        } else {
          int mapIndex = MetaPath.readVarInt(pos, offset);
          offset += MetaPath.varIntSize(pos, offset);
          expected = MetaPath.readVarInt(pos, offset);
          offset += MetaPath.varIntSize(pos, offset);
          if (map.size() == 0) {
            return null;
          }
          Map.Entry mapE = map.getEntry(frames[depth].position);
          if (mapIndex == 0) {
            entry = DataFactory.DEFAULT.ofCachedString(mapE.getKey().toString());
          } else {
            entry = (DataValue)mapE.getValue();
          }
          if (entry == null) {
            // Deeper frames are cleared when the map entry has no value.
            clearFramesFrom(depth + 1);
          } else {
            expected = entry.getValueType().ordinal();
          }
        }
      } else if (typeOfParent == SqlType.List) {
        // List value with possible ordinal or numeric scope
        parent = (CompositeValue)value;
        if (offset == pos.length) {
          return finishValue(value, stopAt);
        } else {
          // listMode 0 follows this frame's position; n > 0 selects the fixed index n - 1, so
          // listMode 3 picks element 2.
          int listMode = MetaPath.readVarInt(pos, offset);
          offset += MetaPath.varIntSize(pos, offset);
          expected = MetaPath.readVarInt(pos, offset);
          offset += MetaPath.varIntSize(pos, offset);
          if (expected == SqlType.POSITION_ORDINAL) {
            // return the current position in this list
            cacheValue(pos, value, initialOffset);
            return DataFactory.DEFAULT.forceValue(null, SqlType.Position, frames[depth].position);
          }
          if (expected == SqlType.HIERARCHY_ORDINAL) {
            // return the row id followed by the position at each list level
            hierarchyBuilder.setLength(0);
            // For positions 0 and 2 at frames 1 and 2 this gives "[<row id>,0,2]".
            hierarchyBuilder.append('[');
            rootRow.getChild(rowIdColumnName).appendTo(hierarchyBuilder, false);
            for (int i = 1; i <= depth; i++) {
              hierarchyBuilder.append(',').append(frames[i].position);
            }
            hierarchyBuilder.append(']');
            return DataFactory.DEFAULT.forceValue(null, SqlType.Hierarchy, hierarchyBuilder.toString());
          }
          if (parent.size() == 0) {
            return null;
          }
          if (listMode == 0) {
            // follow the current position of this frame
            frames[depth].repeated = false;
            entry = parent.getElement(frames[depth].position);
          } else {
            // A fixed index skips the list and set coercion below and marks the frame repeated so
            // it is not iterated.
            repeatedCheck += 1;
            frames[depth].repeated = true;
            int numericIndex = listMode - 1;
            if (numericIndex >= parent.size()) {
              // indexed past the number of elements, so ignore and bail out
              return null;
            }
            // intermediate node so follow but don't repeat
            entry = parent.getElement(numericIndex);
          }
        }
      }

      // Empty composites become null here so the missing-value default is produced instead.
      if (entry != null) {
        if (expected == SqlType.MAP_ORDINAL) {
          if (entry.getValueType() == SqlType.UDT) {
            // coerce any objects into maps on the fly as this mode has been requested
            entry = ((UdtValue)entry).copyAsMap();
            if (entry.size() == 0 && parent == value) {
              parent = null;
            }
          }
          if (entry.getValueType().isComplex() && entry.size() == 0) {
            entry = null;
          }
        } else if ((repeatedCheck == 0) && ((expected == SqlType.LIST_ORDINAL) || (expected == SqlType.SET_ORDINAL))) {
          if (entry.getValueType() == SqlType.UDT) {
            // coerce any objects into maps on the fly as this mode has been requested
            entry = ((UdtValue)entry).copyAsMap();
          }
          if (entry.getValueType().isComplex() && entry.size() == 0) {
            entry = null;
          }
        }
      }
      if (typeOfParent.getTypeChar() == 'c' && (offset < pos.length)) {
        // count '^' markers that refer back to the value of an enclosing frame
        int segmentSize = MetaPath.readVarInt(pos, offset);
        int keyOffset = offset;
        int keyDepth = 0;
        // Counts leading '^' bytes starting one past the segment's first byte, up to segmentSize +
        // 1 of them; each further '^' climbs one frame higher.
        while (keyDepth <= segmentSize && pos[keyOffset + 1] == (byte) '^') {
          keyDepth += 1;
          keyOffset += 1;
        }
        // One '^' names frames[depth], the parent being read; two name frames[depth - 1], and so
        // on. With depth 2, "^^" selects frames[1]. Counts beyond depth + 1 are ignored.
        if (keyDepth > 0 && keyDepth <= depth + 1) {
          // use the value of the referenced enclosing frame
          entry = frames[depth + 1 - keyDepth].value;
          expected = entry.getValueType().ordinal();
        }
      }
      if (entry == null) {
        if (stopAt == 0) {
          result = defaultFor(expected);
          savedDepth = depth;
        }
        // A missing value still records the cache position so later columns with the same prefix
        // start here.
        cacheValue(pos, value, initialOffset);
        return result;
      }
      if (expected >= SqlType.SIMPLE_ORDINAL) {
        // the meta-path declares a scalar here so don't traverse any more meta-path nodes and return
        // the value found here
        cacheValue(pos, value, initialOffset);
        return entry;
      } else if (expected == SqlType.VARIANT_ORDINAL) {
        // The varint after a Variant marker gives the type the value must have to be followed
        // further.
        int variantType = MetaPath.readVarInt(pos, offset);
        if ((entry.getValueType().ordinal() >= SqlType.SIMPLE_ORDINAL) && (variantType >= SqlType.SIMPLE_ORDINAL)) {
          // both the actual value and the expected type are scalar
          cacheValue(pos, value, initialOffset);
          return entry;
        } else if ((entry.getValueType().ordinal() >= SqlType.SIMPLE_ORDINAL)) {
          // the actual value is scalar while the expected type is complex
          if (hasComplexChildren(query.getTableDef())) {
            // wrap the scalar in a list and keep that list on the root row
            ListValue list = new ListValue(entry.getName());
            list.addElement(entry);
            rootRow.put(list);
            cacheValue(pos, value, initialOffset);
            return list;
          } else if ((variantType == SqlType.LIST_ORDINAL) && (MetaPath.varIntSize(pos, offset) + offset < pos.length)){
            // another meta-segment exists after this list meta-segment
            int nextEntryType = MetaPath.readVarInt(pos, offset + MetaPath.varIntSize(pos, offset));
            if (nextEntryType == 1) {
              cacheValue(pos, value, initialOffset);
              return entry;
            }
          }
        }
        // A value of the declared variant type continues past the variant varint; any other shape
        // gives the default.
        if (entry.getValueType().ordinal() == variantType) {

          return readValue(pos, offset + MetaPath.varIntSize(pos, offset), entry, stopAt);
        }
        // generate the default
        return defaultFor(variantType);
      } else if (entry.getValueType().ordinal() >= SqlType.SIMPLE_ORDINAL) {
        switch (stopAt) {
          case 0:
            result = readValue(pos, offset, entry, stopAt);
            break;
          case 1:
            StringBuilder builder = entry.appendTo(new StringBuilder(), false);
            result = DataFactory.DEFAULT.ofCachedString(builder);
            break;
          case 2:
            ByteBuilder target = sessionContext.createRaw(new ByteBuilder(), entry, false);
            result = DataFactory.DEFAULT.ofBinary(null, target.toBinaryValue());
            break;
        }
      } else {
        result = readValue(pos, offset, entry, stopAt);
      }
      return result;
    } finally {
      // Row-typed calls leave depth unchanged here, matching the root entry that never incremented
      // it.
      if (typeOfParent != SqlType.Row) {
        --depth;
      }
    }
  }

  /**
   * <p>Checks whether the table's scope ends in a list and the meta-path of any of its columns continues past
   * that list with a scalar marker other than a position.</p>
   * @param table the table to check
   * @return true if such a column exists
   */
  protected boolean hasComplexChildren(final MetaTable table) {
    if ((null == table) || (null == table.getMetaPath())) {
      return false;
    } else {
      byte[] tableScope = table.getMetaPath().getPathBytes();
      int topScope = tableScope.length - 1;
      // Only the table path's last byte is read as its final type marker.
      if (MetaPath.readVarInt(tableScope, topScope) != SqlType.LIST_ORDINAL) {
        return false;
      }
      for (ColumnMetadata column : table.getColumns()) {
        byte[] columnScope = column.getMetaPath().getPathBytes();
        // The byte two past the end of the table's path is read as the column's next type marker.
        if (topScope + 2 < columnScope.length) {
          int start = topScope + 2;
          int nextScopeRef = MetaPath.readVarInt(columnScope, start);
          if ((nextScopeRef != SqlType.POSITION_ORDINAL) && (nextScopeRef >= SqlType.SIMPLE_ORDINAL)) {
            return true;
          }
        }
      }
      return false;
    }
  }

  private static boolean isUdtReference(SqlType expected, byte[] pos, int offset) {
    // A UDT segment whose name starts with '^' refers to an enclosing frame instead of a nested
    // object.
    return (expected == SqlType.UDT) && (offset < pos.length) && (MetaPath.readBytes(pos, offset)[0] == '^');
  }

  /**
   * Advances frames like an odometer: the deepest frame with elements moves first, and an
   * exhausted frame is cleared with everything below it before the next shallower frame moves.
   * With a 2-element list in frames[1] and a 3-element list in frames[2], positions run (0,0),
   * (0,1), (0,2), (1,0) and so on. Returns false once every frame is exhausted.
   */
  private boolean advanceFrames() {
    for (int i = frames.length - 1; i >= 0; --i) {
      if (frames[i].getCount() > 0) {
        if (frames[i].getCount() > ++frames[i].position) {
          return true;
        } else {
          // this frame is exhausted: drop the pending value and reset this and deeper frames
          pendingValue = null;
          // Clearing also empties the frame's value, so the next readValue rebinds it and restarts
          // at position 0.
          clearFramesFrom(i);
        }
      }
    }
    return false;
  }

  /**
   * <p>Skips any pending rows, then fetches the next row while the row limit allows. Always returns
   * <code>false</code> if the reader is closed; the reader is closed once the row limit is reached.</p>
   * @return true if a row was read
   */
  @Override
  public final boolean read() {
    if (_closed) {
      if (logger.isFinestLoggable()) {
        logger.startLogMessage();
        logger.addLogPair("status", "closed");
        logger.log(Level.FINEST, "read");
      }
      return false;
    }
    // Skipped rows are fetched and discarded before any row is counted; running out during the
    // skip ends reading.
    while (rowsToSkip > 0) {
      if (!fetchRow()) {
        if (logger.isFinestLoggable()) {
          logger.startLogMessage();
          logger.addLogPair("status", "skipped");
          logger.log(Level.FINEST, "read");
        }
        return false;
      }
      rowsToSkip--;
    }
    // Once rowsRead reaches rowLimit the reader closes, and later calls return false without
    // touching the source.
    if (rowsRead < rowLimit) {
      if (fetchRow()) {
        ++rowsRead;
        if (logger.isFinestLoggable()) {
          logger.startLogMessage();
          logger.addLogPair("row", rowsRead);
          logger.addSection("row");
          int i = 0;
          for (DataValue cell : fieldValues) {
            String key = cell == null ? "" : cell.getName();
            String value = key != null && key.startsWith("ELLEFEN_AGGR") ? "{aggregated result not available for display}"
                    : i < fieldMetas.length ? String.valueOf(getData(i)) : String.valueOf(cell);
            i++;
            logger.addLogPair(key, value);
          }
          logger.endSection();
          logger.log(Level.FINEST, "read");
        }
        return true;
      } else {
        if (logger.isFinestLoggable()) {
          logger.startLogMessage();
          logger.addLogPair("status", "not found");
          logger.log(Level.FINEST, "read");
        }
        return false;
      }
    }
    _closed = true;
    if (logger.isFinestLoggable()) {
      logger.startLogMessage();
      logger.addLogPair("status", "closing");
      logger.log(Level.FINEST, "read");
    }
    return false;
  }

  /**
   * <p>Fetches the next row of data and fills the field values.</p>
   * <p>Once the end of the source data is reached, the reader is closed.</p>
   *
   * @return true if a row of data was fetched, else false
   */
  private boolean fetchRow() {
    if (_closed) {
      return false;
    }
    if (multiRow) {
      // Each call walks the table's meta-path from the root row until a value is found, advancing
      // frames past empty spots; running out of frames ends the data.
      while (pendingValue == null) {
        pendingValue = readValue(metaPathBytes, 0, null, 0);
        if (pendingValue == null && !advanceFrames()) {
          // we've read everything out of the array already
          _closed = true;
          return false;
        }
      }
      fillFields();
      // The current row is still returned when it was the last one; the reader is closed for the
      // next call.
      if (!advanceFrames()) {
        _closed = true;
      }
      return true;
    } else if (metaPathBytes != null) {
      if (rootRow == null && !advanceSource()) {
        _closed = true;
        return false;
      }
      // The row counts but no fields are filled; clearing rootRow makes the next call advance the
      // source.
      if (emptyRow) {
        rootRow = null;
        return true;
      }
      while (pendingValue == null) {
        pendingValue = readValue(metaPathBytes, 0, null, 0);
        if (pendingValue == null && !advanceFrames()) {
          rootRow = null;
          // advance to the next rootRow
          if (!advanceSource()) {
            _closed = true;
            return false;
          }
        }
      }
      fillFields();
      ++currentRow;
      if (!advanceFrames()) {
        rootRow = null;
      }
      return true;
    } else {
      if (!advanceSource()) {
        _closed = true;
        return false;
      }
      if (emptyRow) {
        rootRow = null;
        return true;
      }
      return fillFields();
    }
  }

  private boolean fillFields() {
    beginRow();
    clearCache();
    int numColumns = getFieldCount();
    Map params;
    // we only want to pass a map to the headerFieldOrDefault() method if there's any entries in it
    Map<ColumnMetadata, Object> overrideParams = overrides != null && (params = overrides.getParamsFor(getOverrideKey())) != null && !params.isEmpty() ? params : null;
    int restoreDepthAfter = depth;
    boolean useCache = false;
    for (int i = 0; i < numColumns; i++) {
      final ColumnMetadata column = query.getColumnAt(i);
      int stopAt = column.isRawData() ? 2 : 1;
      MetaPath columnPath = fieldMetaPath(column);
      byte[] path = columnPath.getPathBytes();
      int startOffset = 0;
      DataValue field = null;
      DataValue startValue = null;
      if (((NativeField)column.getColumnSource()).isEchoed()) {
        field = headerFieldOrDefault(column, overrideParams);
      } else {
        // Resumes from the value cached by an earlier column when this column's path has the
        // cached prefix; depth is set one below the cached depth because readValue increments it
        // on entry with a non-null value. Never used when reading multiple rows.
        if (cachedDepth > 0 && !multiRow && columnPath.hasPrefix(cachedBytes, cachedOffset)) {
          useCache = true;
          startOffset = cachedOffset;
          startValue = cachedValue;
          depth = cachedDepth - 1;
        } else {
          depth = restoreDepthAfter;
        }
      }
      // An echoed column without override or default arrives here as null and is then read through
      // its meta-path like any other column.
      if (field == null) {
        if (multiRow) {
          if (column.isOverridden()) {
            // read this column from the root row
            depth = 0;
            field = readValue(path, 0, null, stopAt);
          } else if (pendingValue != null) {
            // read this column relative to the pending value
            depth = savedDepth - 1;
            field = readValue(path, (metaPathBytes == null ? 0 : metaPathBytes.length), pendingValue, stopAt);
            depth = 0;
          }
        } else {
          field = readValue(path, startOffset, startValue, stopAt);
        }
      }
      try {
        fieldValues[i] = field;
      } catch (ArrayStoreException ex) {
        throw ExceptionFactory.newException(null, ex, 9947, new Object[]{field == null ? "" : field.getValueType().name(),
                column.getPxSqlType().name(), column.getTableRef().getName() + '.' + column.getName()});
      }
    }
    // Restores the depth the row started with, since cached starts changed it.
    if (useCache) {
      depth = restoreDepthAfter;
    }
    return true;
  }

  /**
   * Returns the value of an echoed column: its override parameter if one is given,
   * else its default value, else null.
   * @param column the echoed column
   * @param overrideParams the override parameters, or null
   * @return DataValue
   */
  protected DataValue headerFieldOrDefault(ColumnMetadata column, Map<ColumnMetadata, Object> overrideParams) {
    if (overrideParams != null) {
      final Object overrideParam = overrideParams.get(column);
      if (overrideParam != null) {
        return DataFactory.DEFAULT.forceValue(column.getColumnSource().getName(), column.getPxSqlType(), overrideParam);
      }
    }
    final String defaultValue = column.getColumnSource().getDefaultValue();
    return defaultValue != null ? DataFactory.DEFAULT.ofString(column.getColumnSource().getName(), defaultValue) : null;
  }

  protected RowField newRootRow() {
    setRootRow(new RowField());
    return rootRow;
  }

  /**
   * Child readers share the same root row, recursively.
   */
  private void setRootRow(RowField rootRow) {
    this.rootRow = rootRow;
    if (childReaders != null) {
      for (AbstractRowReader reader : childReaders) {
        reader.setRootRow(rootRow);
      }
    }
  }

  protected int getOverrideKey() {
    return -1;
  }

  /**
   * Advances the underlying source to its next row.
   *
   * @return false when the source has no more rows
   */
  protected abstract boolean advanceSource();

  @Override
  public RecordCursor getReader(int readerIndex) {
    return getChildReader(readerIndex);
  }

  static class Frame {
    DataValue value;
    int position;
    boolean repeated;

    /**
     * A repeated frame (fixed list index) counts 1, so advanceFrames never steps it past position
     * 0 and it yields no extra rows.
     */
    int getCount() {
      if (repeated) {
        return 1;
      } else if (value == null) {
        return 0;
      }
      int ordinal = value.getValueType().ordinal();
      // Only ordinals strictly between TUPLE_ALIAS_ORDINAL and SIMPLE_ORDINAL are stepped element
      // by element; every other type counts as one.
      if (ordinal > SqlType.TUPLE_ALIAS_ORDINAL && ordinal < SqlType.SIMPLE_ORDINAL) {
        // collections step through each of their elements
        return value.size();
      }
      return 1;
    }

    /**
     * The position survives while values with the same name arrive, so iteration continues across
     * calls; a value with a different name is ignored while the frame is bound.
     */
    void update(DataValue value) {
      if (this.value == null) {
        this.position = 0;
        this.value = value;
      } else if (Objects.equals(value.getName(), this.value.getName())) {
        this.value = value;
      }
    }

    void reset() {
      value = null;
      position = 0;
      repeated = false;
    }
  }
}
