package com.ellefen.jdbc.postgresql.wireprotocol;

import com.ellefen.jdbc.base.BaseMessages;
import com.ellefen.jdbc.base.ParameterMetaDataInfo;
import com.ellefen.jdbc.base.ParameterSet;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.postgresql.PostgreSQLImplConnection;
import com.ellefen.jdbc.postgresql.ResultColumn;
import com.ellefen.jdbc.postgresql.TypeInfo;
import com.ellefen.jdbc.postgresql.ValueDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * One conversation over a connection's socket: it sends messages built in the connection's MessageBuffer and
 * reads the backend's replies. Several statements share a socket, each with its own WireProtocol; the one that
 * sent last is the wire's sender until it reads ReadyForQuery. When another starts a message while the sender
 * still has replies due, the sender first reads them (up to ReadyForQuery) into a spool it then reads from.
 * After an ErrorResponse the backend skips to ReadyForQuery, and so does readError.
 */
public class WireProtocol
{
	static String footprint = "$Revision$";

	public boolean cancelled;
	private final SocketConnection wire;
	private final BaseMessages messages;
	private LargeObjectInput spool;
	private byte type;
	private int length;
	private boolean peeked;

	public WireProtocol(SocketConnection wire, BaseMessages localizer)
	{
		this.wire = wire;
		this.messages = localizer;
	}

	public ProtocolInput getInput()
	{
		return spool != null ? spool : wire.reader;
	}

	/**
	 * Takes the wire for a new request; a cancel sent before it no longer applies.
	 */
	private void claim() throws SQLException
	{
		WireProtocol sender = wire.sender;
		if (sender != null && sender != this)
			sender.spoolResponses();
		spool = null;
		cancelled = false;
	}

	/**
	 * Reads the replies still due to this conversation, up to ReadyForQuery, into a spool.
	 */
	private void spoolResponses() throws SQLException
	{
		ProtocolInput in = wire.reader;
		LargeObjectInput store = new LargeObjectInput(wire);
		boolean pending = peeked;
		byte t = type;
		int len = length;
		while (true)
		{
			if (!pending)
			{
				t = in.readByte();
				len = in.readInt() - 4;
			}
			pending = false;
			ByteArrayOutputStream header = new ByteArrayOutputStream(5);
			header.write(t);
			header.write((len + 4) >> 24);
			header.write((len + 4) >> 16);
			header.write((len + 4) >> 8);
			header.write(len + 4);
			store.appendStream(new SequenceInputStream(new ByteArrayInputStream(header.toByteArray()),
					in.getRawStream(len)));
			if (t == 'Z')
				break;
		}
		peeked = false;
		spool = store;
		wire.sender = null;
	}

	public MessageBuffer newMessage(char type) throws SQLException
	{
		claim();
		wire.buffer.beginMessage(type);
		return wire.buffer;
	}

	/**
	 * With unnamed, the statement name the message carries is that of the unnamed statement.
	 */
	public MessageBuffer newMessage(char type, boolean unnamed) throws SQLException
	{
		claim();
		if (unnamed)
			wire.buffer.beginUnnamed(type);
		else
			wire.buffer.beginMessage(type);
		return wire.buffer;
	}

	/**
	 * A message that may outgrow the buffer, written in the given mode.
	 */
	public MessageBuffer startBufferedMessage(char type, WriteMode mode, boolean unnamed) throws SQLException
	{
		claim();
		MessageBuffer b = wire.buffer;
		b.writer = mode.select(b);
		if (unnamed)
			b.beginUnnamed(type);
		else
			b.beginMessage(type);
		return b;
	}

	/**
	 * Sends the messages built since the last send.
	 */
	public void flush() throws SQLException
	{
		wire.buffer.send();
		wire.sender = this;
	}

	public void flush(boolean first) throws SQLException
	{
		flush();
	}

	public void resetBuffer()
	{
		wire.buffer.reset();
	}

	public void reset()
	{
		wire.buffer.reset();
	}

	/**
	 * Reads the type and length of the next message (or takes the one peeked at).
	 */
	public byte readMessageType() throws SQLException
	{
		if (peeked)
		{
			peeked = false;
			return type;
		}
		ProtocolInput in = getInput();
		type = in.readByte();
		length = in.readInt() - 4;
		return type;
	}

	/**
	 * The next message that is not a ParameterStatus.
	 */
	public byte readNextMessageType() throws SQLException
	{
		byte t = readMessageType();
		while (t == 'S')
		{
			skipMessage();
			t = readMessageType();
		}
		return t;
	}

	public byte peekMessageType() throws SQLException
	{
		if (!peeked)
		{
			readMessageType();
			peeked = true;
		}
		return type;
	}

	/**
	 * Takes the message peeked at as the current one; its body is read next.
	 */
	public void consumeMessageType()
	{
		peeked = false;
	}

	public int getMessageLength()
	{
		return length;
	}

	public void skipMessage() throws SQLException
	{
		getInput().skip(length);
	}

	public void skipToReady() throws SQLException
	{
		while (readMessageType() != 'Z')
			skipMessage();
		readReadyForQueryBody();
	}

	public void readReadyForQuery() throws SQLException
	{
		readReadyForQueryBody();
	}

	/**
	 * The transaction status of ReadyForQuery ('I' idle, 'T' in a transaction, 'E' in a failed one). The
	 * conversation has no more replies due, and a cancel no longer applies.
	 */
	public void readReadyForQueryBody() throws SQLException
	{
		byte status = getInput().readByte();
		if (wire.connection != null)
			wire.connection.transactionStatus = (char) status;
		cancelled = false;
		if (spool == null && wire.sender == this)
			wire.sender = null;
	}

	/**
	 * The row count of a CommandComplete tag that has one (INSERT, UPDATE, DELETE, MERGE, COPY, MOVE, FETCH),
	 * else -1.
	 */
	public int readCommandComplete() throws SQLException
	{
		String tag = readString();
		int space = tag.indexOf(' ');
		String command = space < 0 ? tag : tag.substring(0, space);
		switch (command)
		{
			case "INSERT": case "UPDATE": case "DELETE": case "MERGE": case "COPY": case "MOVE": case "FETCH":
				try
				{
					return Integer.parseInt(tag.substring(tag.lastIndexOf(' ') + 1));
				}
				catch (NumberFormatException e)
				{
					return -1;
				}
			default:
				return -1;
		}
	}

	/**
	 * The ErrorResponse as an SQLException with the server's SQLState and message; reads on to ReadyForQuery.
	 */
	public SQLException readError() throws SQLException
	{
		String[] fields = readFields();
		SQLException e = new SQLException(fields[0], fields[1]);
		skipToReady();
		return e;
	}

	/**
	 * The NoticeResponse, added to the connection's warnings.
	 */
	public void readNotice() throws SQLException
	{
		String[] fields = readFields();
		if (wire.connection != null)
			wire.connection.addWarning(new SQLWarning(fields[0], fields[1]));
	}

	/**
	 * An ErrorResponse after which the backend ends the session (during startup): no ReadyForQuery follows.
	 */
	public SQLException readFatalError() throws SQLException
	{
		String[] fields = readFields();
		return new SQLException(fields[0], fields[1]);
	}

	/**
	 * Message text (with its detail and hint) and SQLState of an error or notice body.
	 */
	private String[] readFields() throws SQLException
	{
		String severity = "", state = "", message = "", detail = "", hint = "";
		ProtocolInput in = getInput();
		byte code;
		while ((code = in.readByte()) != 0)
		{
			String value = readString();
			switch (code)
			{
				case 'S': severity = value; break;
				case 'C': state = value; break;
				case 'M': message = value; break;
				case 'D': detail = "\n  Detail: " + value; break;
				case 'H': hint = "\n  Hint: " + value; break;
				default: break;
			}
		}
		return new String[] { severity + ": " + message + detail + hint, state };
	}

	public String readString() throws SQLException
	{
		ProtocolInput in = getInput();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte c;
		while ((c = in.readByte()) != 0)
			b.write(c);
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * The columns of a RowDescription, each with the value that decodes its fields. described is true for the
	 * description of a prepared statement, whose rows are then asked for in the formats of formatCodeFor; for the
	 * description of rows on their way the format in the message applies.
	 */
	public ResultColumn[] readRowDescription(PostgreSQLImplConnection connection, boolean described)
			throws SQLException
	{
		ProtocolInput in = getInput();
		int count = in.readShort() & 0xffff;
		ResultColumn[] columns = new ResultColumn[count];
		for (int i = 0; i < count; i++)
		{
			ResultColumn c = new ResultColumn();
			c.name = readString();
			c.label = c.name;
			c.tableOid = in.readInt();
			c.columnNumber = in.readShort();
			c.typeOid = in.readInt();
			int size = in.readShort();
			c.typeModifier = in.readInt();
			int format = in.readShort();
			c.format = described ? PostgreSQLImplConnection.formatCodeFor(c.typeOid) : format;
			TypeInfo t = connection.getTypeInfo(c.typeOid, c.typeModifier, size,
					ResultSetMetaData.columnNullableUnknown, -1);
			c.type = t.jdbcType;
			c.typeName = t.typeName;
			c.precision = t.precision;
			c.scale = t.scale;
			c.displaySize = t.displaySize;
			c.nullability = t.nullability;
			c.signed = t.signed;
			c.caseSensitive = t.caseSensitive;
			c.className = t.className;
			c.value = connection.createValue(c.typeOid, c.format, c.typeModifier);
			columns[i] = c;
		}
		return columns;
	}

	/**
	 * Reads the rows of the catalog query of describeTableColumns (after its RowDescription) and puts what they
	 * tell into the columns they describe: schema, table, nullability, and whether the column is a serial key.
	 * Columns counted as unresolved (expressions) match no row.
	 */
	public ResultColumn[] readColumnMetadata(boolean withKeys, ResultColumn[] columns, int unresolved)
			throws SQLException
	{
		skipMessage();
		byte t;
		while ((t = readMessageType()) != 'Z')
		{
			if (t == 'E')
			{
				String[] fields = readFields();
				skipToReady();
				throw new SQLException(fields[0], fields[1]);
			}
			if (t != 'D')
			{
				skipMessage();
				continue;
			}
			ProtocolInput in = getInput();
			int n = in.readShort();
			String[] row = new String[n];
			for (int i = 0; i < n; i++)
			{
				int len = in.readInt();
				if (len >= 0)
				{
					byte[] b = new byte[len];
					in.readBytes(b, 0, len);
					row[i] = new String(b, StandardCharsets.UTF_8);
				}
			}
			int oid = Integer.parseInt(row[0]);
			int attnum = Integer.parseInt(row[1]);
			for (ResultColumn c : columns)
			{
				if (c.tableOid == oid && c.columnNumber == attnum)
				{
					c.schemaName = row[2];
					c.tableName = row[3];
					c.nullability = "t".equals(row[6]) ? ResultSetMetaData.columnNoNulls
							: ResultSetMetaData.columnNullable;
					c.autoIncrement = row[7] != null && row[7].startsWith("nextval(");
					if (withKeys && "p".equals(row[8]))
						c.writable = false;
				}
			}
		}
		readReadyForQueryBody();
		return columns;
	}

	/**
	 * Reads the fields of a DataRow into the values of the columns.
	 */
	public void readDataRow(ResultColumn[] columns) throws SQLException
	{
		ProtocolInput in = getInput();
		int count = in.readShort();
		for (int i = 0; i < count; i++)
			((ValueDecoder) columns[i].value).decode(in);
	}

	/**
	 * Puts the parameter types of a ParameterDescription into the row's descriptions; with skipFirst the
	 * described parameters start at the row's second one.
	 */
	public void readParameterDescription(PostgreSQLImplConnection connection, ParameterSet row, boolean skipFirst)
			throws SQLException
	{
		ProtocolInput in = getInput();
		int count = in.readShort() & 0xffff;
		for (int i = 0; i < count; i++)
		{
			int oid = in.readInt();
			int index = skipFirst ? i + 1 : i;
			if (row == null || index >= row.getParameterCount())
				continue;
			TypeInfo t = connection.getTypeInfo(oid, -1, -1, java.sql.ParameterMetaData.parameterNullableUnknown, -1);
			ParameterMetaDataInfo info = new ParameterMetaDataInfo();
			info.typeOid = oid;
			info.jdbcType = t.jdbcType;
			info.precision = t.precision;
			info.scale = t.scale;
			info.typeName = t.typeName;
			info.caseSensitive = t.caseSensitive;
			info.context = wire.getContext();
			info.columnSize = t.displaySize;
			info.typeCategory = BaseValue.typeCategory(t.jdbcType);
			row.setParameterInfo(index, info);
		}
	}

	/**
	 * Reads the name of a ParameterStatus; its index in names, or -1.
	 */
	public int matchParameterStatus(String[] names) throws SQLException
	{
		String name = readString();
		for (int i = 0; i < names.length; i++)
			if (names[i].equalsIgnoreCase(name))
				return i;
		return -1;
	}

	public String readParameterValue() throws SQLException
	{
		return readString();
	}

	public void skipParameterStatus() throws SQLException
	{
		readString();
	}
}
