/*
 * Answers DatabaseMetaData calls by building SQL over pg_catalog. Most methods start from a fixed
 * select, let filter append one condition and its value per non-null argument, and run the text
 * through query with the collected arguments. getColumns, getTableTypes and getTypeInfo build
 * their rows in Java instead and return them through rows. The server version held by impl chooses
 * optional columns: from 12 for identity and generated columns, from 11 for procedure kinds. The
 * catalog arguments are not used in any query built here.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseDatabaseMetaData;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * DatabaseMetaData of a PostgreSQL server, from pg_catalog; patterns and names go to the queries as parameters.
 */
public class PostgreSQLDatabaseMetaData extends BaseDatabaseMetaData
{
	static String footprint = "$Revision$";

	/**
	 * Maps relkind and schema to a JDBC table type. Relations in pg_catalog, information_schema or
	 * a schema starting with pg_toast get SYSTEM VIEW, SYSTEM INDEX or SYSTEM TABLE; a sequence
	 * there counts as SYSTEM TABLE. The Java "\\_" reaches SQL as \_, so LIKE matches a literal
	 * underscore. getTables uses this same expression in its select list and in its type filter,
	 * so a filter matches the names that are reported.
	 */
	private static final String TABLE_TYPE = "case when n.nspname in ('pg_catalog', 'information_schema') "
			+ "or n.nspname like 'pg\\_toast%' then case c.relkind when 'v' then 'SYSTEM VIEW' "
			+ "when 'i' then 'SYSTEM INDEX' else 'SYSTEM TABLE' end else case c.relkind when 'r' then 'TABLE' "
			+ "when 'p' then 'TABLE' when 'v' then 'VIEW' when 'm' then 'MATERIALIZED VIEW' when 'S' then 'SEQUENCE' "
			+ "when 'f' then 'FOREIGN TABLE' when 'i' then 'INDEX' end end";
	/**
	 * Sorted alphabetically, the order getTableTypes returns. These are the names TABLE_TYPE can
	 * produce.
	 */
	private static final String[] TABLE_TYPES = { "FOREIGN TABLE", "INDEX", "MATERIALIZED VIEW", "SEQUENCE",
			"SYSTEM INDEX", "SYSTEM TABLE", "SYSTEM VIEW", "TABLE", "VIEW" };
	/**
	 * Gives one row per column pair of each foreign key. unnest over conkey and confkey pairs the
	 * n-th referencing column with the n-th referenced one, and ordinality numbers these pairs
	 * from 1 as KEY_SEQ. The index named as PK_NAME comes from a left join on conindid.
	 * DEFERRABILITY values 5, 6 and 7 are the JDBC importedKeyInitiallyDeferred,
	 * importedKeyInitiallyImmediate and importedKeyNotDeferrable.
	 */
	private static final String KEYS = "select current_database() as \"PKTABLE_CAT\", pn.nspname as \"PKTABLE_SCHEM\", "
			+ "pc.relname as \"PKTABLE_NAME\", pa.attname as \"PKCOLUMN_NAME\", current_database() as \"FKTABLE_CAT\", "
			+ "fn.nspname as \"FKTABLE_SCHEM\", fc.relname as \"FKTABLE_NAME\", fa.attname as \"FKCOLUMN_NAME\", "
			+ "k.pos::int2 as \"KEY_SEQ\", " + rule("confupdtype") + " as \"UPDATE_RULE\", " + rule("confdeltype")
			+ " as \"DELETE_RULE\", con.conname as \"FK_NAME\", ic.relname as \"PK_NAME\", "
			+ "(case when con.condeferrable then case when con.condeferred then 5 else 6 end else 7 end)::int2 "
			+ "as \"DEFERRABILITY\" from pg_catalog.pg_constraint con "
			+ "join pg_catalog.pg_class fc on fc.oid = con.conrelid join pg_catalog.pg_namespace fn on fn.oid = fc.relnamespace "
			+ "join pg_catalog.pg_class pc on pc.oid = con.confrelid join pg_catalog.pg_namespace pn on pn.oid = pc.relnamespace "
			+ "left join pg_catalog.pg_class ic on ic.oid = con.conindid "
			+ "cross join unnest(con.conkey, con.confkey) with ordinality as k(fk, pk, pos) "
			+ "join pg_catalog.pg_attribute fa on fa.attrelid = fc.oid and fa.attnum = k.fk "
			+ "join pg_catalog.pg_attribute pa on pa.attrelid = pc.oid and pa.attnum = k.pk where con.contype = 'f'";

	private final PostgreSQLImplConnection impl;

	public PostgreSQLDatabaseMetaData(PostgreSQLImplConnection impl)
	{
		super(impl.jdbcConnection);
		this.impl = impl;
	}

	/**
	 * Maps the action code to the JDBC constant: c gives importedKeyCascade (0), r gives
	 * importedKeyRestrict (1), n gives importedKeySetNull (2), d gives importedKeySetDefault (4),
	 * and any other code gives importedKeyNoAction (3).
	 */
	private static String rule(String column)
	{
		return "(case con." + column + " when 'c' then 0 when 'r' then 1 when 'n' then 2 when 'd' then 4 else 3 end)::int2";
	}

	/**
	 * Adds "and column like ?" (or "= ?" when exact) with its value, unless the value is null.
	 */
	private static void filter(StringBuilder sql, List<Object> args, String column, String value, boolean exact)
	{
		// A null argument adds nothing, so that column is not filtered. Each placeholder is
		// appended together with its value, which keeps args in placeholder order. For example,
		// "pub%" for n.nspname gives " and n.nspname like ?" and args ["pub%"].
		if (value == null)
			return;
		sql.append(" and ").append(column).append(exact ? " = ?" : " like ?");
		args.add(value);
	}

	public String getDatabaseProductName() { return "PostgreSQL"; }
	public String getDatabaseProductVersion() { return impl.serverVersion; }
	public int getDatabaseMajorVersion() { return impl.serverMajorVersion; }
	public int getDatabaseMinorVersion() { return impl.serverMinorVersion; }

	public String getURL()
	{
		// DatabaseName becomes empty when it is not set. serverName and portNumber are used as
		// they are.
		return "jdbc:ellefen:postgresql://" + impl.properties.getProperty("serverName") + ":"
				+ impl.properties.getProperty("portNumber") + ";DatabaseName=" + impl.properties.getProperty("DatabaseName", "");
	}

	public String getSQLKeywords()
	{
		return "abort,analyse,analyze,array,asymmetric,binary,cluster,concurrently,do,freeze,ilike,isnull,limit,"
				+ "listen,load,lock,move,notify,notnull,offset,placing,returning,similar,show,symmetric,vacuum,verbose";
	}

	public String getNumericFunctions()
	{
		return "abs,acos,asin,atan,atan2,ceiling,cos,cot,degrees,exp,floor,log,log10,mod,pi,power,radians,rand,round,"
				+ "sign,sin,sqrt,tan,truncate";
	}

	public String getStringFunctions()
	{
		return "ascii,char,concat,lcase,left,length,ltrim,repeat,replace,right,rtrim,space,substring,ucase";
	}

	public String getSystemFunctions()
	{
		return "database,ifnull,user";
	}

	public String getTimeDateFunctions()
	{
		return "curdate,curtime,dayname,dayofmonth,dayofweek,dayofyear,hour,minute,month,monthname,now,quarter,second,"
				+ "week,year";
	}

	@Override
	public ResultSet getTables(String catalog, String schemaPattern, String tablePattern, String[] types)
			throws SQLException
	{
		List<Object> args = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("select current_database()::text as \"TABLE_CAT\", n.nspname::text as "
				+ "\"TABLE_SCHEM\", c.relname::text as \"TABLE_NAME\", " + TABLE_TYPE + " as \"TABLE_TYPE\", "
				+ "d.description as \"REMARKS\", null::text as \"TYPE_CAT\", null::text as \"TYPE_SCHEM\", "
				+ "null::text as \"TYPE_NAME\", null::text as \"SELF_REFERENCING_COL_NAME\", "
				+ "null::text as \"REF_GENERATION\" from pg_catalog.pg_class c "
				+ "join pg_catalog.pg_namespace n on n.oid = c.relnamespace "
				+ "left join pg_catalog.pg_description d on d.objoid = c.oid and d.objsubid = 0 "
				+ "and d.classoid = 'pg_catalog.pg_class'::regclass where c.relkind in ('r', 'p', 'v', 'm', 'S', 'f', 'i')");
		filter(sql, args, "n.nspname", schemaPattern, false);
		filter(sql, args, "c.relname", tablePattern, false);
		// A null types array matches every type. {"TABLE","VIEW"} gives "in (?, ?)". An empty
		// array gives "in (null)", which matches no row because a comparison with null is never
		// true.
		if (types != null)
		{
			sql.append(" and ").append(TABLE_TYPE).append(" in (");
			for (int i = 0; i < types.length; i++)
			{
				sql.append(i == 0 ? "?" : ", ?");
				args.add(types[i]);
			}
			sql.append(types.length == 0 ? "null)" : ")");
		}
		// The columns are 4, 2 and 3: TABLE_TYPE, TABLE_SCHEM and TABLE_NAME.
		return query(sql.append(" order by 4, 2, 3").toString(), args);
	}

	@Override
	public ResultSet getTableTypes() throws SQLException
	{
		Object[][] data = new Object[TABLE_TYPES.length][];
		for (int i = 0; i < data.length; i++)
			data[i] = new Object[] { TABLE_TYPES[i] };
		return rows("TABLE_TYPE", data);
	}

	@Override
	public ResultSet getColumns(String catalog, String schemaPattern, String tablePattern, String columnPattern)
			throws SQLException
	{
		List<Object> args = new ArrayList<Object>();
		// On servers before 12, both columns are selected as empty strings. Columns 11 and 12
		// therefore always exist, and they read as not identity and not generated.
		boolean generated = impl.serverMajorVersion >= 12;
		StringBuilder sql = new StringBuilder("select n.nspname, c.relname, a.attname, a.atttypid::int4, a.atttypmod, "
				+ "a.attnotnull, pg_catalog.pg_get_expr(ad.adbin, ad.adrelid), a.attnum::int4, d.description, t.typname, "
				+ (generated ? "a.attidentity::text, a.attgenerated::text " : "'', '' ")
				+ "from pg_catalog.pg_attribute a join pg_catalog.pg_class c on c.oid = a.attrelid "
				+ "join pg_catalog.pg_namespace n on n.oid = c.relnamespace join pg_catalog.pg_type t on t.oid = a.atttypid "
				+ "left join pg_catalog.pg_attrdef ad on ad.adrelid = a.attrelid and ad.adnum = a.attnum "
				+ "left join pg_catalog.pg_description d on d.objoid = c.oid and d.objsubid = a.attnum "
				+ "and d.classoid = 'pg_catalog.pg_class'::regclass "
				+ "where a.attnum > 0 and not a.attisdropped and c.relkind in ('r', 'p', 'v', 'm', 'f')");
		filter(sql, args, "n.nspname", schemaPattern, false);
		filter(sql, args, "c.relname", tablePattern, false);
		filter(sql, args, "a.attname", columnPattern, false);
		List<Object[]> data = new ArrayList<Object[]>();
		// try-with-resources closes the catalog result once its rows have been copied into data.
		try (ResultSet rs = query(sql.append(" order by 1, 2, 8").toString(), args))
		{
			String catalogName = impl.getCatalog();
			while (rs.next())
			{
				boolean notNull = rs.getBoolean(6);
				// The type id and typmod (columns 4 and 5) are resolved into JDBC type, precision
				// and scale. The nullability passed in follows attnotnull.
				TypeInfo t = impl.getTypeInfo(rs.getInt(4), rs.getInt(5), -1, notNull ? DatabaseMetaData.columnNoNulls
						: DatabaseMetaData.columnNullable, -1);
				String def = rs.getString(7);
				// && binds tighter than ||. So a column is auto-increment when its default starts
				// with nextval( or when attidentity is non-empty. For example, the default
				// "nextval('t_id_seq'::regclass)" gives YES.
				boolean auto = def != null && def.startsWith("nextval(") || !rs.getString(11).isEmpty();
				// Only CHAR and VARCHAR columns get CHAR_OCTET_LENGTH, and it takes their
				// precision.
				boolean character = t.jdbcType == java.sql.Types.CHAR || t.jdbcType == java.sql.Types.VARCHAR;
				// The 24 values follow the JDBC getColumns layout. COLUMN_SIZE is the precision,
				// DECIMAL_DIGITS the scale and ORDINAL_POSITION the attnum. IS_GENERATEDCOLUMN is
				// YES when attgenerated is non-empty.
				data.add(new Object[] { catalogName, rs.getString(1), rs.getString(2), rs.getString(3), t.jdbcType,
						rs.getString(10), t.precision, null, t.scale, 10, t.nullability, rs.getString(9), def, null, null,
						character ? t.precision : null, rs.getInt(8), notNull ? "NO" : "YES", null, null, null, null,
						auto ? "YES" : "NO", rs.getString(12).isEmpty() ? "NO" : "YES" });
			}
		}
		return rows(COLUMNS, data.toArray(new Object[0][]));
	}

	@Override
	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException
	{
		List<Object> args = new ArrayList<Object>();
		// unnest of conkey with ordinality numbers the key's columns from 1 as KEY_SEQ. Unlike the
		// pattern methods, schema and table are matched exactly.
		StringBuilder sql = new StringBuilder("select current_database()::text as \"TABLE_CAT\", n.nspname::text as "
				+ "\"TABLE_SCHEM\", c.relname::text as \"TABLE_NAME\", a.attname::text as \"COLUMN_NAME\", "
				+ "k.pos::int2 as \"KEY_SEQ\", con.conname::text as \"PK_NAME\" from pg_catalog.pg_constraint con "
				+ "join pg_catalog.pg_class c on c.oid = con.conrelid join pg_catalog.pg_namespace n on n.oid = c.relnamespace "
				+ "cross join unnest(con.conkey) with ordinality as k(attnum, pos) "
				+ "join pg_catalog.pg_attribute a on a.attrelid = c.oid and a.attnum = k.attnum where con.contype = 'p'");
		filter(sql, args, "n.nspname", schema, true);
		filter(sql, args, "c.relname", table, true);
		return query(sql.append(" order by 4").toString(), args);
	}

	@Override
	public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException
	{
		List<Object> args = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder(KEYS);
		// Filters on the referencing table (fn, fc). Rows are ordered by PKTABLE_SCHEM,
		// PKTABLE_NAME and KEY_SEQ.
		filter(sql, args, "fn.nspname", schema, true);
		filter(sql, args, "fc.relname", table, true);
		return query(sql.append(" order by 2, 3, 9").toString(), args);
	}

	@Override
	public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException
	{
		List<Object> args = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder(KEYS);
		// Filters on the referenced table (pn, pc). Rows are ordered by FKTABLE_SCHEM,
		// FKTABLE_NAME and KEY_SEQ.
		filter(sql, args, "pn.nspname", schema, true);
		filter(sql, args, "pc.relname", table, true);
		return query(sql.append(" order by 6, 7, 9").toString(), args);
	}

	@Override
	public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable,
			String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException
	{
		List<Object> args = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder(KEYS);
		// Filters both sides of the key. Each null argument drops only its own condition.
		filter(sql, args, "pn.nspname", parentSchema, true);
		filter(sql, args, "pc.relname", parentTable, true);
		filter(sql, args, "fn.nspname", foreignSchema, true);
		filter(sql, args, "fc.relname", foreignTable, true);
		return query(sql.append(" order by 6, 7, 9").toString(), args);
	}

	@Override
	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate)
			throws SQLException
	{
		List<Object> args = new ArrayList<Object>();
		// An index column with attnum 0 has no attribute row, because the left join requires
		// k.attnum > 0. For that position coalesce falls back to pg_get_indexdef. indoption is
		// zero-based, hence pos - 1, and its bit 1 marks descending order. TYPE 3 is
		// tableIndexOther. "where true" lets every filter begin with " and".
		StringBuilder sql = new StringBuilder("select current_database()::text as \"TABLE_CAT\", n.nspname::text as "
				+ "\"TABLE_SCHEM\", ct.relname::text as \"TABLE_NAME\", not i.indisunique as \"NON_UNIQUE\", "
				+ "null::text as \"INDEX_QUALIFIER\", ci.relname::text as \"INDEX_NAME\", 3::int2 as \"TYPE\", "
				+ "k.pos::int2 as \"ORDINAL_POSITION\", coalesce(a.attname::text, "
				+ "pg_catalog.pg_get_indexdef(ci.oid, k.pos::int4, false)) as \"COLUMN_NAME\", "
				+ "case when i.indoption[k.pos - 1] & 1 = 1 then 'D' else 'A' end as \"ASC_OR_DESC\", "
				+ "ci.reltuples::int8 as \"CARDINALITY\", ci.relpages::int8 as \"PAGES\", "
				+ "pg_catalog.pg_get_expr(i.indpred, i.indrelid) as \"FILTER_CONDITION\" from pg_catalog.pg_index i "
				+ "join pg_catalog.pg_class ct on ct.oid = i.indrelid join pg_catalog.pg_class ci on ci.oid = i.indexrelid "
				+ "join pg_catalog.pg_namespace n on n.oid = ct.relnamespace "
				+ "cross join unnest(i.indkey::int2[]) with ordinality as k(attnum, pos) "
				+ "left join pg_catalog.pg_attribute a on a.attrelid = ct.oid and a.attnum = k.attnum and k.attnum > 0 "
				+ "where true");
		filter(sql, args, "n.nspname", schema, true);
		filter(sql, args, "ct.relname", table, true);
		if (unique)
			sql.append(" and i.indisunique");
		// The columns are 4, 7, 6 and 8: NON_UNIQUE, TYPE, INDEX_NAME and ORDINAL_POSITION.
		return query(sql.append(" order by 4, 7, 6, 8").toString(), args);
	}

	@Override
	public ResultSet getSchemas() throws SQLException
	{
		return getSchemas(null, null);
	}

	@Override
	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException
	{
		List<Object> args = new ArrayList<Object>();
		// Excludes toast schemas and per-session temporary schemas. The escaped underscores match
		// literally.
		StringBuilder sql = new StringBuilder("select nspname::text as \"TABLE_SCHEM\", current_database()::text as "
				+ "\"TABLE_CATALOG\" from pg_catalog.pg_namespace where nspname not like 'pg\\_toast%' "
				+ "and nspname not like 'pg\\_temp\\_%'");
		filter(sql, args, "nspname", schemaPattern, false);
		return query(sql.append(" order by 1").toString(), args);
	}

	@Override
	public ResultSet getCatalogs() throws SQLException
	{
		// Lists only databases that allow connections.
		return query("select datname::text as \"TABLE_CAT\" from pg_catalog.pg_database where datallowconn order by 1",
				new ArrayList<Object>());
	}

	@Override
	public ResultSet getProcedures(String catalog, String schemaPattern, String procedurePattern) throws SQLException
	{
		List<Object> args = new ArrayList<Object>();
		// From server 11 on, prokind 'p' gives procedureNoResult (1) and everything else
		// procedureReturnsResult (2). Older servers report 2 for all. SPECIFIC_NAME adds the oid,
		// so overloads with the same name stay distinct.
		StringBuilder sql = new StringBuilder("select current_database()::text as \"PROCEDURE_CAT\", n.nspname::text as "
				+ "\"PROCEDURE_SCHEM\", p.proname::text as \"PROCEDURE_NAME\", null::text as \"RESERVED1\", "
				+ "null::text as \"RESERVED2\", null::text as \"RESERVED3\", d.description as \"REMARKS\", "
				+ (impl.serverMajorVersion >= 11 ? "(case when p.prokind = 'p' then 1 else 2 end)::int2" : "2::int2")
				+ " as \"PROCEDURE_TYPE\", p.proname || '_' || p.oid as \"SPECIFIC_NAME\" from pg_catalog.pg_proc p "
				+ "join pg_catalog.pg_namespace n on n.oid = p.pronamespace left join pg_catalog.pg_description d "
				+ "on d.objoid = p.oid and d.classoid = 'pg_catalog.pg_proc'::regclass where true");
		filter(sql, args, "n.nspname", schemaPattern, false);
		filter(sql, args, "p.proname", procedurePattern, false);
		return query(sql.append(" order by 2, 3, 9").toString(), args);
	}

	/**
	 * The server's built-in types, each with its JDBC type and sizes.
	 */
	@Override
	public ResultSet getTypeInfo() throws SQLException
	{
		int[] oids = { 16, 17, 18, 19, 20, 21, 23, 25, 26, 114, 142, 700, 701, 1042, 1043, 1082, 1083, 1114, 1184, 1266,
				1560, 1562, 1700, 2950, 3802 };
		List<Object[]> data = new ArrayList<Object[]>();
		for (int oid : oids)
		{
			TypeInfo t = impl.getTypeInfo(oid, -1, -1, DatabaseMetaData.typeNullable, -1);
			// Types mapped to String or to a java.sql class get a single quote as their literal
			// prefix and suffix.
			boolean quoted = t.className.equals("java.lang.String") || t.className.startsWith("java.sql");
			// Four of the ids take a length parameter, and 1700 takes precision and scale. 1700 is
			// also the only type whose maximum scale is set to 1000.
			String params = oid == 1042 || oid == 1043 || oid == 1560 || oid == 1562 ? "length"
					: oid == 1700 ? "precision,scale" : null;
			// Values follow the JDBC getTypeInfo layout. UNSIGNED_ATTRIBUTE is the negation of
			// signed, FIXED_PREC_SCALE and AUTO_INCREMENT are false, and MINIMUM_SCALE is 0.
			data.add(new Object[] { t.typeName, t.jdbcType, t.precision, quoted ? "'" : null, quoted ? "'" : null,
					params, (short) DatabaseMetaData.typeNullable, t.caseSensitive, (short) DatabaseMetaData.typeSearchable,
					!t.signed, false, false, t.typeName, (short) 0, (short) (oid == 1700 ? 1000 : t.scale), null, null,
					10 });
		}
		// Sorts by DATA_TYPE. List.sort is stable, so types with the same JDBC type keep the order
		// of the oids array.
		data.sort((a, b) -> Integer.compare((Integer) a[1], (Integer) b[1]));
		return rows(TYPE_INFO, data.toArray(new Object[0][]));
	}
}
