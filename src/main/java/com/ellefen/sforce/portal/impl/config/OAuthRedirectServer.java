/*
 * Serves a single OAuth redirect on a loopback port. The constructor binds the listening socket;
 * run accepts one connection, reads only its HTTP request line and, for a GET, sends a short page
 * before passing the request target to the handler for the token exchange. A request other than
 * GET gets no reply. A failure after the connection is accepted is answered with a 400 carrying
 * the exception message. Both sockets are closed when run ends, so each instance handles at most
 * one redirect. Calling close from another thread makes a blocked accept throw, which also ends
 * run.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.OAuthHandlerAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class OAuthRedirectServer extends Thread {
    private ServerSocket serverSocket;
    private Socket socket;
    private OAuthHandlerAPI handler;
    private int port;

    public OAuthRedirectServer( OAuthHandlerAPI h, int port ) throws IOException {
        this.handler = h;
        this.port = port;
        init();
    }

    private void init() throws IOException {
        // A null host name resolves to the loopback address, so only this machine can reach the
        // listener; a backlog of 0 leaves the queue length to the platform default.
        InetAddress localAddress = InetAddress.getByName( null );
        serverSocket = new ServerSocket( port, 0, localAddress );
    }

    public void run() {
        try {
            // read the request line (http 1.1)
            try(ByteArrayOutputStream bytes = new ByteArrayOutputStream()) {

                socket = serverSocket.accept();
                final InputStream is = socket.getInputStream();

                int c = 0;
                // A line feed sets c to -2 and end of stream leaves it at -1, and either ends the
                // loop; so only the request line is consumed and the headers are never read.
                while( c >= 0 ){
                    c = is.read();
                    switch( c ) {
                        case '\r':
                            continue; // skip carriage returns
                        case '\n':
                            c = -2;
                            continue;  // end of the request line
                        case -1:
                            continue;
                        default:
                            bytes.write( (byte)c );
                    }
                }
                String line = bytes.toString("UTF-8");

                // Request line finished parsing
                if ( line.startsWith("GET") ) {
                    // For "GET /cb?code=x HTTP/1.1", params[1] is "/cb?code=x", the path and query
                    // that the handler receives.
                    String params[] = line.split( " " );
                    writeResponse( socket.getOutputStream(), "HTTP/1.1 200 OK\r\n\r\n", "Fetching OAuth Tokens..." );
                    socket.shutdownOutput();
                    PortalServer.sleepUninterruptibly(1000);
                    handler.doOAuth2Token( params[1] );
                }

            }
        } catch (Exception e) {
            try {
                if (socket != null) {
                    writeResponse( socket.getOutputStream(), "HTTP/1.1 400 Bad Request\r\n\r\n", e.getMessage() );
                    socket.shutdownOutput();
                }
            } catch (IOException e1) {
                e1.printStackTrace( System.err );
            }
        } finally {
            close();
        }
    }

    public void close() {
        try {
            if (socket != null) {
                socket.close();
            }
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            // Ignore, can't do much with it
        }
    }

    private void writeResponse( OutputStream os, Object... data ) throws IOException {
        for( Object o : data ) {
            if ( o instanceof byte[] ) {
                os.write( (byte[])o );
            } else {
                os.write( o.toString().getBytes( StandardCharsets.UTF_8));
            }
        }
    }

}
