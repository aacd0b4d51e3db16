/*
 * Caches rows per record shape, applies write batches to them, and then reports every pending
 * change. registerTable creates one TableCache per record shape. addRecord fills the cache's rows
 * map, which is keyed by RowKey, the byte encoding of a row's primary-key values. applyWrite
 * dispatches on the batch id: an insert creates or revives rows, a delete marks rows deleted or
 * removes nested values, and an update assigns values in place or into a separate patch row. A key
 * missing from the cache triggers loadExisting before the cache is checked again. collectChanges
 * then drains all caches into a RowBatch of typed entries and clears the new and dirty flags.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.ComplexField;
import com.ellefen.sforce.phoenix.api.metadata.ExpansionMode;
import com.ellefen.sforce.phoenix.api.metadata.MetaObject;
import com.ellefen.sforce.phoenix.api.metadata.MetaPath;
import com.ellefen.sforce.phoenix.api.query.FieldNode;
import com.ellefen.sforce.phoenix.api.query.FilterNode;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.query.ScanSource;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.SizedValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.sql.Literal;
import com.ellefen.sforce.phoenix.sql.RemoteTable;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChangeSet {
	/**
	 * One TableCache per record shape. registerTable adds entries and never replaces an existing
	 * one.
	 */
	Map<RecordShape, TableCache> map = new HashMap<RecordShape, TableCache>();

    public void registerTable(TableShape table) {

        // Registering the same record shape again keeps the existing cache and its cached rows.
        if (map.containsKey(table.getRecordShape())) {

            return;
        }
        TableCache tableCache = new TableCache(table);

        map.put(table.getRecordShape(), tableCache);
    }

    public void commit() {
    }

    /**
     * Precondition: registerTable was called for this table's record shape, because the cache is
     * looked up here without a null check and then handed to RowKey.
     */
    public void addRecord(AbstractRestSession context, TableShape table, RowField record) {

        TableCache tableCache = map.get(table.getRecordShape());
        RowKey key = new RowKey(context, tableCache, record);

        // A record whose key encodes to the same bytes as a cached row replaces that row. A record
        // with an empty key is stored as its own entry, and later lookups can never find it,
        // because an empty RowKey equals only itself.
        tableCache.rows.put(key, record);

    }

    /**
     * Walks the path from root, stepping into a row child, UDT child, tuple element or list
     * element per entry, and stops at the first Simple entry without descending. Index 0 of the
     * result is the value reached and index 1 is its container. For an empty path, or one that
     * starts with Simple, both are root. Any other entry type raises 9981.
     */
    static DataValue[] resolvePath(DataValue root, Iterator<MetaPath.MetaEntry> master) {
    	DataValue column = root;
    	DataValue parent = root;

        boolean isDone = !master.hasNext();
        while(!isDone) {
            MetaPath.MetaEntry x = master.next();
            switch (x.type) {
            case Row:
            	parent = column;
            	column = ((RowField)parent).getChild(x.name);
                break;
            case UDT:
            	parent = column;
            	column = ((UdtValue)parent).getChild(x.name);
                break;
            case Tuple:
            	parent = column;
            	column = ((TupleValue)parent).getElement(x.index);
                break;
            case List:
            	parent = column;
            	column = ((ListValue)parent).getElement(x.index);
                break;
            case Simple:
            	isDone = true;
                // continue skips the hasNext check below, but isDone is already true, so the loop
                // ends and any entries after the Simple one stay unread.
                continue;
            default:
                throw ExceptionFactory.newException(9981, new Object[]{x.type.toString()});
            }

            isDone = !master.hasNext();
        }

        return new DataValue[] {column, parent};
    }

    /**
     * Returns collectChanges' batch, whose count covers only the rows affected by this call, while
     * its entries cover changes pending in every cache.
     */
    public RowBatch applyWrite(AbstractRestSession context, Batch px) {
    	MetaObject mo = px.table.getMetaObject();
    	TableCache table = map.get(mo);
        int count = 0;
        RowField ad = null;

        RecordShape rs = table == null ? null : table.table.getRecordShape();
        // rs is null when no cache exists for the meta object, so this identity comparison rejects
        // unregistered tables as well as caches whose shape is a different object. Either case
        // raises 9982 with the shape name.
        if (rs != mo) {
            throw ExceptionFactory.newException(9982,
                    new Object[]{rs == null ? null : rs.getName(), mo});
        }
        switch (px.batchId) {
        case 1: // INSERT
		for (int i = 0; i < px.rows.length; i++) {
				RowKey key = new RowKey(table, px, i);
                // A key whose encoding is empty, as when every key value is null, is never looked
                // up, so such a row always becomes a new cache entry.
                if (key.isEmpty()) {
                    // A record without key.
                    ad = null;
                } else {
                    ad = table.rows.get(key);
                }
                // Tables with a meta path write into an existing parent row. A missing row is
                // loaded first. Under UNWIND, a row that is still missing raises 9983; otherwise
                // ensureRow creates it.
                if (px.table.getMetaPath() != null) {
                    if (ad == null) {
                        loadExisting(context, table, px.rows[i]);
                        ad = table.rows.get(key);
                    }
                    if (ad == null) {
                        if (px.table.getScope() == ExpansionMode.UNWIND) {
                            throw ExceptionFactory.newException(9983);
                        }
                    }
                }
                else {
                    // For root tables, a cached row marked deleted is revived, while a live cached
                    // row with the same key raises 9984.
                    if (ad != null) {
                        if (ad.isDeleted()) {
                            ad.setDeleted(false);
                        } else {
                            throw ExceptionFactory.newException(9984);
                        }
                    }
                }
                // ensureRow returns either the given row or a new one, never null, so every batch
                // row is counted.
                ad = ensureRow(px, i, table, ad, key);
                if (ad != null) {
		            	ad.setDirty(true);
                    count++;
                }
                }
                break;
            case 2: // DELETE
                for (int i = px.rows.length - 1; i >= 0; --i) {
                    RowKey key = new RowKey(table, px, i);

                    ad = table.rows.get(key);
                    // For root tables, an uncached key becomes a deleted, dirty tombstone without
                    // loading. Because the tombstone is not flagged new, collectChanges emits it
                    // as a type 2 delete.
                    if (ad == null && px.table.getMetaPath() == null) {
                        // tombstone -> only for root entries
                        ad = new RowField();
                        ad.setDeleted(true);
                        ad.setDirty(true);
                        table.rows.put(key, ad);
                        ++count;
                    } else {
                        if (ad == null) {
                            // Row is not cached, load it
                            loadExisting(context, table, px.rows[i]);
                            ad = table.rows.get(key);
                        }
                        // Raises 9985 with "DELETE" and the batch row index when the row is still
                        // missing after loading, or when the row is already marked deleted.
                        if (ad == null || ad.isDeleted()) {
                            throw ExceptionFactory.newException(9985, new Object[]{"DELETE", Integer.valueOf(i)});
                        }

                        // Virtual tables remove only the nested values the batch row addresses,
                        // and the row is counted only when something was removed. Other tables
                        // mark the whole row deleted.
                        if (px.table.isVirtual()) {
                            if (removeNestedValues(px, i, ad)) {
                                ++count;
                    }
                        } else {

                            ad.setDeleted(true); // mark for deletion
                        ad.setDirty(true);
                        ++count;
                    }
                }
                }
                break;
            case 3: // UPDATE
		// In patch mode each update collects changed values into a fresh RowField pd. When pd is
		// non-empty it replaces the cached row under the same key, so collectChanges later emits
		// the patch rather than the full row.
		boolean delta = px.table.getMetaObject().isPatchMode();
                for (int i = 0; i < px.rows.length; i++) {
                    RowKey key = new RowKey(table, px, i);
                    ad = table.rows.get(key);
                    boolean isModified = false;
                    if (ad == null) {
                        // Row is not cached, load it
                        loadExisting(context, table, px.rows[i]);
                        ad = table.rows.get(key);
                    }
                    if (ad == null) {
                        throw ExceptionFactory.newException(9985, new Object[]{"UPDATE", Integer.valueOf(i)});
                    }

                    RowField pd;
                    if (delta) {
                        pd = new RowField();
                    } else {
                        pd = null;
                    }
                    // In patch mode applyPatch always returns true, so every patched row is
                    // counted even when pd stays empty.
                    isModified = applyPatch(px, i, ad, pd);
                    if (isModified) {
			++count;
                        if (delta && pd.size() > 0) {
				table.rows.put(key, pd);
                    }
                }
                }
                break;
            // Upsert, query and unknown batch ids all raise 9986 with the operation name, or the
            // numeric id, and the record shape name.
            case 4:
                throw ExceptionFactory.newException(9986, new Object[]{"UPSERT", rs.getName()});
            case 5:
                throw ExceptionFactory.newException(9986, new Object[]{"QUERY", rs.getName()});
            default:
                throw ExceptionFactory.newException(9986,
                        new Object[]{Integer.valueOf(px.batchId), rs.getName()});
        }
        return collectChanges(px, count);
    }

    /**
     * Builds an AND of equality filters, one per non-null key column, comparing the column with a
     * literal typed from its native type id. data is indexed by key ordinal, so the row's first
     * keyColumns.length values must be the key values in key order. If every key slot is null,
     * expr stays null.
     */
    private void loadExisting(AbstractRestSession context, TableCache table, Object[] data) {
    	RemoteTable statement = table.getStatement(context);

        QueryNode expr = null;
        for (int i = 0; i < table.keyColumns.length; i++) {
        	ColumnMetadata col = (ColumnMetadata) table.keyColumns[i];
        	if (col == null) continue;
        	FilterNode comp = new FilterNode(
            	    QueryNode.TYPE_EQUAL, new FieldNode(col),
            	    new Literal(data[i], context.getFactory().getTypeFactory().getType(col.getNativeTypeId()).getTypeTemplate()));

            expr = QueryNode.combineAnd(expr, comp);
        }
        QueryScope flt = new QueryScope(new KeyScan(statement, expr));
        flt.buildFilters();


    	// The reader is read to its end, and nothing it returns is kept in this method. applyWrite
    	// re-checks the cache after this call.
    	RecordCursor cursor = context.executeReader(flt, 0L, false);
    	while (cursor.read()) {
    		// drain the reader
    	}
	}

	/**
	 * Appends one value's encoding, picking the writer by the column's SQL type. A null value is
	 * treated as SqlType.Null and writes nothing, which is why an all-null key encodes as empty. A
	 * non-null value must have the class its case casts to: Long for BigInt, Integer for the
	 * integer types, Double for the floating types, String for text and JSON. Types not listed
	 * raise 9987 with the column and table names.
	 */
	static void writeColumn(ByteBuilder setA, FieldSpec col, Object old) {
		SqlType vt = (null == old) ? SqlType.Null :
			col.getPxSqlType();

        switch (vt) {
        case BigInt:
            BigIntValue.writeBigInt(setA, ((Long)old).longValue());
            break;
        case Binary:
        case Blob:
        case LongVarBinary:
        case VarBinary:
        	BytesValue.writeContent(setA, (BinaryValue)old);
            break;
        case Bit:
        case Boolean:
            if (((Boolean)old).booleanValue()) {
                BooleanValue.writeTrue(setA);
            } else {
                BooleanFalseValue.writeFalse(setA);
            }
            break;
        case JSON:
            JsonValue.writeJson(setA, (String)old);
            break;
        case Position:
        case Integer:
        case SmallInt:
        case TinyInt:
            IntegerValue.writeInteger(setA, ((Integer)old).intValue());
            break;

        case Decimal:
        case Numeric:
            DecimalValue.writeDecimal(setA, (BigDecimal)old);
            break;

        case Raw:
        	RawField.writeRaw(setA, (BinaryValue)old);
            break;
        case Date:
            DateValue.writeDate(setA, (IntervalValue)old);
            break;
        case Clob:
        case Char:
        case VarChar:
        case LongVarChar:
        case GUID:
        case VarCharIgnoreCase:
        case Hierarchy:
        case NVarChar:
            VarCharValue.writeString(setA, (String)old);
            break;
        case Double:
        case Real:
        case Float:
        	DoubleValue.writeDouble(setA, ((Double)old).doubleValue());
            break;
        case Null:
            break;
        case Time:
        case TimeWithTimeZone:
            TimeField.writeTime(setA, (SizedValue)old);
            break;
        case Timestamp:
        case TimestampWithTimeZone:
            TimestampValue.writeTimestamp(setA, (IntervalValue)old);
            break;
        default:
            throw ExceptionFactory.newException(9987,
                    new Object[]{col.getName(), col.getTableShape().getRecordShape().getName()});
        }
    }


    /**
     * When no row is cached, creates one, flags it new, and stores it under key before filling it.
     * Either way the returned row is the one held by the cache.
     */
    public RowField ensureRow(Batch px, int i, TableCache table,
            final RowField old, RowKey key) {
        RowField ad = old;
        if (ad == null) {
            ad = new RowField();
            ad.setNew(true);
            table.rows.put(key, ad);
        }

        applyRowValues(px, i, ad);

        return ad;
    }


	/**
	 * Scans the key columns from index 1 for paths ending in a Position entry. Under UNWIND, each
	 * such column with a non-null position moves start to its index, and a null one resets start
	 * to 0 and ends the scan. Columns from start up to end are then assigned directly, and the
	 * rest use the converting assignment. The row is flagged dirty only when every assignment
	 * succeeded.
	 */
	public boolean applyRowValues(Batch px, int i, RowField ad) {

		boolean isOK = true;
        int start = 0;

        for (int j = 1; j < px.keyColumns.length; j++) {
        	ColumnMetadata col = px.columns[j];
        	MetaPath.MetaEntry[] steps = col.getMetaPath().toArray();

        	if (steps[steps.length - 1].type == SqlType.Position) {
        		Object pos = px.rows[i][j];
        		if (px.table.getScope() == ExpansionMode.UNWIND) {
        			if (pos == null) {
                    start = 0;
        				break;
        			}
        			start = j;
        		}
        	}
        }

        // end is the key count plus one, capped at the column count. With 2 key columns and 5
        // columns end is 3; with 2 key columns and 2 columns it is 2.
        int end = (1 + px.keyColumns.length) > px.columns.length?
                    px.keyColumns.length : (1 + px.keyColumns.length);
        for (int j = start; j < end; j++) {
        	ColumnMetadata col = px.columns[j];
        	MetaPath.MetaEntry[] steps = col.getMetaPath().toArray();

            // for UNWIND assure one time creation of value
            if (j == start ||
                    (steps[steps.length - 1].type.ordinal() != SqlType.POSITION_ORDINAL)) {
                isOK &= ad.assignPath(steps, 0, px, i, j);
            }
        }

		for (int j = end; j < px.columns.length; j++) {
			isOK &= ad.assignPathConverting(px.columns[j].getMetaPath().toArray(), 0, px, i, j);
    	}

		if (isOK)
			ad.setDirty(true);

		return isOK;
	}


	/**
	 * Walks columns from last to first down to start. start is the key count, lowered by one when
	 * the last key column's parent field is a Map, so that map-key column is processed too.
	 * Without pd, values are assigned into ad in place, and ad becomes dirty only if every
	 * assignment succeeded. With pd, each column's top-level child from ad and from pd goes to
	 * pd.resolvePath, any value it returns is put into pd, and pd becomes dirty when it is
	 * non-empty.
	 */
	public boolean applyPatch(Batch px, int i, RowField ad, RowField pd) {

		boolean isOK = true;
		int start = px.keyColumns.length;
    	ComplexField sfs = px.keyColumns[start - 1].getColumnSource().getParentField();
    	if (sfs != null && sfs.fieldType.getWireType() == SqlType.Map) {
    		--start;
    	}
    	final boolean isPatchMode = (pd != null);

    	for (int j = px.columns.length - 1; j >= start; j--) {
			MetaPath.MetaEntry[] sx = px.columns[j].getMetaPath().toArray();

        	if (isPatchMode) {
            DataValue oldValue = pd.resolvePath(ad.getChild(sx[0].name),
            		pd.getChild(sx[0].name), sx, 0, px, i, j);

            if (oldValue != null) {
                pd.put(oldValue);
            }
            } else {

                isOK &= ad.assignPathConverting(sx, 0, px, i, j);
            }
        }

        if (isPatchMode) {
            if (pd.size() > 0) {
            	pd.setDirty(true);
            }
        } else if (isOK) {
        	ad.setDirty(true);
        }

        return isOK;
    }

	/**
	 * Uses the table's path, but when that path ends in a List or Map, it uses the last column's
	 * path instead. The row becomes dirty only when something was actually removed.
	 */
	public boolean removeNestedValues(Batch px, int i, RowField ad) {

		int start = 0;
		MetaPath.MetaEntry[] sx = px.table.getMetaPath().toArray();
    	SqlType et = sx[sx.length - 1].type;
        if (et == SqlType.List || et == SqlType.Map) {
        	sx = px.columns[px.columns.length - 1].getMetaPath().toArray();
        }
    	boolean deleted = ad.removePath(sx, 0, px, i);
    	if (deleted) {
    		ad.setDirty(true);

    	}

		return deleted;
    }

	/**
	 * For each cache, first removes deleted rows, emitting type 2 with the key values and a null
	 * row unless the row is also new, so a row inserted and deleted before collection yields
	 * nothing. Every remaining dirty or new row then yields type 1 if new, else 3. Both flags are
	 * cleared afterwards, so a second call emits nothing for unchanged rows. The three lists stay
	 * index-aligned, and px supplies only the meta object.
	 */
	RowBatch collectChanges(Batch px, int count) {
		List<Integer> batchTypes = new ArrayList<Integer>();
		List<Object[]> keys = new ArrayList<Object[]>();
		List<RowField> rows = new ArrayList<RowField>();

        for (Map.Entry<RecordShape, TableCache> me : map.entrySet()) {
        	for (Iterator<Map.Entry<RowKey, RowField>> it = me.getValue().rows.entrySet().iterator(); it.hasNext(); ) {
        		Map.Entry<RowKey, RowField> row = it.next();
        		if (row.getValue().isDeleted()) {
                    if (!row.getValue().isNew()) {
	            		batchTypes.add(Integer.valueOf(2));
	            		keys.add(row.getKey().keyValues);
	            		rows.add(null);
	            	}
	            	// Removing through the iterator is needed here; removing through the map
	            	// during the loop would throw ConcurrentModificationException.
	            	it.remove(); // remove deleted rows
            	}
        	}
        	for (Map.Entry<RowKey, RowField> row : me.getValue().rows.entrySet()) {
        		if (row.getValue().isDirty() || row.getValue().isNew()) {
	        		batchTypes.add(Integer.valueOf(
                            row.getValue().isNew() ?
                                1 :
                                3));
	        		keys.add(row.getKey().keyValues);
	        		rows.add(row.getValue());
                    row.getValue().setDirty(false);
		        	row.getValue().setNew(false);
        		}
            }
        }

		return new RowBatch(px.table.getMetaObject(), count, batchTypes, keys, rows);
	}

	/**
	 * Per-table state: the key fields indexed by primary-key ordinal, the remote table resolved on
	 * first use, and the cached rows keyed by encoded key.
	 */
	static class TableCache {
		final TableShape table;
		final FieldSpec[] keyColumns;
		RemoteTable statement = null;
    	final Map<RowKey, RowField> rows = new HashMap<RowKey, RowField>();


		/**
		 * Places each field that has a primary-key ordinal of 0 or more and is not a key part at
		 * that ordinal, growing the array as needed. Unfilled slots stay null and are skipped when
		 * keys are built. For example, ordinals 0 and 2 give [f0, null, f2]. A table without key
		 * fields still gets one null slot.
		 */
		TableCache(TableShape table) {
			this.table = table;
            FieldSpec[] keyCols = new FieldSpec[1];
			for (FieldSpec col : table.getFields()) {
	    		int kp = col.getFieldMeta().getPrimaryKeyOrdinal();

	    		if (kp > -1 && !col.isKeyPart()) {
	    			if (kp >= keyCols.length) {
	    				keyCols = Arrays.copyOf(keyCols, kp + 1);
	    			}
	    			keyCols[kp] = col;
	    		}
	    	}

            this.keyColumns = keyCols;
		}

		/**
		 * Looked up on the first call through the owner session's schema manager by table and
		 * schema name, then reused. The assert checks the result describes this shape, but only
		 * when assertions are enabled.
		 */
		RemoteTable getStatement(AbstractRestSession context) {

			if (statement == null) {
        		Session session = context.getOwnerSession();
    			statement = (RemoteTable) session.engine.schemaManager.findTable(
    					session, table.getName(), table.getSchemaType().getName());
    			assert statement.metadata == table;
			}

			return statement;
		}
	}


	/**
	 * The query of a key lookup: every column of the remote table, filtered by the key. The rows
	 * are read by the caller from the adapter's reader; they are not loaded into a table, so the
	 * loading calls fail with 9986.
	 */
	private static final class KeyScan implements ScanSource {
		private final RemoteTable table;
		private final QueryNode filter;

		KeyScan(RemoteTable table, QueryNode filter) {
			this.table = table;
			this.filter = filter;
		}

		public RemoteTable getTableInfo() {
			return table;
		}

		public Object getHint(String schemaName, String tableName) {
			// Only the table name is compared; schemaName plays no part in the match.
			return table.metadata.getName().equals(tableName) ? table : null;
		}

		public boolean[] getSelectedColumns() {
			boolean[] all = new boolean[table.metadata.getColumnCount()];
			Arrays.fill(all, true);
			return all;
		}

		public boolean[] getReferencedColumns() {
			return getSelectedColumns();
		}

		public QueryNode getQueryExpression() {
			return filter;
		}

		public boolean isOuterJoin() {
			return false;
		}

		public void buildIndex(Session session) {
			throw notLoaded();
		}

		public void insertRow(Session session, Object[] row, boolean checkDuplicate) {
			throw notLoaded();
		}

		public void markMaterialized(Session session) {
			throw notLoaded();
		}

		public void commit() {
			throw notLoaded();
		}

		private RuntimeException notLoaded() {
			return ExceptionFactory.newException(9986, new Object[]{"LOAD", table.metadata.getName()});
		}
	}


	/**
	 * Identity is the encoded key bytes, not keyValues: two non-empty keys are equal exactly when
	 * their encodings are. An empty key equals only itself.
	 */
	static class RowKey {
        final ByteBuilder keyEncoder = new ByteBuilder();
		final Object[] keyValues;

		/**
		 * Each key column's value is found by resolving its field path inside the record and
		 * reading the resolved value through the column. The values are encoded in keyColumns
		 * order.
		 */
		RowKey(AbstractRestSession session, TableCache table, RowField record) {
	    	keyValues = new Object[table.keyColumns.length];
	    	int k = 0; // go through all key columns in order
	    	for (FieldSpec col : table.keyColumns) {
				// For a null slot, o is null, so writeColumn takes the Null case, writes nothing,
				// and never touches col.
				DataValue v = col == null ? null : resolvePath(record, col.getFieldMeta().getMetaPath().iterator())[0];
				Object o = null == v? null : col.readValue(session, v);

				keyValues[k++] = o;
	            ChangeSet.writeColumn(keyEncoder, col, o);
			}

			keyEncoder.trimToSize();
		}

		/**
		 * For each key field, searches the first keyColumnIndexes.length batch columns for the one
		 * whose column source is that same field-path object. The value comes from keyRows when
		 * the batch has them for this row, otherwise from the row. A key field with no matching
		 * batch column contributes nothing.
		 */
		RowKey(TableCache table, Batch px, int i) {
	    	Object[] keys = px.keyRows[i];
	    	Object[] row = px.rows[i];
	    	keyValues = new Object[table.keyColumns.length];

	    	for (int j = 0; j < table.keyColumns.length; j++) {
	    		if (table.keyColumns[j] == null) continue;
	    		FieldPath path = table.keyColumns[j].getFieldMeta();
	    		for (int k = 0; k < px.keyColumnIndexes.length; k++) {
	    			if (px.columns[k].getColumnSource() == path) {
	    				Object o = keys == null ? row[k] : keys[k];

	    				ChangeSet.writeColumn(keyEncoder, px.columns[k], o);
			            // Values are stored by the batch column's key ordinal, while the encoding
			            // follows keyColumns order.
			            keyValues[px.columns[k].getPrimaryKeyOrdinal()] = o;

			            break;
	    			}
	    		}
	    	}

			keyEncoder.trimToSize();
		}

		/**
		 * True when no key column wrote any bytes, for instance when every key value is null or
		 * unmatched.
		 */
		public boolean isEmpty() { return keyEncoder.isEmpty(); }

		@Override
		public int hashCode() {	return keyEncoder.hashCode(); }

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof RowKey)) return false;
			if (isEmpty()) return obj == this;
			return keyEncoder.equals(((RowKey)obj).keyEncoder);
		}

		@Override
		public String toString() { return keyEncoder.toString(); }
	}
}
