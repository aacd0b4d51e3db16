/*
 * Binary value that attaches itself to the given connection and fixes its type code at 51, which
 * setValue also passes to the inherited typed setter.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseBinaryValue;
import com.ellefen.jdbc.base.BaseConnection;

import java.sql.SQLException;

public class BinaryValue extends BaseBinaryValue implements ValueSetter
{
	protected BinaryValue(BaseConnection conn)
	{
		super();
		attach(conn);
		this.type=51;
	}

	@Override
	public void setValue(Object value) throws SQLException
	{
		setValue(51, value);
	}
}
