/*
 * Holds one batch of rows as public fields: a metadata object, the column descriptors, a row count
 * and the row values in a single object array.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.Marker;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;

public class RowBatch implements Marker {

	public RowBatch(final MetaObject metadata, final ColumnMetadata[] columns,
			final int rowCount, final Object[] data) {
		super();
		this.metadata = metadata;
		this.columns = columns;
		this.rowCount = rowCount;
		this.data = data;
	}


	public MetaObject metadata;
	
	public ColumnMetadata[] columns;
	
	public int rowCount;
	
	public Object[] data;
	
}
