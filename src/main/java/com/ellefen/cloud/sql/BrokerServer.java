package com.ellefen.cloud.sql;

import com.ellefen.jdbc.broker.BrokerConfig;
import com.ellefen.jdbc.broker.utilities.MessageBuffer;
import com.ellefen.sforce.jdbc.broker.client.BrokerClient;
import com.ellefen.sforce.phoenix.sql.server.Server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The data server the broker (com.ellefen.jdbc.broker.Broker) starts for the drivers it serves: the
 * engine server on a port of its own, plus a heartbeat to the broker. The first heartbeat tells the
 * broker the server's id and port; each one reports whether clients are connected and the
 * process's CPU, wait and garbage collection times. The server ends when the broker sends it the
 * shutdown message, or when the broker is gone.
 * <p>
 * Arguments, as the broker gives them: {@code --port N} (0: any free port), {@code --brokeraddr
 * host:port} (the broker's server listener), {@code --brokerheartbeat S} (seconds between
 * heartbeats), {@code --brokerserverid ID}, {@code --nullerror true} and {@code --nulloutput true}
 * (the standard error and output go nowhere: the broker never reads them).
 */
public class BrokerServer extends Server {

    private static final Logger LOGGER = Logger.getLogger("datadirect.cloud.broker.server");

    private final String brokerAddress;
    private final int heartbeatSeconds;
    private final int serverId;
    private final int listenerPort;

    BrokerServer(String brokerAddress, int heartbeatSeconds, int serverId, int listenerPort) {
        this.brokerAddress = brokerAddress;
        this.heartbeatSeconds = heartbeatSeconds;
        this.serverId = serverId;
        this.listenerPort = listenerPort;
    }

    public static void main(String[] args) throws IOException {

        int port = 0;
        String brokerAddress = null;
        int heartbeatSeconds = 30;
        int serverId = 0;

        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--brokeraddr".equals(args[i])) {
                brokerAddress = args[i + 1];
            } else if ("--brokerheartbeat".equals(args[i])) {
                heartbeatSeconds = Integer.parseInt(args[i + 1]);
            } else if ("--brokerserverid".equals(args[i])) {
                serverId = Integer.parseInt(args[i + 1]);
            } else if ("--nullerror".equals(args[i])) {
                if (Boolean.parseBoolean(args[i + 1])) {
                    System.setErr(new PrintStream(OutputStream.nullOutputStream()));
                }
            } else if ("--nulloutput".equals(args[i])) {
                if (Boolean.parseBoolean(args[i + 1])) {
                    System.setOut(new PrintStream(OutputStream.nullOutputStream()));
                }
            } else {
                throw new IllegalArgumentException("unknown argument: " + args[i]);
            }
        }

        if (brokerAddress == null) {
            throw new IllegalArgumentException("no --brokeraddr");
        }

        ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        BrokerServer server = new BrokerServer(brokerAddress, heartbeatSeconds, serverId, listener.getLocalPort());
        Thread heartbeat = new Thread(server::runHeartbeat, "broker-heartbeat");

        heartbeat.setDaemon(true);
        heartbeat.start();

        try (ServerSocket l = listener) {
            accept(l);
        }
    }

    /**
     * Sends a heartbeat now and every heartbeat interval, until the broker answers with the
     * shutdown message or the connection to it ends; then the process ends.
     */
    void runHeartbeat() {

        try (Socket socket = new Socket(BrokerClient.parseHost(brokerAddress), BrokerClient.parsePort(brokerAddress))) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            MessageBuffer message = new MessageBuffer();

            socket.setSoTimeout(heartbeatSeconds * 1000);

            for (;;) {
                writeHeartbeat(message);
                message.sendTo(out);

                try {
                    message.receiveFrom(in);
                } catch (SocketTimeoutException e) {
                    // no word from the broker for an interval: time for the next heartbeat
                    continue;
                }

                if (message.getFlags() == BrokerConfig.SHUTDOWN_TYPE) {
                    LOGGER.info("shutdown asked by the broker");

                    break;
                }
            }
        } catch (IOException | RuntimeException e) {
            LOGGER.log(Level.INFO, "broker connection ended", e);
        }

        System.exit(0);
    }

    /**
     * The heartbeat message (protocol 1): server id, listener port, number of connected clients
     * (in use when above 0), report time, then the process's CPU, wait and garbage collection
     * milliseconds.
     */
    void writeHeartbeat(MessageBuffer message) {

        message.writeHeader(BrokerConfig.PROTOCOL_VERSION_1, BrokerConfig.HEARTBEAT_TYPE);
        message.writeInt(serverId);
        message.writeInt(listenerPort);
        message.writeInt(getConnectionCount());
        message.writeLong(System.currentTimeMillis());
        message.writeLong(getCpuTime());
        message.writeLong(getWaitTime());
        message.writeLong(getGcTime());
    }

    static long getCpuTime() {
        return ManagementFactory.getPlatformMXBean(com.sun.management.OperatingSystemMXBean.class)
                .getProcessCpuTime() / 1000000;
    }

    /**
     * The time the live threads have waited, where the JVM measures it.
     */
    static long getWaitTime() {

        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        long total = 0;

        if (threads.isThreadContentionMonitoringSupported()) {
            threads.setThreadContentionMonitoringEnabled(true);

            for (ThreadInfo info : threads.getThreadInfo(threads.getAllThreadIds())) {
                if (info != null && info.getWaitedTime() > 0) {
                    total += info.getWaitedTime();
                }
            }
        }

        return total;
    }

    static long getGcTime() {

        long total = 0;

        for (GarbageCollectorMXBean gc : ManagementFactory.getGarbageCollectorMXBeans()) {
            total += Math.max(0, gc.getCollectionTime());
        }

        return total;
    }
}
