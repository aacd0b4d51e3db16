/*
 * Common contract for converting a session's DataValue for a column, bounded by maxFieldSize and
 * flags, into type T.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;

public interface Converter<T>
{
  public T convert(AbstractRestSession owner, 
                   ColumnMetadata column, 
                   DataValue value, 
                   long maxFieldSize,
                   int flags);
}
