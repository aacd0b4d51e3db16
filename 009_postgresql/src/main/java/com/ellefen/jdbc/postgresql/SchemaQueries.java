package com.ellefen.jdbc.postgresql;

import com.ellefen.sforce.util.StringUtil;

/**
 * Catalog queries of the statements.
 */
public class SchemaQueries
{
	/**
	 * The parameters of the procedures named name (in schema when it is not null), a row each, ordered by
	 * procedure and position: schema, procedure, procedure oid, parameter name, 0, parameter type oid, position
	 * (from 1). The caller runs it as a plain statement, so the names are in it as literals.
	 */
	public static String getColumnsQuery(PostgreSQLImplConnection connection, String schema, String name,
			String column, boolean functionsOnly)
	{
		StringBuilder sql = new StringBuilder("select n.nspname, p.proname, p.oid, "
				+ "coalesce(p.proargnames[a.pos], ''), 0, a.typ, a.pos::int "
				+ "from pg_catalog.pg_proc p join pg_catalog.pg_namespace n on n.oid = p.pronamespace, "
				+ "unnest(coalesce(p.proallargtypes, p.proargtypes::oid[])) with ordinality as a(typ, pos) "
				+ "where p.proname = '").append(StringUtil.escapeLiteral(name)).append('\'');
		if (schema != null)
			sql.append(" and n.nspname = '").append(StringUtil.escapeLiteral(schema)).append('\'');
		return sql.append(" order by p.oid, a.pos").toString();
	}
}
