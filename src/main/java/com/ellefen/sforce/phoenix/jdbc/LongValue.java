/*
 * Stores a value under type code 5, turning any Number passed to setValue into a Long.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.GenericBuffer;

import java.sql.SQLException;

/**
 * A buffer which wraps a BIGINT value (the engine's Long).
 */
public class LongValue extends GenericBuffer implements ValueSetter
{
    static String footprint = "$Revision$";

    protected LongValue( BaseConnection conn )
    {
        super( conn, 5 );
    }

    @Override
    public void setValue( Object o ) throws SQLException
    {
        // Null stays null; other Numbers go through longValue, so 2.7 becomes 2.
        setObject( 5, o == null ? null : Long.valueOf( ((Number)o).longValue() ) );
    }
}
