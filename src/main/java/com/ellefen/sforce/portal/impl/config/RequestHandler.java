package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.ConstantsAPI;
import com.ellefen.portal.api.LoggerAPI;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.jdbcx.base.BaseDataSource;
import com.ellefen.sforce.portal.impl.util.HttpResponse;
import com.ellefen.sforce.portal.impl.util.LogMessageBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

class RequestHandler extends Thread implements ConstantsAPI {

    private final Socket socket;
    private final PortalServer server;
    private final LoggerAPI logger;
    private final String driverName;

    RequestHandler(PortalServer server, Socket connection) {
        this.server = server;
        this.socket = connection;

        this.driverName = server.driver.getClass().getSimpleName();
        final Logger jul = Logger.getLogger("datadirect.cloud.adapter." + driverName);
        this.logger = new LogMessageBuilder(jul);
    }

    public void run() {

        // Each new connection moves the server's deadline forward, which keeps its accept loop
        // running while the page is in use; extendTimeout does nothing once SESSION_TIMEOUT or
        // more seconds remain.
        server.extendTimeout(server.getTimeoutSeconds());

        String line = "";
        try {
            this.socket.setSoTimeout(server.getTimeoutSeconds() * 1000);

            InputStream is = socket.getInputStream();

            // read the request line (http 1.1)
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            int c = 0;
            // A line feed sets c to -2 and end of stream leaves it at -1, and either ends the
            // loop; only the request line is consumed, so the headers stay in the stream for the
            // POST branch.
            while( c >= 0 ){
                c = is.read();
                switch(c) {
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
            line = bytes.toString("UTF-8");

            if(logger.isConfigLoggable())
                logger.startLogMessage(line).log(Level.CONFIG,
                        getClass().toString() + ".run");

            // Request line finished parsing
            if ( line.startsWith("POST") ) {
                // Order matters: readContentLength consumes header lines up to and including
                // Content-Length, and readBody skips the rest of the headers from that point.
                int contentLength = readContentLength(is);
                byte[] body = readBody(is, contentLength);

                // For "POST /ping HTTP/1.1", params[1] is "/ping". A request line with no space
                // throws here and is answered with a 500.
                String params[] = line.split(" ");
                handlePost(params[1], body);
                socket.shutdownOutput();

            } else if ( line.startsWith("GET") ) {

                String params[] = line.split( " " );
                handleGet(params[1]);
                socket.shutdownOutput();

            } else {
                // An empty line, as when a client connects and closes without sending anything,
                // gets no response at all.
                if ( !line.isEmpty() ) {
                    // We don't understand this request
                    new HttpResponse().setStatus(HttpResponse.SC_BAD_REQUEST).writeTo(socket.getOutputStream());
                    socket.shutdownOutput();
                }
            }
        } catch (Exception e) {
        	try {
        		// Logs the failure and replies 500 with the exception message. If that reply also
        		// fails, the second failure is only logged, and anything thrown while logging it
        		// is dropped, so run still reaches the close below.
        		String errorMessage = buildErrorMessage(" HANDLER ERROR ", line, " ERROR: ");               
        		if(logger.isSevereLoggable()) 
        			logger.log(Level.SEVERE, errorMessage, e);

        		new HttpResponse().setStatus(HttpResponse.SC_INTERNAL_SERVER_ERROR).setMIME(MIME.TEXT).appendText( e.getMessage() ).writeTo( socket.getOutputStream() );
        		socket.shutdownOutput();
        	} catch(Exception e1) {
        		try {
        			String errorMessage = buildErrorMessage(" HANDLER EXCEPTION HANDLER ERROR ", line, " ERROR: "); 
        			if(logger.isSevereLoggable()) 
        				logger.log(Level.SEVERE, errorMessage, e1);

        		} catch(Exception e2) {
                    // do nothing                	
                } 

            }
        }

        // The pause runs on every path and continues even if interrupted, so the socket is closed
        // at least one second after the response is written.
        PortalServer.sleepUninterruptibly(1000);
        try {
            this.socket.close();
        } catch (IOException e) {
            // Ignore this
        }
    }

    /**
     * The driver is always asked first. For paths starting with /options its answer is discarded
     * and replaced by JSON built from the server's session data, with the branded-name header
     * exposed to browser scripts.
     */
    private void handleGet(String pathAndParams) throws IOException {
        HttpResponse resp = (HttpResponse) server.driver.executeGetForUI(pathAndParams);

        if(pathAndParams.startsWith("/options")) {
            resp = new JsonResponseHandler(server.driver, server.caller).jsonResponse(server.sessionData);
            resp.setHeader("X-Branded-Name", com.ellefen.sforce.jdbcx.base.BaseDataSource.getSubProtocolPrefix());
            resp.setHeader("Access-Control-Expose-Headers", "X-Branded-Name");
        }

        if (resp == null) {
            // Return 404 by default
            resp = new HttpResponse().setStatus(HttpResponse.SC_NOT_FOUND);
            resp.setHeader("X-Branded-Name", com.ellefen.sforce.jdbcx.base.BaseDataSource.getSubProtocolPrefix());
            resp.setHeader("Access-Control-Expose-Headers", "X-Branded-Name");
        }
        resp.writeTo(socket.getOutputStream());
    }

    /**
     * The generic routes run only when the driver returns null, and they match by path prefix, so
     * "/pingx" also counts as /ping. A path matching none of them leaves resp null, which becomes
     * a 400.
     */
    private void handlePost(String pathAndParams, byte[] body) throws IOException {
        HttpResponse resp = (HttpResponse) server.driver.executePostForUI(pathAndParams, body);

        if(resp == null) {
            Map<String,String> params = RequestRouter.parseParams(body);

            // We didn't get a response from different AuthType/dialogs' specific event handlers
            // So let's handle generic event: such as ping (userhandshake etc)
            if (pathAndParams.startsWith("/ping")) {
                if ("true".equals(params.get("safari"))) {
                    server.extendTimeout(PortalServer.SESSION_TIMEOUT);
                } else {
                    server.extendTimeout(server.getTimeoutSeconds());
                }
                
                resp = new SuccessHandler(server.driver, server.caller).handle(params);          
            } else if (pathAndParams.startsWith("/save")) {
                resp = new NotImplementedHandler(server.driver, server.caller).handle(params);
            } else if (pathAndParams.startsWith("/changeTimeout")) {
                // The current timeout goes into params, and TimeoutHandler may replace it with
                // SESSION_TIMEOUT for Safari. The value read back is applied to the server socket
                // with up to 5 retries after the first try; for example, 120 with safari=true
                // becomes 3600, an accept timeout of 3,600,000 ms.
                params.put("timeout", Integer.toString(server.getTimeoutSeconds()));
                resp = new TimeoutHandler(server.driver,server.caller).respondSuccess(params);              
                server.applySocketTimeout(Integer.parseInt(params.get("timeout")), 5);                
            } else if (pathAndParams.startsWith("/readFile")) {              
                resp = new FileContentHandler(server.driver, server.caller).handle(params);
            } else if (pathAndParams.startsWith("/quit")) {
                resp = new ByeHandler(server.driver, server.caller).handle(params);
                // The server's accept loop reads this flag before each accept, so it takes effect
                // only once the accept in progress returns.
                server.quitRequested = true;
            }
        }

        if (resp == null) {
            // Return 400 by default
            resp = new HttpResponse().setStatus(HttpResponse.SC_BAD_REQUEST);
            resp.setHeader("X-Branded-Name", com.ellefen.sforce.jdbcx.base.BaseDataSource.getSubProtocolPrefix());
            resp.setHeader("Access-Control-Expose-Headers", "X-Branded-Name");
        }
        resp.writeTo(socket.getOutputStream());
    }

    private String buildErrorMessage(String errorDescr, String resource, String errorCode) {                                                                                                                                               
    	// With (" HANDLER ERROR ", line, " ERROR: ") this produces three lines: the driver name
    	// with :jdbc or :odbc, then :portal-ui: and the port; then " Request: " and the request
    	// line; then " ERROR:  HANDLER ERROR ", because errorCode is appended before errorDescr.
    	return new StringBuilder(this.driverName).        
    			append(server.caller == Caller.ODBC ? ":odbc" : ":jdbc").  
    			append(":portal-ui:").                    
    			append(server.serverSocket.getLocalPort()).   
    			append("\r\n").                                                                
    			append(" Request: ").                                                                                                                      
    			append(resource).    
    			append("\r\n").
    			append(errorCode).                                                                                                                       
    			append(errorDescr).toString();                                                                                                                                                                                                                 
    }  

    /**
     * Scans header lines, lowercased so the name matches in any case, until one starts with
     * content-length:. It then sums only the digits in that line, so "Content-Length: 42" gives
     * 42, and end of stream before such a line returns 0. The stream is left just after that
     * header's line feed.
     */
    private int readContentLength(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        String str = "";
        int c = 0;
        int len = 0;

        // read header for content length
        while( true ) {
            c = is.read();
            if ( c == -1 ) {
                return 0;
            } else if ( c == '\n' ) {
                str = sb.toString().toLowerCase();
                if ( str.startsWith("content-length:") ) {
                    c = str.indexOf(':') + 1;
                    str = str.substring(c);
                    for(c = 0; c < str.length(); c++) {
                        char cc = str.charAt(c);
                        if ( (cc >= '0' && cc <= '9') ) {
                            len = len * 10 + cc - '0';
                        }
                    }
                    return len;
                }

                // Next line
                sb.setLength(0);
            } else if ( c != '\r' ) {
                sb.append( (char)c );
            }
        }
    }

    /**
     * c counts consecutive line feeds: carriage returns are ignored and any other byte resets it
     * to 0. It starts at 1 because the previous header's line feed was already consumed, so an
     * empty line right away ends the headers, as does "Host: x" followed by two line breaks.
     */
    private byte[] readBody(InputStream is, int length) throws IOException {
        // skip the remaining headers up to the empty line
        int c = 1;
        while( c != 2 ) {
            switch( is.read() ) {
            case -1:
                throw new IOException("Unexpected end of stream while reading headers");
            case '\n':
                c++;
                continue;
            case '\r':
                continue;
            default:
                c = 0;
            }
        }

        byte[] data = new byte[length];
        int offset = 0;
        // A read returning 0 just loops again. A length of 0 returns an empty array without
        // reading, and end of stream before length bytes throws.
        while (offset < length) {
            final int result = is.read(data, offset, data.length - offset);
            if (result > 0) {
                offset += result;
            } else if (result < 0) {
                throw new IOException("Unexpected end of stream while reading body");
            }
        }
        return data;
    }
}
