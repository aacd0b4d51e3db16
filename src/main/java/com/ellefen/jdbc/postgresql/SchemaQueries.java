package com.ellefen.jdbc.postgresql;

import com.ellefen.sforce.util.StringUtil;

/**
 * Catalog queries of the statements.
 */
public class SchemaQueries
{
	static String footprint = "$Revision$";

	/**
	 * The parameters of the procedures named name (in schema when it is not null), a row each, ordered by
	 * procedure and position: schema, procedure, procedure oid, parameter name, 0, parameter type oid, position.
	 * The result of a function comes first, at position 0; its arguments follow from 1. The caller runs it as a
	 * plain statement, so the names are in it as literals.
	 */
	public static String getColumnsQuery(PostgreSQLImplConnection connection, String schema, String name,
			String column, boolean functionsOnly)
	{
		StringBuilder where = new StringBuilder(" where p.proname = '").append(StringUtil.escapeLiteral(name)).append('\'');
		if (schema != null)
			where.append(" and n.nspname = '").append(StringUtil.escapeLiteral(schema)).append('\'');
		String from = " from pg_catalog.pg_proc p join pg_catalog.pg_namespace n on n.oid = p.pronamespace";
		return "select n.nspname, p.proname, p.oid, '', 0, p.prorettype, 0" + from + where
				+ " and p.prorettype <> 'pg_catalog.void'::pg_catalog.regtype union all "
				+ "select n.nspname, p.proname, p.oid, coalesce(p.proargnames[a.pos], ''), 0, a.typ, a.pos::int" + from
				+ ", unnest(coalesce(p.proallargtypes, p.proargtypes::oid[])) with ordinality as a(typ, pos)" + where
				+ " order by 3, 7";
	}
}
