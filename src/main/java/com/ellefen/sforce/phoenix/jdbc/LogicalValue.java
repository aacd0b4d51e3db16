package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BooleanBuffer;

import java.sql.SQLException;

/**
 * A buffer which wraps a BOOLEAN value (the engine's Boolean); BIT values come as BitString to BooleanValue.
 */
public class LogicalValue extends BooleanBuffer implements ValueSetter
{
    static String footprint = "$Revision$";

    protected LogicalValue( BaseConnection conn )
    {
        super( conn, 54 );
    }

    @Override
    public void setValue( Object obj ) throws SQLException
    {
        if (obj == null) {
            setNull();
        } else {
            value = ((Boolean)obj).booleanValue();
            isNull = false;
        }
    }
}
