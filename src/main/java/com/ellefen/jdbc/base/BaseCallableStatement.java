/*
 * Adds output parameter reading to the prepared statement. registerOutParameter puts a new slot
 * for an index into the current parameter set. The index-based getters read it back through out,
 * which checks the index and the slot, records wasNull and returns the stored value for the getter
 * to convert. Scale, type name and type map arguments are ignored. Every name-based method, and
 * the Ref, Array, URL, RowId, NClob and SQLXML getters, throw an unsupported-feature exception.
 */
package com.ellefen.jdbc.base;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * A procedure call: "{call p(?, ...)}" or "{? = call f(?, ...)}". The parameters registered as output take the
 * values of the row the call returns, in order; parameters are addressed by index only.
 */
public class BaseCallableStatement extends BasePreparedStatement implements CallableStatement
{
	static String footprint = "$Revision$";

	/**
	 * Result of the last out call, including one that then threw for a missing value; wasNull
	 * returns it.
	 */
	private boolean wasNull;

	BaseCallableStatement(BaseConnection connection, String sql, int resultSetType, int resultSetConcurrency)
			throws SQLException
	{
		super(connection, sql, resultSetType, resultSetConcurrency, false, null);
	}

	private BaseValue out(int index) throws SQLException
	{
		// checkOpen comes first, so a closed statement fails before any index check.
		checkOpen();
		// A bad index or an index never registered gives error 6014 before wasNull is touched, so
		// wasNull keeps its previous value.
		if (index < 1 || index > sets.currentSet.getParameterCount() || sets.currentSet.outParameters[index - 1] == null)
			throw errors().createException(6014, new String[] { Integer.toString(index) });
		BaseValue v = sets.currentSet.outParameters[index - 1].getValue();
		// wasNull is set before the missing-value check, so a slot with no value yet leaves
		// wasNull true even though 6019 is thrown.
		wasNull = v == null || v.isNull();
		if (v == null)
			throw errors().createException(6019, new String[] { Integer.toString(index) });
		return v;
	}

	public void registerOutParameter(int index, int sqlType) throws SQLException
	{
		checkOpen();
		// Same range check as out, 1 to the current set's parameter count, with error 6014 outside
		// it.
		if (index < 1 || index > sets.currentSet.getParameterCount())
			throw errors().createException(6014, new String[] { Integer.toString(index) });
		// A new ParameterValue replaces any earlier one for this index, so registering again
		// discards what that slot held; only the kind from kindOf is kept.
		sets.currentSet.outParameters[index - 1] = new ParameterValue(kindOf(sqlType), null);
	}

	/**
	 * The scale is ignored; registration is the same as without it.
	 */
	public void registerOutParameter(int index, int sqlType, int scale) throws SQLException
	{
		registerOutParameter(index, sqlType);
	}

	/**
	 * The type name is ignored as well.
	 */
	public void registerOutParameter(int index, int sqlType, String typeName) throws SQLException
	{
		registerOutParameter(index, sqlType);
	}

	public boolean wasNull()
	{
		return wasNull;
	}

	/**
	 * Each typed getter calls out first, so the index is checked and wasNull updated before the
	 * stored value converts itself; -1 is the maxLength, which in BaseBinaryValue means the whole
	 * value.
	 */
	public String getString(int i) throws SQLException { return out(i).getString(-1, errors()); }
	public boolean getBoolean(int i) throws SQLException { return out(i).getBoolean(errors()); }
	public byte getByte(int i) throws SQLException { return out(i).getByte(errors()); }
	public short getShort(int i) throws SQLException { return out(i).getShort(errors()); }
	public int getInt(int i) throws SQLException { return out(i).getInt(errors()); }
	public long getLong(int i) throws SQLException { return out(i).getLong(errors()); }
	public float getFloat(int i) throws SQLException { return out(i).getFloat(errors()); }
	public double getDouble(int i) throws SQLException { return out(i).getDouble(errors()); }
	@Deprecated
	public BigDecimal getBigDecimal(int i, int scale) throws SQLException { return getBigDecimal(i); }
	public BigDecimal getBigDecimal(int i) throws SQLException { return out(i).getBigDecimal(errors()); }
	public byte[] getBytes(int i) throws SQLException { return out(i).getBytes(-1, errors()); }
	public Date getDate(int i) throws SQLException { return out(i).getDate(-1, errors()); }
	public Time getTime(int i) throws SQLException { return out(i).getTime(-1, errors()); }
	/**
	 * Timestamps take no maxLength, unlike dates and times.
	 */
	public Timestamp getTimestamp(int i) throws SQLException { return out(i).getTimestamp(errors()); }
	/**
	 * Calendar versions hand the calendar to the value's own conversion.
	 */
	public Date getDate(int i, Calendar cal) throws SQLException { return out(i).getDate(-1, cal, errors()); }
	public Time getTime(int i, Calendar cal) throws SQLException { return out(i).getTime(-1, cal, errors()); }
	public Timestamp getTimestamp(int i, Calendar cal) throws SQLException { return out(i).getTimestamp(cal, errors()); }
	public Object getObject(int i) throws SQLException
	{
		// out runs first so wasNull is current; a SQL NULL returns null without asking the value
		// for an object.
		BaseValue v = out(i);
		return wasNull ? null : v.getObject();
	}
	/**
	 * The type map is not consulted; this is plain getObject(i).
	 */
	public Object getObject(int i, Map<String, Class<?>> map) throws SQLException { return getObject(i); }
	/**
	 * Class.cast passes null through and throws ClassCastException when the object is not of the
	 * requested type.
	 */
	public <T> T getObject(int i, Class<T> type) throws SQLException { return type.cast(getObject(i)); }
	/**
	 * Blob and Clob getters also pass the statement's connection.
	 */
	public Blob getBlob(int i) throws SQLException { return out(i).getBlob(connection, errors()); }
	public Clob getClob(int i) throws SQLException { return out(i).getClob(connection, errors()); }
	/**
	 * getNString reads exactly as getString does.
	 */
	public String getNString(int i) throws SQLException { return getString(i); }
	public Reader getCharacterStream(int i) throws SQLException { return out(i).getCharacterStream(-1, connection, errors(), false); }
	/**
	 * getNCharacterStream reads exactly as getCharacterStream does.
	 */
	public Reader getNCharacterStream(int i) throws SQLException { return getCharacterStream(i); }
	/**
	 * These types are not supported for output parameters: each throws the exception built by
	 * connection.unsupported.
	 */
	public Ref getRef(int i) throws SQLException { throw connection.unsupported("Ref"); }
	public Array getArray(int i) throws SQLException { throw connection.unsupported("Array"); }
	public URL getURL(int i) throws SQLException { throw connection.unsupported("URL"); }
	public RowId getRowId(int i) throws SQLException { throw connection.unsupported("RowId"); }
	public NClob getNClob(int i) throws SQLException { throw connection.unsupported("NClob"); }
	public SQLXML getSQLXML(int i) throws SQLException { throw connection.unsupported("SQLXML"); }

	/**
	 * Returns the exception rather than throwing it, so each caller writes throw byName(); that
	 * form compiles in methods that must return a value.
	 */
	private SQLException byName()
	{
		return connection.unsupported("parameters by name");
	}

	/**
	 * Every method addressed by parameter name, registration and setters alike, throws the same
	 * unsupported exception.
	 */
	public void registerOutParameter(String n, int t) throws SQLException { throw byName(); }
	public void registerOutParameter(String n, int t, int s) throws SQLException { throw byName(); }
	public void registerOutParameter(String n, int t, String tn) throws SQLException { throw byName(); }
	public void setURL(String n, URL x) throws SQLException { throw byName(); }
	public void setNull(String n, int t) throws SQLException { throw byName(); }
	public void setBoolean(String n, boolean x) throws SQLException { throw byName(); }
	public void setByte(String n, byte x) throws SQLException { throw byName(); }
	public void setShort(String n, short x) throws SQLException { throw byName(); }
	public void setInt(String n, int x) throws SQLException { throw byName(); }
	public void setLong(String n, long x) throws SQLException { throw byName(); }
	public void setFloat(String n, float x) throws SQLException { throw byName(); }
	public void setDouble(String n, double x) throws SQLException { throw byName(); }
	public void setBigDecimal(String n, BigDecimal x) throws SQLException { throw byName(); }
	public void setString(String n, String x) throws SQLException { throw byName(); }
	public void setBytes(String n, byte[] x) throws SQLException { throw byName(); }
	public void setDate(String n, Date x) throws SQLException { throw byName(); }
	public void setTime(String n, Time x) throws SQLException { throw byName(); }
	public void setTimestamp(String n, Timestamp x) throws SQLException { throw byName(); }
	public void setAsciiStream(String n, InputStream x, int l) throws SQLException { throw byName(); }
	public void setBinaryStream(String n, InputStream x, int l) throws SQLException { throw byName(); }
	public void setObject(String n, Object x, int t, int s) throws SQLException { throw byName(); }
	public void setObject(String n, Object x, int t) throws SQLException { throw byName(); }
	public void setObject(String n, Object x) throws SQLException { throw byName(); }
	public void setCharacterStream(String n, Reader x, int l) throws SQLException { throw byName(); }
	public void setDate(String n, Date x, Calendar c) throws SQLException { throw byName(); }
	public void setTime(String n, Time x, Calendar c) throws SQLException { throw byName(); }
	public void setTimestamp(String n, Timestamp x, Calendar c) throws SQLException { throw byName(); }
	public void setNull(String n, int t, String tn) throws SQLException { throw byName(); }
	public void setRowId(String n, RowId x) throws SQLException { throw byName(); }
	public void setNString(String n, String x) throws SQLException { throw byName(); }
	public void setNCharacterStream(String n, Reader x, long l) throws SQLException { throw byName(); }
	public void setNClob(String n, NClob x) throws SQLException { throw byName(); }
	public void setClob(String n, Reader x, long l) throws SQLException { throw byName(); }
	public void setBlob(String n, InputStream x, long l) throws SQLException { throw byName(); }
	public void setNClob(String n, Reader x, long l) throws SQLException { throw byName(); }
	public void setSQLXML(String n, SQLXML x) throws SQLException { throw byName(); }
	public void setBlob(String n, Blob x) throws SQLException { throw byName(); }
	public void setClob(String n, Clob x) throws SQLException { throw byName(); }
	public void setAsciiStream(String n, InputStream x, long l) throws SQLException { throw byName(); }
	public void setBinaryStream(String n, InputStream x, long l) throws SQLException { throw byName(); }
	public void setCharacterStream(String n, Reader x, long l) throws SQLException { throw byName(); }
	public void setAsciiStream(String n, InputStream x) throws SQLException { throw byName(); }
	public void setBinaryStream(String n, InputStream x) throws SQLException { throw byName(); }
	public void setCharacterStream(String n, Reader x) throws SQLException { throw byName(); }
	public void setNCharacterStream(String n, Reader x) throws SQLException { throw byName(); }
	public void setClob(String n, Reader x) throws SQLException { throw byName(); }
	public void setBlob(String n, InputStream x) throws SQLException { throw byName(); }
	public void setNClob(String n, Reader x) throws SQLException { throw byName(); }
	/**
	 * Getters by name fail the same way, whatever type they would return.
	 */
	public String getString(String n) throws SQLException { throw byName(); }
	public boolean getBoolean(String n) throws SQLException { throw byName(); }
	public byte getByte(String n) throws SQLException { throw byName(); }
	public short getShort(String n) throws SQLException { throw byName(); }
	public int getInt(String n) throws SQLException { throw byName(); }
	public long getLong(String n) throws SQLException { throw byName(); }
	public float getFloat(String n) throws SQLException { throw byName(); }
	public double getDouble(String n) throws SQLException { throw byName(); }
	public byte[] getBytes(String n) throws SQLException { throw byName(); }
	public Date getDate(String n) throws SQLException { throw byName(); }
	public Time getTime(String n) throws SQLException { throw byName(); }
	public Timestamp getTimestamp(String n) throws SQLException { throw byName(); }
	public Object getObject(String n) throws SQLException { throw byName(); }
	public BigDecimal getBigDecimal(String n) throws SQLException { throw byName(); }
	public Object getObject(String n, Map<String, Class<?>> m) throws SQLException { throw byName(); }
	public Ref getRef(String n) throws SQLException { throw byName(); }
	public Blob getBlob(String n) throws SQLException { throw byName(); }
	public Clob getClob(String n) throws SQLException { throw byName(); }
	public Array getArray(String n) throws SQLException { throw byName(); }
	public Date getDate(String n, Calendar c) throws SQLException { throw byName(); }
	public Time getTime(String n, Calendar c) throws SQLException { throw byName(); }
	public Timestamp getTimestamp(String n, Calendar c) throws SQLException { throw byName(); }
	public URL getURL(String n) throws SQLException { throw byName(); }
	public RowId getRowId(String n) throws SQLException { throw byName(); }
	public NClob getNClob(String n) throws SQLException { throw byName(); }
	public SQLXML getSQLXML(String n) throws SQLException { throw byName(); }
	public String getNString(String n) throws SQLException { throw byName(); }
	public Reader getNCharacterStream(String n) throws SQLException { throw byName(); }
	public Reader getCharacterStream(String n) throws SQLException { throw byName(); }
	public <T> T getObject(String n, Class<T> type) throws SQLException { throw byName(); }
}
