package crmservice;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.w3c.dom.Element;

/**
 * Stand-in for the CRM web service, for tests and tries. One HTTP server on 127.0.0.1 answers
 * what the CRM driver calls: the partner and metadata SOAP APIs, OAuth2 token and userinfo, the
 * REST query and report resources, and the bulk APIs (versions 1 and 2). Its objects, users and
 * seed records come from a data file (by default the crmservice/data.json beside this class);
 * the records live in an in-memory HSQLDB database.
 *
 * <pre>java -cp "$CP" crmservice.CrmService --port N [--data file] [--keystore file [--storepass pw]]</pre>
 *
 * With --keystore it speaks HTTPS with the key in that PKCS12 file, which the JDK's keytool
 * makes when the file is not there yet (a certificate for 127.0.0.1 and localhost); clients trust
 * it through -Djavax.net.ssl.trustStore=file. Port 0 picks a free port.
 */
public final class CrmService {
  private static final Map<Integer, CrmService> RUNNING = new ConcurrentHashMap<Integer, CrmService>();

  /** An answer: HTTP status, content type and body. */
  static final class Reply {
    final int status;
    final String type;
    final byte[] body;
    /** the Location header of a redirect, else null */
    String location;

    Reply(int status, String type, String body) {
      this.status = status;
      this.type = type;
      this.body = body.getBytes(StandardCharsets.UTF_8);
    }
  }

  private final HttpServer server;
  private final boolean https;
  private final CrmData data;
  private final PartnerSoap partner;
  private final MetadataSoap metadata;
  private final RestApi rest;
  private final BulkApi bulk;

  private CrmService(int port, InputStream dataFile, File keystore, String storepass) throws Exception {
    data = new CrmData(dataFile);
    Soql.Cursors cursors = new Soql.Cursors();
    partner = new PartnerSoap(data, cursors);
    metadata = new MetadataSoap(data);
    rest = new RestApi(data, cursors);
    bulk = new BulkApi(data);
    // Listens only on the loopback address, so unlike the real service it cannot be reached from
    // any other host.
    InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
    https = keystore != null;
    if (https) {
      HttpsServer s = HttpsServer.create(address, 0);
      s.setHttpsConfigurator(new HttpsConfigurator(tls(keystore, storepass)));
      server = s;
    } else {
      server = HttpServer.create(address, 0);
    }
    server.createContext("/", this::exchange);
    server.setExecutor(Executors.newFixedThreadPool(4, r -> {
      Thread t = new Thread(r, "crmservice");
      t.setDaemon(true);
      return t;
    }));
    server.start();
  }

  /** Starts a stand-in on 127.0.0.1 (port 0: a free one) and answers the port it listens on. */
  public static int start(int port, String dataFile) throws Exception {
    return start(port, dataFile, null, null);
  }

  /**
   * Starts a stand-in; dataFile null takes crmservice/data.json from the class path, keystore null
   * serves plain HTTP.
   */
  public static int start(int port, String dataFile, File keystore, String storepass) throws Exception {
    try (InputStream in = dataFile == null ? CrmService.class.getResourceAsStream("data.json") : new FileInputStream(dataFile)) {
      CrmService s = new CrmService(port, in, keystore, storepass == null ? "changeit" : storepass);
      int bound = s.server.getAddress().getPort();
      RUNNING.put(bound, s);
      return bound;
    }
  }

  public static void stop(int port) {
    CrmService s = RUNNING.remove(port);
    if (s != null) {
      s.server.stop(0);
      s.data.close();
    }
  }

  public static void main(String[] args) throws Exception {
    Map<String, String> options = new HashMap<String, String>();
    for (int i = 0; i + 1 < args.length; i += 2) {
      options.put(args[i], args[i + 1]);
    }
    if (!options.keySet().stream().allMatch(Arrays.asList("--port", "--data", "--keystore", "--storepass")::contains)
        || args.length % 2 != 0) {
      System.err.println("usage: crmservice.CrmService --port N [--data file] [--keystore file [--storepass pw]]");
      System.exit(2);
    }
    String keystore = options.get("--keystore");
    int port = start(Integer.parseInt(options.getOrDefault("--port", "0")), options.get("--data"),
        keystore == null ? null : new File(keystore), options.get("--storepass"));
    System.out.println("CRM service stand-in listening on " + (keystore == null ? "http" : "https") + "://127.0.0.1:" + port
        + " (data: " + options.getOrDefault("--data", "crmservice/data.json") + ")");
  }

  private static SSLContext tls(File keystore, String storepass) throws Exception {
    if (!keystore.exists()) {
      String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
      Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "crmservice", "-keyalg", "RSA", "-keysize", "2048",
          "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
          "-keystore", keystore.getPath(), "-storepass", storepass, "-keypass", storepass).inheritIO().start();
      if (p.waitFor() != 0) {
        throw new IOException("keytool could not make " + keystore);
      }
    }
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keystore)) {
      ks.load(in, storepass.toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, storepass.toCharArray());
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(kmf.getKeyManagers(), null, null);
    return context;
  }

  private void exchange(HttpExchange ex) throws IOException {
    Reply reply;
    try {
      Headers h = ex.getRequestHeaders();
      InputStream in = ex.getRequestBody();
      byte[] body = ("gzip".equalsIgnoreCase(h.getFirst("Content-Encoding")) ? new GZIPInputStream(in) : in).readAllBytes();
      String host = h.getFirst("Host") != null ? h.getFirst("Host") : "127.0.0.1:" + server.getAddress().getPort();
      reply = route(ex.getRequestMethod(), ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/"),
          ex.getRequestURI().getRawQuery(), body, h, (https ? "https://" : "http://") + host);
    } catch (CrmFault f) {
      // Apart from an invalid session, every fault that reaches here becomes a 400 plain-text line
      // "CODE: message", whereas the real REST API answers errors as a JSON array of objects with
      // message and errorCode.
      reply = f.code.equals("INVALID_SESSION_ID")
          ? new Reply(401, "application/json", "[{\"message\":\"Session expired or invalid\",\"errorCode\":\"INVALID_SESSION_ID\"}]")
          : new Reply(400, "text/plain", f.code + ": " + f.getMessage());
    } catch (Exception e) {
      reply = new Reply(500, "text/plain", "stand-in failure: " + e);
    }
    byte[] body = reply.body;
    String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
    if (accept != null && accept.contains("gzip") && body.length > 0) {
      ByteArrayOutputStream zipped = new ByteArrayOutputStream();
      try (GZIPOutputStream z = new GZIPOutputStream(zipped)) {
        z.write(body);
      }
      body = zipped.toByteArray();
      ex.getResponseHeaders().set("Content-Encoding", "gzip");
    }
    ex.getResponseHeaders().set("Content-Type", reply.type);
    if (reply.location != null) {
      ex.getResponseHeaders().set("Location", reply.location);
    }
    ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }

  private Reply route(String method, String path, String query, byte[] body, Headers h, String base) throws Exception {
    String[] seg = path.substring(1).split("/");
    Map<String, String> params = form(query);
    if (path.startsWith("/services/Soap/") && seg.length > 3 && method.equals("POST")) {
      Element[] call;
      try {
        call = Xml.soap(body);
      } catch (Exception e) {
        return PartnerSoap.clientFault("the request is not a SOAP message: " + e.getMessage());
      }
      if (seg[2].equals("u")) {
        return partner.handle(seg[3], base, call[0], call[1]);
      }
      if (seg[2].equals("m")) {
        return metadata.handle(call[0], call[1]);
      }
    }
    if (path.equals("/services/oauth2/authorize")) {
      return rest.authorize(method.equals("POST") ? form(new String(body, StandardCharsets.UTF_8)) : params);
    }
    if (path.equals("/services/oauth2/token") && method.equals("POST")) {
      return rest.token(form(new String(body, StandardCharsets.UTF_8)), base);
    }
    if (path.equals("/services/oauth2/userinfo")) {
      return rest.userinfo(data.session(params.getOrDefault("oauth_token", session(h))), base);
    }
    if (seg[0].equals("id") && seg.length == 3) {
      return rest.identity(data.session(session(h)), seg[1], seg[2], base);
    }
    if (path.startsWith("/services/async/") && seg.length > 3 && seg[3].equals("job")) {
      return bulk.v1(method, Arrays.copyOfRange(seg, 3, seg.length), seg[2], body, data.session(session(h)));
    }
    if (path.startsWith("/services/data/v") && seg.length > 3) {
      String version = seg[2].substring(1);
      String[] rest = Arrays.copyOfRange(seg, 3, seg.length);
      if (rest[0].equals("jobs") && rest.length > 1 && rest[1].equals("ingest")) {
        return bulk.v2(method, Arrays.copyOfRange(rest, 2, rest.length), version, body, data.session(session(h)));
      }
      if (rest[0].equals("query")) {
        data.session(session(h));
        String options = h.getFirst("Sforce-Query-Options");
        // Only a header that is exactly "batchSize=N" is read, and any N of 1 or more is used as
        // it stands; anything else falls back to 2000. The real service takes sizes from 200 to
        // 2000 and treats them only as a request.
        int batch = options != null && options.matches("batchSize=\\d+") ? Integer.parseInt(options.substring(10)) : 2000;
        return this.rest.query(version, params.get("q"), rest.length > 1 ? rest[1] : null, Math.max(1, batch));
      }
      if (rest[0].equals("analytics") && rest.length > 2 && rest[1].equals("reports")) {
        data.session(session(h));
        // the driver appends /describe to the report URL, which already carries ?isExcel=1
        boolean describe = rest.length > 3 && rest[3].equals("describe") || query != null && URLDecoder.decode(query, StandardCharsets.UTF_8).endsWith("/describe");
        return describe ? this.rest.describeReport(rest[2]) : this.rest.runReport(rest[2]);
      }
    }
    if (seg.length == 1 && CrmData.looksLikeId(seg[0])) {
      data.session(session(h));
      return params.containsKey("export") ? rest.runReport(seg[0]) : rest.reportForm(seg[0]);
    }
    // An unknown path gets a plain-text 404 here, while the real REST API answers it with a JSON
    // error body.
    return new Reply(404, "text/plain", "The requested resource does not exist: " + method + " " + path);
  }

  /** The session id of a REST call: bearer token, session header, or sid cookie. */
  private static String session(Headers h) {
    String auth = h.getFirst("Authorization");
    if (auth != null && (auth.startsWith("Bearer ") || auth.startsWith("OAuth "))) {
      return auth.substring(auth.indexOf(' ') + 1).trim();
    }
    if (h.getFirst("X-SFDC-Session") != null) {
      return h.getFirst("X-SFDC-Session");
    }
    for (String cookie : String.valueOf(h.getFirst("Cookie")).split(";")) {
      if (cookie.trim().startsWith("sid=")) {
        return cookie.trim().substring(4);
      }
    }
    return null;
  }

  /** The name=value pairs of a query string or form body. */
  private static Map<String, String> form(String text) {
    Map<String, String> m = new HashMap<String, String>();
    for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
      int eq = pair.indexOf('=');
      m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
          eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return m;
  }
}
