/*
 * Opens and runs a session with a PostgreSQL-protocol server over a SocketConnection. open builds
 * the socket and WireProtocol, runs the startup and authentication exchange until ReadyForQuery,
 * hands the resulting SessionContext to the wire, then asks for version() to detect a Greenplum
 * server. The driver's own SQL goes through the simple query protocol in queryValue and
 * executeInternal, which read messages up to ReadyForQuery, with handleOther taking notices,
 * errors and ParameterStatus. Transaction control tracks autoCommit and issues BEGIN, COMMIT and
 * ROLLBACK itself. Static tables map parameter kinds to type OIDs, and OIDs to exchange formats,
 * JDBC type information and value decoders.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.BaseMessages;
import com.ellefen.jdbc.base.BaseStatementImpl;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.ConnectionContext;
import com.ellefen.jdbc.base.StatementInfo;
import com.ellefen.jdbc.postgresql.wireprotocol.MessageBuffer;
import com.ellefen.jdbc.postgresql.wireprotocol.ProtocolInput;
import com.ellefen.jdbc.postgresql.wireprotocol.SocketConnection;
import com.ellefen.jdbc.postgresql.wireprotocol.WireProtocol;
import com.ellefen.sforce.util.ByteDecoder;
import com.ellefen.sforce.util.DecodingException;
import com.ellefen.sforce.util.ScramClient;
import com.ellefen.sforce.util.SessionContext;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.TimeZone;

/**
 * The session with a PostgreSQL server (or a server derived from it, such as Greenplum): startup and
 * authentication (trust, cleartext password, MD5, SCRAM-SHA-256), the server's parameters, the key that cancels
 * its statements, transactions, and the mapping of the server's types.
 * Properties: serverName, portNumber, DatabaseName, user, password; PrepareThreshold (executions before a
 * statement is prepared under a name of its own when DeferDescribe is on), DeferDescribe, SendParameterTypes,
 * ExtendedMetadata (catalog look-ups for the result columns), BatchMechanism (MultiRowInsert, Copy, or
 * pipelined), TransactionErrorBehavior (none, RollbackTransaction, RollbackSavePoint).
 */
public class PostgreSQLImplConnection extends ConnectionContext
{
	static String footprint = "$Revision$";

	/**
	 * The ParameterStatus names the statements follow; index 2 sets serverParameterEnabled.
	 */
	public static String[] statusParameterName = { "server_version", "client_encoding", "standard_conforming_strings" };

	/**
	 * Created anew by each open and set to null by close, which uses it to tell whether anything
	 * is left to close.
	 */
	public SocketConnection wire;
	/**
	 * Holds the decoder for the server's client_encoding and the backend process id; it is
	 * replaced, not changed, whenever either becomes known.
	 */
	public SessionContext session;
	/** Size in KB of the memory blocks of a large binary value. */
	public int fetchSize = 16;
	/**
	 * Both are set by open when version() names Greenplum; isDerivedServer then keeps
	 * server_version reports from overwriting the version numbers.
	 */
	public boolean isPostgreSQLServer = true;
	public boolean isDerivedServer;
	public int serverMajorVersion;
	public int serverMinorVersion;
	public boolean deferDescribe;
	public boolean sendParameterTypes;
	public boolean extendedMetadata;
	public boolean multiRowInsertDefault;
	public boolean serverParameterEnabled = true;
	/**
	 * From the BackendKeyData ('K') message of startup; together with backendSecretKey it
	 * identifies this backend when its statements are cancelled.
	 */
	public int backendProcessId;
	public int backendSecretKey;
	public char transactionStatus = 'I';
	public String serverVersion = "";
	private final int prepareThreshold;
	private int statementId;
	private final StringBuilder sharedBuilder = new StringBuilder();
	private WireProtocol protocol;
	/**
	 * False once disableAutoCommit has issued BEGIN; commit and rollback then begin the next
	 * transaction themselves.
	 */
	private boolean autoCommit = true;

	public PostgreSQLImplConnection(BaseConnectionProperties properties)
	{
		super("ellefen][PostgreSQL", new BaseMessages("com.ellefen.jdbc.postgresql.Messages"), properties);
		int threshold = 0;
		try
		{
			// Surrounding spaces are trimmed; a non-numeric value such as "abc" falls to the catch
			// and leaves 0, as a missing property does through its default "0".
			threshold = Integer.parseInt(properties.getProperty("PrepareThreshold", "0").trim());
		}
		catch (NumberFormatException e)
		{
			// 0: prepare at once
		}
		prepareThreshold = threshold;
		deferDescribe = properties.getBoolean("DeferDescribe");
		sendParameterTypes = properties.getBoolean("SendParameterTypes");
		extendedMetadata = properties.getBoolean("ExtendedMetadata");
		// Until the server reports client_encoding, text is decoded as UTF-8, the encoding the
		// startup message asks for; the process id stays 0 until BackendKeyData arrives.
		session = new SessionContext(new ByteDecoder(StandardCharsets.UTF_8), 0);
	}

	@Override
	public void open() throws SQLException
	{
		wire = new SocketConnection(this);
		protocol = new WireProtocol(wire, messages);
		try
		{
			startup();
		}
		catch (SQLException e)
		{
			// Closing here means a failed startup leaves no socket open; wire still refers to the
			// closed connection.
			wire.closeSocket();
			throw e;
		}
		// Set only after startup, so the wire gets the session with its final codec and the
		// backend process id.
		wire.setContext(session);
		wire.setSavepointMode(properties.getProperty("TransactionErrorBehavior", "RollbackTransaction"));
		// Sent after startup, once the server has reached ReadyForQuery and accepts queries.
		String version = queryValue("select version()");
		if (version != null && version.contains("Greenplum"))
		{
			// a derived server counts its own versions: "... (Greenplum Database 6.20.0 build ...)"
			isDerivedServer = true;
			isPostgreSQLServer = false;
			// "Greenplum Database" is 18 characters, so +19 also skips the space after it: from
			// "... (Greenplum Database 6.20.0 build ...)" v is "6.20.0 build ...)", and its first
			// word "6.20.0" gives major 6 and minor 20.
			String v = version.substring(version.indexOf("Greenplum Database") + 19).trim();
			parseVersion(v.split(" ")[0]);
		}
	}

	/**
	 * Sends the StartupMessage, then answers the server until ReadyForQuery: authentication
	 * requests, BackendKeyData, ParameterStatus and notices are handled in whatever order they
	 * arrive, and an ErrorResponse ends the exchange with an exception.
	 */
	private void startup() throws SQLException
	{
		String user = properties.getProperty("user", "");
		String database = properties.getProperty("DatabaseName", user);
		MessageBuffer msg = protocol.newMessage('\0');
		// 196608 is 3 << 16: protocol version 3.0, with the major number in the high 16 bits and
		// the minor in the low.
		msg.writeInt32(196608);
		writeParameter(msg, "user", user);
		writeParameter(msg, "database", database);
		writeParameter(msg, "client_encoding", "UTF8");
		writeParameter(msg, "DateStyle", "ISO");
		// The JVM's default zone id, so timestamptz values come back as text in the client's zone.
		writeParameter(msg, "TimeZone", TimeZone.getDefault().getID());
		writeParameter(msg, "extra_float_digits", "3");
		// A zero byte after the last name/value pair ends the parameter list.
		msg.writeByte((byte) 0);
		protocol.flush();
		// Kept across turns of the loop because the SASL continue (11) and final (12) requests
		// reuse the client made at code 10.
		ScramClient scram = null;
		while (true)
		{
			byte type = protocol.readMessageType();
			ProtocolInput in = protocol.getInput();
			switch (type)
			{
				case 'R':
				{
					int code = in.readInt();
					// AuthenticationOk needs no answer; the break leaves the switch, and the loop
					// waits for the rest of startup.
					if (code == 0)
						break;
					String password = properties.getProperty("password");
					// Codes 11 and 12 continue an exchange already begun, so only they go on
					// without a password; any other request fails with SQLState 28000 when no
					// password is set.
					if (password == null && code != 11 && code != 12)
						throw exceptions.createException(7030, "28000");
					try
					{
						if (code == 3)
						{
							// Code 3 asks for the password in clear text, sent in a
							// PasswordMessage ('p').
							protocol.newMessage('p').writeString(password);
							protocol.flush();
						}
						else if (code == 5)
						{
							byte[] salt = new byte[4];
							in.readBytes(salt, 0, 4);
							// Code 5 is MD5: the reply is "md5" followed by
							// hex(md5(hex(md5(password + user)) + salt)); the inner hex string is
							// 32 ASCII characters, so outer holds 32 + 4 bytes.
							String inner = hex(ScramClient.md5((password + user).getBytes(StandardCharsets.UTF_8)));
							byte[] outer = new byte[32 + 4];
							System.arraycopy(inner.getBytes(StandardCharsets.US_ASCII), 0, outer, 0, 32);
							System.arraycopy(salt, 0, outer, 32, 4);
							protocol.newMessage('p').writeString("md5" + hex(ScramClient.md5(outer)));
							protocol.flush();
						}
						else if (code == 10)
						{
							boolean offered = false;
							String mechanism;
							// The SASL request lists mechanism names ended by an empty string; the
							// whole list is read, so the message is consumed even after
							// SCRAM-SHA-256 is found.
							while ((mechanism = protocol.readString()).length() > 0)
								offered |= mechanism.equals("SCRAM-SHA-256");
							if (!offered)
								throw exceptions.createException(7031, new String[] { "SASL" }, "28000");
							scram = new ScramClient(user, password, ScramClient.HashAlgorithm.SHA256, 24);
							byte[] first = scram.clientFirstMessage();
							MessageBuffer m = protocol.newMessage('p');
							m.writeString("SCRAM-SHA-256");
							// SASLInitialResponse: the mechanism name, then the length of the
							// client-first message and its bytes.
							m.writeInt32(first.length);
							m.writeBytes(first, 0, first.length);
							protocol.flush();
						}
						else if (code == 11 || code == 12)
						{
							byte[] data = new byte[protocol.getMessageLength() - 4];
							in.readBytes(data, 0, data.length);
							String text = new String(data, StandardCharsets.UTF_8);
							// Code 11 carries the server-first message, which is answered with the
							// client-final message; code 12 carries the server-final message,
							// which is only verified and gets no reply.
							if (code == 11)
							{
								scram.parseServerFirst(text);
								byte[] last = scram.clientFinalMessage();
								protocol.newMessage('p').writeBytes(last, 0, last.length);
								protocol.flush();
							}
							else
								scram.verifyServerFinal(text);
						}
						else
							throw exceptions.createException(7031, new String[] { Integer.toString(code) }, "28000");
					}
					catch (DecodingException e)
					{
						// A DecodingException from this exchange becomes an SQLException with
						// SQLState 28000, like the other authentication failures.
						throw exceptions.createException(e, "28000");
					}
					break;
				}
				case 'K':
					backendProcessId = in.readInt();
					backendSecretKey = in.readInt();
					break;
				case 'S':
					readParameterStatus();
					break;
				case 'N':
					protocol.readNotice();
					break;
				case 'E':
					throw protocol.readFatalError();
				case 'Z':
					protocol.readReadyForQueryBody();
					// Rebuilt at ReadyForQuery so the session carries the backend process id,
					// which may still have been 0 when client_encoding built it; the codec is
					// kept.
					session = new SessionContext(session.getCodec(), backendProcessId);
					return;
				default:
					// Any other message type is skipped.
					protocol.skipMessage();
			}
		}
	}

	private static void writeParameter(MessageBuffer msg, String name, String value) throws SQLException
	{
		msg.writeString(name);
		msg.writeString(value);
	}

	/**
	 * Appends HexUtil.toHex of each byte in order; the MD5 reply depends on this giving 32
	 * characters for a 16-byte digest.
	 */
	private static String hex(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
			sb.append(com.ellefen.sforce.util.HexUtil.toHex(b));
		return sb.toString();
	}

	/**
	 * Both strings of a ParameterStatus message are read before acting on them, so a message with
	 * an unknown name is still consumed and then ignored.
	 */
	private void readParameterStatus() throws SQLException
	{
		String name = protocol.readString();
		String value = protocol.readString();
		if (name.equals("server_version"))
		{
			serverVersion = value;
			// A derived server's numbers come from version() in open and must not be overwritten
			// by the server_version it also reports.
			if (!isDerivedServer)
				parseVersion(value);
		}
		else if (name.equals("client_encoding"))
		{
			// A new session replaces the old one, so the decoder follows any later change of
			// client_encoding.
			session = new SessionContext(new ByteDecoder(charsetOf(value)), backendProcessId);
		}
		else if (name.equals(statusParameterName[2]))
			serverParameterEnabled = value.equals("on");
	}

	private static Charset charsetOf(String serverEncoding)
	{
		// Encoding names are compared upper-cased, so "utf8" and "UTF8" both give UTF-8.
		switch (serverEncoding.toUpperCase())
		{
			case "UTF8": return StandardCharsets.UTF_8;
			case "SQL_ASCII": return StandardCharsets.US_ASCII;
			case "LATIN1": return StandardCharsets.ISO_8859_1;
			default:
				try
				{
					// Other names go to the Java charset registry; an illegal or unsupported name
					// throws a RuntimeException, and UTF-8 is used instead.
					return Charset.forName(serverEncoding);
				}
				catch (RuntimeException e)
				{
					return StandardCharsets.UTF_8;
				}
		}
	}

	private void parseVersion(String version)
	{
		// Splits at every run of non-digits: "13.4" gives 13 and 4, "9.6.24" gives 9 and 6, "15"
		// gives 15 with minor 0, and a leading non-digit leaves an empty first part whose parse
		// fails.
		String[] parts = version.split("[^0-9]+");
		try
		{
			serverMajorVersion = Integer.parseInt(parts[0]);
			serverMinorVersion = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
		}
		catch (NumberFormatException e)
		{
			// an unnumbered version leaves 0.0
		}
	}

	/**
	 * The first column of the first row of a query of the driver's own (null when it has none).
	 */
	public String queryValue(String sql) throws SQLException
	{
		// A Simple Query ('Q') is answered with a row description, data rows, command completion
		// and ReadyForQuery, and all of them are read here before returning.
		protocol.newMessage('Q').writeString(sql);
		protocol.flush();
		String value = null;
		boolean first = true;
		while (true)
		{
			byte type = protocol.readMessageType();
			ProtocolInput in = protocol.getInput();
			// Only the first DataRow is decoded; later rows fall to handleOther and are skipped.
			if (type == 'D' && first)
			{
				// The column count is read and ignored, since only the first column is taken.
				in.readShort();
				int len = in.readInt();
				// A length of -1 marks SQL NULL and leaves value null.
				if (len >= 0)
				{
					byte[] b = new byte[len];
					in.readBytes(b, 0, len);
					try
					{
						value = session.getCodec().decode(b, 0, len);
					}
					catch (DecodingException e)
					{
						throw exceptions.createException(e);
					}
				}
				first = false;
			}
			else if (!handleOther(type))
				return value;
		}
	}

	/**
	 * Handles a message of no statement's own: false at ReadyForQuery.
	 */
	private boolean handleOther(byte type) throws SQLException
	{
		switch (type)
		{
			case 'Z':
				protocol.readReadyForQueryBody();
				return false;
			case 'E':
				throw protocol.readError();
			case 'N':
				protocol.readNotice();
				return true;
			case 'S':
				readParameterStatus();
				return true;
			default:
				protocol.skipMessage();
				return true;
		}
	}

	@Override
	public void executeInternal(String sql) throws SQLException
	{
		// One string may hold several statements, as in "COMMIT; BEGIN"; their results are
		// discarded, and only an ErrorResponse shows, as an exception.
		protocol.newMessage('Q').writeString(sql);
		protocol.flush();
		while (handleOther(protocol.readMessageType()))
		{
			// until ReadyForQuery
		}
	}

	@Override
	public void close() throws SQLException
	{
		// wire is null after a close, so repeated calls do nothing.
		if (wire == null)
			return;
		try
		{
			// Terminate ('X') has no body and tells the server the session is ending.
			protocol.newMessage('X');
			protocol.flush();
		}
		catch (SQLException e)
		{
			// the socket goes anyway
		}
		wire.closeSocket();
		wire = null;
	}

	@Override
	public BaseStatementImpl createStatementImpl(int resultSetType, int resultSetConcurrency) throws SQLException
	{
		PostgreSQLImplStatement statement = new PostgreSQLImplStatement(this);
		statement.initialize(this, messages);
		return statement;
	}

	/**
	 * A call notes its procedure, whether its first marker takes the result, and which catalog positions of the
	 * procedure's parameters (the result at 0, then the arguments) are markers of the call: all but the result of
	 * a call without a result marker.
	 */
	@Override
	public void describeCall(BaseStatementImpl statement, StatementInfo info) throws SQLException
	{
		PostgreSQLImplStatement s = (PostgreSQLImplStatement) statement;
		s.hasReturnParameter = info.hasReturnParameter();
		s.procedureName = info.getProcedureName();
		boolean[] notMarkers = s.newNotMarkers(info.getParameterCount() + (s.hasReturnParameter ? 0 : 1));
		notMarkers[0] = !s.hasReturnParameter;
	}

	@Override
	public void commitTransaction() throws SQLException
	{
		// With auto-commit off, the next transaction is begun in the same query string, so
		// statements after a commit run inside a transaction again.
		executeInternal(autoCommit ? "COMMIT" : "COMMIT; BEGIN");
	}

	@Override
	public void rollbackTransaction() throws SQLException
	{
		executeInternal(autoCommit ? "ROLLBACK" : "ROLLBACK; BEGIN");
	}

	@Override
	public void enableAutoCommit() throws SQLException
	{
		// Turning auto-commit on commits the open transaction; calling it when auto-commit is
		// already on sends nothing.
		if (!autoCommit)
			executeInternal("COMMIT");
		autoCommit = true;
	}

	@Override
	public void disableAutoCommit() throws SQLException
	{
		// BEGIN is sent only on a change from on to off, so repeated calls open no extra
		// transaction.
		if (autoCommit)
			executeInternal("BEGIN");
		autoCommit = false;
	}

	@Override
	public java.sql.DatabaseMetaData newDatabaseMetaData()
	{
		return new PostgreSQLDatabaseMetaData(this);
	}

	@Override
	public String getCatalog() throws SQLException
	{
		// Asked of the server on each call; the result is not cached.
		return queryValue("select current_database()");
	}

	@Override
	public void setReadOnly(boolean readOnly) throws SQLException
	{
		// This sets the default for the session's later transactions; a transaction that is
		// already open keeps its mode.
		executeInternal("SET SESSION CHARACTERISTICS AS TRANSACTION " + (readOnly ? "READ ONLY" : "READ WRITE"));
	}

	public int getPrepareThreshold()
	{
		return prepareThreshold;
	}

	public synchronized int nextStatementId()
	{
		// Synchronized so that concurrent callers get distinct ids 1, 2, 3 and so on; the counter
		// wraps to negative values after Integer.MAX_VALUE.
		return ++statementId;
	}

	public StringBuilder getSharedBuilder()
	{
		// Cleared on each call and shared by every caller, so a caller must be done with its
		// contents before the next call.
		sharedBuilder.setLength(0);
		return sharedBuilder;
	}

	/**
	 * The server type (OID) a parameter of a kind (see BaseValue) is sent as; 0 lets the server decide. alt
	 * sends booleans as bit, strings as varchar, and times and timestamps with their time zone.
	 */
	public static int mapTypeToOid(int kind, boolean alt)
	{
		// Using the names getTypeInfo gives these OIDs: 21 int2, 17 bytea, 23 int4, 20 int8, 700
		// float4, 701 float8, 1700 numeric, 16 bool or 1560 bit, 1043 varchar, 1082 date, 1083
		// time or 1266 timetz, 1114 timestamp or 1184 timestamptz; kind 10 without alt, and kinds
		// with no case, give 0.
		switch (kind)
		{
			case 1: case 3: return 21;
			case 2: case 14: case 19: return 17;
			case 4: return 23;
			case 5: return 20;
			case 6: return 700;
			case 7: return 701;
			case 8: return 1700;
			case 9: return alt ? 1560 : 16;
			case 10: return alt ? 1043 : 0;
			case 11: return 1082;
			case 12: return alt ? 1266 : 1083;
			case 13: return alt ? 1184 : 1114;
			default: return 0;
		}
	}

	/**
	 * The format (0 text, 1 binary) values of a type are exchanged in: binary for int4, float8 and bytea.
	 */
	public static byte formatCodeFor(int oid)
	{
		// For example, kind 4 maps to 23 and so travels in binary, while kind 10 maps to 0 or 1043
		// and so travels as text.
		return (byte) (oid == 23 || oid == 701 || oid == 17 ? 1 : 0);
	}

	/**
	 * What a server type is in JDBC terms: its JDBC type, name and sizes (from the type modifier for varchar,
	 * bpchar, numeric, bit and the times). displaySize -1 takes the type's own.
	 */
	public TypeInfo getTypeInfo(int oid, int typmod, int typeSize, int nullability, int displaySize)
	{
		TypeInfo t = new TypeInfo();
		t.nullability = nullability;
		// Defaults for the types whose case sets no class name or flags: String, case-insensitive
		// and unsigned.
		t.className = "java.lang.String";
		t.caseSensitive = false;
		t.signed = false;
		// varchar, bpchar and numeric keep their modifier offset by 4, and a modifier of 4 or
		// less, -1 included, means none and gives -1: varchar(20) has typmod 24, so its length is
		// 20.
		int length = typmod > 4 ? typmod - 4 : -1;
		switch (oid)
		{
			case 16: set(t, Types.BIT, "bool", 1, 0, 1, "java.lang.Boolean"); break;
			case 17: set(t, Types.BINARY, "bytea", Integer.MAX_VALUE, 0, Integer.MAX_VALUE, "[B"); break;
			case 18: set(t, Types.CHAR, "char", 1, 0, 1, null); t.caseSensitive = true; break;
			case 19: set(t, Types.VARCHAR, "name", 63, 0, 63, null); t.caseSensitive = true; break;
			case 20: set(t, Types.BIGINT, "int8", 19, 0, 20, "java.lang.Long"); t.signed = true; break;
			case 21: set(t, Types.SMALLINT, "int2", 5, 0, 6, "java.lang.Integer"); t.signed = true; break;
			case 23: set(t, Types.INTEGER, "int4", 10, 0, 11, "java.lang.Integer"); t.signed = true; break;
			case 25: set(t, Types.VARCHAR, "text", Integer.MAX_VALUE, 0, Integer.MAX_VALUE, null); t.caseSensitive = true; break;
			case 26: set(t, Types.BIGINT, "oid", 10, 0, 10, "java.lang.Long"); break;
			case 114: set(t, Types.OTHER, "json", Integer.MAX_VALUE, 0, Integer.MAX_VALUE, null); break;
			case 142: set(t, Types.SQLXML, "xml", Integer.MAX_VALUE, 0, Integer.MAX_VALUE, null); break;
			case 700: set(t, Types.REAL, "float4", 8, 8, 15, "java.lang.Float"); t.signed = true; break;
			case 701: set(t, Types.DOUBLE, "float8", 17, 17, 25, "java.lang.Double"); t.signed = true; break;
			case 1042:
				set(t, Types.CHAR, "bpchar", length < 0 ? 1 : length, 0, length < 0 ? 1 : length, null);
				t.caseSensitive = true;
				break;
			case 1043:
				set(t, Types.VARCHAR, "varchar", length < 0 ? 10485760 : length, 0, length < 0 ? 10485760 : length, null);
				t.caseSensitive = true;
				break;
			case 1082: set(t, Types.DATE, "date", 13, 0, 13, "java.sql.Date"); break;
			// For the time types the modifier is the fractional-second precision itself, with no
			// offset, and -1 gives 6.
			case 1083: set(t, Types.TIME, "time", 15, typmod < 0 ? 6 : typmod, 15, "java.sql.Time"); break;
			case 1266: set(t, Types.TIME, "timetz", 21, typmod < 0 ? 6 : typmod, 21, "java.sql.Time"); break;
			case 1114: set(t, Types.TIMESTAMP, "timestamp", 29, typmod < 0 ? 6 : typmod, 29, "java.sql.Timestamp"); break;
			case 1184: set(t, Types.TIMESTAMP, "timestamptz", 35, typmod < 0 ? 6 : typmod, 35, "java.sql.Timestamp"); break;
			// bit's modifier is its length in bits with no offset; -1 or 0 gives 1.
			case 1560: set(t, Types.BIT, "bit", Math.max(typmod, 1), 0, Math.max(typmod, 1), "java.lang.Boolean"); break;
			case 1562: set(t, Types.OTHER, "varbit", typmod > 0 ? typmod : Integer.MAX_VALUE, 0, typmod > 0 ? typmod : Integer.MAX_VALUE, null); break;
			// numeric packs precision into the high 16 bits and scale into the low: numeric(10,2)
			// has typmod (10 << 16 | 2) + 4 = 655366, so length 655362, precision 10, scale 2 and
			// display size 12 with room for sign and point; an unmodified numeric gives 1000, 0
			// and 1002.
			case 1700:
				set(t, Types.NUMERIC, "numeric", length < 0 ? 1000 : (length >> 16) & 0xffff, length < 0 ? 0 : length & 0xffff,
						length < 0 ? 1002 : ((length >> 16) & 0xffff) + 2, "java.math.BigDecimal");
				t.signed = true;
				break;
			case 1790: set(t, Types.REF_CURSOR, "refcursor", Integer.MAX_VALUE, 0, Integer.MAX_VALUE, null); break;
			case 2950: set(t, Types.OTHER, "uuid", 36, 0, 36, null); break;
			case 3802: set(t, Types.OTHER, "jsonb", Integer.MAX_VALUE, 0, Integer.MAX_VALUE, null); break;
			case 2278: set(t, Types.NULL, "void", 0, 0, 0, null); break;
			default:
				set(t, Types.OTHER, "unknown", Integer.MAX_VALUE, 0, Integer.MAX_VALUE, null);
		}
		// A display size of 0 or more from the caller replaces the one set above; -1 keeps it.
		if (displaySize >= 0)
			t.displaySize = displaySize;
		return t;
	}

	private static void set(TypeInfo t, int jdbcType, String name, int precision, int scale, int displaySize, String cls)
	{
		t.jdbcType = jdbcType;
		t.typeName = name;
		t.precision = precision;
		t.scale = scale;
		t.displaySize = displaySize;
		// A null class keeps the String default set in getTypeInfo.
		if (cls != null)
			t.className = cls;
	}

	/**
	 * The value that decodes the fields of a type in a format (0 text, 1 binary).
	 */
	public BaseValue createValue(int oid, int format, int typmod)
	{
		// Binary format picks a decoder for int4, float8 and bytea, the types formatCodeFor asks
		// for in binary; any other binary type gets a StringValue.
		if (format == 1)
		{
			switch (oid)
			{
				case 23: return new CursorValue(this);
				case 701: return new StreamValue(this);
				case 17: return new BinaryBytesValue(this);
				default: return new StringValue(this, 32);
			}
		}
		switch (oid)
		{
			case 16: return new BooleanValue(this);
			case 21: case 23: return new BinaryIntegerValue(this, 12);
			case 1082: return new DateValue(this, 10);
			case 17: return new BinaryStreamValue(this, 166);
			// The bit decoder is sized from the modifier, at least 1, as in getTypeInfo.
			case 1560: return new BitValue(this, Math.max(typmod, 1));
			case 1562: return new LargeBitValue(this, 153);
			case 25: case 142: return new LargeValue(this, 165);
			default: return new StringValue(this, 32);
		}
	}
}
