package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.jdbc.base.DriverNames;

import java.awt.Desktop;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.concurrent.CountDownLatch;

public class PortalServer extends Thread {
	private int timeoutSeconds = 120;
	static final int SESSION_TIMEOUT = 60 * 60;
	final CloudDriver driver;
	final String adapter;
	final Caller caller;
	final CountDownLatch finishedLatch = new CountDownLatch( 1 );
    volatile boolean quitRequested = false;
    InetAddress localAddress = null;
    ServerSocket serverSocket = null;
    long deadline;
    int sessionId;
    String authToken;
    JSONObject sessionData;

    private static final int PORT_MIN = 49152;
    private static final int PORT_MAX = 61000;


     public PortalServer( CloudDriver driver, Caller c ) {
        this.sessionData = new JSONObject();

        this.driver = driver;
        this.caller = c;
        this.adapter = DriverNames.extractName( driver.toString(), "Driver" );
    }

   public int listen( int port, int timeoutSeconds, String path ) {

        this.timeoutSeconds = timeoutSeconds > 0 ? timeoutSeconds : this.timeoutSeconds;

        try {
            localAddress = InetAddress.getByName( null );
        } catch (UnknownHostException e) {

           // This should never happen, but just in case let's cleanly handle it
           e.printStackTrace( System.err );
        }

        for ( /* nop */; serverSocket == null; /* nop */ ) {

            try {
                serverSocket = new ServerSocket(( port == 0  ? randomPort() : port ), 0, localAddress);
                serverSocket.setSoTimeout(getTimeoutSeconds() * 1000);

            } catch (Exception ignore) {
                // Next port
                port = 0;
            }
        }

        this.driver.enableOAuthForUI( serverSocket.getLocalPort() );

        extendTimeout(getTimeoutSeconds());
        start();
        openBrowser(resolveLaunchPath(this.driver, caller, path), caller == Caller.ODBC && System.getProperty("os.name").startsWith("Windows"));
        return serverSocket.getLocalPort();
    }

    private static int randomPort() {
        ByteBuffer byteBuff = ByteBuffer.wrap(new byte[8]);
        byteBuff.putLong( System.currentTimeMillis() );
        SecureRandom sr = new SecureRandom( byteBuff.array() );
        return PORT_MIN + sr.nextInt( PORT_MAX - PORT_MIN + 1 );
    }

    public void run() {
        Thread.currentThread().setName( adapter + ' ' + ( caller == Caller.ODBC ? "ODBC" : "JDBC" ) + " Portal" );

        while( ! quitRequested && remainingSeconds() > 0 ) {
            try {
                new RequestHandler( this, serverSocket.accept() ).start();
            } catch (IOException e) {
                break;
            }
        }

        try {
            serverSocket.close();
        } catch (IOException ignore) {
            // Already closed
        }

        finishedLatch.countDown();
    }

    public void awaitShutdown() {
        try {
            finishedLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }


    private void openBrowser(final String path, boolean disable) {
        if (!disable) {
            try {
                URI uri = new URI(String.format("http://%s:%d/%s", localAddress.getHostAddress(), serverSocket.getLocalPort(), path));
                Desktop.getDesktop().browse(uri);
            } catch (UnsupportedOperationException e) {
                // The JVM does not support : eg ODBC
                quitRequested = true;
            } catch (IOException e) {
                e.printStackTrace( System.err );
            } catch ( URISyntaxException e ) {
                e.printStackTrace( System.err );
            }
        }
    }

    private synchronized int remainingSeconds() {
        return (int)((this.deadline - System.currentTimeMillis() )/1000 );               
        
    }

    synchronized void extendTimeout(int seconds) {
        if (remainingSeconds() < SESSION_TIMEOUT) {
            deadline = Math.max( deadline, System.currentTimeMillis() + (1000L * seconds));
        }
    }

    /**
     * Attempts to set the socket timeout for the server socket
     * @param timeoutSeconds timeout to apply, in seconds
     * @param retries number of additional attempts
     * @return 	true if socket timeout value set successfully, otherwise false (eg if retries
     * 				is exceeded)
     */
    synchronized boolean applySocketTimeout(int timeoutSeconds, int retries) {
        boolean applied = false;
        
        for (; retries >= 0; retries--) {
            try {              
                // Only set the value if it is different
                if (timeoutSeconds * 1000 != serverSocket.getSoTimeout()) {
                    serverSocket.setSoTimeout(timeoutSeconds * 1000);
                }                   
                applied = true;
            } catch (Exception ignore) {
                // Try again
                sleepUninterruptibly(100);
            }     
            
            if (applied) {
                break;
            }            
        }
        return applied;       
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    /**
     * Sleeps for the given time, resuming the sleep after an interrupt
     * and restoring the interrupt flag.
     * @param millis time to sleep, in milliseconds
     */
    public static void sleepUninterruptibly(long millis) {
        long expirationTime = System.currentTimeMillis() + millis;
        while (millis > 0) {
            try {
                Thread.sleep(millis);
                millis = 0;
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
                millis = expirationTime - System.currentTimeMillis();
            }
        }
    }

    /**
     * @param aSessionId session id
     * @param aToken authentication token
     * @param keysAndValues key/value pairs of session data separated by NUL chars
     */
    public void storeSessionData(int aSessionId, char[] aToken, char keysAndValues[]) {
        sessionId = aSessionId;
        authToken = new String(aToken);
        StringBuilder data =  new StringBuilder();
        String key = null;
        for ( char c: keysAndValues ) {
            if ( c == '\u0000' ) {
                if (key == null) {
                    key = data.toString();
                } else {
                    sessionData.put(key, data.toString());
                    key = null;
                }
                data.setLength( 0 );
            } else {
                data.append( c );
            }
        }
    }

    public static String resolveLaunchPath(CloudDriver driver, Caller caller, String uiLaunchPath) {
        if ( uiLaunchPath == null ) {
            uiLaunchPath = driver.getUILaunchPath();
        }

        if ( uiLaunchPath == null ) {
            uiLaunchPath = ( caller ==  Caller.ODBC ? "odbc.html" : "jdbc.html" );
        }
        return uiLaunchPath;
    } 
}
