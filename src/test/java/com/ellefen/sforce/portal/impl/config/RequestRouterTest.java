/*
 * Sends configuration portal requests to an SForceDriver through executeGetForUI and
 * executePostForUI and checks each HttpResponse. The tests cover pages and resources, file reading
 * limited to the working folder, option validation, type metadata, the OAuth 2 flow, requests cut
 * short, test connections and the memory monitor. The OAuth tests drive the whole exchange in
 * order: a POST of the connection string returns an oAuthID, a GET with that id redirects to the
 * login page, the service's redirect carrying a code or an error comes back as a GET, and a final
 * POST with the oAuthID returns the tokens or an error. JUnit makes a new instance for each test,
 * so each gets a fresh driver and OAuth state does not carry over between tests.
 */
package com.ellefen.sforce.portal.impl.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellefen.jdbc.sforce.SForceDriver;
import com.ellefen.portal.api.Caller;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

import crmservice.CrmService;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;

import org.junit.Test;

/**
 * The configuration portal's requests, handed to the driver as the portal's request handler hands them
 * (executeGetForUI / executePostForUI, which route through the driver's RequestRouter).
 */
public class RequestRouterTest {

    final SForceDriver driver = new SForceDriver();

    HttpResponse get(String path) {
        // The casts assume these calls return an HttpResponse for paths the router knows; for an
        // unknown path they return null.
        return (HttpResponse) driver.executeGetForUI(path);
    }

    HttpResponse post(String path, String body) {
        return (HttpResponse) driver.executePostForUI(path, body.getBytes(StandardCharsets.UTF_8));
    }

    static String text(HttpResponse r) {
        return new String(r.getEntity(), StandardCharsets.UTF_8);
    }

    @Test
    public void pagesAndResources() {
        HttpResponse page = get("/jdbc.html?driver=" + SForceDriver.class.getName());
        assertEquals(200, page.getStatus());
        assertTrue(page.getMIME().startsWith("text/html"));
        assertTrue(text(page).contains("<form id=\"fields\""));
        assertEquals("ellefen", page.getHeaders().get("X-Branded-Name"));
        assertEquals("User", new JSONObject(text(get("/form"))).getJSONArray("fields").getJSONObject(0).getString("name"));
        assertTrue(text(get("/help/index.html")).contains("<dt>Validate</dt>"));
        assertEquals("image/x-icon", get("/favicon.ico").getMIME());
        assertEquals("SForce", new JSONObject(text(get("/about"))).getString("Name"));
        // An unknown path yields null rather than an error response.
        assertNull(get("/nosuchpage"));
    }

    @Test
    public void readFileReadsOnlyFilesOfItsFolder() throws Exception {
        // the portal runs in the working directory: its files are read, a file elsewhere is refused as a missing one
        FileContentHandler files = new FileContentHandler(driver, Caller.JDBC);
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("path", "pom.xml");
        // pom.xml is found because the tests run with the project folder as the working directory.
        assertTrue(text(files.handle(params)).contains("<project"));
        java.nio.file.Path elsewhere = java.nio.file.Files.createTempFile("portal", ".txt");
        try {
            java.nio.file.Files.write(elsewhere, "text".getBytes(StandardCharsets.UTF_8));
            params.put("path", elsewhere.toString());
            JSONObject reply = new JSONObject(text(files.handle(params)));
            // A file outside that folder gets the same reply as a missing one: no file key and an
            // error ending in "does not exist".
            assertTrue(reply.toString(), !reply.has("file") && reply.getString("error").endsWith("does not exist"));
        } finally {
            java.nio.file.Files.delete(elsewhere);
        }
    }

    @Test
    public void validate() {
        // dv carries a URL-encoded connection string; one whose options are all valid yields an
        // empty JSON object.
        assertEquals("{}", text(post("/validate", "dv=jdbc%3Aellefen%3Asforce%3AUser%3Dme%3BFetchSize%3D50")));
        JSONObject issues = new JSONObject(text(post("/validate", "dv=jdbc%3Aellefen%3Asforce%3AFetchSize%3Dabc%3BBulkLoadVersion%3DV9")));
        // Each issue is keyed by its option name in lower case; FETCHSIZE must be a number from 0
        // to 2147483647, and BULKLOADVERSION takes only certain values.
        assertEquals("the value abc of the option FETCHSIZE is not a number from 0 to 2147483647", issues.getString("fetchsize"));
        assertEquals("invalid value V9 of the option BULKLOADVERSION", issues.getString("bulkloadversion"));
    }

    @Test
    public void types() {
        HttpResponse types = get("/types");
        // /types must list the same type names as commandTypeMetadata.
        assertEquals(driver.commandTypeMetadata().keySet(), new JSONObject(text(types)).keySet());
    }

    @Test
    public void oauth2AgainstTheStandIn() throws Exception {
        // off until the portal turns it on with its port
        assertEquals(400, post("/oauth2", "dv=x").getStatus());
        driver.enableOAuthForUI(18999);
        HttpResponse reply = post("/oauth2", "dv=" + URLEncoder.encode("jdbc:ellefen:sforce:AuthURI=http://127.0.0.1:1/a", "UTF-8"));
        assertEquals(400, reply.getStatus());
        // A connection string with an AuthURI but no ClientID is refused with a globalerror naming
        // the missing property.
        assertTrue(text(reply), new JSONObject(text(reply)).getString("globalerror").endsWith("required property: ClientID"));

        int port = CrmService.start(0, null);
        try {
            String service = "http://127.0.0.1:" + port;
            String dv = "jdbc:ellefen:sforce:LoginHost=127.0.0.1;portnumber=" + port + ";encryptionMethod=NoEncryption;"
                + "ClientID=stand-in-client;ClientSecret=stand-in-secret;AuthURI=" + service + "/services/oauth2/authorize";
            String id = new JSONObject(text(post("/oauth2", "dv=" + URLEncoder.encode(dv, "UTF-8")))).getString("oAuthID");
            // the page opens the service's login page through the portal, the user logs in there
            HttpResponse redirect = get("/oauth2?oAuthID=" + id);
            assertEquals(302, redirect.getStatus());
            String login = redirect.getHeaders().get("Location");
            assertTrue(login, login.startsWith(service + "/services/oauth2/authorize?client_id=stand-in-client"));
            // The state starts seven characters past the index of "&state=", the length of that
            // marker, and the substring takes the rest of the URL, which is only the state when it
            // is the last parameter.
            String state = login.substring(login.indexOf("&state=") + 7);
            HttpURLConnection form = (HttpURLConnection) new URL(service + "/services/oauth2/authorize").openConnection();
            form.setInstanceFollowRedirects(false);
            form.setDoOutput(true);
            form.getOutputStream().write(("client_id=stand-in-client&redirect_uri=http%3A%2F%2Flocalhost%3A18999&state=" + state
                + "&username=admin%40example.org&password=stand-in-1").getBytes(StandardCharsets.UTF_8));
            String back = form.getHeaderField("Location");
            // the service sends the browser back to the portal with the code, which the portal exchanges for the tokens
            assertEquals(200, get("/" + back.substring(back.indexOf('?'))).getStatus());
            JSONObject tokens = new JSONObject(text(post("/oauth2", "oAuthID=" + id)));
            // at and rt are the access and refresh tokens; each must start with the prefix the CRM
            // service gives its tokens.
            assertTrue(tokens.toString(), tokens.getString("at").startsWith("00D") && tokens.getString("rt").startsWith("refresh-"));
        } finally {
            CrmService.stop(port);
        }
    }

    @Test(timeout = 30000)
    public void oauth2ReloadAndATokenExchangeThatFails() throws Exception {
        // the login page is opened twice on a redirect port of its own, then the token endpoint cannot be reached: the
        // page waiting for the tokens gets the error
        driver.enableOAuthForUI(18998);
        int redirectPort;
        try (ServerSocket free = new ServerSocket(0)) {
            // The probe only finds a free port for the redirect URI; nothing listens on it, and
            // the callback below is handed to the driver directly.
            redirectPort = free.getLocalPort();
        }
        String dv = "jdbc:ellefen:sforce:ClientID=c;ClientSecret=s;AuthURI=http://127.0.0.1:1/a;TokenURI=http://127.0.0.1:1/t";
        // ru sets the redirect URI to that port with the /down path used below; the oAuthID is
        // URL-encoded because it goes into a query string.
        String id = URLEncoder.encode(new JSONObject(text(post("/oauth2", "dv=" + URLEncoder.encode(dv, "UTF-8") + "&ru="
            + URLEncoder.encode("http://127.0.0.1:" + redirectPort + "/down", "UTF-8")))).getString("oAuthID"), "UTF-8");
        assertEquals(302, get("/oauth2?oAuthID=" + id).getStatus());
        // Opening the login page a second time with the same id must redirect again, as a page
        // reload would.
        assertEquals(302, get("/oauth2?oAuthID=" + id).getStatus());
        // The code arrives, but the token endpoint on port 1 cannot be reached, so the portal
        // answers 500.
        assertEquals(500, get("/down?code=c1").getStatus());
        JSONObject reply = new JSONObject(text(post("/oauth2", "oAuthID=" + id)));
        assertTrue(reply.toString(), reply.getString("err").startsWith("OAuth Token Generation Failed"));
    }

    @Test(timeout = 30000)
    public void oauth2ASecondAuthorizationOnTheSameRedirect() throws Exception {
        // the page waiting for the first authorization's tokens gets an error once a second one starts on the same
        // redirect; the first login's late return is refused, and the second gets its own result
        driver.enableOAuthForUI(18996);
        String dv = "dv=" + URLEncoder.encode("jdbc:ellefen:sforce:ClientID=c;ClientSecret=s;AuthURI=http://127.0.0.1:1/a;"
            + "TokenURI=http://127.0.0.1:1/t", "UTF-8");
        String id = new JSONObject(text(post("/oauth2", dv))).getString("oAuthID");
        String first = get("/oauth2?oAuthID=" + id).getHeaders().get("Location");
        FutureTask<String> firstTokens = new FutureTask<>(() -> text(post("/oauth2", "oAuthID=" + id)));
        // The first tokens request runs on its own thread because it waits until the authorization
        // ends.
        Thread poller = new Thread(firstTokens);
        poller.start();
        // TIMED_WAITING shows that the poller is blocked waiting for tokens, so the second
        // authorization starts only once the first is being waited on.
        while (poller.getState() != Thread.State.TIMED_WAITING)
            Thread.sleep(10);
        // A second POST of the same connection string returns the same oAuthID and replaces the
        // first authorization, whose waiting request then ends with an error starting "Replaced".
        assertEquals(id, new JSONObject(text(post("/oauth2", dv))).getString("oAuthID"));
        assertTrue(new JSONObject(firstTokens.get()).getString("err").startsWith("Replaced"));
        String second = get("/oauth2?oAuthID=" + id).getHeaders().get("Location");
        // The first login's state no longer matches, so its late code is refused with 400.
        assertEquals(400, get("/?code=c1&" + first.substring(first.indexOf("state="))).getStatus());
        get("/?error=access_denied&" + second.substring(second.indexOf("state=")));
        // The error parameter of the second login's return becomes the err field of the tokens
        // reply.
        assertEquals("access_denied", new JSONObject(text(post("/oauth2", "oAuthID=" + id))).getString("err"));
    }

    @Test
    public void requestsCutShortAreAnswered() throws Exception {
        // a client that stops before the end of the headers or of the declared body gets an error reply
        PortalServer server = new PortalServer(driver, Caller.JDBC);
        // The server socket is bound on loopback at a free port and set on the field directly; the
        // test accepts each connection itself and hands it to a RequestHandler.
        server.serverSocket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        try {
            // The first request declares a 100-byte body and sends only 4 bytes; the second stops
            // inside its headers with no blank line.
            for (String request : new String[] { "POST /validate HTTP/1.1\r\nContent-Length: 100\r\n\r\ndv=x",
                    "POST /validate HTTP/1.1\r\nContent-Length: 10\r\nHost: x" }) {
                try (Socket client = new Socket(InetAddress.getLoopbackAddress(), server.serverSocket.getLocalPort())) {
                    // The client connects before accept is called, so accept returns at once; the
                    // handler serves the connection on its own thread.
                    new RequestHandler(server, server.serverSocket.accept()).start();
                    client.getOutputStream().write(request.getBytes(StandardCharsets.US_ASCII));
                    client.shutdownOutput();
                    client.setSoTimeout(10000);
                    // shutdownOutput gives the handler end of stream, and the 10-second read
                    // timeout keeps the test from hanging if no reply comes.
                    String reply = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    assertTrue(reply, reply.startsWith("HTTP/1.1 500") && reply.contains("Unexpected end of stream"));
                }
            }
        } finally {
            server.serverSocket.close();
        }
    }

    @Test
    public void connectSampleAndEntitiesOfTheStandIn() throws Exception {
        int port = CrmService.start(0, null);
        try {
            String dv = "dv=" + URLEncoder.encode("jdbc:ellefen:sforce:User=admin@example.org;Password=stand-in-1;SecurityToken=TOKEN0001;"
                + "LoginHost=127.0.0.1;portnumber=" + port + ";encryptionMethod=NoEncryption;SchemaMap="
                + java.nio.file.Files.createTempDirectory("portal") + "/sf.config", "UTF-8");
            // the test connection sets the driver-specific isolation level and lists the tables
            JSONObject connect = new JSONObject(text(post("/connect", dv)));
            // The test connection must list the ACCOUNT table under the SFORCE schema among its
            // rows.
            assertTrue(connect.toString(), connect.getJSONArray("rows").toString().contains("[\"SFORCE\",\"ACCOUNT\"]"));
            // The sample map comes back inside a JSON string, so the quotes around its name are
            // escaped.
            assertTrue(text(post("/sample", dv + "&schema=SFORCE")).contains("<Map name=\\\"SFORCE\\\""));
            assertTrue(text(post("/entityDetails", dv + "&schema=SFORCE&entityNames=ACCOUNT")).contains("\"COLUMN_NAME\":\"ACCOUNTNUMBER\""));
            assertTrue(text(post("/entityRelations", dv + "&schema=SFORCE")).contains("CONTACT"));
        } finally {
            CrmService.stop(port);
        }
    }

    @Test(timeout = 30000)
    public void memoryMonitorStoppedEndsItsThread() {
        // a perf test whose connection fails stops the monitor before its measuring began: the stop returns once
        // the monitor's thread has taken its last sample and ended
        MemoryMonitor monitor = new MemoryMonitor();
        monitor.startMonitoring();
        monitor.stopAndGetPeakMemory();
        // Stopping right after starting must still end the thread: isAlive is false only if
        // stopAndGetPeakMemory returned after the thread finished, and the 30-second timeout fails
        // a stop that never returns.
        assertFalse(monitor.isAlive());
    }
}
