/*
 * Drives a REST session's doREST without a server: responses come from file: URIs, data: sources
 * or snapshot files played back from a directory. session declares the connection options the
 * session reads, parses the given option string against them, and builds a ZephyrSession for the
 * Resttest adapter. The tests check a retry rule on a file source, and recording a response then
 * playing it back after a retried 503. They also check how the HTTP cache counts the size of a
 * page stashed again, and which method the redirect strategy picks for 303 and 307.
 */
package com.ellefen.sforce.phoenix.api.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.sforce.externals.org.apache.http.HttpVersion;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.message.BasicHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.protocol.BasicHttpContext;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrDriver;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrSession;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyLoader;
import com.ellefen.sforce.portal.impl.props.PropertySchema;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * doREST against responses that no server sends: a file: source and a DebugRecord/DebugPlayback
 * directory. The action rules are the "*http." entries of the test adapter's configuration
 * (com/ellefen/jdbc/resttest/resttest.properties).
 */
public class RestActionRuleTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One driver is shared by all tests; it names the adapter whose configuration supplies the
     * action rules.
     */
    private static final ZephyrDriver ADAPTER = new ZephyrDriver("Resttest");

    private static AbstractRestSession session(String connectionOptions) throws Exception
    {
        PropertySchema template = new PropertyLoader();
        // Options are declared before parsing so the option string can set them; each add passes a
        // default value, and numeric ones also lower and upper bounds.
        template.add("WSRetryCount", null, 0, Integer.valueOf(3), 0, 100, null);
        template.add("WSTimeout", null, 0, Integer.valueOf(30), 0, 3600, null);
        template.add("WSCompressData", null, 0, Integer.valueOf(0), 0, 1, null);
        template.add("RetryExceptions", null, 0, Boolean.FALSE, null);
        template.add("RecordRESTEvents", null, 0, Boolean.TRUE, null);
        template.add("HTTPCacheShare", null, 0, Boolean.FALSE, null);
        template.add("HTTPCacheStatement", null, 0, Boolean.FALSE, null);
        template.add("HTTPCacheSize", null, 0, Long.valueOf(0), Long.valueOf(0), Long.MAX_VALUE, null);
        // These four are declared with a null default, so a test turns recording or playback on
        // only by naming the option.
        for (String name : new String[] { "DebugRecord", "DebugPlayback", "RecordRESTEntities", "servername" })
            template.add(name, null, 0, (Object) null, 0, Integer.MAX_VALUE, null);
        ConfigOptions options = template.parseOptions(ADAPTER, connectionOptions, new HashMap<>());
        // The same parsed options object is handed to the session in both option positions.
        return new ZephyrSession(ADAPTER, new AdapterContext("resttest"), options, options, null);
    }

    private File write(File dir, String name, String text) throws Exception
    {
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // The file is returned so a test can use its URI as the request target.
        return file;
    }

    /** A RETRY_ONCE rule retries the first response it matches and fails on the second. */
    @Test
    public void retryOnceThenFailOnFileSource() throws Exception
    {
        File page = write(tmp.getRoot(), "busy.json", "{\"state\":\"busy\"}");
        AbstractRestSession session = session("");
        try
        {
            // A file: URI lets doREST read the busy body with no network, and that body is what
            // the retry rule matches.
            session.doREST(new HttpGet(page.toURI()), OperationType.SELECT, null, OutputFormat.AUTO, "test");
            fail("the busy page should fail after one retry");
        }
        catch (ApiException expected)
        {
            assertEquals(-9905, expected.getErrorCode());
        }
        // Two events, the first read and its one retry, show the rule retried exactly once before
        // failing.
        assertEquals(2, session.getRestEvents().size());
    }

    /** A recorded response plays back as it was read, and a 503 is retried until a 200 comes. */
    @Test
    public void recordThenPlayBackWithRetry() throws Exception
    {
        File page = write(tmp.getRoot(), "ready.json", "{\"state\":\"ready\",\"rows\":[1,2]}");
        File recorded = tmp.newFolder("recorded");
        // Recording the read of the ready page writes it to snapshot.00000.txt in the recorded
        // folder.
        session("DebugRecord=" + recorded.getPath()).doREST(new HttpGet(page.toURI()), OperationType.SELECT, null,
                OutputFormat.AUTO, "test");
        File snapshot = new File(recorded, "snapshot.00000.txt");

        File playback = tmp.newFolder("playback");
        write(playback, "snapshot.00000.txt", "x 2024-01-01T00:00:00.000+0000 3\nGET http://127.0.0.1/things\n\n"
                + "503 HTTP/1.1 Service Unavailable\nRetry-After=0\n\n");
        Files.copy(snapshot.toPath(), new File(playback, "snapshot.00001.txt").toPath());

        AbstractRestSession session = session("DebugPlayback=" + playback.getPath());
        // Nothing listens at this address; the responses come from the playback files in the order
        // of their numbers.
        RestResponse response = session.doREST(new HttpGet("http://127.0.0.1/things"), OperationType.SELECT, null,
                OutputFormat.AUTO, "test");
        assertEquals(200, response.getStatusCode());
        assertEquals("ready", response.getJson().get("state").asText());
        // The played-back body must equal the original file byte for byte.
        assertArrayEquals(Files.readAllBytes(page.toPath()), response.getBody().getBytes(-1));
        // Two events: the 503 that was retried and the 200 that ended it.
        assertEquals(2, session.getRestEvents().size());
    }

    private static RestResponse page(AbstractRestSession session, HttpGet get, int length) throws Exception
    {
        // The page body is length characters of x, served through a data: URI so its cached size
        // is known without a server.
        char[] body = new char[length];
        Arrays.fill(body, 'x');
        ResponseBuffer buffer = new ResponseBuffer(true, false);
        SourceResponse source = new SourceResponse(buffer, SourceResponse.SourceType.DATA, session, "data:," + new String(body),
                OutputFormat.AUTO);
        return new RestResponse(session, get, source, buffer, 0, OutputFormat.AUTO);
    }

    /** A page stashed again replaces its entry, so the cache's size stays that of the pages it holds. */
    @Test
    public void stashingAPageAgainKeepsRoomForOthers() throws Exception
    {
        // With HTTPCacheSize=100 and pages of 30, four stashes of the same URL would need 120 if
        // each copy counted, leaving no room for the 50-character page; because a page stashed
        // again replaces its entry, things stays at 30 and 30 plus 50 fits.
        AbstractRestSession session = session("HTTPCacheSize=100");
        HttpCacheManager cache = session.getHttpCacheManager();
        HttpGet things = new HttpGet("http://127.0.0.1/things");
        for (int i = 0; i < 4; i++)
            assertTrue(cache.stash(OperationType.SELECT, things, page(session, things, 30)));
        HttpGet other = new HttpGet("http://127.0.0.1/other");
        assertTrue(cache.stash(OperationType.SELECT, other, page(session, other, 50)));
        // Both pages must still be found, so stashing other did not evict things.
        assertNotNull(cache.find(things));
        assertNotNull(cache.find(other));
    }

    /** A 303 answer to a POST is followed with a GET; a 307 resends the POST. */
    @Test
    public void seeOtherTurnsAPostIntoAGet() throws Exception
    {
        MethodAwareRedirectStrategy strategy = new MethodAwareRedirectStrategy("POST");
        for (int status : new int[] { 303, 307 })
        {
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "Redirect");
            response.addHeader("Location", "http://127.0.0.1/done");
            String method = strategy.getRedirect(new HttpPost("http://127.0.0.1/things"), response, new BasicHttpContext())
                    .getMethod();
            // 303 See Other turns the POST into a GET, while 307 Temporary Redirect keeps POST, as
            // HTTP requires.
            assertEquals(status == 303 ? "GET" : "POST", method);
        }
    }
}
