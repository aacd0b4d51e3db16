/*
 * Imitates the CRM service's OAuth2 endpoints, user identity, REST query resource and report
 * pages. The token and authorize methods share the one-time code map and CrmData's refresh tokens.
 * The query method pages through Soql's cursors, and the report methods run the SOQL that CrmData
 * stores for a report id.
 */
package crmservice;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.ObjectMapper;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ArrayNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the CRM web service, for tests and tries: its REST side that the driver calls:
 * the OAuth2 authorize page and token endpoint (authorization_code, password and refresh_token grants),
 * userinfo and the identity URL,
 * the REST query resource (with nextRecordsUrl paging), and reports: the analytics describe of a
 * report, its form page, and its run as a CSV export.
 */
final class RestApi {
  private static final DateTimeFormatter REST_DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'+0000'");
  private static final DateTimeFormatter REPORT_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
  private static final DateTimeFormatter REPORT_DATETIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a");

  private final CrmData data;
  private final Soql.Cursors cursors;
  private final ObjectMapper json = new ObjectMapper();
  /** one-time authorization codes to the user name, client id and redirect URI they were issued for */
  private final Map<String, String[]> codes = new ConcurrentHashMap<String, String[]>();

  RestApi(CrmData data, Soql.Cursors cursors) {
    this.data = data;
    this.cursors = cursors;
  }

  CrmService.Reply token(Map<String, String> form, String base) throws Exception {
    String clientId = form.get("client_id");
    String secret = clientId == null ? null : data.clients.get(clientId);
    String given = form.get("client_secret");
    if (secret == null) {
      return oauthError("invalid_client_id", "client identifier invalid");
    }
    CrmData.Login u;
    String newRefresh = null;
    String grant = String.valueOf(form.get("grant_type"));
    if (grant.equals("password")) {
      u = data.login(form.get("username"));
      if (!secret.equals(given)) {
        return oauthError("invalid_client", "invalid client credentials");
      }
      if (u == null || !(u.password + u.token).equals(form.get("password"))) {
        return oauthError("invalid_grant", "authentication failure");
      }
    } else if (grant.equals("authorization_code")) {
      String[] issued = form.get("code") == null ? null : codes.remove(form.get("code"));
      if (!secret.equals(given)) {
        return oauthError("invalid_client", "invalid client credentials");
      }
      if (issued == null || !issued[1].equals(clientId) || !issued[2].equals(form.get("redirect_uri"))) {
        return oauthError("invalid_grant", "invalid authorization code");
      }
      u = data.login(issued[0]);
      newRefresh = "refresh-" + UUID.randomUUID();
      data.refreshTokens.put(newRefresh, u);
      data.refreshClients.put(newRefresh, clientId);
    } else if (grant.equals("refresh_token")) {
      String refresh = form.get("refresh_token");
      u = refresh == null ? null : data.refreshTokens.get(refresh);
      if (given != null && !secret.equals(given)) {
        return oauthError("invalid_client", "invalid client credentials");
      }
      if (u == null || !clientId.equals(data.refreshClients.get(refresh))) {
        return oauthError("invalid_grant", "expired access/refresh token");
      }
    } else {
      return oauthError("unsupported_grant_type", "grant type not supported");
    }
    String id = base + "/id/" + data.orgId + "/" + u.userId;
    String issued = Long.toString(System.currentTimeMillis());
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
    ObjectNode n = json.createObjectNode().put("access_token", data.newSession(u)).put("instance_url", base).put("id", id)
        .put("token_type", "Bearer").put("issued_at", issued).put("scope", "api refresh_token")
        .put("signature", Base64.getEncoder().encodeToString(mac.doFinal((id + issued).getBytes(StandardCharsets.UTF_8))));
    if (newRefresh != null) {
      n.put("refresh_token", newRefresh);
    }
    return json(200, n);
  }

  /**
   * The authorization-code grant's login page: shown (GET) for a known client, its form posted back logs the user
   * in and sends the browser to the redirect URI with a one-time code, or with the error of a failed login.
   */
  CrmService.Reply authorize(Map<String, String> form) {
    String clientId = form.get("client_id");
    String redirect = form.get("redirect_uri");
    String state = form.get("state");
    if (clientId == null || !data.clients.containsKey(clientId) || redirect == null) {
      return oauthError("invalid_client_id", "client identifier invalid");
    }
    if (!form.containsKey("username")) {
      StringBuilder page = new StringBuilder("<html><body><form method=\"post\">");
      for (String name : new String[] { "client_id", "redirect_uri", "state" }) {
        if (form.get(name) != null) {
          page.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
              .append(form.get(name).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append("\">");
        }
      }
      return new CrmService.Reply(200, "text/html;charset=UTF-8", page.append("<input name=\"username\"> <input name=\"password\" type=\"password\">")
          .append(" <input type=\"submit\" value=\"Log in\"></form></body></html>").toString());
    }
    CrmData.Login u = data.login(form.get("username"));
    String query;
    if (u == null || !u.password.equals(form.get("password"))) {
      query = "error=access_denied&error_description=" + URLEncoder.encode("authentication failure", StandardCharsets.UTF_8);
    } else {
      // Codes here stay valid until they are redeemed, without the short lifetime that the real
      // service gives authorization codes.
      String code = UUID.randomUUID().toString();
      codes.put(code, new String[] { u.username, clientId, redirect });
      query = "code=" + code;
    }
    CrmService.Reply reply = new CrmService.Reply(302, "text/plain", "");
    reply.location = redirect + (redirect.indexOf('?') < 0 ? '?' : '&') + query
        + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8));
    return reply;
  }

  private CrmService.Reply oauthError(String error, String description) {
    return json(400, json.createObjectNode().put("error", error).put("error_description", description));
  }

  /** The userinfo of the user whose token it is; its sub is the identity URL. */
  CrmService.Reply userinfo(CrmData.Login u, String base) {
    // The zoneinfo, active and user_type values are fixed here, where the real service reports the
    // user's own time zone, status and type.
    ObjectNode n = json.createObjectNode().put("sub", base + "/id/" + data.orgId + "/" + u.userId).put("user_id", u.userId)
        .put("organization_id", data.orgId).put("preferred_username", u.username).put("name", u.name).put("email", u.email)
        .put("locale", u.locale).put("zoneinfo", "GMT").put("active", true).put("user_type", "STANDARD");
    n.set("urls", urls(base));
    return json(200, n);
  }

  CrmService.Reply identity(CrmData.Login u, String orgId, String userId, String base) {
    if (!data.orgId.equals(orgId) || !u.userId.equals(userId)) {
      return json(403, json.createArrayNode().add(json.createObjectNode().put("errorCode", "INSUFFICIENT_ACCESS")
          .put("message", "the identity of another user")));
    }
    // The language here copies the locale, and the timezone, active and user_type values are
    // fixed, where the real service reports each from the user's settings.
    ObjectNode n = json.createObjectNode().put("id", base + "/id/" + orgId + "/" + userId).put("asserted_user", true)
        .put("user_id", userId).put("organization_id", orgId).put("username", u.username).put("display_name", u.name)
        .put("email", u.email).put("locale", u.locale).put("language", u.locale).put("timezone", "GMT").put("active", true)
        .put("user_type", "STANDARD");
    n.set("urls", urls(base));
    return json(200, n);
  }

  private ObjectNode urls(String base) {
    String org = data.orgId.substring(0, 15);
    return json.createObjectNode().put("enterprise", base + "/services/Soap/c/{version}/" + org)
        .put("metadata", base + "/services/Soap/m/{version}/" + org).put("partner", base + "/services/Soap/u/{version}/" + org)
        .put("rest", base + "/services/data/v{version}/").put("sobjects", base + "/services/data/v{version}/sobjects/")
        .put("query", base + "/services/data/v{version}/query/");
  }

  /** The REST query resource: a SOQL text (q), or the locator of the next records. */
  CrmService.Reply query(String version, String soql, String locator, int batch) {
    try {
      Soql.Page page;
      if (locator != null) {
        page = cursors.more(locator, batch);
      } else {
        Soql.Answer a = Soql.run(data, soql, false);
        if (a.records.isEmpty()) {
          return json(200, json.createObjectNode().put("totalSize", a.count).put("done", true).set("records", json.createArrayNode()));
        }
        page = cursors.first(a.records, batch);
      }
      ObjectNode n = json.createObjectNode().put("totalSize", page.total).put("done", page.locator == null);
      if (page.locator != null) {
        n.put("nextRecordsUrl", "/services/data/v" + version + "/query/" + page.locator);
      }
      ArrayNode records = n.putArray("records");
      for (Soql.Rec r : page.records) {
        records.add(record(version, r));
      }
      return json(200, n);
    } catch (CrmFault f) {
      return json(400, json.createArrayNode().add(json.createObjectNode().put("message", f.getMessage()).put("errorCode", f.code)));
    }
  }

  private ObjectNode record(String version, Soql.Rec r) {
    ObjectNode n = json.createObjectNode();
    ObjectNode attributes = n.putObject("attributes").put("type", r.type);
    if (r.key != null) {
      attributes.put("url", "/services/data/v" + version + "/sobjects/" + r.type + "/" + r.key);
    }
    for (Soql.Val v : r.vals) {
      if (v.value instanceof Soql.Rec) {
        n.set(v.name, record(version, (Soql.Rec) v.value));
      } else if (v.value instanceof List) {
        @SuppressWarnings("unchecked")
        List<Soql.Rec> children = (List<Soql.Rec>) v.value;
        ArrayNode list = n.putObject(v.name).put("totalSize", children.size()).put("done", true).putArray("records");
        for (Soql.Rec c : children) {
          list.add(record(version, c));
        }
      } else if (v.value == null) {
        n.putNull(v.name);
      } else if (v.value instanceof Boolean) {
        n.put(v.name, (Boolean) v.value);
      } else if (v.value instanceof Number) {
        n.put(v.name, new BigDecimal(v.value.toString()));
      } else if (v.value instanceof LocalDateTime) {
        n.put(v.name, REST_DATETIME.format((LocalDateTime) v.value));
      } else {
        n.put(v.name, v.value.toString());
      }
    }
    return n;
  }

  // ---- reports

  /** The answer of a report's SOQL, with the report's name; null when id is no report. */
  private Object[] report(String id) throws CrmFault {
    String soql = CrmData.looksLikeId(id) ? data.reports.get(CrmData.to18(id)) : null;
    if (soql == null) {
      return null;
    }
    List<Soql.Rec> r = Soql.run(data, "SELECT Name, Format FROM Report WHERE Id = '" + id + "'", false).records;
    return new Object[] {r.get(0).flat[0], Soql.run(data, soql, false), r.get(0).flat[1]};
  }

  private CrmService.Reply notFound() {
    return json(404, json.createArrayNode().add(json.createObjectNode().put("errorCode", "NOT_FOUND")
        .put("message", "The requested resource does not exist")));
  }

  /** The analytics describe of a report: its columns with their labels and data types. */
  CrmService.Reply describeReport(String id) throws CrmFault {
    Object[] report = report(id);
    if (report == null) {
      return notFound();
    }
    Soql.Answer a = (Soql.Answer) report[1];
    ObjectNode n = json.createObjectNode();
    ObjectNode meta = n.putObject("reportMetadata").put("id", CrmData.to18(id)).put("name", (String) report[0])
        .put("reportFormat", report[2].toString().toUpperCase());
    ArrayNode detail = meta.putArray("detailColumns");
    // Here aggregateColumnInfo and groupingColumnInfo stay empty for every report format, where
    // the real analytics describe fills them for summary and matrix reports.
    ObjectNode extended = n.putObject("reportExtendedMetadata");
    extended.putObject("aggregateColumnInfo");
    ObjectNode columns = extended.putObject("detailColumnInfo");
    extended.putObject("groupingColumnInfo");
    for (int i = 0; i < a.headers.size(); i++) {
      detail.add(a.headers.get(i));
      columns.putObject(a.headers.get(i)).put("label", a.fields.get(i).label).put("dataType", a.fields.get(i).type);
    }
    return json(200, n);
  }

  /** The form page of a report: the form "report" that its parameters would be posted with. */
  CrmService.Reply reportForm(String id) throws CrmFault {
    Object[] report = report(id);
    if (report == null) {
      return new CrmService.Reply(404, "text/html; charset=utf-8", "<html><body>Data Not Available</body></html>");
    }
    String page = new Xml().open("html").open("head").leaf("title", report[0]).close("head").open("body")
        .open("form", "id", "report", "name", "report", "action", "/" + id, "method", "post").close("form").close("body")
        .close("html").toString();
    return new CrmService.Reply(200, "text/html; charset=utf-8", page);
  }

  /** A report run as a CSV export: a header of column labels, the rows, a blank line, the name. */
  CrmService.Reply runReport(String id) throws CrmFault {
    Object[] report = report(id);
    if (report == null) {
      return new CrmService.Reply(404, "text/html; charset=utf-8", "<html><body>Data Not Available</body></html>");
    }
    Soql.Answer a = (Soql.Answer) report[1];
    StringBuilder csv = new StringBuilder();
    for (int i = 0; i < a.fields.size(); i++) {
      csv.append(i == 0 ? "" : ",").append(BulkApi.quote(a.fields.get(i).label));
    }
    csv.append('\n');
    for (Soql.Rec r : a.records) {
      for (int i = 0; i < r.flat.length; i++) {
        Object v = r.flat[i];
        String text = v == null ? "" : v instanceof LocalDate ? REPORT_DATE.format((LocalDate) v)
            : v instanceof LocalDateTime ? REPORT_DATETIME.format((LocalDateTime) v) : v instanceof Boolean ? ((Boolean) v ? "1" : "0")
            : CrmData.toText(v);
        csv.append(i == 0 ? "" : ",").append(BulkApi.quote(text));
      }
      csv.append('\n');
    }
    csv.append('\n').append(BulkApi.quote((String) report[0])).append('\n');
    return new CrmService.Reply(200, "text/csv; charset=UTF-8", csv.toString());
  }

  CrmService.Reply json(int status, Object node) {
    try {
      return new CrmService.Reply(status, "application/json;charset=UTF-8", json.writeValueAsString(node));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
