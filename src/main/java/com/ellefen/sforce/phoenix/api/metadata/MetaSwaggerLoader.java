/*
 * Turns a swagger specification into a Jackson JSON tree and then expands that tree in place. A
 * tree can come from the session's cloud file persistence or from a REST GET through the session.
 * Without a session it comes from a local file, a res: resource or a URL; bytes that start with a
 * JSON signature are parsed as JSON, and the rest are parsed as YAML and converted node by node.
 * resolveReferences walks the tree depth first, replacing each $ref with a deep copy of its target
 * fragment or document and each $call with the JSON written by a LogDumper evaluator. A stack of
 * the targets on the current path stops the walk with false when a reference cycle appears.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ArrayNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ObjectNode;
import com.ellefen.sforce.externals.org.apache.http.ProtocolVersion;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.yaml.snakeyaml.Yaml;
import com.ellefen.sforce.externals.org.yaml.snakeyaml.constructor.SafeConstructor;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.AbstractDatabaseMetadata;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.JsonStatusLine;
import com.ellefen.sforce.phoenix.api.LogContext;
import com.ellefen.sforce.phoenix.api.LogDumper;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.OutputFormat;
import com.ellefen.sforce.phoenix.api.core.RestResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;

/**
 * Loads swagger specifications as JSON trees and resolves the references
 * and evaluator calls within them.
 */
public class MetaSwaggerLoader
{
    /** Magic byte constants. */
    private static final byte MAGIC_FE = (byte)0xFE;
    private static final byte MAGIC_FF = (byte)0xFF;

    /** Identifying signatures for JSON data, with byte order marks. */
    private static final byte[][] JSON_SIGNATURES =
    {
        { 0x00, 0x00, MAGIC_FE, MAGIC_FF, 0x00, 0x00, 0x00, 0x7b },
        { MAGIC_FF, MAGIC_FE, 0x00, 0x00, 0x7b, 0x00, 0x00, 0x00 },
        { 0x00, 0x00, MAGIC_FF, MAGIC_FE, 0x00, 0x00, 0x7b, 0x00 },
        { MAGIC_FE, MAGIC_FF, 0x00, 0x00, 0x00, 0x7b, 0x00, 0x00 },
        { MAGIC_FE, MAGIC_FF, 0x00, 0x7b },
        { MAGIC_FF, MAGIC_FE, 0x7b, 0x00 },
        { (byte)0xef, (byte)0xbb, (byte)0xbf, 0x7b },
        { 0x7B },
    };

    /**
     * Shared formatter for YAML timestamps, with millisecond precision and a numeric zone offset;
     * it is only used through the synchronized formatDate.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    /**
     * Load swagger into a JSON tree.
     * @param session Client to activate REST calls
     * @param location URL or file path to swagger page
     * @throws IOException
     */
    public JsonNode loadTree(AbstractRestSession session, String location)
    throws IOException
    {
        // With cloud persistence the location names a stored file, which is read as JSON only; the
        // content negotiation and YAML fallback below are not used.
        if (session.isCloudDbPersistenceEnabled()) {
            if (CoreUtils.isEmpty(location)) {
                throw new IOException("REST Config file name cannot be null when cloud persistence info is set");
            }
            InputStream stream = session.getFilePersistence().getInputStream(location);
            try {
                return CoreUtils.JSON_MAPPER.readTree(stream);
            } finally {
                // Closes the stream whether parsing succeeds or throws.
                CoreUtils.closeQuietly(stream);
            }
        }
        // The session is non-null here, so fetchSpec takes the REST path.
        return fetchSpec(session, location).tree;
    }

    /**
     * Fetch a swagger specification, attempting to obtain JSON output.
     * @param client Non-null (REST) or null (local file)
     * @param location URL or file path to swagger page
     * @return A loaded tree
     * @throws IOException
     */
    private LoadResult fetchSpec(AbstractRestSession client, String location)
    throws IOException
    {
        // A null client means there is no session to send requests, so the location is read
        // directly.
        if (client == null)
            return loadFromLocation(location);
        HttpGet get = new HttpGet(location);
        // Asks for JSON first, YAML at half weight and XML lowest; the response is read with the
        // AUTO output format, and LoadResult keeps its JSON tree and the format it reports.
        get.setHeader("Accept", "application/json;q=1.0,application/yaml;q=0.5,text/yaml;q=0.5,application/x-yaml;q=0.5,text/x-yaml;q=0.5,application/xml;q=0.3");
        get.setHeader(CoreUtils.ACCEPT_CHARSET_HEADER);
        RestResponse response = client.doREST(get, OperationType.API, null, OutputFormat.AUTO, "readSwagger");
        return new LoadResult(response);
    }

    private LoadResult loadFromLocation(String location) throws IOException
    {
        InputStream    stream = null;
        try {
            try {
                // An existing file path wins over a res: prefix, and a res: prefix wins over
                // treating the text as a URL.
                File file = new File(location);
                if (file.exists()) {
                    stream = new FileInputStream(file);
                } else if (location.startsWith("res:")) {
                    stream = AbstractRestSession.getResourceStream(null, null, location);
                } else {
                    stream = new URL(location).openStream();
                }
                // Reads everything into memory so the prefix can be checked before a parser is
                // chosen.
                byte[] data = CoreUtils.readAllBytes(stream, null);
                LoadResult result = new LoadResult();
                // Anything that matches no JSON signature, including empty data, goes to the YAML
                // parser.
                if (isJson(data)) {
                    result.tree = CoreUtils.JSON_MAPPER.readValue(data, JsonNode.class);
                    result.format = OutputFormat.JSON;
                } else {
                    result.tree = parseYaml(new ByteArrayInputStream(data));
                    result.format = OutputFormat.YAML;
                }
                return result;
            } catch (MalformedURLException e) {
                // Only the URL constructor throws this, and it is rethrown in the session's error
                // form together with the location.
                throw ErrorFactory.malformedURLException(e, location);
            }
        } finally {
            // Closes whichever source was opened, also when reading or parsing fails.
            CoreUtils.closeQuietly(stream);
        }
    }

    private static boolean isJson(byte[] data)
    {
        // Returns true as soon as any signature is a prefix of the data.
        for (byte[] pattern : JSON_SIGNATURES) {
            if (startsWith(data, pattern))
                return true;
        }
        return false;
    }

    private static final boolean startsWith(byte[] data, byte[] pattern)
    {
        // Data shorter than the pattern cannot match, and this check also keeps the index loop
        // below inside the data array.
        if (pattern.length > data.length)
            return false;
        for (int i = 0; i < pattern.length; i++) {
            if (data[i] != pattern[i])
                return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static JsonNode parseYaml(InputStream input)
    throws IOException
    {
        // SafeConstructor limits the loaded objects to standard YAML types such as maps, lists,
        // sets, strings, numbers, booleans, timestamps and binary, which the fill methods below
        // convert.
        Yaml yaml = new Yaml(new SafeConstructor());
        Object result = yaml.load(input);
        ObjectNode tree = CoreUtils.JSON_MAPPER.createObjectNode();
        // The top level of the YAML document must be a mapping, because it becomes the root object
        // node.
        fillObjectNode(tree, (Map<Object,Object>)result);
        return tree;
    }

    private static void fillObjectNode(ObjectNode node, Map<Object,Object> map)
    {
        for (Map.Entry<Object,Object> entry : map.entrySet()) {
            // Keys are converted with toString, so a YAML key 200 becomes the JSON field name
            // "200".
            String key = entry.getKey().toString();
            Object value = entry.getValue();
            if (value instanceof String) {
                node.put(key, (String)value);
            } else if (value instanceof Integer) {
                node.put(key, (Integer)value);
            } else if (value instanceof Boolean) {
                node.put(key, (Boolean)value);
            } else if (value instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<Object,Object> subMap = (Map<Object,Object>)value;
                ObjectNode child = CoreUtils.JSON_MAPPER.createObjectNode();
                // The child is attached first and then filled in place by the recursive call.
                node.set(key, child);
                fillObjectNode(child, subMap);
            } else if (value instanceof List || value instanceof Set) {
                @SuppressWarnings("unchecked")
                Collection<Object> subList = (Collection<Object>)value;
                ArrayNode child = CoreUtils.JSON_MAPPER.createArrayNode();
                node.set(key, child);
                fillArrayNode(child, subList);
            } else if (value == null) {
                node.putNull(key);
            } else if (value instanceof Long) {
                node.put(key, (Long)value);
            } else if (value instanceof Double) {
                node.put(key, (Double)value);
            } else if (value instanceof Date) {
                // Timestamps become text in the DATE_FORMAT pattern, since JSON has no date type.
                node.put(key, MetaSwaggerLoader.formatDate(value));
            } else if (value instanceof byte[]) {
                // Binary values are stored as a Jackson binary node.
                node.put(key, (byte[])value);
            } else if (value instanceof BigInteger) {
                // Integers too large for Long are kept exactly, as decimal text rather than as a
                // JSON number.
                node.put(key, value.toString());
            } else {
                // Any other type stops the conversion with an error that names its class.
                throw ErrorFactory.newException(9946, value.getClass().toString());
            }
        }
    }

    /**
     * Uses the same type mapping as fillObjectNode, but appends each element in order instead of
     * setting a named field.
     */
    private static void fillArrayNode(ArrayNode node, Collection<Object> list)
    {
        for (Object item : list) {
            if (item instanceof String) {
                node.add((String)item);
            } else if (item instanceof Integer) {
                node.add((Integer)item);
            } else if (item instanceof Boolean) {
                node.add((Boolean)item);
            } else if (item instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<Object,Object> subMap = (Map<Object,Object>)item;
                ObjectNode child = CoreUtils.JSON_MAPPER.createObjectNode();
                node.add(child);
                fillObjectNode(child, subMap);
            } else if (item instanceof List || item instanceof Set) {
                @SuppressWarnings("unchecked")
                Collection<Object> subList = (Collection<Object>)item;
                ArrayNode child = CoreUtils.JSON_MAPPER.createArrayNode();
                node.add(child);
                fillArrayNode(child, subList);
            } else if (item == null) {
                node.addNull();
            } else if (item instanceof Long) {
                node.add((Long)item);
            } else if (item instanceof Double) {
                node.add((Double)item);
            } else if (item instanceof Date) {
                node.add(MetaSwaggerLoader.formatDate(item));
            } else if (item instanceof BigInteger) {
                node.add(((BigInteger)item).toString());
            } else if (item instanceof byte[]) {
                node.add((byte[])item);
            } else {
                throw ErrorFactory.newException(9946, item.getClass().toString());
            }
        }
    }

    /**
     * SimpleDateFormat keeps mutable state, so every use of the shared instance is serialized by
     * synchronizing on the class.
     */
    private static final synchronized String formatDate(Object item)
    {
        return DATE_FORMAT.format((Date)item);
    }

    /**
     * Resolves the whole tree in place, using the tree as both the root and the first node and
     * starting with an empty call stack; location is the base for relative references. Returns
     * false if a reference cycle stopped the walk, and true otherwise. dumpers may be null, and
     * $call nodes are evaluated only when client is non-null.
     */
    public boolean resolveReferences(
        AbstractRestSession      client,
        AbstractDatabaseMetadata context,
        String location, 
        JsonNode tree,
        Map<String, Class<? extends LogDumper>> dumpers
        )
    throws IOException
    {
        return resolveNode(client, context, location, tree, tree, new Stack<String>(), dumpers);
    }

    private boolean resolveNode(
        AbstractRestSession      client, 
        AbstractDatabaseMetadata context, 
        String loadedSource, 
        JsonNode root, 
        JsonNode node, 
        Stack<String> callStack,
        Map<String, Class<? extends LogDumper>> dumpers
        )
    throws IOException
    {
        // First try to evaluate any value substitution.
        JsonNode referenced = node.get("$ref");
        // $call is read only when there is no $ref and a client exists; when a $ref is present,
        // called simply mirrors it so the loop condition stays true.
        JsonNode called = referenced == null && client != null ? node.get("$call") : referenced;

        // Jackson returns null from get by field name on array and value nodes, so only object
        // nodes enter the loop, and parent is non-null whenever the loop runs.
        ObjectNode   parent = node.isObject() ? (ObjectNode)node : null;
        ObjectNode   newNode;
        // Counts the stack entries this node adds so that exactly those are popped after its
        // subtree is done.
        int          pushed = 0;

        // Repeats because the merged content may itself carry a new $ref or $call.
        while (referenced != null || called != null) {

            String thisCall = null;

            if (referenced != null) {
                String refName = referenced.asText();
                // Text before a '#' names another document; a leading '#' points within the current one
                int hashPos = refName.indexOf('#');

                // Example: for "common.json#/defs/A" the hash is at index 11; the part before it
                // is resolved against loadedSource and fetched, and substring(13) leaves the path
                // "defs/A".
                if (hashPos > 0) {
                    URL absoluteLoadedSource = new URL(loadedSource);
                    URL referencedSource = new URL(absoluteLoadedSource, refName.substring(0, hashPos));
                    // root and loadedSource switch to the referenced document, so references
                    // inside the copied content resolve against that document.
                    root = fetchSpec(client, referencedSource.toString()).tree;
                    thisCall = referencedSource.toString() + refName;
                    loadedSource = referencedSource.toString();
                    refName = refName.substring(hashPos+2);
                    newNode = findNode(root, refName);
                } else if (hashPos == 0) {
                    // A local pointer such as "#/defs/A" keeps the current document, and skipping
                    // two characters leaves "defs/A".
                    thisCall = loadedSource + refName;
                    refName = refName.substring(hashPos+2);
                    newNode = findNode(root, refName);
                } else {
                    // Without a hash the whole referenced document is merged into the node, so its
                    // root must be an object.
                    URL absoluteLoadedSource = new URL(loadedSource);
                    URL referencedSource = new URL(absoluteLoadedSource, refName);
                    root = fetchSpec(client, referencedSource.toString()).tree;
                    thisCall = referencedSource.toString();
                    loadedSource = referencedSource.toString();
                    newNode = (ObjectNode)root;
                }

                // A target already on the stack belongs to the current path, and following it
                // again would loop forever, so resolution stops and false propagates upward.
                if (thisCall != null && callStack.contains(thisCall))
                    return false;
                callStack.push(thisCall);
                pushed++;

                // The $ref key is dropped before merging, so the check after merging sees only a
                // $ref that the target brought in.
                parent.remove("$ref");
            } else {
                // This is an evaluator class
                StringWriter writer = new StringWriter();
                try {
                    // Names registered in dumpers take precedence; otherwise the $call text is
                    // loaded as a class name.
                    Class<? extends LogDumper> evaluator = dumpers == null ? null : dumpers.get(called.asText());
                    if (evaluator == null)
                        evaluator = loadClass(called.asText());
                    LogDumper dumper = evaluator.newInstance();
                    // The evaluator gets a requestor so that it can make REST calls through this
                    // session while it writes its output.
                    dumper.setContext(new SwaggerRequestor(client, context));
                    dumper.dump(writer);
                    byte[] data = writer.toString().getBytes(CoreUtils.UTF8);
                    writer = null;
                    // The evaluator's output must parse as a JSON object.
                    newNode = (ObjectNode)CoreUtils.JSON_MAPPER.readValue(data, JsonNode.class);
                    data = null;
                } catch (Exception e) {
                    // Any failure in this block, from the class lookup to parsing, is wrapped in
                    // one error that names the $call text.
                    throw ErrorFactory.newException(null, e, 9954, called.asText());
                }
                parent.remove("$call");
            }

            // When findNode cannot locate a fragment, the node keeps only its removal of $ref and
            // nothing is merged.
            if (newNode != null) {
                Iterator<Map.Entry<String,JsonNode>> iterator = newNode.fields();
                while (iterator.hasNext()) {
                    Map.Entry<String,JsonNode> entry = iterator.next();
                    // Each value is deep-copied so the node never shares children with the source
                    // tree; a field of the same name already on the node is overwritten.
                    parent.set(entry.getKey(), entry.getValue().deepCopy());
                }
            }

            referenced = parent.get("$ref");
            called = referenced == null && client != null ? parent.get("$call") : referenced;
        }

        // Process the subtree
        if (node.isArray()) {
            // Array elements are resolved against the current document and root.
            for (int i = 0; i < node.size(); i++) {
                if (!resolveNode(client, context, loadedSource, root, node.get(i), callStack, dumpers))
                    return false;
            }
        } else if (node.isObject()) {
            // Field names are copied first so that the walk runs over a fixed list rather than the
            // live field iterator.
            List<String> keys = new LinkedList<String>();
            Iterator<String> fields = node.fieldNames();
            while (fields.hasNext()) {
                keys.add(fields.next());
            }
            for (String key : keys) {
                if (!resolveNode(client, context, loadedSource, root, node.get(key), callStack, dumpers))
                    return false;
            }
        }
        // Popping after the subtree lets sibling branches reuse the same target, so only targets
        // on the current path count as a cycle.
        for (; pushed > 0; pushed--)
            callStack.pop();
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Class<LogDumper> loadClass(String name) throws ClassNotFoundException
    {
        // The cast is unchecked, so a class that is not a LogDumper is only caught when
        // resolveNode assigns its new instance.
        return (Class<LogDumper>)Class.forName(name);
    }

    /**
     * Find a fragment pointed to by a JSON pointer path.
     */
    private ObjectNode findNode(JsonNode root, String path)
    {
        // Tries the path as given and then with a leading '#' added or removed, so both "defs/A"
        // and "#defs/A" are tried; a target that is not an object fails the cast.
        ObjectNode node = (ObjectNode)CoreUtils.getNode(root, path);
        if (node == null) {
            if (path.startsWith("#")) {
                node = (ObjectNode)CoreUtils.getNode(root, path.substring(1));
            } else {
                node = (ObjectNode)CoreUtils.getNode(root, '#' + path);
            }
        }
        return node;
    }

    /**
     * Presents a RestResponse as a JsonStatusLine by delegating each call, for the requests the
     * evaluators make.
     */
    private static class ResponseAdapter implements JsonStatusLine
    {
        private final RestResponse response;

        private ResponseAdapter(RestResponse response)
        {
            this.response = response;
        }

        @Override
        public final ProtocolVersion getProtocolVersion() {
            return response.getProtocolVersion();
        }

        @Override
        public final int getStatusCode() {
            return response.getStatusCode();
        }

        @Override
        public final String getReasonPhrase() {
            return response.getReasonPhrase();
        }

        @Override
        public JsonNode getJsonTree() {
            return response.getJson();
        }
    }

    /**
     * Given to each evaluator as its LogContext, so that the evaluator's requests and log messages
     * go through the session that loaded the specification.
     */
    private static final class SwaggerRequestor implements LogContext
    {
        private final AbstractRestSession client;
        private final AbstractDatabaseMetadata context;

        private SwaggerRequestor(AbstractRestSession client, AbstractDatabaseMetadata context)
        {
            this.client = client;
            this.context = context;
        }

        @Override
        public final JsonStatusLine execute(HttpRequestBase request)
        {
            RestResponse    response = null;
            // Captured before the headers change, for use in the log entry.
            String          uri = request.toString();

            // The JSON accept, charset and content-type headers are set on every request,
            // replacing any headers of the same name.
            request.setHeader(CoreUtils.ACCEPT_JSON_HEADER);
            request.setHeader(CoreUtils.ACCEPT_CHARSET_HEADER);
            request.setHeader(CoreUtils.CONTENT_TYPE_JSON_HEADER);

            try {
                response = client.doREST(request, OperationType.API, null, OutputFormat.JSON, "Requestor");
            } catch (Exception e) {
                throw e;
            } finally {
                // Logging sits in finally so that a failed request is still logged with its URI;
                // the status code is added only when a response came back.
                client.logBuilder.startLogMessage();
                client.logBuilder.addLogPair("uri", uri);
                if (response != null)
                    client.logBuilder.addLogPair("code", response.getStatusCode());
                client.logBuilder.log(Level.CONFIG, "requestJSON");
            }
            return new ResponseAdapter(response);
        }

        @Override
        public String getContextMessage(String serviceName)
        {
            try {
                // Builds the session's augmented service name for serviceName within this metadata
                // context, and turns a URI syntax error into the session's error form.
                return client.getAugmentedServiceNameBuilder(serviceName, null, context).build().toString();
            } catch (URISyntaxException e) {
                throw ErrorFactory.uriSyntaxException(e);
            }
        }

        @Override
        public void log(Level level, String msg) {
            client.logBuilder.startLogMessage().addText(msg).log(level, "MetaSwagger.requestor");
        }

        @Override
        public boolean isLoggable(Level level) {
            return client.logBuilder.isLoggable(level);
        }
    }

    /**
     * Holds a loaded tree and the format it arrived in; loadFromLocation fills the no-argument
     * form, and the other constructor copies both values from a REST response.
     */
    private static class LoadResult
    {
        OutputFormat format;
        JsonNode tree;

        public LoadResult()
        {
        }

        public LoadResult(RestResponse response)
        {
            this.tree = response.getJson();
            this.format = response.getFormat();
        }
    }
}
