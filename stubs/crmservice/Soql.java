/*
 * Parses a part of SOQL with a small hand-written tokenizer and recursive descent, and runs it as
 * SQL over CrmData's tables. The run method builds the joins, select list and parameters, then
 * rebuilds nested parent records and child lists from each flat row. Cursors keep the unsent rest
 * of a result, so callers can page through it by locator.
 */
package crmservice;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the CRM web service, for tests and tries: its query language. A SOQL text is
 * parsed and translated to SQL over the tables of {@link CrmData} (relationship paths become
 * left joins, literals become parameters), and the rows come back as records: nested records for
 * the parent relationships, lists of records for child subqueries, AggregateResult records for
 * aggregate queries. Cursors keep the records a query has not sent yet, so its results page.
 */
final class Soql {
  private static final Pattern DATE = Pattern.compile(
      "\\d{4}-\\d{2}-\\d{2}(T\\d{2}:\\d{2}:\\d{2}(\\.\\d{1,9})?(Z|[+-]\\d{2}:?\\d{2}))?");
  private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
  private static final String[] AGGREGATES = {"COUNT", "COUNT_DISTINCT", "SUM", "MIN", "MAX", "AVG"};

  /** A select item: a field path, an aggregate of one, or a child subquery. */
  static final class Item {
    List<String> path;
    boolean toLabel;
    String fn;
    String alias;
    Query sub;

    String text() {
      return path == null ? "" : String.join(".", path);
    }
  }

  /** A literal: S string, N number, B boolean, Z null, D date, T datetime. */
  static final class Lit {
    char kind;
    String text;
  }

  /** A condition: AND, OR, NOT over parts, or a comparison of a field with values. */
  static final class Cond {
    String op;
    final List<Cond> parts = new ArrayList<Cond>();
    Item left;
    final List<Lit> values = new ArrayList<Lit>();
  }

  static final class Order {
    Item item;
    boolean desc;
    Boolean nullsFirst;
  }

  static final class Query {
    final List<Item> items = new ArrayList<Item>();
    String from;
    Cond where;
    final List<Item> groupBy = new ArrayList<Item>();
    final List<Order> orderBy = new ArrayList<Order>();
    Integer limit;
    Integer offset;
    boolean countOnly;
  }

  /** A record of an answer: its fields in select order. */
  static final class Rec {
    final String type;
    String id;
    /** the id of the record the row is, also where Id is not selected */
    String key;
    final List<Val> vals = new ArrayList<Val>();
    /** the value of each select item, parents' fields included */
    Object[] flat;

    Rec(String type) {
      this.type = type;
    }
  }

  /** A field of a record: a value, a parent Rec, a child List of Rec, or null. */
  static final class Val {
    final String name;
    final CrmData.Field field;
    final Object value;
    final String xsd;

    Val(String name, CrmData.Field field, Object value, String xsd) {
      this.name = name;
      this.field = field;
      this.value = value;
      this.xsd = xsd;
    }
  }

  /** A query's answer: its records (or its count), with the select items' names and fields. */
  static final class Answer {
    String object;
    final List<Rec> records = new ArrayList<Rec>();
    int count;
    boolean aggregate;
    final List<String> headers = new ArrayList<String>();
    final List<CrmData.Field> fields = new ArrayList<CrmData.Field>();
    final List<Item> items = new ArrayList<Item>();
  }

  /** One page of an answer: its records, and the locator of the rest (null when done). */
  static final class Page {
    List<Rec> records;
    String locator;
    int total;
  }

  /** The records that queries have not sent yet, by query locator. */
  static final class Cursors {
    /**
     * A locator stays open until its last page is read, and nothing here expires it, where the
     * real service drops query locators that are left unused.
     */
    private final Map<String, List<Rec>> open = new ConcurrentHashMap<String, List<Rec>>();
    private final AtomicLong ids = new AtomicLong();

    Page first(List<Rec> records, int batch) {
      return page(String.format("01g5e%010d", ids.incrementAndGet()), records, 0, batch);
    }

    Page more(String locator, int batch) throws CrmFault {
      int dash = locator == null ? -1 : locator.lastIndexOf('-');
      List<Rec> records = dash < 0 ? null : open.get(locator.substring(0, dash));
      int from;
      try {
        from = Integer.parseInt(locator.substring(dash + 1));
      } catch (RuntimeException e) {
        from = -1;
      }
      if (records == null || from < 0 || from > records.size()) {
        throw new CrmFault("InvalidQueryLocatorFault", "INVALID_QUERY_LOCATOR", "invalid query locator");
      }
      return page(locator.substring(0, dash), records, from, batch);
    }

    private Page page(String key, List<Rec> records, int from, int batch) {
      Page p = new Page();
      p.total = records.size();
      int end = Math.min(records.size(), from + batch);
      p.records = records.subList(from, end);
      if (end < records.size()) {
        open.put(key, records);
        p.locator = key + "-" + end;
      } else {
        open.remove(key);
      }
      return p;
    }
  }

  // ---- parsing

  private final String text;
  private int pos;
  private String tok;
  /** I identifier, S string, N number, D date, T datetime, P punctuation, E end */
  private char kind;

  private Soql(String text) {
    this.text = text;
  }

  static Query parse(String soql) throws CrmFault {
    Soql p = new Soql(soql == null ? "" : soql);
    p.next();
    Query q = p.query();
    if (p.kind != 'E') {
      throw p.unexpected();
    }
    return q;
  }

  private void next() throws CrmFault {
    while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
      pos++;
    }
    if (pos >= text.length()) {
      kind = 'E';
      tok = "";
      return;
    }
    char c = text.charAt(pos);
    if (c == '\'') {
      StringBuilder s = new StringBuilder();
      for (pos++; pos < text.length() && text.charAt(pos) != '\''; pos++) {
        char ch = text.charAt(pos);
        if (ch == '\\' && pos + 1 < text.length()) {
          // Only lower-case n, t and r become control characters here, and any other escaped
          // character stands for itself, where SOQL also takes the upper-case forms and rejects
          // escapes it does not define.
          char e = text.charAt(++pos);
          // \_ and \% stay escaped for LIKE, the others stand for their character
          s.append(e == 'n' ? "\n" : e == 't' ? "\t" : e == 'r' ? "\r" : e == '_' || e == '%' ? "\\" + e : String.valueOf(e));
        } else {
          s.append(ch);
        }
      }
      if (pos >= text.length()) {
        throw CrmFault.malformed("unterminated string literal");
      }
      pos++;
      kind = 'S';
      tok = s.toString();
      return;
    }
    Matcher m = DATE.matcher(text).region(pos, text.length());
    if (m.lookingAt()) {
      kind = m.group(1) == null ? 'D' : 'T';
    } else if ((m = NUMBER.matcher(text).region(pos, text.length())).lookingAt()) {
      kind = 'N';
    } else if (Character.isLetter(c) || c == '_') {
      int end = pos;
      while (end < text.length() && (Character.isLetterOrDigit(text.charAt(end)) || text.charAt(end) == '_')) {
        end++;
      }
      kind = 'I';
      tok = text.substring(pos, end);
      pos = end;
      return;
    } else {
      String two = text.substring(pos, Math.min(text.length(), pos + 2));
      kind = 'P';
      tok = two.equals("!=") || two.equals("<>") || two.equals("<=") || two.equals(">=") ? two : String.valueOf(c);
      pos += tok.length();
      return;
    }
    tok = m.group();
    pos = m.end();
  }

  private CrmFault unexpected() {
    return CrmFault.malformed("unexpected token: '" + tok + "' at position " + pos + " of: " + text);
  }

  private boolean is(String word) {
    return kind == 'I' && tok.equalsIgnoreCase(word) || kind == 'P' && tok.equals(word);
  }

  private boolean accept(String word) throws CrmFault {
    if (is(word)) {
      next();
      return true;
    }
    return false;
  }

  private void expect(String word) throws CrmFault {
    if (!accept(word)) {
      throw unexpected();
    }
  }

  private String ident() throws CrmFault {
    if (kind != 'I') {
      throw unexpected();
    }
    String s = tok;
    next();
    return s;
  }

  private int integer() throws CrmFault {
    if (kind != 'N' || tok.contains(".") || tok.startsWith("-")) {
      throw unexpected();
    }
    int n = Integer.parseInt(tok);
    next();
    return n;
  }

  /**
   * Only SELECT, FROM, WHERE, GROUP BY, ORDER BY, LIMIT and OFFSET are parsed here, so clauses
   * that SOQL accepts, such as HAVING, WITH or FOR UPDATE, end in a malformed-query fault.
   */
  private Query query() throws CrmFault {
    expect("SELECT");
    Query q = new Query();
    do {
      Item it = item(q);
      if (it != null) {
        q.items.add(it);
      }
    } while (accept(","));
    expect("FROM");
    q.from = ident();
    if (accept("WHERE")) {
      q.where = or();
    }
    if (accept("GROUP")) {
      expect("BY");
      do {
        q.groupBy.add(path(ident()));
      } while (accept(","));
    }
    if (accept("ORDER")) {
      expect("BY");
      do {
        Order o = new Order();
        o.item = function(ident());
        o.desc = accept("DESC");
        if (!o.desc) {
          accept("ASC");
        }
        if (accept("NULLS")) {
          o.nullsFirst = accept("FIRST");
          if (!o.nullsFirst) {
            expect("LAST");
          }
        }
        q.orderBy.add(o);
      } while (accept(","));
    }
    if (accept("LIMIT")) {
      q.limit = integer();
    }
    // The OFFSET value is not capped here, where SOQL rejects offsets over 2000.
    if (accept("OFFSET")) {
      q.offset = integer();
    }
    return q;
  }

  /** A select item; null for COUNT(), which marks the query as a count. */
  private Item item(Query q) throws CrmFault {
    if (accept("(")) {
      Item it = new Item();
      it.sub = query();
      expect(")");
      return it;
    }
    String name = ident();
    if (name.equalsIgnoreCase("COUNT") && is("(")) {
      next();
      if (accept(")")) {
        q.countOnly = true;
        return null;
      }
      Item it = path(ident());
      expect(")");
      it.fn = "COUNT";
      return alias(it);
    }
    return alias(function(name));
  }

  private Item alias(Item it) throws CrmFault {
    if (it.fn != null && kind == 'I' && !is("FROM")) {
      it.alias = ident();
    }
    return it;
  }

  /** A field path, TOLABEL of one, or an aggregate function of one. */
  private Item function(String name) throws CrmFault {
    if (!is("(")) {
      return path(name);
    }
    next();
    Item it = path(ident());
    expect(")");
    if (name.equalsIgnoreCase("TOLABEL")) {
      it.toLabel = true;
    } else {
      for (String fn : AGGREGATES) {
        if (fn.equalsIgnoreCase(name)) {
          it.fn = fn;
        }
      }
      if (it.fn == null) {
        throw CrmFault.malformed("unknown function " + name);
      }
    }
    return it;
  }

  private Item path(String first) throws CrmFault {
    Item it = new Item();
    it.path = new ArrayList<String>();
    it.path.add(first);
    while (accept(".")) {
      it.path.add(ident());
    }
    return it;
  }

  private Cond or() throws CrmFault {
    return junction("OR");
  }

  private Cond junction(String op) throws CrmFault {
    Cond first = op.equals("OR") ? junction("AND") : not();
    if (!is(op)) {
      return first;
    }
    Cond c = new Cond();
    c.op = op;
    c.parts.add(first);
    while (accept(op)) {
      c.parts.add(op.equals("OR") ? junction("AND") : not());
    }
    return c;
  }

  private Cond not() throws CrmFault {
    if (accept("NOT")) {
      Cond c = new Cond();
      c.op = "NOT";
      c.parts.add(not());
      return c;
    }
    if (accept("(")) {
      Cond c = or();
      expect(")");
      return c;
    }
    Cond c = new Cond();
    c.left = function(ident());
    if (accept("NOT")) {
      expect("IN");
      c.op = "NOT IN";
    } else if (accept("IN")) {
      c.op = "IN";
    } else if (accept("LIKE")) {
      c.op = "LIKE";
    } else if (kind == 'P' && Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=").contains(tok)) {
      c.op = tok.equals("<>") ? "!=" : tok;
      next();
    } else {
      throw unexpected();
    }
    if (c.op.endsWith("IN")) {
      expect("(");
      do {
        c.values.add(literal());
      } while (accept(","));
      expect(")");
    } else {
      c.values.add(literal());
    }
    return c;
  }

  /**
   * Only quoted strings, numbers, ISO dates and datetimes, true, false and null are accepted here,
   * so SOQL date literals such as TODAY and semi-join subqueries inside IN are rejected as
   * unexpected tokens.
   */
  private Lit literal() throws CrmFault {
    Lit l = new Lit();
    l.text = tok;
    if (kind == 'S' || kind == 'N' || kind == 'D' || kind == 'T') {
      l.kind = kind;
    } else if (is("true") || is("false")) {
      l.kind = 'B';
    } else if (is("null")) {
      l.kind = 'Z';
    } else {
      throw unexpected();
    }
    next();
    return l;
  }

  // ---- translation and execution

  /** A field path resolved: the alias of its table, the field, and the relationships on the way. */
  private static final class Ref {
    String alias;
    CrmData.Field field;
    final List<String> rels = new ArrayList<String>();
    final List<String> relAliases = new ArrayList<String>();

    String col() {
      return alias + "." + field.column();
    }
  }

  /** The SQL of one query as it is built: its joins, select list and parameters. */
  private static final class Sql {
    final CrmData data;
    final CrmData.SObjectType root;
    final StringBuilder joins = new StringBuilder();
    final Map<String, String> aliases = new HashMap<String, String>();
    final Map<String, CrmData.SObjectType> types = new HashMap<String, CrmData.SObjectType>();
    final List<String> select = new ArrayList<String>();
    final List<Object> params = new ArrayList<Object>();

    Sql(CrmData data, CrmData.SObjectType root) {
      this.data = data;
      this.root = root;
      aliases.put("", "t0");
      types.put("t0", root);
    }

    int column(String expression) {
      int i = select.indexOf(expression);
      if (i < 0) {
        select.add(expression);
        i = select.size() - 1;
      }
      return i;
    }

    Ref resolve(List<String> path) throws CrmFault {
      CrmData.SObjectType t = root;
      Ref r = new Ref();
      r.alias = "t0";
      String key = "";
      int start = path.size() > 1 && path.get(0).equalsIgnoreCase(root.name) && root.relationship(path.get(0)) == null ? 1 : 0;
      for (int i = start; i < path.size() - 1; i++) {
        CrmData.Field ref = t.relationship(path.get(i));
        CrmData.SObjectType target = ref == null ? null : data.object(ref.referenceTo.get(0));
        if (target == null) {
          throw CrmFault.invalidField("Didn't understand relationship '" + path.get(i) + "' in field path. If you are attempting"
              + " to use a custom relationship, be sure to append the '__r' after the custom relationship name.");
        }
        key += "." + ref.relationshipName.toLowerCase(Locale.ROOT);
        String parent = r.alias;
        r.alias = aliases.get(key);
        if (r.alias == null) {
          r.alias = "t" + aliases.size();
          aliases.put(key, r.alias);
          types.put(r.alias, target);
          joins.append(" LEFT JOIN ").append(target.table()).append(' ').append(r.alias).append(" ON ").append(r.alias)
              .append(".\"ID\" = ").append(parent).append('.').append(ref.column());
        }
        r.rels.add(ref.relationshipName);
        r.relAliases.add(r.alias);
        t = target;
      }
      String name = path.get(path.size() - 1);
      r.field = t.field(name);
      if (r.field == null) {
        throw CrmFault.invalidField("No such column '" + name + "' on entity '" + t.name + "'. If you are attempting to use"
            + " a custom field, be sure to append the '__c' after the custom field name.");
      }
      return r;
    }

    String expression(Item it) throws CrmFault {
      if (it.fn == null) {
        return resolve(it.path).col();
      }
      String arg = it.path == null ? "t0.\"ID\"" : resolve(it.path).col();
      return it.fn.equals("COUNT_DISTINCT") ? "COUNT(DISTINCT " + arg + ")" : it.fn + "(" + arg + ")";
    }

    void condition(Cond c, StringBuilder out) throws CrmFault {
      if (c.op.equals("AND") || c.op.equals("OR")) {
        out.append('(');
        for (int i = 0; i < c.parts.size(); i++) {
          out.append(i == 0 ? "" : " " + c.op + " ");
          condition(c.parts.get(i), out);
        }
        out.append(')');
        return;
      }
      if (c.op.equals("NOT")) {
        out.append("NOT (");
        condition(c.parts.get(0), out);
        out.append(')');
        return;
      }
      Ref r = resolve(c.left.path);
      String col = r.col();
      Lit first = c.values.get(0);
      if (c.op.endsWith("IN")) {
        out.append('(').append(col).append(c.op.equals("IN") ? " IN (" : " NOT IN (");
        for (int i = 0; i < c.values.size(); i++) {
          out.append(i == 0 ? "?" : ", ?");
          params.add(c.values.get(i).kind == 'Z' ? null : value(r.field, c.values.get(i)));
        }
        out.append(c.op.equals("IN") ? "))" : ") OR " + col + " IS NULL)");
      } else if (first.kind == 'Z') {
        if (!c.op.equals("=") && !c.op.equals("!=")) {
          throw CrmFault.malformed("null can only be compared with = or !=");
        }
        out.append(col).append(c.op.equals("=") ? " IS NULL" : " IS NOT NULL");
      } else if (c.op.equals("LIKE")) {
        out.append(col).append(" LIKE ? ESCAPE '\\'");
        params.add(first.text);
      } else if (c.op.equals("!=")) {
        out.append('(').append(col).append(" <> ? OR ").append(col).append(" IS NULL)");
        params.add(value(r.field, first));
      } else {
        out.append(col).append(' ').append(c.op).append(" ?");
        params.add(value(r.field, first));
      }
    }

    /** A literal as the value of a field's type, to be a parameter. */
    Object value(CrmData.Field f, Lit l) throws CrmFault {
      try {
        switch (f.type) {
          case "date":
            return l.kind == 'T' ? CrmData.dateTime(l.text).toLocalDate() : LocalDate.parse(l.text);
          case "datetime":
            return l.kind == 'D' ? LocalDate.parse(l.text).atStartOfDay() : CrmData.dateTime(l.text);
          case "int":
          case "double":
          case "currency":
          case "percent":
            return new BigDecimal(l.text);
          default:
            return CrmData.fromText(f, l.text);
        }
      } catch (RuntimeException e) {
        throw CrmFault.malformed("value of filter criterion for field '" + f.name + "' must be of type " + f.type + ": " + l.text);
      }
    }
  }

  static Answer run(CrmData data, String soql, boolean all) throws CrmFault {
    Query q = parse(soql);
    CrmData.SObjectType t = data.object(q.from);
    if (t == null) {
      throw CrmFault.invalidType("sObject type '" + q.from + "' is not supported. If you are attempting to use a custom object,"
          + " be sure to append the '__c' after the entity name.");
    }
    return run(data, q, t, all, null, null);
  }

  /** Runs a query of t; with a parent field and id, only the records that point at that parent. */
  private static Answer run(CrmData data, Query q, CrmData.SObjectType t, boolean all, CrmData.Field parentField, String parentId)
      throws CrmFault {
    Sql s = new Sql(data, t);
    Answer a = new Answer();
    a.object = t.name;
    a.aggregate = !q.groupBy.isEmpty();
    for (Item it : q.items) {
      a.aggregate |= it.fn != null;
    }
    if (!a.aggregate) {
      s.column("t0.\"ID\"");
    }
    int[] index = new int[q.items.size()];
    Ref[] refs = new Ref[q.items.size()];
    for (int i = 0; i < q.items.size(); i++) {
      Item it = q.items.get(i);
      a.items.add(it);
      a.headers.add(it.sub != null ? it.sub.from : it.fn != null && it.path == null ? it.fn : it.text());
      if (it.sub != null) {
        a.fields.add(null);
        continue;
      }
      index[i] = s.column(s.expression(it));
      refs[i] = it.path == null ? null : s.resolve(it.path);
      a.fields.add(refs[i] == null ? null : refs[i].field);
      if (refs[i] != null && !a.aggregate) {
        for (String alias : refs[i].relAliases) {
          s.column(alias + ".\"ID\"");
        }
      }
    }
    StringBuilder where = new StringBuilder();
    if (!all) {
      where.append("t0.\"ISDELETED\" = FALSE");
    }
    if (parentField != null) {
      where.append(where.length() > 0 ? " AND " : "").append("t0.").append(parentField.column()).append(" = ?");
      s.params.add(parentId);
    }
    if (q.where != null) {
      where.append(where.length() > 0 ? " AND " : "");
      s.condition(q.where, where);
    }
    String from = " FROM " + t.table() + " t0" + s.joins + (where.length() > 0 ? " WHERE " + where : "");
    List<Object[]> rows;
    try {
      if (q.countOnly) {
        long n = ((Number) data.select("SELECT COUNT(*)" + from, s.params).get(0)[0]).longValue();
        n = Math.max(0, n - (q.offset == null ? 0 : q.offset));
        a.count = (int) (q.limit == null ? n : Math.min(n, q.limit));
        return a;
      }
      StringBuilder tail = new StringBuilder();
      for (int i = 0; i < q.groupBy.size(); i++) {
        tail.append(i == 0 ? " GROUP BY " : ", ").append(s.resolve(q.groupBy.get(i).path).col());
      }
      for (int i = 0; i < q.orderBy.size(); i++) {
        Order o = q.orderBy.get(i);
        boolean nullsFirst = o.nullsFirst != null ? o.nullsFirst : !o.desc;
        tail.append(i == 0 ? " ORDER BY " : ", ").append(s.expression(o.item)).append(o.desc ? " DESC" : " ASC")
            .append(nullsFirst ? " NULLS FIRST" : " NULLS LAST");
      }
      if (q.limit != null || q.offset != null) {
        tail.append(" LIMIT ? OFFSET ?");
        s.params.add(q.limit == null ? Integer.MAX_VALUE : q.limit);
        s.params.add(q.offset == null ? 0 : q.offset);
      }
      // the joins that ORDER BY and GROUP BY added come after the select list was read
      from = " FROM " + t.table() + " t0" + s.joins + (where.length() > 0 ? " WHERE " + where : "");
      rows = data.select("SELECT " + String.join(", ", s.select) + from + tail, s.params);
    } catch (SQLException e) {
      throw CrmFault.malformed(e.getMessage());
    }
    for (Object[] row : rows) {
      a.records.add(record(data, q, t, a, s, row, index, refs, all));
    }
    a.count = a.records.size();
    return a;
  }

  private static Rec record(CrmData data, Query q, CrmData.SObjectType t, Answer a, Sql s, Object[] row, int[] index,
      Ref[] refs, boolean all) throws CrmFault {
    Rec r = new Rec(a.aggregate ? "AggregateResult" : t.name);
    r.flat = new Object[q.items.size()];
    r.key = a.aggregate ? null : (String) row[0];
    int expr = 0;
    for (int i = 0; i < q.items.size(); i++) {
      Item it = q.items.get(i);
      if (it.sub != null) {
        r.vals.add(children(data, t, it.sub, (String) row[0], all));
        continue;
      }
      Object v = row[index[i]];
      if (it.toLabel) {
        for (String[] p : refs[i].field.picklist) {
          v = p[0].equals(v) ? p[1] : v;
        }
      }
      r.flat[i] = v;
      if (a.aggregate) {
        String name = it.alias != null ? it.alias : it.fn != null ? "expr" + expr++ : refs[i].field.name;
        String xsd = "COUNT".equals(it.fn) || "COUNT_DISTINCT".equals(it.fn) ? "xsd:int"
            : "SUM".equals(it.fn) || "AVG".equals(it.fn) ? "xsd:double" : refs[i].field.soapType().replace("tns:ID", "xsd:string");
        r.vals.add(new Val(name, refs[i] == null ? null : refs[i].field, v, xsd));
        continue;
      }
      Rec target = r;
      Ref ref = refs[i];
      for (int k = 0; k < ref.rels.size() && target != null; k++) {
        Val parent = null;
        for (Val existing : target.vals) {
          parent = existing.name.equals(ref.rels.get(k)) ? existing : parent;
        }
        if (parent == null) {
          Rec p = row[s.select.indexOf(ref.relAliases.get(k) + ".\"ID\"")] == null ? null : new Rec(s.types.get(ref.relAliases.get(k)).name);
          target.vals.add(new Val(ref.rels.get(k), null, p, null));
          target = p;
        } else {
          target = (Rec) parent.value;
        }
      }
      if (target != null) {
        target.vals.add(new Val(ref.field.name, ref.field, v, null));
        if ("Id".equals(ref.field.name)) {
          target.id = (String) v;
        }
      }
    }
    return r;
  }

  /** The value of a child subquery for one parent record: its records, or null when it has none. */
  private static Val children(CrmData data, CrmData.SObjectType parent, Query sub, String parentId, boolean all) throws CrmFault {
    for (CrmData.Child c : data.children(parent)) {
      if (c.field.childRelationshipName.equalsIgnoreCase(sub.from)) {
        Answer a = run(data, sub, data.object(c.childObject), all, c.field, parentId);
        return new Val(c.field.childRelationshipName, null, a.records.isEmpty() ? null : a.records, null);
      }
    }
    throw CrmFault.invalidType("Didn't understand relationship '" + sub.from + "' in FROM part of query call.");
  }
}
