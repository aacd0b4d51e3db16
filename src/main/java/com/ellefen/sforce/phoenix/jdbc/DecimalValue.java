/*
 * Decimal value built with type code 56; setValue forwards every object to the inherited
 * two-argument setter under that same code.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseDecimalValue;

import java.sql.SQLException;

public class DecimalValue extends BaseDecimalValue implements ValueSetter
{
    public DecimalValue(BaseConnection conn)
    {
        super(conn, 56);
    }
    
    @Override
    public void setValue(Object value) throws SQLException
    {
        setValue(56, value);
    }
}
