/*
 * Generic object buffer with type code 54; setValue passes every object to setObject under that
 * same code.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.GenericBuffer;

import java.sql.SQLException;

/**
 * A buffer which wraps an object value.
 */
public class GenericValue extends GenericBuffer implements ValueSetter
{
    public GenericValue( BaseConnection conn )
    {
        super( conn, 54 );
    }

    
    @Override
    public void setValue( Object o ) throws SQLException
    {
        setObject( 54, o );
    }
}
