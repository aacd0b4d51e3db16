package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.GenericBuffer;

import java.sql.SQLException;

/**
 * A buffer which wraps an object value.
 */
public class ObjectValue extends GenericBuffer implements ValueSetter
{
    ///////////////////////////////////////////////////////////////////////////////////
    //
    //  BOOK-KEEPING
    //
    ///////////////////////////////////////////////////////////////////////////////////

    protected ObjectValue( BaseConnection conn )
    {
        attach(conn);

        // 55 must match the code passed to setObject in setValue.
        type = 55;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    //
    //  BUFFER METHODS
    //
    ///////////////////////////////////////////////////////////////////////////////////

    /**
     * Set the value of this Buffer from an Object.
     * 
     */
    @Override
    public void setValue(Object o) throws SQLException
    {
        setObject(55, o);
    }
}
