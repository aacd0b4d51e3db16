package com.ellefen.jdbc.base;

import java.sql.SQLException;

/**
 * Writes the JDBC escapes of a statement in the SQL of a driver's server (ConnectionContext.createSqlGenerator):
 * date and time literals ({d}, {t}, {ts}), the date and time functions that are keywords ({fn curdate()},
 * {fn curtime()}, {fn now()}), procedure calls ({call}), and the plain SQL text between them.
 */
public abstract class BaseSqlGenerator
{
	static String footprint = "$Revision$";

	public abstract String toSqlText(SqlText sqlText) throws SQLException;

	public abstract String toNativeDdl(NativeSql nativeSql) throws SQLException;

	public abstract String toProcedureCall(ProcedureCall call);

	public abstract String toKeyword(EscapeKeyword keyword) throws SQLException;

	public abstract String toLiteral(DateTimeLiteral literal);

	/**
	 * How many parameters a function of a range of the driver's codes takes.
	 */
	public abstract int getParamCount(int range);
}
