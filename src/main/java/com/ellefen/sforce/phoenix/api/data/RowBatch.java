package com.ellefen.sforce.phoenix.api.data;

import java.util.List;

/**
 * The changes a ChangeSet hands on after a write: for each changed row its kind (1 insert, 2
 * delete, 3 update), its key values and, but for a delete, the row itself. The lists are kept as
 * passed.
 */
public class RowBatch {

	public RowBatch(RecordShape shape, int count, List<Integer> batchTypes, List<Object[]> keys,
			List<RowField> rows) {
		this.shape = shape;
		this.count = count;
		this.batchTypes = batchTypes;
		this.keys = keys;
		this.rows = rows;
	}

	/** The record shape of the table the write went to. */
	public final RecordShape shape;

	/** The number of rows of the write that changed something. */
	public final int count;

	public final List<Integer> batchTypes;

	public final List<Object[]> keys;

	public final List<RowField> rows;
}
