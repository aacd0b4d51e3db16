package com.ellefen.sforce.phoenix.sql.server;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CalendarRowReader;
import com.ellefen.sforce.phoenix.api.core.CalendarRowWriter;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.SessionFactory;
import com.ellefen.sforce.phoenix.sql.lib.PacketOutput;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.portal.impl.props.PropertyStringParser;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The engine server of the "server" engine mode: it takes client connections on a port and runs
 * their requests in engine sessions, reading and writing results in the format of the client's
 * socket backend. Each connection starts with the protocol version and a CONNECT request, which
 * opens its session, and ends with DISCONNECT or when the client goes.
 * <p>
 * Arguments: {@code --port N} (default 9001) and {@code --address A} (default the loopback
 * address).
 */
public class Server {

    static final int PROTOCOL_VERSION = 14;
    static final int BUFFER_SIZE = 4096;

    private static final Logger LOGGER = Logger.getLogger("datadirect.cloud.server");

    private static final AtomicInteger connections = new AtomicInteger();

    public static void main(String[] args) throws IOException {

        int port = 9001;
        InetAddress address = InetAddress.getLoopbackAddress();

        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--address".equals(args[i])) {
                address = InetAddress.getByName(args[i + 1]);
            } else {
                throw new IllegalArgumentException("unknown argument: " + args[i]);
            }
        }

        try (ServerSocket listener = new ServerSocket(port, 50, address)) {
            System.out.println("Server listening on " + address.getHostAddress() + ":" + listener.getLocalPort());

            accept(listener);
        }
    }

    /**
     * Serves each client of the listener on its own thread, until the listener fails or closes.
     */
    protected static void accept(ServerSocket listener) throws IOException {

        for (;;) {
            Socket socket = listener.accept();
            Thread worker = new Thread(() -> serve(socket), "server-" + socket.getPort());

            worker.setDaemon(true);
            worker.start();
        }
    }

    /**
     * The number of client connections being served.
     */
    protected static int getConnectionCount() {
        return connections.get();
    }

    /**
     * Runs one client connection to its end.
     */
    static void serve(Socket socket) {

        Session session = null;

        connections.incrementAndGet();

        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            PacketOutput out = new PacketOutput(s.getOutputStream());
            GregorianCalendar calendar = new GregorianCalendar();
            byte[] buffer = new byte[BUFFER_SIZE];
            CalendarRowWriter writer = new CalendarRowWriter(buffer, calendar);
            CalendarRowReader reader = new CalendarRowReader(writer, calendar);

            writer.setOutputStream(out);
            reader.setInputStream(in);
            reader.setStreaming(true);

            int version = in.readInt();

            if (version != PROTOCOL_VERSION) {
                LOGGER.log(Level.WARNING, "client protocol version {0} refused", version);

                return;
            }

            Result request = Result.readFromBuffer(null, null, in.readByte(), in, reader, false);
            Result response;

            try {
                Properties properties = PropertyStringParser.parseProperties(request.getSubString());

                // loading the adapter's driver class registers its adapter, as a connect in the
                // driver's own process has done
                MetaDatabase.getAdapterClass(properties.getProperty("cloudadapter"));
                QueuedLogger log = new QueuedLogger(Logger.getLogger("datadirect.cloud.drivercommunication."
                        + Session.getFileName(String.valueOf(request.getDatabaseName()))));

                response = Session.connect(log, new ErrorFactory(properties.getProperty("cloudadapter"), log),
                        request);

                if (!response.isError()) {
                    session = SessionFactory.createSession(response.getDatabaseId(), response.getSessionId());
                }

                // the client reads streamed answers only when it asked for streaming
                writer.setStreaming(Boolean.parseBoolean(properties.getProperty("cloudenablestreaming")));
            } catch (Exception e) {
                response = Result.newErrorResult(e);
            }

            for (;;) {
                response.write(session, out, writer);
                writer.setBuffer(buffer);
                reader.setBufferSize(buffer.length);

                if (session == null || session.isClosed()) {
                    return;
                }

                int mode = in.read();

                if (mode < 0) {
                    return;
                }

                try {
                    request = Result.readFromBuffer(session, null, mode, in, reader, false);
                    response = session.executeResult(request);
                } catch (RuntimeException e) {
                    response = Result.newErrorResult(e);
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.CONFIG, "connection ended", e);
        } finally {
            if (session != null && !session.isClosed()) {
                session.close();
            }
            connections.decrementAndGet();
        }
    }
}
