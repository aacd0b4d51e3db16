/*
 * Serves both bulk interfaces from jobs kept in memory, each visible only to the login that opened
 * it: v1 and v2 dispatch on the path, csv parses uploads, apply runs each row through CrmData, and
 * the replies are built as XML or JSON. Unlike the real service, work is done at once when data
 * arrives, so no job or batch is ever queued or in progress.
 */
package crmservice;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.ObjectMapper;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

/**
 * Stand-in for the CRM web service, for tests and tries: its bulk APIs. Version 1
 * (/services/async/{version}/job...): jobs described in XML, batches of CSV records (or a SOQL
 * text for query jobs), batch status and results as the service gives them. Version 2
 * (/services/data/v{version}/jobs/ingest...): a JSON job, one CSV upload, UploadComplete, and the
 * successful and failed results as CSV. Batches are processed when they arrive, record by record,
 * with the same rules as the SOAP calls.
 */
final class BulkApi {
  static final String NS = "http://www.force.com/2009/06/asyncapi/dataload";
  private static final DateTimeFormatter REST_DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'+0000'");

  /** A job of either version. */
  private static final class Job {
    boolean v2;
    String id;
    String object;
    String operation;
    String externalId;
    String state;
    String createdBy;
    String version;
    LocalDateTime created;
    LocalDateTime modstamp;
    CrmData.Login user;
    final List<Batch> batches = new ArrayList<Batch>();
    /** version 2: the uploaded CSV, and the results of processing it */
    String upload;
    String errorMessage;
    final List<String> success = new ArrayList<String>();
    final List<String> failed = new ArrayList<String>();
    String header;
  }

  private static final class Batch {
    String id;
    String state;
    String stateMessage;
    LocalDateTime created;
    LocalDateTime modstamp;
    int processed;
    int failed;
    /** DML: the result CSV; query: the result CSV by result id */
    String result;
    final Map<String, String> queryResults = new LinkedHashMap<String, String>();
  }

  private final CrmData data;
  private final Map<String, Job> jobs = new ConcurrentHashMap<String, Job>();
  private final ObjectMapper json = new ObjectMapper();

  BulkApi(CrmData data) {
    this.data = data;
  }

  // ---- CSV

  static String quote(String s) {
    return '"' + s.replace("\"", "\"\"") + '"';
  }

  static List<List<String>> csv(String text) {
    List<List<String>> rows = new ArrayList<List<String>>();
    List<String> row = new ArrayList<String>();
    StringBuilder field = new StringBuilder();
    boolean quoted = false;
    boolean any = false;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (quoted) {
        if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
          field.append('"');
          i++;
        } else if (c == '"') {
          quoted = false;
        } else {
          field.append(c);
        }
      } else if (c == '"') {
        quoted = true;
        any = true;
      } else if (c == ',') {
        row.add(field.toString());
        field.setLength(0);
        any = true;
      } else if (c == '\n') {
        row.add(field.toString());
        field.setLength(0);
        rows.add(row);
        row = new ArrayList<String>();
        any = false;
      } else if (c != '\r') {
        field.append(c);
        any = true;
      }
    }
    if (any || field.length() > 0) {
      row.add(field.toString());
      rows.add(row);
    }
    return rows;
  }

  private static String line(List<String> values) {
    StringBuilder s = new StringBuilder();
    for (String v : values) {
      s.append(s.length() == 0 ? "" : ",").append(quote(v));
    }
    return s.append('\n').toString();
  }

  // ---- processing

  /** Applies the records of a CSV to the job's object; each row's outcome, null for a bad header. */
  private List<CrmData.Outcome> apply(Job job, List<List<String>> rows, StringBuilder error) {
    CrmData.SObjectType t = data.object(job.object);
    List<String> header = rows.isEmpty() ? new ArrayList<String>() : rows.get(0);
    for (String name : header) {
      if (t.field(name) == null) {
        error.append("InvalidBatch : Field name not found : ").append(name);
        return null;
      }
    }
    List<CrmData.Outcome> outcomes = new ArrayList<CrmData.Outcome>();
    for (List<String> row : rows.subList(Math.min(1, rows.size()), rows.size())) {
      Map<String, String> values = new LinkedHashMap<String, String>();
      String id = null;
      for (int i = 0; i < header.size() && i < row.size(); i++) {
        String v = row.get(i);
        if (header.get(i).equalsIgnoreCase("Id") && !job.operation.equals("upsert")) {
          id = v;
        } else if (!v.isEmpty()) {
          values.put(header.get(i), v.equals("#N/A") ? null : v);
        }
      }
      CrmData.Outcome o;
      try {
        switch (job.operation) {
          case "insert":
            o = data.create(t, values, job.user);
            break;
          case "update":
            o = data.update(t, id, values, job.user);
            break;
          case "upsert":
            o = data.upsert(t, job.externalId, values, job.user);
            break;
          default:
            o = data.delete(id, job.operation.equals("hardDelete"));
        }
      } catch (CrmFault f) {
        o = new CrmData.Outcome().fail(f.code, f.getMessage());
      }
      outcomes.add(o);
    }
    return outcomes;
  }

  private static String error(CrmData.Outcome o) {
    return o.code + ":" + o.message + ":" + String.join(",", o.fields) + " --";
  }

  /** The CSV of a bulk query, or null with the reason in error. */
  private String query(Job job, String soql, StringBuilder error) {
    try {
      Soql.Answer a = Soql.run(data, soql, job.operation.equals("queryAll"));
      if (!a.object.equals(job.object) || a.aggregate || a.headers.isEmpty() || a.fields.contains(null)) {
        error.append("InvalidBatch : Aggregate Relationships and aggregate queries are not supported in Bulk Query");
        return null;
      }
      StringBuilder csv = new StringBuilder(line(a.headers));
      for (Soql.Rec r : a.records) {
        List<String> values = new ArrayList<String>();
        for (Object v : r.flat) {
          values.add(v == null ? "" : CrmData.toText(v));
        }
        csv.append(line(values));
      }
      return csv.toString();
    } catch (CrmFault f) {
      error.append("InvalidBatch : ").append(f.getMessage());
      return null;
    }
  }

  // ---- version 1

  CrmService.Reply v1(String method, String[] path, String version, byte[] body, CrmData.Login user) throws Exception {
    Job job = path.length > 1 ? jobs.get(path[1]) : null;
    if (path.length > 1 && (job == null || job.v2 || job.user != user)) {
      return v1Error(400, "InvalidJob", "Unable to find job: " + path[1]);
    }
    if (path.length == 1 && method.equals("POST")) {
      Element info = Xml.parse(body).getDocumentElement();
      job = new Job();
      job.operation = Xml.text(info, "operation");
      job.object = Xml.text(info, "object");
      job.externalId = Xml.text(info, "externalIdFieldName");
      String contentType = Xml.text(info, "contentType");
      CrmData.SObjectType t = data.object(job.object);
      if (t == null) {
        return v1Error(400, "InvalidJob", "Unable to find object: " + job.object);
      }
      if (!"insert update upsert delete hardDelete query queryAll".contains(String.valueOf(job.operation))) {
        return v1Error(400, "InvalidJob", "Invalid operation: " + job.operation);
      }
      // Only CSV batches are taken here; the real version 1 service also accepts XML and JSON
      // batches.
      if (contentType != null && !contentType.equals("CSV")) {
        return v1Error(400, "InvalidJob", "the stand-in takes CSV batches, not " + contentType);
      }
      if (job.operation.equals("upsert") && (job.externalId == null || t.field(job.externalId) == null)) {
        return v1Error(400, "InvalidJob", "External ID was blank or not found for " + job.object);
      }
      job.object = t.name;
      open(job, "750", user, version);
      return new CrmService.Reply(201, "application/xml", jobInfo(job));
    }
    if (path.length == 2 && method.equals("POST")) {
      String state = Xml.text(Xml.parse(body).getDocumentElement(), "state");
      if (!"Closed".equals(state) && !"Aborted".equals(state)) {
        return v1Error(400, "InvalidJobState", "Invalid state: " + state);
      }
      job.state = state;
      job.modstamp = CrmData.now();
      return new CrmService.Reply(200, "application/xml", jobInfo(job));
    }
    if (path.length == 2) {
      return new CrmService.Reply(200, "application/xml", jobInfo(job));
    }
    if (path.length == 3 && method.equals("POST")) {
      if (!"Open".equals(job.state)) {
        return v1Error(400, "InvalidJobState", "Job is not open: " + job.id);
      }
      // The batch is already Completed or Failed in this reply, whereas the real service answers
      // Queued and processes the batch later.
      return new CrmService.Reply(201, "application/xml", batchInfo(job, addBatch(job, new String(body, StandardCharsets.UTF_8))));
    }
    if (path.length == 3) {
      Xml x = new Xml().raw("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").open("batchInfoList", "xmlns", NS);
      for (Batch b : job.batches) {
        batchInfo(x, job, b);
      }
      return new CrmService.Reply(200, "application/xml", x.close("batchInfoList").toString());
    }
    Batch batch = null;
    for (Batch b : job.batches) {
      batch = b.id.equals(path[3]) ? b : batch;
    }
    if (batch == null) {
      return v1Error(400, "InvalidBatch", "Unable to find batch: " + path[3]);
    }
    if (path.length == 4) {
      return new CrmService.Reply(200, "application/xml", batchInfo(job, batch));
    }
    if (!"Completed".equals(batch.state)) {
      return v1Error(400, "InvalidBatch", "Batch not completed");
    }
    if (path.length == 5 && batch.result != null) {
      return new CrmService.Reply(200, "text/csv; charset=UTF-8", batch.result);
    }
    if (path.length == 5) {
      Xml x = new Xml().raw("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").open("result-list", "xmlns", NS);
      for (String id : batch.queryResults.keySet()) {
        x.leaf("result", id);
      }
      return new CrmService.Reply(200, "application/xml", x.close("result-list").toString());
    }
    String result = batch.queryResults.get(path[5]);
    return result == null ? v1Error(400, "InvalidBatch", "Unable to find result: " + path[5])
        : new CrmService.Reply(200, "text/csv; charset=UTF-8", result);
  }

  private void open(Job job, String prefix, CrmData.Login user, String version) {
    job.id = data.newId(prefix);
    job.user = user;
    job.createdBy = user.userId;
    job.version = version;
    job.created = CrmData.now();
    job.modstamp = job.created;
    job.state = "Open";
    jobs.put(job.id, job);
  }

  private Batch addBatch(Job job, String content) {
    Batch b = new Batch();
    b.id = data.newId("751");
    b.created = CrmData.now();
    StringBuilder error = new StringBuilder();
    if (job.operation.startsWith("query")) {
      String csv = query(job, content.trim(), error);
      if (csv != null) {
        // A query batch here always gets a single result id holding every row; the real service
        // can split a large result into several.
        b.queryResults.put(data.newId("752"), csv);
        b.processed = csv(csv).size() - 1;
      }
    } else {
      List<CrmData.Outcome> outcomes = apply(job, csv(content), error);
      if (outcomes != null) {
        StringBuilder result = new StringBuilder(line(List.of("Id", "Success", "Created", "Error")));
        for (CrmData.Outcome o : outcomes) {
          b.processed++;
          b.failed += o.success ? 0 : 1;
          result.append(line(List.of(o.id == null ? "" : o.id, String.valueOf(o.success),
              String.valueOf(o.success && job.operation.equals("insert") || o.created), o.success ? "" : error(o))));
        }
        b.result = result.toString();
      }
    }
    b.state = error.length() > 0 ? "Failed" : "Completed";
    b.stateMessage = error.length() > 0 ? error.toString() : null;
    b.modstamp = CrmData.now();
    job.batches.add(b);
    return b;
  }

  private String jobInfo(Job job) {
    int completed = 0;
    int failedBatches = 0;
    int processed = 0;
    int failed = 0;
    for (Batch b : job.batches) {
      completed += "Completed".equals(b.state) ? 1 : 0;
      failedBatches += "Failed".equals(b.state) ? 1 : 0;
      processed += b.processed;
      failed += b.failed;
    }
    Xml x = new Xml().raw("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").open("jobInfo", "xmlns", NS).leaf("id", job.id)
        .leaf("operation", job.operation).leaf("object", job.object).leaf("createdById", job.createdBy)
        .leaf("createdDate", CrmData.toText(job.created)).leaf("systemModstamp", CrmData.toText(job.modstamp))
        .leaf("state", job.state);
    if (job.externalId != null) {
      x.leaf("externalIdFieldName", job.externalId);
    }
    // The concurrency mode is always Parallel, and the retry count and processing times are always
    // zero, while the real service reports the mode the job asked for and measured times.
    return x.leaf("concurrencyMode", "Parallel").leaf("contentType", "CSV").leaf("numberBatchesQueued", 0)
        .leaf("numberBatchesInProgress", 0).leaf("numberBatchesCompleted", completed).leaf("numberBatchesFailed", failedBatches)
        .leaf("numberBatchesTotal", job.batches.size()).leaf("numberRecordsProcessed", processed).leaf("numberRetries", 0)
        .leaf("apiVersion", job.version).leaf("numberRecordsFailed", failed).leaf("totalProcessingTime", 0)
        .leaf("apiActiveProcessingTime", 0).leaf("apexProcessingTime", 0).close("jobInfo").toString();
  }

  private String batchInfo(Job job, Batch b) {
    Xml x = new Xml().raw("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    batchInfo(x, job, b);
    return x.toString().replaceFirst("<batchInfo>", "<batchInfo xmlns=\"" + NS + "\">");
  }

  private static void batchInfo(Xml x, Job job, Batch b) {
    x.open("batchInfo").leaf("id", b.id).leaf("jobId", job.id).leaf("state", b.state);
    if (b.stateMessage != null) {
      x.leaf("stateMessage", b.stateMessage);
    }
    x.leaf("createdDate", CrmData.toText(b.created)).leaf("systemModstamp", CrmData.toText(b.modstamp))
        .leaf("numberRecordsProcessed", b.processed).leaf("numberRecordsFailed", b.failed).leaf("totalProcessingTime", 0)
        .leaf("apiActiveProcessingTime", 0).leaf("apexProcessingTime", 0).close("batchInfo");
  }

  private static CrmService.Reply v1Error(int status, String code, String message) {
    return new CrmService.Reply(status, "application/xml", new Xml().raw("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
        .open("error", "xmlns", NS).leaf("exceptionCode", code).leaf("exceptionMessage", message).close("error").toString());
  }

  // ---- version 2

  CrmService.Reply v2(String method, String[] path, String version, byte[] body, CrmData.Login user) throws Exception {
    Job job = path.length > 0 ? jobs.get(path[0]) : null;
    if (path.length > 0 && (job == null || !job.v2 || job.user != user)) {
      return v2Error(404, "NOT_FOUND", "The requested resource does not exist");
    }
    if (path.length == 0 && method.equals("POST")) {
      JsonNode request = json.readTree(body);
      job = new Job();
      job.v2 = true;
      job.object = request.path("object").asText(null);
      job.operation = request.path("operation").asText("");
      job.externalId = request.path("externalIdFieldName").asText(null);
      CrmData.SObjectType t = data.object(job.object);
      if (t == null || !"insert update upsert delete hardDelete".contains(job.operation)
          || job.operation.equals("upsert") && (job.externalId == null || t.field(job.externalId) == null)) {
        return v2Error(400, "INVALIDJOB", "InvalidJob : " + (t == null ? "Unable to find object: " + job.object : "Invalid operation or external id field"));
      }
      job.object = t.name;
      open(job, "750", user, version);
      return json(200, jobInfo2(job, job.state));
    }
    if (path.length == 2 && path[1].equals("batches") && method.equals("PUT")) {
      if (!"Open".equals(job.state)) {
        return v2Error(400, "INVALIDJOBSTATE", "Job is not open for uploads: " + job.id);
      }
      job.upload = (job.upload == null ? "" : job.upload) + new String(body, StandardCharsets.UTF_8);
      return new CrmService.Reply(201, "text/plain", "");
    }
    if (path.length == 1 && method.equals("PATCH")) {
      String state = json.readTree(body).path("state").asText();
      if (!"Open".equals(job.state) || !state.equals("UploadComplete") && !state.equals("Aborted")) {
        return v2Error(400, "INVALIDJOBSTATE", "Invalid state change of job " + job.id + " to " + state);
      }
      job.modstamp = CrmData.now();
      if (state.equals("Aborted")) {
        job.state = state;
        return json(200, jobInfo2(job, state));
      }
      // Processing runs during the PATCH itself, so the reply shows UploadComplete while the
      // stored state is already JobComplete; the real service passes through InProgress over time.
      process(job);
      return json(200, jobInfo2(job, state));
    }
    if (path.length == 1) {
      return json(200, jobInfo2(job, job.state));
    }
    if (path.length == 2 && path[1].equals("successfulResults")) {
      return new CrmService.Reply(200, "text/csv", line(header(job, "sf__Created")) + String.join("", job.success));
    }
    if (path.length == 2 && path[1].equals("failedResults")) {
      return new CrmService.Reply(200, "text/csv", line(header(job, "sf__Error")) + String.join("", job.failed));
    }
    return v2Error(404, "NOT_FOUND", "The requested resource does not exist");
  }

  private List<String> header(Job job, String second) {
    List<String> h = new ArrayList<String>(List.of("sf__Id", second));
    h.addAll(job.header == null ? List.of() : csv(job.header).get(0));
    return h;
  }

  private void process(Job job) {
    List<List<String>> rows = csv(job.upload == null ? "" : job.upload);
    job.header = rows.isEmpty() ? null : line(rows.get(0));
    StringBuilder error = new StringBuilder();
    List<CrmData.Outcome> outcomes = apply(job, rows, error);
    if (outcomes == null) {
      job.state = "Failed";
      job.errorMessage = error.toString();
      return;
    }
    for (int i = 0; i < outcomes.size(); i++) {
      CrmData.Outcome o = outcomes.get(i);
      List<String> values = new ArrayList<String>(List.of(o.id == null ? "" : o.id,
          o.success ? String.valueOf(job.operation.equals("insert") || o.created) : error(o)));
      values.addAll(rows.get(i + 1));
      (o.success ? job.success : job.failed).add(line(values));
    }
    job.state = "JobComplete";
  }

  private ObjectNode jobInfo2(Job job, String state) {
    ObjectNode n = json.createObjectNode().put("id", job.id).put("operation", job.operation).put("object", job.object)
        .put("createdById", job.createdBy).put("createdDate", REST_DATETIME.format(job.created))
        .put("systemModstamp", REST_DATETIME.format(job.modstamp)).put("state", state);
    if (job.externalId != null) {
      n.put("externalIdFieldName", job.externalId);
    }
    // Line ending LF and delimiter COMMA are always reported, and uploads are always parsed that
    // way, whatever the job request asked for; the real service honours other line endings and
    // delimiters.
    n.put("concurrencyMode", "Parallel").put("contentType", "CSV").put("apiVersion", job.version)
        .put("contentUrl", "services/data/v" + job.version + "/jobs/ingest/" + job.id + "/batches").put("lineEnding", "LF")
        .put("columnDelimiter", "COMMA").put("jobType", "V2Ingest").put("numberRecordsProcessed", job.success.size() + job.failed.size())
        .put("numberRecordsFailed", job.failed.size()).put("retries", 0).put("totalProcessingTime", 0)
        .put("apiActiveProcessingTime", 0).put("apexProcessingTime", 0);
    if (job.errorMessage != null) {
      n.put("errorMessage", job.errorMessage);
    }
    return n;
  }

  private CrmService.Reply json(int status, Object node) throws Exception {
    return new CrmService.Reply(status, "application/json;charset=UTF-8", json.writeValueAsString(node));
  }

  private CrmService.Reply v2Error(int status, String code, String message) throws Exception {
    return json(status, json.createArrayNode().add(json.createObjectNode().put("errorCode", code).put("message", message)));
  }
}
