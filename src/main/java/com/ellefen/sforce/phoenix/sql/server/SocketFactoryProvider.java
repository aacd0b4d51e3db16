package com.ellefen.sforce.phoenix.sql.server;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * The factory of the sockets that reach an engine server: TLS sockets whose server certificate
 * is validated against the JVM's trust store, or plain sockets.
 */
public final class SocketFactoryProvider {

    private SocketFactoryProvider() {
    }

    public static SocketFactory getFactory(boolean validate) {
        return validate ? SSLSocketFactory.getDefault()
                : SocketFactory.getDefault();
    }
}
