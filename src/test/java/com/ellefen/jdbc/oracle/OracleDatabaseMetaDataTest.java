/*
 * Checks the SQL text that OracleDatabaseMetaData.buildMetaDataQuery produces for a connection
 * that has a user but no server, and the answers DatabaseMetaData gives from the driver alone.
 * Each test builds an OracleImplConnection and sets fields on it, such as useDbaViews or
 * serverVersionNumber, before it creates the metadata object. It then searches the returned SQL
 * for the views, filters and quoting it expects. Subclasses made in place set metaDataOptions in
 * an initializer, which turns synonym handling on.
 */
package com.ellefen.jdbc.oracle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.MetaDataRequest;
import com.ellefen.jdbc.base.MetaDataResponse;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.junit.Test;

/**
 * The dictionary SQL that OracleDatabaseMetaData builds for a stand-in connection, and the answers it gives
 * through DatabaseMetaData without a server.
 */
public class OracleDatabaseMetaDataTest
{
	/**
	 * Only the implementation connection is returned; tests that need the JDBC side reach it
	 * through impl.jdbcConnection once the BaseConnection has been built around it.
	 */
	private static OracleImplConnection connection(String user)
	{
		BaseConnectionProperties props = new BaseConnectionProperties();
		props.setProperty("user", user);
		OracleImplConnection impl = new OracleImplConnection(props);
		new BaseConnection(impl);
		return impl;
	}

	/**
	 * Builds the query for the given call number, with args as the request and an empty response,
	 * so no statement reaches a server.
	 */
	private static String sql(OracleDatabaseMetaData md, int call, Object... args) throws SQLException
	{
		return md.buildMetaDataQuery(call, new MetaDataRequest(args), new MetaDataResponse(""));
	}

	@Test
	public void namePatternsFollowTheQuoteRules() throws SQLException
	{
		OracleDatabaseMetaData md = new OracleDatabaseMetaData(connection("SCOTT"));
		// Unquoted names are upper-cased, so "scott" and "emp%" are matched as 'SCOTT' and 'EMP%',
		// with % left as a LIKE wildcard.
		String unquoted = sql(md, 1, null, "scott", "emp%", null);
		assertTrue(unquoted, unquoted.contains("ao.owner LIKE 'SCOTT'") && unquoted.contains("LIKE 'EMP%'"));
		// A quoted name keeps its case, and a doubled quote inside it turns into one, so "Emp""s"
		// is matched as Emp"s.
		String quoted = sql(md, 1, null, "scott", "\"Emp\"\"s\"", null);
		assertTrue(quoted, quoted.contains("ao.object_name LIKE 'Emp\"s'"));
	}

	@Test
	public void dbaViewsReplaceTheAllViews() throws SQLException
	{
		OracleImplConnection impl = connection("SCOTT");
		String all = sql(new OracleDatabaseMetaData(impl), 2, null, "SCOTT", "EMP", null);
		assertTrue(all, all.contains("FROM all_tab_columns"));
		// A new OracleDatabaseMetaData is made after the flag changes; with it the query names
		// sys.dba_tab_columns, and allTablesAreSelectable answers false.
		impl.useDbaViews = true;
		OracleDatabaseMetaData md = new OracleDatabaseMetaData(impl);
		String dba = sql(md, 2, null, "SCOTT", "EMP", null);
		assertTrue(dba, dba.contains("FROM sys.dba_tab_columns") && !dba.contains("all_tab_columns"));
		assertFalse(md.allTablesAreSelectable());
	}

	@Test
	public void synonymsJoinTheTablesOnlyWhenTheOptionAsksForThem() throws SQLException
	{
		OracleImplConnection impl = connection("SCOTT");
		OracleDatabaseMetaData withSynonyms = new OracleDatabaseMetaData(impl)
		{
			{
				metaDataOptions = 2;
			}
		};
		// With synonyms on, a query for the user's own schema gains a SYNONYM branch over
		// user_synonyms, and building it sets includeSynonyms on the connection.
		String own = sql(withSynonyms, 1, null, "SCOTT", "%", null);
		assertTrue(own, own.contains("'SYNONYM' as TABLE_TYPE") && own.contains("user_synonyms"));
		assertTrue(impl.includeSynonyms);
		// For another schema, the synonyms are filtered by asy.owner instead of coming from
		// user_synonyms.
		String other = sql(withSynonyms, 1, null, "HR", "%", null);
		assertTrue(other, other.contains("asy.owner LIKE 'HR'") && !other.contains("user_synonyms"));
		String none = sql(new OracleDatabaseMetaData(impl), 1, null, "SCOTT", "%", null);
		assertFalse(none, none.contains("SYNONYM"));
		// only synonyms asked for while synonyms are off: an empty result, with no query for the server
		ResultSet rs = impl.jdbcConnection.getMetaData().getTables(null, "SCOTT", "%", new String[] { "SYNONYM" });
		// The empty result still has the ten columns of a getTables result.
		assertEquals(10, rs.getMetaData().getColumnCount());
		assertFalse(rs.next());
	}

	@Test
	public void bestRowIdentifierOfNotNullColumns() throws SQLException
	{
		OracleDatabaseMetaData md = new OracleDatabaseMetaData(connection("SCOTT"));
		// A last argument of false limits the best-row columns to those with t.nullable = 'N';
		// true drops the nullable filter.
		String notNull = sql(md, 7, DatabaseMetaData.bestRowSession, null, null, null, null, null, null, null, null, "SCOTT", "EMP", false);
		assertTrue(notNull, notNull.contains("' AND t.nullable = 'N' AND "));
		String any = sql(md, 7, DatabaseMetaData.bestRowSession, null, null, null, null, null, null, null, null, "SCOTT", "EMP", true);
		assertTrue(any, any.contains("AND t.owner = i.table_owner") && !any.contains("nullable"));
	}

	@Test
	public void importedKeysOfASynonymInAnotherCatalog() throws SQLException
	{
		OracleDatabaseMetaData md = new OracleDatabaseMetaData(connection("SCOTT"))
		{
			{
				metaDataOptions = 2;
			}
		};
		// The query must be a UNION whose tail holds AND 1=2 and joins the foreign table to the
		// synonym s by name and owner; a text "AND  AND" would mean that some condition came out
		// empty.
		String keys = sql(md, 12, null, null, null, null, "CAT", "SCOTT", "EMP");
		assertTrue(keys, keys.contains("UNION SELECT") && !keys.contains("AND  AND")
				&& keys.endsWith("f.table_name  AND 1=2 AND fc.position = pc.position  "
						+ "AND f.table_name=s.table_name AND f.owner=s.table_owner ORDER BY pktable_schem, pktable_name, key_seq"));
	}

	@Test
	public void serverVersionPicksViewsAndAnswers() throws SQLException
	{
		OracleImplConnection impl = connection("SCOTT");
		// 1002000000 is read as version 10.2; with it the column query has no VIRTUAL_COLUMN,
		// while 1900000000 adds it.
		impl.serverVersionNumber = 1002000000L;
		OracleDatabaseMetaData old = new OracleDatabaseMetaData(impl);
		assertEquals(10, old.getDatabaseMajorVersion());
		assertEquals(2, old.getDatabaseMinorVersion());
		String before = sql(old, 9, null, "SCOTT", "EMP", null);
		assertFalse(before, before.contains("VIRTUAL_COLUMN"));
		impl.serverVersionNumber = 1900000000L;
		String after = sql(new OracleDatabaseMetaData(impl), 9, null, "SCOTT", "EMP", null);
		assertTrue(after, after.contains("VIRTUAL_COLUMN"));
	}

	@Test
	public void typeInfoTableTypesAndClientInfoComeWithoutAServer() throws SQLException
	{
		OracleImplConnection impl = connection("SCOTT");
		DatabaseMetaData md = impl.jdbcConnection.getMetaData();
		ResultSet types = md.getTypeInfo();
		assertTrue(types.next());
		// The first type row must be LONG RAW mapped to Types.LONGVARBINARY, so the order of the
		// type list is part of the check.
		assertEquals("LONG RAW", types.getString("TYPE_NAME"));
		assertEquals(Types.LONGVARBINARY, types.getInt("DATA_TYPE"));
		ResultSet tableTypes = md.getTableTypes();
		assertTrue(tableTypes.next());
		assertEquals("SYNONYM", tableTypes.getString(1));
		ResultSet info = md.getClientInfoProperties();
		assertTrue(info.next());
		assertEquals("AccountingInfo", info.getString("NAME"));
		assertEquals(64, info.getInt("MAX_LEN"));
		assertEquals("CLIENT_INFO column in V$SESSION", info.getString("DESCRIPTION"));
		// getUserName answers from the user property set in connection.
		assertEquals("SCOTT", md.getUserName());
	}
}
