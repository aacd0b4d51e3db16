/*
 * Stores a value under type code 10, turning any object passed to setValue into its text.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.GenericBuffer;

import java.sql.SQLException;

/**
 * A buffer which wraps a character value (the engine's String).
 */
public class StringValue extends GenericBuffer implements ValueSetter
{
    static String footprint = "$Revision$";

    protected StringValue( BaseConnection conn )
    {
        super( conn, 10 );
    }

    @Override
    public void setValue( Object o ) throws SQLException
    {
        // Null stays null; other objects are stored via toString.
        setObject( 10, o == null ? null : o.toString() );
    }
}
