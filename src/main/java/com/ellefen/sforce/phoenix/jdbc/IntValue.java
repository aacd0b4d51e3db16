/*
 * Integer value with type code 52 whose two-argument setValue ignores the passed type and accepts
 * any Number.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseIntValue;

import java.sql.SQLException;

public class IntValue extends BaseIntValue implements ValueSetter
{
    protected IntValue(BaseConnection conn)
    {
        super(conn, 52);
    }
    
    @Override
    public void setValue(Object value) throws SQLException
    {
        setValue(52, value);
    }

    @Override
    public void setValue(int type, Object value) throws SQLException
    {
        // A null only raises the flag and leaves the old int in place. A non-Number throws
        // ClassCastException, and a long such as 4294967297 narrows to 1 through intValue.
        if (value == null)
            isNull = true;
        else
        {
            this.value = ((Number)value).intValue();
            isNull = false;
        }
        cacheValid = false;
        cachedValue = null;
    }   
}
