/*
 * Returns a fetched value's raw data unchanged, through one shared instance. convert casts the
 * DataValue to FieldValue, so any other DataValue type raises ClassCastException. The session,
 * column, binding and scale arguments are ignored.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;

public class ObjectConverter extends AbstractConverter<Object> 
{
    private static final ObjectConverter INSTANCE = new ObjectConverter();
    private ObjectConverter()
    {
    }
    
    /**
     * Retrieves the singleton instance
     * 
     * @return the singleton instance
     */
    public static ObjectConverter getInstance()
    {
    	return INSTANCE;
    }

	@Override
	public Object convert(AbstractRestSession session, ColumnMetadata column, DataValue dataValue, long binding, int binaryScale) 
	{
		return ((FieldValue)dataValue).getData();
	}
}
