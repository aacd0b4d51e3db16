package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.RowData;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.ResultMetadata;

/**
 * A batch of rows with its metadata and columns. The arrays are kept as passed, so later changes
 * by the caller show through.
 */
public class RowBatch implements RowData {

	public RowBatch(final ZephyrMetadata metadata, final ColumnMetadata[] columns,
			final int rowCount, final Object[] data) {
		super();
		this.metadata = metadata;
		this.columns = columns;
		this.rowCount = rowCount;
		this.data = data;
	}


	public ResultMetadata metadata;
	
	public ColumnMetadata[] columns;
	
	public int rowCount;
	
	public Object[] data;
	
}
