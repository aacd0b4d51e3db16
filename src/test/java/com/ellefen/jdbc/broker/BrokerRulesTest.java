/*
 * Tests the broker's rules. MessageBuffer framing is written to a byte stream and read back
 * through a stream that gives three bytes a read; bad configuration files are given to a new
 * broker JVM whose log is then searched. DataServer state is driven by heartbeat statistics fed in
 * by hand, and ClientListener, ClientSideThread, WaitNotify and ClasspathBuilder are exercised
 * directly. Fields of Broker and DataServer are set by hand instead of starting a broker, and
 * loggers are set to Level.OFF where only state is checked.
 */
package com.ellefen.jdbc.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.jdbc.broker.DataServer.ServerState;
import com.ellefen.jdbc.broker.utilities.LogBuilder;
import com.ellefen.jdbc.broker.utilities.MessageBuffer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * The broker's rules: its message framing, its configuration, the ageing of its data servers and
 * the handling of many drivers.
 */
public class BrokerRulesTest {

    /** A stream that gives at most 3 bytes a read, as a socket may. */
    private static InputStream trickle(byte[] bytes) {
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public int read(byte[] b, int off, int len) throws java.io.IOException {
                // Caps every read at 3 bytes, so receiveFrom must loop until a whole frame is in;
                // even the 6-byte header takes two reads.
                return super.read(b, off, Math.min(len, 3));
            }
        };
    }

    @Test
    public void framing() throws Exception {
        // A long non-ASCII string, far larger than one 3-byte read, checks that strings survive
        // being split across reads.
        char[] wide = new char[1500];
        Arrays.fill(wide, '\u00e9');
        MessageBuffer out = new MessageBuffer();
        // The test expects getType to give 1 and the flags byte 129, that is the request type with
        // the reply bit 128 set.
        out.writeHeader(BrokerConfig.PROTOCOL_VERSION_1, BrokerConfig.CONNECTION_REQUEST_TYPE | BrokerConfig.REPLY_FLAG);
        out.writeString("uuid");
        out.writeString(new String(wide));
        out.writeInt(-7);
        out.writeLong(1L << 40);
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        out.sendTo(wire);
        byte[] bytes = wire.toByteArray();
        // Bytes 2 to 5 carry the frame length big-endian, counting the header, so it must equal
        // the bytes written.
        assertEquals(bytes.length, ((bytes[2] & 0xff) << 24) | ((bytes[3] & 0xff) << 16) | ((bytes[4] & 0xff) << 8) | (bytes[5] & 0xff));

        MessageBuffer in = new MessageBuffer();
        in.receiveFrom(trickle(bytes));
        assertEquals(1, in.getType());
        assertEquals(129, in.getFlags() & 0xff);
        assertEquals("uuid", in.readString());
        assertEquals(new String(wide), in.readString());
        assertEquals(-7, in.readInt());
        assertEquals(1L << 40, in.readLong());
        // Reading past the last field must throw with "past end" in the message.
        try {
            in.readInt();
            fail("read past the end of the message");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("past end"));
        }
        // two short messages that arrive together are read one at a time
        ByteArrayOutputStream two = new ByteArrayOutputStream();
        for (int i = 1; i <= 2; i++) {
            // The same buffer is reused: writeHeader starts a new message each time.
            out.writeHeader(BrokerConfig.PROTOCOL_VERSION_1, BrokerConfig.HEARTBEAT_TYPE);
            out.writeInt(i);
            out.sendTo(two);
        }
        InputStream both = new ByteArrayInputStream(two.toByteArray());
        for (int i = 1; i <= 2; i++) {
            // receiveFrom must take exactly one frame's bytes from the stream, or the second
            // message would be lost.
            in.receiveFrom(both);
            assertEquals(i, in.readInt());
        }
        try {
            // Dropping the last byte ends the stream mid-frame, which must be reported as
            // "shorter".
            in.receiveFrom(trickle(Arrays.copyOf(bytes, bytes.length - 1)));
            fail("a cut frame");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("shorter"));
        }
        try {
            // A header of version 1, type 2 and length 5: below the 6-byte header itself, so the
            // length is rejected.
            in.receiveFrom(new ByteArrayInputStream(new byte[] { 1, 2, 0, 0, 0, 5 }));
            fail("a length below the header");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("invalid message length"));
        }
    }

    @Test
    public void badConfigurationsStopTheBroker() throws Exception {
        // One bad Usage value, one missing ServerListenerPort and one non-number interval; the
        // upper-case spellings show that keys and the connect value are matched without regard to
        // case, and # lines are skipped.
        String[] configs = { "usage=elsewhere\nClientListenerPort=1\nServerListenerPort=2\n",
                "# no server port\nUSAGE=connect\nCLIENTLISTENERPORT=1\n",
                "USAGE=CONNECT\nCLIENTLISTENERPORT=1\nSERVERLISTENERPORT=2\nHEARTBEATINTERVAL=often\n" };
        String[] messages = { "Invalid value for Usage option", "ServerListenerPort not specified",
                "Invalid number value. HEARTBEATINTERVAL=often" };
        File dir = Files.createTempDirectory("broker").toFile();
        File log = new File(dir, "broker.log");
        for (int i = 0; i < configs.length; i++) {
            // Each pass overwrites broker.config, and redirectOutput truncates the log, so each
            // check sees only its own run.
            Files.write(new File(dir, "broker.config").toPath(), configs[i].getBytes(StandardCharsets.UTF_8));
            ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                    System.getProperty("java.class.path"), Broker.class.getName()).redirectErrorStream(true)
                    .redirectOutput(log);
            pb.environment().put("DDBROKER_DIR", dir.getPath());
            // The broker exits with status 0 even on a bad configuration; the error is visible
            // only in its log.
            assertEquals(0, pb.start().waitFor());
            assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains(messages[i]));
        }
    }

    @Test
    public void dataServersAgeAndIdleOut() {
        Broker broker = new Broker();
        broker.activeServers = new ActiveServerMap(broker);
        // With 2 connections a server and a 5-second inactivity timeout, the heartbeat times below
        // are in milliseconds.
        broker.maxConnectionsPerServer = 2;
        broker.serverInactivityTimeout = 5;
        Logger quiet = Logger.getAnonymousLogger();
        quiet.setLevel(Level.OFF);
        LogBuilder log = new LogBuilder(quiet);

        DataServer running = new DataServer(broker, "1.0(B1)", "D");
        running.state = ServerState.RUNNING;
        // Trace: idle from 2000, in use at 3000, idle again from 4000; at 9000 it has been idle 5
        // s, not more than the timeout, so it keeps running; at 10000 it is 6 s and the server
        // shuts down.
        running.updateStatistics(false, 1000, 0, 0, 0, log);   // first heartbeat: start time only
        running.updateStatistics(false, 2000, 0, 0, 0, log);   // idle from here
        running.updateStatistics(true, 3000, 0, 0, 0, log);    // in use: the idle clock starts again
        running.updateStatistics(false, 4000, 0, 0, 0, log);
        running.updateStatistics(false, 9000, 0, 0, 0, log);   // 5 s idle: not past the timeout
        assertEquals(ServerState.RUNNING, running.state);
        running.updateStatistics(false, 10000, 0, 0, 0, log);
        assertEquals(ServerState.SHUTDOWN, running.state);

        DataServer aging = new DataServer(broker, "1.0(B2)", "D");
        aging.state = ServerState.RUNNING;
        // With maxConnectionsPerServer 2, this one increment must move the server to AGING and
        // into broker.agingServers.
        aging.incrementConnectionCount(log);                   // the second of two connections
        assertEquals(ServerState.AGING, aging.state);
        assertTrue(broker.agingServers.contains(aging));
        aging.updateStatistics(true, 1000, 0, 0, 0, log);
        aging.updateStatistics(true, 2000, 0, 0, 0, log);
        assertEquals(ServerState.AGING, aging.state);
        // An aging server shuts down on its first idle heartbeat, without the 5 s timeout, and
        // leaves agingServers.
        aging.updateStatistics(false, 3000, 0, 0, 0, log);     // aging and idle: no timeout to wait
        assertEquals(ServerState.SHUTDOWN, aging.state);
        assertFalse(broker.agingServers.contains(aging));
    }

    @Test
    public void clientListenerServesMoreThanItsTenThreads() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Thread listener = new Thread(new ClientListener(new Broker(), Logger.getLogger(Broker.loggerName), port));
        listener.setDaemon(true);
        listener.start();
        // Twelve drivers in turn, more than the listener's threads, so each handler must be given
        // back and reused.
        for (int i = 0; i < 12; i++) {
            Socket socket = null;
            // Only the first driver may be refused, while the listener thread is still binding; it
            // retries up to 50 times, 100 ms apart. Any later refusal fails at once.
            for (int tries = 0; socket == null; tries++) {
                try {
                    socket = new Socket("127.0.0.1", port);
                } catch (java.net.ConnectException e) {
                    assertTrue("driver " + i + " refused", i == 0 && tries < 50);
                    Thread.sleep(100);
                }
            }
            try (Socket s = socket) {
                // A 10-second read timeout turns a hang into a failure.
                s.setSoTimeout(10000);
                MessageBuffer request = new MessageBuffer();
                request.writeHeader(BrokerConfig.PROTOCOL_VERSION_2, BrokerConfig.CONNECTION_REQUEST_TYPE);
                request.sendTo(s.getOutputStream());
                // a version 2 request is accepted and the connection closed without an answer
                assertEquals(-1, s.getInputStream().read());
            }
        }
    }

    @Test
    public void aClientHandlerIsGivenBackOnlyOnceItsSocketIsClosed() throws Exception {
        // A one-element array, so the anonymous subclass can record its result.
        final boolean[] closedWhenGivenBack = new boolean[1];
        // This listener is never started; only returnHandler and idleHandlers are used.
        ClientListener listener = new ClientListener(new Broker(), Logger.getLogger(Broker.loggerName), 0) {
            @Override
            void returnHandler(ClientSideThread handler) {
                closedWhenGivenBack[0] = handler.socket.isClosed();
                super.returnHandler(handler);
            }
        };
        try (ServerSocket server = new ServerSocket(0); Socket driver = new Socket("127.0.0.1", server.getLocalPort())) {
            MessageBuffer request = new MessageBuffer();
            request.writeHeader(BrokerConfig.PROTOCOL_VERSION_2, BrokerConfig.CONNECTION_REQUEST_TYPE);
            request.sendTo(driver.getOutputStream());
            // run is called on the test thread, so it has handled the request and given itself
            // back before the checks.
            new ClientSideThread(new Broker(), listener, server.accept()).run();
        }
        // the listener may hand the handler a new client's socket as soon as it is given back
        assertTrue(closedWhenGivenBack[0]);
        // The one handler must be back in the idle pool.
        assertEquals(1, listener.idleHandlers.size());
    }

    @Test
    public void anInterruptEndsTheWaitForADataServer() throws Exception {
        Logger quiet = Logger.getAnonymousLogger();
        quiet.setLevel(Level.OFF);
        final LogBuilder log = new LogBuilder(quiet);
        // A WaitNotify on a fresh lock object, so no other waiter shares it.
        final WaitNotify pending = new WaitNotify(new Object());
        final boolean[] stillInterrupted = new boolean[1];
        Thread waiter = new Thread() {
            @Override
            public void run() {
                pending.waitForNotify(log);
                stillInterrupted[0] = isInterrupted();
            }
        };
        waiter.setDaemon(true);
        waiter.start();
        // waitForNotify must return on an interrupt and leave the thread's interrupt flag set.
        waiter.interrupt();
        // Waits up to 5 s; a thread still alive after that ignored the interrupt.
        waiter.join(5000);
        boolean stillWaiting = waiter.isAlive();
        // Notifies and removes the waiter before the checks, so a failing check leaves no entry
        // behind.
        pending.notifyWaiters();
        WaitNotify.remove(pending.getId());
        assertFalse(stillWaiting);
        assertTrue(stillInterrupted[0]);
    }

    @Test
    public void classpathOfADataServer() throws Exception {
        File dir = Files.createTempDirectory("drivers").toFile();
        File driver = new File(dir, "driver.jar");
        File other = new File(dir, "lib.jar");
        driver.createNewFile();
        other.createNewFile();
        new File(dir, "notes.txt").createNewFile();
        // The driver jar comes first, then the other jar of its directory, as absolute paths
        // joined by the path separator; the .txt file is left out.
        assertEquals(driver.getAbsolutePath() + File.pathSeparator + other.getAbsolutePath(),
                new ClasspathBuilder().buildClasspath(driver.getPath()));
    }
}
