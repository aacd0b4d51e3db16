package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.ImplResultSet;
import com.ellefen.jdbc.postgresql.wireprotocol.WireProtocol;

import java.sql.SQLException;

/**
 * Reads the rows a statement left on its conversation, one DataRow a fetch, into the values of its result
 * columns, and stops at the CommandComplete; what follows is the statement's again.
 */
public class ResultCursor extends ImplResultSet
{
	static String footprint = "$Revision$";

	protected PostgreSQLImplStatement statement;
	private boolean done;

	public void attach(PostgreSQLImplStatement statement)
	{
		this.statement = statement;
		done = false;
	}

	@Override
	public boolean fetchNextRow(int rowNum) throws SQLException
	{
		WireProtocol protocol = statement.protocol;
		while (!done)
		{
			switch (protocol.readMessageType())
			{
				case 'D':
					protocol.readDataRow(statement.columns);
					return true;
				case 'C':
					protocol.readCommandComplete();
					done = true;
					break;
				case 's':
				case 'I':
					done = true;
					break;
				case 'E':
					done = true;
					statement.state = 1;
					throw protocol.readError();
				case 'N':
					protocol.readNotice();
					break;
				case 'Z':
					protocol.readReadyForQueryBody();
					statement.state = 1;
					done = true;
					break;
				default:
					protocol.skipMessage();
			}
		}
		return false;
	}

	@Override
	public BaseValue getColumnValue(int column)
	{
		return statement.columns[column - 1].value;
	}

	/**
	 * 2: the front end reads the rows into memory when they are to be read in any order.
	 */
	@Override
	public int getCursorKind()
	{
		return 2;
	}

	/**
	 * Reads past the rows not fetched.
	 */
	@Override
	public void close() throws SQLException
	{
		while (fetchNextRow(0))
		{
			// skip
		}
	}
}
