/*
 * Tests the PostgreSQL wire layer, with the test acting as the backend on a local ServerSocket.
 * connect opens the listener on a free port and builds a PostgreSQLImplConnection pointed at it.
 * It then creates a SocketConnection, accepts the other end of that socket as peer, and wraps the
 * wire in a WireProtocol; close shuts all three. Some tests write backend messages such as DataRow
 * through peer and decode them with readMessageType and readDataRow into ResultColumn values.
 * Others have the driver write Bind, Sync and CopyData messages and parse the bytes that peer
 * receives.
 */
package com.ellefen.jdbc.postgresql.wireprotocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.GenericBuffer;
import com.ellefen.jdbc.base.ParameterSet;
import com.ellefen.jdbc.base.ParameterValue;
import com.ellefen.jdbc.base.StatementInfo;
import com.ellefen.jdbc.postgresql.PostgreSQLImplConnection;
import com.ellefen.jdbc.postgresql.ResultColumn;
import com.ellefen.jdbc.postgresql.copy.CopyExecutor;
import com.ellefen.sforce.util.ObjectList;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Types;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The wire layer against a peer socket in the test: the test plays the server, writing the bytes a backend
 * sends and reading those the driver sends.
 */
public class WireLayerTest
{
	private ServerSocket server;
	private Socket peer;
	private PostgreSQLImplConnection connection;
	private SocketConnection wire;
	private WireProtocol protocol;

	@Before
	public void connect() throws Exception
	{
		// Port 0 lets the system pick a free port, which is then given to the connection as
		// portNumber.
		server = new ServerSocket(0);
		BaseConnectionProperties props = new BaseConnectionProperties();
		props.setProperty("serverName", "127.0.0.1");
		props.setProperty("portNumber", Integer.toString(server.getLocalPort()));
		connection = new PostgreSQLImplConnection(props);
		new BaseConnection(connection);
		// serverMajorVersion is set by hand because no startup exchange with the peer takes place.
		connection.serverMajorVersion = 15;
		wire = new SocketConnection(connection);
		// accept comes after the SocketConnection is built, and the accepted socket is the
		// driver's other end.
		peer = server.accept();
		protocol = new WireProtocol(wire, connection.messages);
	}

	@After
	public void close() throws IOException
	{
		wire.closeSocket();
		peer.close();
		server.close();
	}

	/** A DataRow message with the given fields (null for SQL NULL). */
	private void sendDataRow(byte[]... fields) throws IOException
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(body);
		// The body is a 16-bit field count, then for each field a 32-bit length (-1 for NULL)
		// followed by the bytes.
		d.writeShort(fields.length);
		for (byte[] f : fields)
		{
			d.writeInt(f == null ? -1 : f.length);
			if (f != null)
				d.write(f);
		}
		DataOutputStream out = new DataOutputStream(peer.getOutputStream());
		out.writeByte('D');
		// The message length counts its own four bytes plus the body, but not the type byte.
		out.writeInt(body.size() + 4);
		out.write(body.toByteArray());
		out.flush();
	}

	private ResultColumn column(int oid, int format)
	{
		ResultColumn c = new ResultColumn();
		c.typeOid = oid;
		c.format = format;
		// Each column gets a value object for its type and format through createValue, and
		// readDataRow fills that object.
		c.value = connection.createValue(oid, format, -1);
		return c;
	}

	private static byte[] text(String s)
	{
		return s.getBytes(StandardCharsets.UTF_8);
	}

	@Test
	public void valuesDecodeFromTextAndBinaryFieldsAndNull() throws Exception
	{
		ResultColumn[] cols = { column(23, 0), column(23, 1), column(701, 1), column(16, 0), column(1082, 0),
				column(1560, 0), column(1043, 0), column(1700, 0), column(1114, 0), column(23, 0), column(1043, 0),
				column(25, 0), column(17, 0), column(17, 1), column(1562, 0), column(17, 0) };
		// cols[1] gets -7 as four big-endian bytes, cols[2] a binary 2.5 and cols[13] the raw
		// bytes of a binary bytea; the other fields are text.
		sendDataRow(text("42"), new byte[] { -1, -1, -1, -7 },
				new DataOutputStreamBytes().writeDouble(2.5), text("t"), text("2024-02-29"), text("10110000111"),
				text("h\u00e9llo"), text("12.50"), text("2024-01-02 03:04:05.123456"), null, null,
				text("long text"), text("\\x0102ff"), new byte[] { 1, 2, (byte) 0xff }, text("101"), null);
		assertEquals('D', protocol.readMessageType());
		protocol.readDataRow(cols);

		assertEquals(42, cols[0].value.getInt(null));
		assertEquals("42", cols[0].value.getString(-1, null));
		assertEquals(-7, cols[1].value.getInt(null));
		assertEquals(2.5, cols[2].value.getDouble(null), 0.0);
		assertTrue(cols[3].value.getBoolean(null));
		assertEquals("2024-02-29", cols[4].value.getDate(-1, null).toString());
		// The 11-bit string 10110000111 is packed right-aligned: the first three bits, 101, fill
		// byte 0x05, and the last eight, 10000111, make 0x87; "101" alone gives 0x05.
		assertArrayEquals(new byte[] { 0x05, (byte) 0x87 }, cols[5].value.getBytes(-1, null));
		assertEquals("h\u00e9llo", cols[6].value.getString(-1, null));
		assertEquals(new BigDecimal("12.50"), cols[7].value.getBigDecimal(null));
		// Six fractional digits, .123456, become 123456000 nanoseconds.
		assertEquals(123456000, cols[8].value.getTimestamp(null).getNanos());
		assertTrue(cols[9].value.isNull());
		// A NULL int reads as 0, as JDBC getInt does.
		assertEquals(0, cols[9].value.getInt(null));
		assertNull(cols[10].value.getString(-1, null));
		assertEquals("long text", cols[11].value.getString(-1, null));
		assertArrayEquals(new byte[] { 1, 2, (byte) 0xff }, cols[12].value.getBytes(-1, null));
		// The text form \x0102ff and the binary form give the same bytes.
		assertArrayEquals(new byte[] { 1, 2, (byte) 0xff }, cols[13].value.getBytes(-1, null));
		assertArrayEquals(new byte[] { 0x05 }, cols[14].value.getBytes(-1, null));
		assertNull(cols[15].value.getBytes(-1, null));
	}

	@Test
	public void anEmptyByteaAfterANullIsNotNull() throws Exception
	{
		ResultColumn[] cols = { column(17, 0) };
		// Both rows are read into the same column object, so the null flag from the first row must
		// not stay set when the empty field of the second row is read.
		sendDataRow((byte[]) null);
		sendDataRow(new byte[0]);
		assertEquals('D', protocol.readMessageType());
		protocol.readDataRow(cols);
		assertTrue(cols[0].value.isNull());
		assertEquals('D', protocol.readMessageType());
		protocol.readDataRow(cols);
		assertFalse(cols[0].value.isNull());
		assertArrayEquals(new byte[0], cols[0].value.getBytes(-1, null));
	}

	private static final class DataOutputStreamBytes
	{
		byte[] writeDouble(double v) throws IOException
		{
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			new DataOutputStream(b).writeDouble(v);
			return b.toByteArray();
		}
	}

	@Test
	public void messagesLongerThanTheBufferKeepTheirFraming() throws Exception
	{
		// sending: a Bind with 40000 bytes of bytea spills out of the 16 KB buffer, and its length is filled in
		// where it was spooled; the Sync after it is framed as usual
		byte[] payload = new byte[40000];
		for (int i = 0; i < payload.length; i++)
			payload[i] = (byte) i;
		MessageBuffer msg = protocol.newMessage('B');
		msg.writeByteaValue(payload);
		msg.beginMessage('S');
		protocol.flush();
		DataInputStream in = new DataInputStream(peer.getInputStream());
		assertEquals('B', in.readByte());
		// The length covers its own 4 bytes, the 4-byte value length inside the Bind and the 40000
		// bytes, with no type byte.
		assertEquals(4 + 4 + payload.length, in.readInt());
		assertEquals(payload.length, in.readInt());
		byte[] got = new byte[payload.length];
		in.readFully(got);
		assertArrayEquals(payload, got);
		assertEquals('S', in.readByte());
		// Sync carries only its 4-byte length.
		assertEquals(4, in.readInt());

		// receiving: a field of 20000 bytes runs across the 16 KB read buffer, and the field after it is read
		// from the right place
		char[] big = new char[20000];
		Arrays.fill(big, 'x');
		ResultColumn[] cols = { column(1043, 0), column(25, 0), column(23, 0) };
		sendDataRow(text(new String(big)), text(new String(big)), text("5"));
		assertEquals('D', protocol.readMessageType());
		protocol.readDataRow(cols);
		assertEquals(new String(big), cols[0].value.getString(-1, null));
		assertEquals(new String(big), cols[1].value.getString(-1, null));
		assertEquals(5, cols[2].value.getInt(null));
	}

	@Test
	public void copyRowsGoOutAsCopyDataChunks() throws Exception
	{
		// 2000 rows of an int and a text, one text with a line break, which must be quoted
		ObjectList rows = new ObjectList();
		for (int i = 0; i < 2000; i++)
		{
			ParameterSet row = new ParameterSet(2);
			row.inParameters[0] = new ParameterValue(Types.INTEGER, new GenericBuffer(null, 4, i));
			row.inParameters[1] = new ParameterValue(Types.VARCHAR,
					new GenericBuffer(null, 10, i == 7 ? "two\nlines" : "row " + i));
			rows.add(row);
		}
		// The copy data goes into a buffered 'd' message, and writeRows fills it through a
		// ValueWriter from the parameter sets of the insert statement.
		MessageBuffer buf = protocol.startBufferedMessage('d', WriteMode.PARALLEL, false);
		CopyExecutor.writeRows(new ValueWriter(buf), connection, rows,
				new StatementInfo("insert into t (a, b) values (?, ?)"));
		protocol.flush();
		protocol.reset();
		// Shutting down the driver's output ends the peer's stream, so the read loop below stops
		// at -1 after the last message.
		wire.socket.shutdownOutput();

		DataInputStream in = new DataInputStream(peer.getInputStream());
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		int chunks = 0;
		int type;
		while ((type = in.read()) >= 0)
		{
			assertEquals('d', type);
			// Each CopyData body is the length minus its own four bytes, and the bodies are joined
			// to rebuild the row text.
			byte[] body = new byte[in.readInt() - 4];
			in.readFully(body);
			data.write(body);
			chunks++;
		}
		// More than one CopyData message is required, so the rows must be split across messages.
		assertTrue("chunks: " + chunks, chunks > 1);
		String[] lines = new String(data.toByteArray(), StandardCharsets.UTF_8).split("\n", -1);
		assertEquals("0\u001frow 0", lines[0]);
		assertEquals("7\u001f\u007ftwo", lines[7]);
		assertEquals("lines\u007f", lines[8]);
		assertEquals("1999\u001frow 1999", lines[2000]);
		assertFalse(lines[2000].isEmpty());
	}
}
