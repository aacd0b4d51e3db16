/*
 * Turns parsed JDBC escape constructs into SQL text for the connection. Procedure calls become
 * CALL name(args), and date-time literals become quoted TIME, DATE or TIMESTAMP literals. The
 * three current date-time keywords map to their standard names, native DDL gets a NATIVE DDL
 * prefix, and plain SQL text passes through unchanged. getParamCount reports two parameters for
 * seven listed range codes and one otherwise.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseSqlGenerator;
import com.ellefen.jdbc.base.DateTimeLiteral;
import com.ellefen.jdbc.base.EscapeKeyword;
import com.ellefen.jdbc.base.NativeSql;
import com.ellefen.jdbc.base.ProcedureCall;
import com.ellefen.jdbc.base.SqlText;

import java.sql.SQLException;

public class SqlGenerator extends BaseSqlGenerator
{
	static String footprint = "$Revision$";
	protected CloudBaseConnection config;

	protected SqlGenerator(CloudBaseConnection config)
	{
		this.config = config;
	}

	@Override
	public int getParamCount(int range)
	{
		// Any code not listed, unknown ones included, counts as taking one parameter.
		int count = 1;
		switch(range)
		{
		case 8193:
		case 8194:
		case 8196:
		case 8200:
		case 8213:
		case 8214:
		case 8209:
			count = 2;
			break;
		}
		return count;
	}

	@Override
	public String toProcedureCall(ProcedureCall stmt)
	{
		StringBuilder buf = new StringBuilder();
		buf.append("CALL ");
		buf.append(stmt.getName());
		buf.append("(");
		buf.append(stmt.getArguments());
		buf.append(")");
		return buf.toString();
	}

	@Override
	public String toLiteral(DateTimeLiteral literal)
	{
		String val = null;
		switch(literal.getLiteralType())
		{
		// Only 8193 and 8194 map to TIME and DATE; every other literal type, known or not, falls
		// back to TIMESTAMP.
		case 8193:
			val = "TIME '" + literal.getTime() + "'";
			break;
		case 8194:
			val = "DATE '" + literal.getDate() + "'";
			break;
		default:
			val = "TIMESTAMP '" + literal.getTimestamp() + "'";
			break;
		}
		return val;
	}

	@Override
	public String toKeyword(EscapeKeyword keyword) throws SQLException
	{
		String sql = null;
		switch(keyword.getKeywordType())
		{
		case 16:
			sql = "CURRENT_DATE";
			break;
		case 17:
			sql = "CURRENT_TIME";
			break;
		case 18:
			sql = "CURRENT_TIMESTAMP";
			break;
		default:
			// Any other keyword type is emitted as its original text.
			sql = keyword.getText();
		}
		return sql;
	}

	@Override
	public String toNativeDdl(NativeSql nativeSql) throws SQLException
	{
		String ddl = nativeSql.getNativeSql();
		return "NATIVE DDL " + ddl;
	}

	@Override
	public String toSqlText(SqlText sqlText) throws SQLException
    {
		return sqlText.getSql();
	}
}
