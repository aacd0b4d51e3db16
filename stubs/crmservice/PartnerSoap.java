package crmservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Element;

/**
 * Stand-in for the CRM web service, for tests and tries: the partner SOAP API at
 * /services/Soap/u/{version}, with the operations the driver calls: login, describeGlobal,
 * describeSObjects, query, queryAll, queryMore, retrieve, create, update, upsert, delete,
 * getServerTimestamp and getUserInfo. Other operations answer a client fault.
 */
final class PartnerSoap {
  static final String NS = "urn:partner.soap.sforce.com";
  static final String FAULT_NS = "urn:fault.partner.soap.sforce.com";
  static final int DEFAULT_BATCH = 500;
  static final int MAX_BATCH = 2000;

  private final CrmData data;
  private final Soql.Cursors cursors;
  private final AtomicInteger calls = new AtomicInteger();

  PartnerSoap(CrmData data, Soql.Cursors cursors) {
    this.data = data;
    this.cursors = cursors;
  }

  CrmService.Reply handle(String version, String base, Element header, Element op) {
    String name = op.getLocalName();
    Xml x = new Xml().open(name + "Response");
    try {
      if (name.equals("login")) {
        login(x, op, version, base);
      } else {
        CrmData.Login user = data.session(Xml.text(Xml.child(header, "SessionHeader"), "sessionId"));
        String size = Xml.text(Xml.child(header, "QueryOptions"), "batchSize");
        // A positive batch size under 200 is used as it stands here, although the real service
        // treats 200 as its smallest; zero or a negative size falls back to 500, and anything over
        // 2000 is capped at 2000.
        int batch = size == null || Integer.parseInt(size) <= 0 ? DEFAULT_BATCH : Math.min(MAX_BATCH, Integer.parseInt(size));
        switch (name) {
          case "describeGlobal":
            describeGlobal(x);
            break;
          case "describeSObjects":
            for (String type : Xml.texts(op, "sObjectType")) {
              describe(x, type);
            }
            break;
          case "query":
          case "queryAll":
            Soql.Answer a = Soql.run(data, Xml.text(op, "queryString"), name.equals("queryAll"));
            if (a.records.isEmpty()) {
              x.open("result", "xsi:type", "QueryResult").leaf("done", true).leaf("queryLocator", null).leaf("size", a.count)
                  .close("result");
            } else {
              queryResult(x, "result", cursors.first(a.records, batch));
            }
            break;
          case "queryMore":
            queryResult(x, "result", cursors.more(Xml.text(op, "queryLocator"), batch));
            break;
          case "retrieve":
            retrieve(x, Xml.text(op, "fieldList"), Xml.text(op, "sObjectType"), Xml.texts(op, "ids"));
            break;
          case "create":
          case "update":
          case "upsert":
            save(x, name, op, user);
            break;
          case "delete":
            for (String id : Xml.texts(op, "ids")) {
              result(x, data.delete(id, false), false);
            }
            break;
          case "getServerTimestamp":
            x.open("result").leaf("timestamp", CrmData.toText(CrmData.now())).close("result");
            break;
          case "getUserInfo":
            userInfo(x.open("result"), user).close("result");
            break;
          default:
            // Operations outside this switch, such as search, merge or undelete, get a client
            // fault here although the real API offers them.
            return clientFault("No operation available for request {" + NS + "}" + name + " in this stand-in");
        }
      }
    } catch (CrmFault f) {
      return new CrmService.Reply(500, "text/xml; charset=utf-8", envelope(NS, "", fault(FAULT_NS, f)));
    } catch (NumberFormatException e) {
      return clientFault("batchSize: " + e.getMessage());
    }
    String limits = new Xml().open("LimitInfoHeader").open("limitInfo").leaf("current", calls.incrementAndGet())
        .leaf("limit", 15000).leaf("type", "API REQUESTS").close("limitInfo").close("LimitInfoHeader").toString();
    return new CrmService.Reply(200, "text/xml; charset=utf-8", envelope(NS, limits, x.close(name + "Response").toString()));
  }

  static String envelope(String ns, String header, String body) {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
        + " xmlns=\"" + ns + "\" xmlns:xsi=\"" + Xml.XSI + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
        + " xmlns:sf=\"urn:sobject.partner.soap.sforce.com\"><soapenv:Header>" + header + "</soapenv:Header><soapenv:Body>"
        + body + "</soapenv:Body></soapenv:Envelope>";
  }

  /** A fault as the service sends it: the code as faultcode, and the fault element as detail. */
  static String fault(String faultNs, CrmFault f) {
    String e = "sf:" + f.fault;
    return new Xml().open("soapenv:Fault").open("faultcode", "xmlns:sf", faultNs).raw("sf:" + f.code).close("faultcode")
        .leaf("faultstring", f.code + ": " + f.getMessage()).open("detail").open(e, "xmlns:sf", faultNs, "xsi:type", e)
        .leaf("sf:exceptionCode", f.code).leaf("sf:exceptionMessage", f.getMessage()).close(e).close("detail")
        .close("soapenv:Fault").toString();
  }

  static CrmService.Reply clientFault(String message) {
    return new CrmService.Reply(500, "text/xml; charset=utf-8", envelope(NS, "", new Xml().open("soapenv:Fault")
        .leaf("faultcode", "soapenv:Client").leaf("faultstring", message).close("soapenv:Fault").toString()));
  }

  private void login(Xml x, Element op, String version, String base) throws CrmFault {
    CrmData.Login u = data.login(Xml.text(op, "username"));
    String password = Xml.text(op, "password");
    if (u == null || !(u.password + u.token).equals(password)) {
      throw new CrmFault("LoginFault", "INVALID_LOGIN", "Invalid username, password, security token; or user locked out.");
    }
    String org = data.orgId.substring(0, 15);
    x.open("result").leaf("metadataServerUrl", base + "/services/Soap/m/" + version + "/" + org).leaf("passwordExpired", false)
        .leaf("sandbox", data.sandbox).leaf("serverUrl", base + "/services/Soap/u/" + version + "/" + org)
        .leaf("sessionId", data.newSession(u)).leaf("userId", u.userId);
    userInfo(x.open("userInfo"), u).close("userInfo").close("result");
  }

  private Xml userInfo(Xml x, CrmData.Login u) {
    // sessionSecondsValid is always 7200, userTimeZone always GMT and userType always Standard,
    // whatever the user, whereas the real service reports each user's and org's own settings.
    return x.leaf("organizationId", data.orgId).leaf("organizationName", data.orgName).leaf("sessionSecondsValid", 7200)
        .leaf("userEmail", u.email).leaf("userFullName", u.name).leaf("userId", u.userId).leaf("userLanguage", u.locale)
        .leaf("userLocale", u.locale).leaf("userName", u.username).leaf("userTimeZone", "GMT").leaf("userType", "Standard");
  }

  private void describeGlobal(Xml x) {
    x.open("result").leaf("encoding", "UTF-8").leaf("maxBatchSize", 200);
    for (CrmData.SObjectType t : data.objects.values()) {
      // Every object is shown here as queryable, retrieveable and searchable, and the other flags
      // follow only readOnly, whereas the real service sets these flags separately for each
      // object.
      x.open("sobjects").leaf("createable", !t.readOnly).leaf("custom", t.custom).leaf("deletable", !t.readOnly)
          .leaf("keyPrefix", t.keyPrefix).leaf("label", t.label).leaf("labelPlural", t.labelPlural).leaf("name", t.name)
          .leaf("queryable", true).leaf("retrieveable", true).leaf("searchable", true).leaf("undeletable", !t.readOnly)
          .leaf("updateable", !t.readOnly).close("sobjects");
    }
    x.close("result");
  }

  private void describe(Xml x, String type) throws CrmFault {
    CrmData.SObjectType t = data.object(type);
    if (t == null) {
      throw CrmFault.invalidType("sObject type '" + type + "' is not supported.");
    }
    x.open("result");
    for (CrmData.Child c : data.children(t)) {
      // cascadeDelete is always false here, whatever the relationship.
      x.open("childRelationships").leaf("cascadeDelete", false).leaf("childSObject", c.childObject)
          .leaf("deprecatedAndHidden", false).leaf("field", c.field.name).leaf("relationshipName", c.field.childRelationshipName)
          .close("childRelationships");
    }
    x.leaf("createable", !t.readOnly).leaf("custom", t.custom).leaf("deletable", !t.readOnly);
    for (CrmData.Field f : t.fields.values()) {
      boolean number = "double".equals(f.type) || "currency".equals(f.type) || "percent".equals(f.type);
      boolean longText = "textarea".equals(f.type) && f.length > 255;
      // calculated, caseSensitive and htmlFormatted are always false here, and namePointing is
      // always false below, so formula, case-sensitive, rich-text and polymorphic fields are not
      // shown as such, unlike in the real service.
      x.open("fields").leaf("aggregatable", !longText).leaf("autoNumber", f.autoNumber).leaf("byteLength", 3 * f.length)
          .leaf("calculated", false).leaf("caseSensitive", false).leaf("createable", f.createable && !t.readOnly)
          .leaf("custom", f.custom);
      if (f.defaultValue != null) {
        x.leaf("defaultValueFormula", f.defaultValue);
      }
      x.leaf("defaultedOnCreate", f.defaultedOnCreate()).leaf("digits", "int".equals(f.type) ? f.precision : 0)
          .leaf("externalId", f.externalId).leaf("filterable", !longText).leaf("groupable", !longText && !number)
          .leaf("htmlFormatted", false).leaf("idLookup", f.idLookup()).leaf("label", f.label).leaf("length", f.length)
          .leaf("name", f.name).leaf("nameField", "Name".equals(f.name)).leaf("namePointing", false).leaf("nillable", f.nillable);
      for (String[] p : f.picklist) {
        x.open("picklistValues").leaf("active", true).leaf("defaultValue", Boolean.valueOf(p[2])).leaf("label", p[1])
            .leaf("value", p[0]).close("picklistValues");
      }
      x.leaf("precision", number ? f.precision : 0);
      for (String r : f.referenceTo) {
        x.leaf("referenceTo", r);
      }
      if (f.relationshipName != null) {
        x.leaf("relationshipName", f.relationshipName);
      }
      x.leaf("scale", number ? f.scale : 0).leaf("soapType", f.soapType()).leaf("sortable", !longText).leaf("type", f.type)
          .leaf("unique", f.unique).leaf("updateable", f.updateable && !t.readOnly).close("fields");
    }
    x.leaf("keyPrefix", t.keyPrefix).leaf("label", t.label).leaf("labelPlural", t.labelPlural).leaf("name", t.name)
        .leaf("queryable", true).leaf("retrieveable", true).leaf("undeletable", !t.readOnly).leaf("updateable", !t.readOnly)
        .close("result");
  }

  private static void queryResult(Xml x, String element, Soql.Page page) {
    x.open(element, "xsi:type", "QueryResult").leaf("done", page.locator == null).leaf("queryLocator", page.locator);
    for (Soql.Rec r : page.records) {
      record(x, "records", r);
    }
    x.leaf("size", page.total).close(element);
  }

  /** A record as an sObject: its type, its Id (nil when not selected), then its fields in order. */
  static void record(Xml x, String element, Soql.Rec r) {
    x.open(element, "xsi:type", "sf:sObject").leaf("sf:type", r.type).leaf("sf:Id", r.id);
    for (Soql.Val v : r.vals) {
      String name = "sf:" + v.name;
      if (v.value instanceof Soql.Rec) {
        record(x, name, (Soql.Rec) v.value);
      } else if (v.value instanceof List) {
        @SuppressWarnings("unchecked")
        List<Soql.Rec> children = (List<Soql.Rec>) v.value;
        x.open(name, "xsi:type", "QueryResult").leaf("done", true).leaf("queryLocator", null);
        for (Soql.Rec c : children) {
          record(x, "records", c);
        }
        x.leaf("size", children.size()).close(name);
      } else if (v.xsd != null && v.value != null) {
        x.open(name, "xsi:type", v.xsd).raw(Xml.escape(CrmData.toText(v.value))).close(name);
      } else {
        x.leaf(name, v.value == null ? null : CrmData.toText(v.value));
      }
    }
    x.close(element);
  }

  private void retrieve(Xml x, String fieldList, String type, List<String> ids) throws CrmFault {
    CrmData.SObjectType t = data.object(type);
    if (t == null) {
      throw CrmFault.invalidType("sObject type '" + type + "' is not supported.");
    }
    StringBuilder in = new StringBuilder();
    for (String id : ids) {
      if (!CrmData.looksLikeId(id)) {
        throw new CrmFault("InvalidIdFault", "MALFORMED_ID", "invalid id: " + id);
      }
      in.append(in.length() == 0 ? "'" : ",'").append(id).append('\'');
    }
    Map<String, Soql.Rec> found = new HashMap<String, Soql.Rec>();
    if (!ids.isEmpty()) {
      for (Soql.Rec r : Soql.run(data, "SELECT " + fieldList + " FROM " + t.name + " WHERE Id IN (" + in + ")", false).records) {
        r.id = r.key;
        found.put(r.key, r);
      }
    }
    for (String id : ids) {
      Soql.Rec r = found.get(CrmData.to18(id));
      if (r == null) {
        x.leaf("result", null);
      } else {
        record(x, "result", r);
      }
    }
  }

  /** Creates, updates or upserts the sObjects of a call; an unknown type or field fails the call before any is written. */
  private void save(Xml x, String op, Element call, CrmData.Login user) throws CrmFault {
    List<Object[]> records = new ArrayList<Object[]>();
    for (Element o : Xml.children(call)) {
      if (!o.getLocalName().equals("sObjects") && !o.getLocalName().equals("objects")) {
        continue;
      }
      CrmData.SObjectType t = data.object(Xml.text(o, "type"));
      if (t == null) {
        throw CrmFault.invalidType("sObject type '" + Xml.text(o, "type") + "' is not supported.");
      }
      Map<String, String> values = new LinkedHashMap<String, String>();
      String id = null;
      for (Element f : Xml.children(o)) {
        String name = f.getLocalName().equals("fieldsToNull") ? f.getTextContent() : f.getLocalName();
        if (!name.equals("type") && t.field(name) == null) {
          throw CrmFault.invalidField("No such column '" + name + "' on entity '" + t.name + "'. If you are attempting"
              + " to use a custom field, be sure to append the '__c' after the custom field name.");
        }
        if (name.equals("Id")) {
          id = f.getTextContent();
        } else if (f.getLocalName().equals("fieldsToNull")) {
          values.put(name, null);
        } else if (!name.equals("type")) {
          values.put(name, "true".equals(f.getAttributeNS(Xml.XSI, "nil")) ? null : f.getTextContent());
        }
      }
      records.add(new Object[] {t, id, values});
    }
    for (Object[] r : records) {
      CrmData.SObjectType t = (CrmData.SObjectType) r[0];
      String id = (String) r[1];
      @SuppressWarnings("unchecked")
      Map<String, String> values = (Map<String, String>) r[2];
      CrmData.Outcome o;
      if (op.equals("create")) {
        o = data.create(t, values, user);
      } else if (op.equals("update")) {
        o = data.update(t, id, values, user);
      } else {
        if (id != null && !id.isEmpty()) {
          values.put("Id", id);
        }
        o = data.upsert(t, Xml.text(call, "externalIDFieldName"), values, user);
      }
      result(x, o, op.equals("upsert"));
    }
  }

  private static void result(Xml x, CrmData.Outcome o, boolean upsert) {
    x.open("result");
    if (upsert) {
      x.leaf("created", o.created);
    }
    if (!o.success) {
      x.open("errors");
      for (String f : o.fields) {
        x.leaf("fields", f);
      }
      x.leaf("message", o.message).leaf("statusCode", o.code).close("errors");
    }
    x.leaf("id", o.id).leaf("success", o.success).close("result");
  }
}
