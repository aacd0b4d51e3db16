/*
 * Loads an organization from a JSON data file and keeps its records in a private in-memory HSQLDB
 * database, one table per object and one column per field. The constructor builds each object with
 * addObject, which also creates the table. It then writes the seed records through write with seed
 * set, which skips the read-only, access and reference checks. A "#key" value resolves only to a
 * record seeded before it, so seed order matters. Afterwards the organization, logins, refresh
 * tokens and reports are resolved through those keys. The synchronized create, update, upsert and
 * delete methods all go through write and check; select runs translated SQL and maps its values
 * with fromDb.
 */
package crmservice;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the CRM web service, for tests and tries: the organization's data. Its objects,
 * users, profiles and seed records come from a JSON data file; the records live in an in-memory
 * database of the served HSQLDB, one table per object and one column per field. Records get ids
 * of the service's form: a 15-character id (the object's 3-character key prefix first) and its
 * 18-character form with the case-checksum suffix.
 */
final class CrmData {
  static final String ID_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
  static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
  static final DateTimeFormatter DATETIME_IN = new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd")
      .optionalStart().appendLiteral('T').optionalEnd().optionalStart().appendLiteral(' ').optionalEnd()
      .appendPattern("HH:mm:ss").optionalStart().appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true).optionalEnd()
      .optionalStart().appendOffset("+HH:MM", "Z").optionalEnd()
      .optionalStart().appendOffset("+HHMM", "Z").optionalEnd().toFormatter();
  private static final AtomicLong DATABASES = new AtomicLong();
  private static final SecureRandom RANDOM = new SecureRandom();

  /** A field of an object, with the attributes describe answers. */
  static final class Field {
    String name;
    String type;
    String label;
    String relationshipName;
    String childRelationshipName;
    String defaultValue;
    List<String> referenceTo = new ArrayList<String>();
    /** value, label, "true" when it is the default */
    List<String[]> picklist = new ArrayList<String[]>();
    int length;
    int precision;
    int scale;
    boolean nillable = true;
    boolean createable = true;
    boolean updateable = true;
    boolean unique;
    boolean externalId;
    boolean autoNumber;
    boolean custom;

    String column() {
      return '"' + name.toUpperCase(Locale.ROOT) + '"';
    }

    boolean isText() {
      return !"id".equals(type) && !"reference".equals(type) && "xsd:string".equals(soapType());
    }

    boolean idLookup() {
      return "id".equals(type) || externalId || autoNumber;
    }

    boolean defaultedOnCreate() {
      return defaultValue != null || autoNumber || "boolean".equals(type) || !createable;
    }

    String soapType() {
      switch (type) {
        case "id":
        case "reference":
          return "tns:ID";
        case "boolean":
          return "xsd:boolean";
        case "int":
          return "xsd:int";
        case "double":
        case "currency":
        case "percent":
          return "xsd:double";
        case "date":
          return "xsd:date";
        case "datetime":
          return "xsd:dateTime";
        default:
          return "xsd:string";
      }
    }

    String sqlType() {
      switch (type) {
        case "id":
        case "reference":
          return "VARCHAR(18)";
        case "boolean":
          return "BOOLEAN DEFAULT FALSE NOT NULL";
        case "int":
          return "INTEGER";
        case "double":
        case "currency":
        case "percent":
          return "DECIMAL(" + Math.max(precision, 1) + "," + scale + ")";
        case "date":
          return "DATE";
        case "datetime":
          return "TIMESTAMP(3)";
        default:
          return "VARCHAR_IGNORECASE(" + Math.max(length, 1) + ")";
      }
    }
  }

  /** A child relationship: the records of childObject whose field points at the parent. */
  static final class Child {
    String childObject;
    Field field;
  }

  /** An object (a table), with its fields by lower-case name. */
  static final class SObjectType {
    String name;
    String label;
    String labelPlural;
    String keyPrefix;
    boolean custom;
    boolean readOnly;
    final LinkedHashMap<String, Field> fields = new LinkedHashMap<String, Field>();

    Field field(String fieldName) {
      return fields.get(fieldName.toLowerCase(Locale.ROOT));
    }

    /** The reference field whose relationship name is given, or null. */
    Field relationship(String relationshipName) {
      for (Field f : fields.values()) {
        if (relationshipName.equalsIgnoreCase(f.relationshipName)) {
          return f;
        }
      }
      return null;
    }

    String table() {
      return '"' + name.toUpperCase(Locale.ROOT) + '"';
    }
  }

  /** A user who may log in, with the User record it is. */
  static final class Login {
    String userId;
    String username;
    String password;
    String token;
    String profile;
    String name;
    String email;
    String locale;
  }

  /** The outcome of one record's create, update, upsert or delete. */
  static final class Outcome {
    String id;
    boolean success = true;
    boolean created;
    String code;
    String message;
    final List<String> fields = new ArrayList<String>();

    Outcome fail(String errorCode, String errorMessage, String... errorFields) {
      success = false;
      code = errorCode;
      message = errorMessage;
      fields.addAll(Arrays.asList(errorFields));
      return this;
    }
  }

  final LinkedHashMap<String, SObjectType> objects = new LinkedHashMap<String, SObjectType>();
  final List<Login> logins = new ArrayList<Login>();
  /** client id of each connected app to its secret */
  final Map<String, String> clients = new HashMap<String, String>();
  /** refresh token to its user, and to the client it was issued to */
  final Map<String, Login> refreshTokens = new HashMap<String, Login>();
  final Map<String, String> refreshClients = new HashMap<String, String>();
  /** profile name to the field permissions set on it: field full name to {editable, readable} */
  final LinkedHashMap<String, LinkedHashMap<String, boolean[]>> profiles = new LinkedHashMap<String, LinkedHashMap<String, boolean[]>>();
  /** report id to the SOQL that gives its rows */
  final Map<String, String> reports = new HashMap<String, String>();
  final Map<String, Login> sessions = new ConcurrentHashMap<String, Login>();
  String orgId;
  String orgName;
  boolean sandbox;
  private final AtomicLong counter = new AtomicLong();
  private int customObjects;
  private final Connection db;

  CrmData(InputStream file) throws IOException, SQLException, CrmFault {
    db = DriverManager.getConnection("jdbc:hsqldb:mem:crmservice" + DATABASES.incrementAndGet(), "SA", "");
    JsonNode root = new ObjectMapper().readTree(file);
    for (JsonNode o : root.path("objects")) {
      SObjectType t = new SObjectType();
      t.name = o.path("name").asText();
      t.label = o.path("label").asText(t.name);
      t.labelPlural = o.path("labelPlural").asText(t.label + "s");
      t.keyPrefix = o.path("keyPrefix").asText();
      t.readOnly = o.path("readOnly").asBoolean(false);
      List<Field> fields = new ArrayList<Field>();
      for (JsonNode f : o.path("fields")) {
        fields.add(field(f));
      }
      addObject(t, fields);
    }
    Map<String, String> keys = new HashMap<String, String>();
    Iterator<Map.Entry<String, JsonNode>> seeds = root.path("records").fields();
    while (seeds.hasNext()) {
      Map.Entry<String, JsonNode> seed = seeds.next();
      SObjectType t = objects.get(seed.getKey().toLowerCase(Locale.ROOT));
      for (JsonNode r : seed.getValue()) {
        Map<String, String> values = new LinkedHashMap<String, String>();
        Iterator<Map.Entry<String, JsonNode>> it = r.fields();
        while (it.hasNext()) {
          Map.Entry<String, JsonNode> e = it.next();
          String text = e.getValue().isNull() ? null : e.getValue().asText();
          if (text != null && text.startsWith("#")) {
            text = keys.get(text.substring(1));
          }
          values.put(e.getKey(), text);
        }
        String key = values.remove("#");
        Outcome o = write(t, null, values, true, null, true);
        if (!o.success) {
          throw new IOException("seed record of " + t.name + ": " + o.code + " " + o.message);
        }
        if (key != null) {
          keys.put(key, o.id);
        }
      }
    }
    JsonNode org = root.path("organization");
    orgId = keys.get(org.path("record").asText().substring(1));
    orgName = org.path("name").asText();
    sandbox = org.path("sandbox").asBoolean(false);
    for (JsonNode p : root.path("profiles")) {
      profiles.put(p.asText(), new LinkedHashMap<String, boolean[]>());
    }
    for (JsonNode l : root.path("logins")) {
      Login u = new Login();
      u.userId = keys.get(l.path("user").asText().substring(1));
      u.username = l.path("username").asText();
      u.password = l.path("password").asText();
      u.token = l.path("securityToken").asText("");
      u.profile = l.path("profile").asText();
      u.name = l.path("name").asText();
      u.email = l.path("email").asText();
      u.locale = l.path("locale").asText("en_US");
      logins.add(u);
    }
    for (JsonNode c : root.path("clients")) {
      String clientId = c.path("clientId").asText();
      clients.put(clientId, c.path("clientSecret").asText());
      Iterator<Map.Entry<String, JsonNode>> it = c.path("refreshTokens").fields();
      while (it.hasNext()) {
        Map.Entry<String, JsonNode> e = it.next();
        String userId = keys.get(e.getValue().asText().substring(1));
        for (Login u : logins) {
          if (u.userId.equals(userId)) {
            refreshTokens.put(e.getKey(), u);
            refreshClients.put(e.getKey(), clientId);
          }
        }
      }
    }
    Iterator<Map.Entry<String, JsonNode>> rs = root.path("reports").fields();
    while (rs.hasNext()) {
      Map.Entry<String, JsonNode> e = rs.next();
      reports.put(keys.get(e.getKey().substring(1)), e.getValue().asText());
    }
  }

  private static Field field(JsonNode f) {
    Field d = new Field();
    d.name = f.path("name").asText();
    d.type = f.path("type").asText("string");
    d.label = f.path("label").asText(d.name);
    d.length = f.path("length").asInt("string".equals(d.type) || "picklist".equals(d.type) ? 255 : 0);
    d.precision = f.path("precision").asInt("int".equals(d.type) ? 9 : 18);
    d.scale = f.path("scale").asInt(0);
    d.nillable = f.path("nillable").asBoolean(true);
    d.unique = f.path("unique").asBoolean(false);
    d.externalId = f.path("externalId").asBoolean(false);
    d.custom = d.name.endsWith("__c");
    d.relationshipName = f.path("relationshipName").asText(null);
    d.childRelationshipName = f.path("childRelationshipName").asText(null);
    d.defaultValue = f.path("defaultValue").asText(null);
    for (JsonNode r : f.path("referenceTo")) {
      d.referenceTo.add(r.asText());
    }
    for (JsonNode p : f.path("picklist")) {
      d.picklist.add(new String[] {p.asText(), p.asText(), String.valueOf(p.asText().equals(d.defaultValue))});
    }
    if ("reference".equals(d.type) || "id".equals(d.type)) {
      d.length = 18;
    }
    return d;
  }

  SObjectType object(String name) {
    return name == null ? null : objects.get(name.toLowerCase(Locale.ROOT));
  }

  SObjectType objectOfId(String id) {
    for (SObjectType t : objects.values()) {
      if (id.startsWith(t.keyPrefix)) {
        return t;
      }
    }
    return null;
  }

  /** The child relationships of an object, from the reference fields that point at it. */
  List<Child> children(SObjectType parent) {
    List<Child> list = new ArrayList<Child>();
    for (SObjectType t : objects.values()) {
      for (Field f : t.fields.values()) {
        if (f.childRelationshipName != null && f.referenceTo.contains(parent.name)) {
          Child c = new Child();
          c.childObject = t.name;
          c.field = f;
          list.add(c);
        }
      }
    }
    return list;
  }

  Login login(String username) {
    for (Login u : logins) {
      if (u.username.equalsIgnoreCase(username)) {
        return u;
      }
    }
    return null;
  }

  /**
   * Sessions here stay valid for as long as the data set lives, because nothing in this class
   * expires them. The service, in contrast, ends a session after its inactivity timeout.
   */
  String newSession(Login u) {
    StringBuilder s = new StringBuilder(orgId.substring(0, 15)).append('!');
    for (int i = 0; i < 40; i++) {
      s.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
    }
    sessions.put(s.toString(), u);
    return s.toString();
  }

  Login session(String sessionId) throws CrmFault {
    Login u = sessionId == null ? null : sessions.get(sessionId);
    if (u == null) {
      throw CrmFault.invalidSession();
    }
    return u;
  }

  // ---- ids

  String newId(String prefix) {
    long v = counter.incrementAndGet();
    char[] digits = new char[9];
    for (int i = 8; i >= 0; i--) {
      digits[i] = ID_CHARS.charAt((int) (v % 62));
      v /= 62;
    }
    return to18(prefix + "5e0" + new String(digits));
  }

  static boolean looksLikeId(String s) {
    if (s == null || (s.length() != 15 && s.length() != 18)) {
      return false;
    }
    for (int i = 0; i < s.length(); i++) {
      if (ID_CHARS.indexOf(s.charAt(i)) < 0) {
        return false;
      }
    }
    return true;
  }

  /** The 18-character form of an id: its first 15 characters and their case checksum. */
  static String to18(String id) {
    StringBuilder s = new StringBuilder(id.substring(0, 15));
    for (int chunk = 0; chunk < 3; chunk++) {
      int flags = 0;
      for (int i = 0; i < 5; i++) {
        char c = id.charAt(chunk * 5 + i);
        if (c >= 'A' && c <= 'Z') {
          flags |= 1 << i;
        }
      }
      s.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ012345".charAt(flags));
    }
    return s.toString();
  }

  // ---- values

  static LocalDateTime now() {
    return LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MILLIS);
  }

  /** A field's value read from the service's text form (SOAP and bulk data). */
  static Object fromText(Field f, String s) {
    switch (f.type) {
      case "boolean":
        if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
          return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
          return Boolean.FALSE;
        }
        throw new IllegalArgumentException(s);
      case "int":
        return new BigDecimal(s.trim()).intValueExact();
      case "double":
      case "currency":
      case "percent":
        return new BigDecimal(s.trim()).setScale(f.scale, RoundingMode.HALF_UP);
      case "date":
        return LocalDate.parse(s.trim().length() > 10 ? s.trim().substring(0, 10) : s.trim());
      case "datetime":
        return dateTime(s.trim());
      case "reference":
      case "id":
        return looksLikeId(s) ? to18(s) : s;
      default:
        return s;
    }
  }

  static LocalDateTime dateTime(String s) {
    TemporalAccessor t = DATETIME_IN.parse(s);
    LocalDateTime v = t.isSupported(ChronoField.OFFSET_SECONDS)
        ? OffsetDateTime.from(t).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime() : LocalDateTime.from(t);
    return v.truncatedTo(ChronoUnit.MILLIS);
  }

  /** A value in the service's text form. */
  static String toText(Object v) {
    if (v instanceof LocalDateTime) {
      return DATETIME.format((LocalDateTime) v);
    }
    if (v instanceof BigDecimal) {
      return ((BigDecimal) v).toPlainString();
    }
    return String.valueOf(v);
  }

  /** A value read from the database in the form fromText gives. */
  static Object fromDb(Object v) {
    if (v instanceof java.sql.Timestamp) {
      return ((java.sql.Timestamp) v).toLocalDateTime();
    }
    if (v instanceof java.sql.Date) {
      return ((java.sql.Date) v).toLocalDate();
    }
    return v;
  }

  // ---- records

  synchronized Outcome create(SObjectType t, Map<String, String> values, Login user) throws CrmFault {
    return write(t, null, values, true, user, false);
  }

  synchronized Outcome update(SObjectType t, String rawId, Map<String, String> values, Login user) throws CrmFault {
    Outcome o = new Outcome();
    if (!looksLikeId(rawId)) {
      return o.fail("MALFORMED_ID", "Id: id value of incorrect type: " + rawId, "Id");
    }
    String id = to18(rawId);
    o.id = id;
    Boolean deleted = t == null ? null : deleted(t, id);
    if (deleted == null) {
      return o.fail("INVALID_CROSS_REFERENCE_KEY", "invalid cross reference id");
    }
    if (deleted) {
      return o.fail("ENTITY_IS_DELETED", "entity is deleted");
    }
    return write(t, id, values, false, user, false);
  }

  synchronized Outcome upsert(SObjectType t, String externalIdField, Map<String, String> values, Login user) throws CrmFault {
    Field ext = t.field(externalIdField);
    if (ext == null || !ext.idLookup()) {
      throw CrmFault.invalidField("Field name provided, " + externalIdField + " is not an External ID or indexed field for " + t.name);
    }
    String key = null;
    for (Map.Entry<String, String> e : values.entrySet()) {
      if (e.getKey().equalsIgnoreCase(ext.name)) {
        key = e.getValue();
      }
    }
    Outcome o;
    if (key == null && "id".equals(ext.type)) {
      o = write(t, null, without(values, "Id"), true, user, false);
      o.created = o.success;
      return o;
    }
    if (key == null) {
      return new Outcome().fail("MISSING_ARGUMENT", ext.name + " not specified");
    }
    List<String> ids = new ArrayList<String>();
    try (PreparedStatement p = db.prepareStatement("SELECT \"ID\" FROM " + t.table() + " WHERE " + ext.column()
        + " = ? AND \"ISDELETED\" = FALSE")) {
      p.setObject(1, fromText(ext, key));
      try (ResultSet r = p.executeQuery()) {
        while (r.next()) {
          ids.add(r.getString(1));
        }
      }
    } catch (SQLException | RuntimeException e) {
      return new Outcome().fail("INVALID_TYPE_ON_FIELD_IN_RECORD", ext.label + ": value not of required type: " + key, ext.name);
    }
    if (ids.size() > 1) {
      return new Outcome().fail("DUPLICATE_EXTERNAL_ID", ext.label + ": more than one record found for external id field: " + ids);
    }
    if (ids.isEmpty()) {
      o = write(t, null, "id".equals(ext.type) ? without(values, "Id") : values, true, user, false);
      o.created = o.success;
      return o;
    }
    return write(t, ids.get(0), without(values, "Id"), false, user, false);
  }

  private static Map<String, String> without(Map<String, String> values, String name) {
    Map<String, String> m = new LinkedHashMap<String, String>(values);
    m.keySet().removeIf(k -> k.equalsIgnoreCase(name));
    return m;
  }

  /** Deletes a record: into the recycle bin (IsDeleted), or for good. */
  synchronized Outcome delete(String rawId, boolean hard) {
    Outcome o = new Outcome();
    if (!looksLikeId(rawId)) {
      return o.fail("MALFORMED_ID", "bad id " + rawId);
    }
    String id = to18(rawId);
    o.id = id;
    SObjectType t = objectOfId(id);
    Boolean deleted = t == null ? null : deleted(t, id);
    if (deleted == null) {
      return o.fail("INVALID_CROSS_REFERENCE_KEY", "invalid cross reference id");
    }
    if (deleted && !hard) {
      return o.fail("ENTITY_IS_DELETED", "entity is deleted");
    }
    if (t.readOnly) {
      return o.fail("INSUFFICIENT_ACCESS_OR_READONLY", "insufficient access rights on object id");
    }
    // Only this one row is changed: records whose reference fields point at it keep that
    // reference. The service, when deleting, cascades to detail records and clears lookup fields
    // that point at the deleted record.
    String sql = hard ? "DELETE FROM " + t.table() + " WHERE \"ID\" = ?"
        : "UPDATE " + t.table() + " SET \"ISDELETED\" = TRUE, \"SYSTEMMODSTAMP\" = ? WHERE \"ID\" = ?";
    try (PreparedStatement p = db.prepareStatement(sql)) {
      int i = 1;
      if (!hard) {
        p.setObject(i++, now());
      }
      p.setObject(i, id);
      p.executeUpdate();
    } catch (SQLException e) {
      return o.fail("UNKNOWN_EXCEPTION", e.getMessage());
    }
    return o;
  }

  /** Whether a record of t is in the recycle bin; null when there is no such record. */
  private Boolean deleted(SObjectType t, String id) {
    try (PreparedStatement p = db.prepareStatement("SELECT \"ISDELETED\" FROM " + t.table() + " WHERE \"ID\" = ?")) {
      p.setObject(1, id);
      try (ResultSet r = p.executeQuery()) {
        return r.next() ? r.getBoolean(1) : null;
      }
    } catch (SQLException e) {
      return null;
    }
  }

  /** Checks and writes one record; id is null for an insert. */
  private Outcome write(SObjectType t, String id, Map<String, String> values, boolean insert, Login user, boolean seed)
      throws CrmFault {
    // Only the field's own createable and updateable flags are checked. The field permissions
    // stored in profiles and the user's profile play no part, and no validation rules or triggers
    // run. The service, in contrast, applies field-level security for the user's profile and runs
    // validation rules and triggers on API writes.
    Outcome o = new Outcome();
    if (t.readOnly && !seed) {
      return o.fail("INVALID_TYPE_FOR_OPERATION", "entity type cannot be " + (insert ? "inserted" : "updated") + ": " + t.name);
    }
    LinkedHashMap<Field, Object> row = new LinkedHashMap<Field, Object>();
    for (Map.Entry<String, String> e : values.entrySet()) {
      Field f = t.field(e.getKey());
      if (f == null) {
        throw CrmFault.invalidField("No such column '" + e.getKey() + "' on entity '" + t.name + "'. If you are attempting"
            + " to use a custom field, be sure to append the '__c' after the custom field name.");
      }
      if (!seed && !(insert ? f.createable : f.updateable)) {
        return o.fail("INVALID_FIELD_FOR_INSERT_UPDATE", "Unable to create/update fields: " + f.name
            + ". Please check the security settings of this field and verify that it is read/write for your profile or permission set.", f.name);
      }
      Object v;
      try {
        v = e.getValue() == null ? null : fromText(f, e.getValue());
      } catch (RuntimeException ex) {
        return o.fail("INVALID_TYPE_ON_FIELD_IN_RECORD", f.label + ": value not of required type: " + e.getValue(), f.name);
      }
      String error = check(f, v, id, seed);
      if (error != null) {
        int colon = error.indexOf(':');
        return o.fail(error.substring(0, colon), error.substring(colon + 1), f.name);
      }
      row.put(f, v);
    }
    LocalDateTime now = now();
    if (insert) {
      List<String> missing = new ArrayList<String>();
      for (Field f : t.fields.values()) {
        if (row.containsKey(f)) {
          continue;
        }
        if (f.defaultValue != null) {
          row.put(f, fromText(f, f.defaultValue));
        } else if (f.autoNumber) {
          // Auto numbers here are bare decimals drawn from the same counter as record ids, so they
          // skip values and have no display format. The service keeps a separate sequence for each
          // auto-number field and formats it.
          row.put(f, String.valueOf(counter.incrementAndGet()));
        } else if ("OwnerId".equals(f.name) && user != null) {
          row.put(f, user.userId);
        } else if (!f.nillable && f.createable && !f.defaultedOnCreate()) {
          missing.add(f.name);
        }
      }
      if (!missing.isEmpty()) {
        return o.fail("REQUIRED_FIELD_MISSING", "Required fields are missing: " + missing, missing.toArray(new String[0]));
      }
      id = newId(t.keyPrefix);
      row.put(t.field("Id"), id);
      row.put(t.field("IsDeleted"), Boolean.FALSE);
      row.put(t.field("CreatedDate"), now);
    }
    row.put(t.field("LastModifiedDate"), now);
    row.put(t.field("SystemModstamp"), now);
    StringBuilder sql = new StringBuilder(insert ? "INSERT INTO " : "UPDATE ").append(t.table()).append(insert ? " (" : " SET ");
    StringBuilder marks = new StringBuilder();
    for (Field f : row.keySet()) {
      if (marks.length() > 0) {
        sql.append(", ");
        marks.append(", ");
      }
      sql.append(f.column()).append(insert ? "" : " = ?");
      marks.append('?');
    }
    sql.append(insert ? ") VALUES (" + marks + ")" : " WHERE \"ID\" = ?");
    try (PreparedStatement p = db.prepareStatement(sql.toString())) {
      int i = 1;
      for (Object v : row.values()) {
        p.setObject(i++, v);
      }
      if (!insert) {
        p.setObject(i, id);
      }
      p.executeUpdate();
    } catch (SQLException e) {
      return o.fail("UNKNOWN_EXCEPTION", e.getMessage());
    }
    o.id = id;
    return o;
  }

  /** The rules a field's value must meet, as "CODE:message", or null. */
  private String check(Field f, Object v, String id, boolean seed) {
    if (v == null) {
      return f.nillable || !f.createable ? null : "REQUIRED_FIELD_MISSING:Required fields are missing: [" + f.name + "]";
    }
    if (f.isText() && f.length > 0 && v.toString().length() > f.length) {
      return "STRING_TOO_LONG:" + f.label + ": data value too large: " + v + " (max length=" + f.length + ")";
    }
    BigDecimal number = v instanceof Number ? new BigDecimal(v.toString()) : null;
    if (number != null && number.precision() - number.scale() > f.precision - f.scale) {
      return "NUMBER_OUTSIDE_VALID_RANGE:" + f.label + ": value outside of valid range on numeric field: " + v;
    }
    if ("reference".equals(f.type) && !seed) {
      String ref = v.toString();
      SObjectType target = looksLikeId(ref) ? objectOfId(ref) : null;
      if (!looksLikeId(ref) || target == null || !f.referenceTo.contains(target.name)) {
        return "FIELD_INTEGRITY_EXCEPTION:" + f.label + ": id value of incorrect type: " + ref;
      }
      if (!Boolean.FALSE.equals(deleted(target, ref))) {
        return "INVALID_CROSS_REFERENCE_KEY:invalid cross reference id";
      }
    }
    if (f.unique) {
      SObjectType t = owner(f);
      try (PreparedStatement p = db.prepareStatement("SELECT \"ID\" FROM " + t.table() + " WHERE " + f.column()
          + " = ? AND \"ISDELETED\" = FALSE AND \"ID\" <> ?")) {
        p.setObject(1, v);
        p.setObject(2, id == null ? "" : id);
        try (ResultSet r = p.executeQuery()) {
          if (r.next()) {
            return "DUPLICATE_VALUE:duplicate value found: " + f.name + " duplicates value on record with id: " + r.getString(1);
          }
        }
      } catch (SQLException e) {
        return "UNKNOWN_EXCEPTION:" + e.getMessage();
      }
    }
    return null;
  }

  private SObjectType owner(Field f) {
    for (SObjectType t : objects.values()) {
      if (t.fields.containsValue(f)) {
        return t;
      }
    }
    return null;
  }

  /** Runs a query the SOQL translation built: its SQL with the values as parameters. */
  synchronized List<Object[]> select(String sql, List<Object> params) throws SQLException {
    List<Object[]> rows = new ArrayList<Object[]>();
    try (PreparedStatement p = db.prepareStatement(sql)) {
      for (int i = 0; i < params.size(); i++) {
        p.setObject(i + 1, params.get(i));
      }
      try (ResultSet r = p.executeQuery()) {
        int n = r.getMetaData().getColumnCount();
        while (r.next()) {
          Object[] row = new Object[n];
          for (int i = 0; i < n; i++) {
            row[i] = fromDb(r.getObject(i + 1));
          }
          rows.add(row);
        }
      }
    }
    return rows;
  }

  // ---- metadata: objects and fields created and dropped

  /** Adds an object and its table, with the system fields every object has. */
  synchronized void addObject(SObjectType t, Collection<Field> fields) throws SQLException, CrmFault {
    checkName(t.name);
    List<Field> all = new ArrayList<Field>();
    // Only these five system fields are added to each object. The service also gives every object
    // CreatedById and LastModifiedById and stamps them on each write, while write here fills in
    // only OwnerId from the user.
    all.add(system("Id", "id", t.label + " ID"));
    all.add(system("IsDeleted", "boolean", "Deleted"));
    all.add(system("CreatedDate", "datetime", "Created Date"));
    all.add(system("LastModifiedDate", "datetime", "Last Modified Date"));
    all.add(system("SystemModstamp", "datetime", "System Modstamp"));
    all.addAll(fields);
    StringBuilder ddl = new StringBuilder("CREATE TABLE ").append(t.table()).append(" (");
    for (Field f : all) {
      checkName(f.name);
      t.fields.put(f.name.toLowerCase(Locale.ROOT), f);
      ddl.append(f.column()).append(' ').append(f.sqlType()).append("id".equals(f.type) ? " PRIMARY KEY, " : ", ");
    }
    ddl.setLength(ddl.length() - 2);
    try (Statement s = db.createStatement()) {
      s.execute(ddl.append(')').toString());
    }
    objects.put(t.name.toLowerCase(Locale.ROOT), t);
  }

  private static Field system(String name, String type, String label) {
    Field f = new Field();
    f.name = name;
    f.type = type;
    f.label = label;
    f.length = "id".equals(type) ? 18 : 0;
    f.nillable = false;
    f.createable = false;
    f.updateable = false;
    return f;
  }

  synchronized void addField(SObjectType t, Field f) throws SQLException, CrmFault {
    checkName(f.name);
    try (Statement s = db.createStatement()) {
      s.execute("ALTER TABLE " + t.table() + " ADD COLUMN " + f.column() + " " + f.sqlType());
    }
    t.fields.put(f.name.toLowerCase(Locale.ROOT), f);
  }

  synchronized void dropObject(SObjectType t) throws SQLException {
    try (Statement s = db.createStatement()) {
      s.execute("DROP TABLE " + t.table());
    }
    objects.remove(t.name.toLowerCase(Locale.ROOT));
  }

  synchronized void dropField(SObjectType t, Field f) throws SQLException {
    try (Statement s = db.createStatement()) {
      s.execute("ALTER TABLE " + t.table() + " DROP COLUMN " + f.column());
    }
    t.fields.remove(f.name.toLowerCase(Locale.ROOT));
  }

  /** The key prefix of the next custom object: a00, a01, ... */
  synchronized String nextCustomPrefix() {
    int n = customObjects++;
    return "a" + ID_CHARS.charAt(n / 62 % 62) + ID_CHARS.charAt(n % 62);
  }

  private static void checkName(String name) throws CrmFault {
    if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]*")) {
      throw new CrmFault("UnexpectedErrorFault", "INVALID_NAME", "invalid name: " + name);
    }
  }

  void close() {
    try (Statement s = db.createStatement()) {
      s.execute("SHUTDOWN");
    } catch (SQLException e) {
      // already down
    }
  }
}
