package com.ellefen.sforce.phoenix.api.type.json;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.org.json.JSONArray;
import com.ellefen.sforce.externals.org.json.JSONException;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.externals.org.json.JSONTokener;
import com.ellefen.sforce.phoenix.api.data.CompositeValue;
import com.ellefen.sforce.phoenix.api.data.ContainerNode;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.FieldValue;
import com.ellefen.sforce.phoenix.api.data.NullValue;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * Generic JSON tree navigation based on JSON path.
 * 
 * All read methods return a JSON node, in a canonical Java/JDBC representation (BigDecimal, String,
 * JSONArray)
 * For streams and reader inputs only the first character is peeked to decide whether the
 * document is parsed as a JSONArray or a JSONObject.
 * Readers created for streams, byte arrays, char arrays and character sequences are closed after reading.
 * 
 * If JSON path is not matching the JSON tree, the behavior depends if lax or strict 
 * modifier is used.
 * <ul>
 * <li> For strict path, an exception is thrown that message that indicates the missing node.
 * <li> For lax path, {@code  null } value is returned
 * </ul>
 */
public class JsonPathEvaluator {

    /**
     * Lies below any char value and the -1 end-of-stream result, so it can only mean the first
     * character is not known yet.
     */
    private static final int UNKNOWN = Integer.MIN_VALUE;

    private JsonPathEvaluator() {
    }

    /**
     * Read from an open JSON document tree represented as Object.
     * For JSONObject, JSONArray,JsonNode, DataValue return a nested JSONObject,JSONArray or JsonNode or DataValue,
     * or the primitive value reached by the path.
     * JSON null results are  converted to Java null.
     * 
     * @param value Either a JSONArray, JSONObject or JsonNode or DataValue, or a source containing a JSON document
     * @param path the JSON path expression used to match the reader contents
     * @return null or other canonical JDBC type (String, BigDecimal, JSONArray)
     * @throws JsonPathException if the path does not match the JSON tree
     */
    public static Object read(Object value, String path) {
        // The tokenizer is built here only to read the modifier; a path without one counts as lax
        // and gives null.
        if (value == null) {
            // in lax mode a null document yields null
            if (new PathTokenizer(path).lax())
                return null;
            throw new JsonPathException(value);
        }
        // Handle type of inputs
        if (value instanceof JSONArray || value instanceof JSONObject)
            return navigateObject(value, path);
        if (value instanceof JsonNode)
            return navigateNode((JsonNode) value, path);
        if (value instanceof DataValue) {
            return navigateDataObject((DataValue) value, path);
        }
        // Strings are parsed as JSON documents, not taken as JSON string values.
        if (value instanceof CharSequence)
            return readCharSequence((CharSequence) value, path);
        if (value instanceof BinaryValue)
            return readBinary((BinaryValue) value, path);
        if (value instanceof InputStream)
            return readStream((InputStream) value, path);
        if (value instanceof Reader)
            return readReader((Reader) value, path);
        if (value instanceof byte[])
            return readBytes((byte[]) value, path);
        if (value instanceof char[])
            return readChars((char[]) value, path);
        //Unknown objects
        throw new JsonPathException(value);
    }

    /**
     * Helper method to compute the size of a navigated JSON document
     * @param value - JSONObject or JSONArray or JsonNode or CompositeValue or ContainerNode; other values return 0 (valid for null)
     * @return the size of the JSON object, JSON array or JsonNode
     */
    public static int size(Object value) {
        if (value == null)
            return 0;
        if (value instanceof JSONArray)
            return ((JSONArray) value).length();
        if (value instanceof JSONObject)
            return ((JSONObject) value).length();
        if (value instanceof JsonNode)
            return ((JsonNode) value).size();
        if (value instanceof CompositeValue)
            return ((CompositeValue)value).size();
        if (value instanceof ContainerNode)
            return ((ContainerNode)value).size();
        return 0;
    }

    /**
     * Reads the object inside a JSONObject value. 
     * 
     * @param value A JSONObject with valid JSON document contents
     * @param path A JSON path expression
     * @return A canonical JDBC representation of the JSON node - String, BigDecimal, nested
     *         JSONArray, JSONObject or JsonNode
     * @throws JsonPathException if the JSON path checked in strict mode is not matching the JSON
     *                           contents
     */
    public static Object readJsonObject(JSONObject value, String path) {
        return navigateObject(value, path);
    }

    /**
     * Reads the object inside a nested JSONArray value.
     * 
     * @param value A JSONArray with valid JSON document contents
     * @param path A JSON path expression
     * @return A canonical JDBC representation of the JSON node - String, BigDecimal, nested
     *         JSONArray,JSONObject or JsonNode
     * @throws JsonPathException if the JSON path checked in strict mode is not matching the JSON
     *                           contents
     */
    public static Object readJsonArray(JSONArray value, String path) {
        return navigateObject(value, path);
    }

    /**
     * Reads the nested JsonNode value.
     * 
     * @param value JsonNode with valid JSON document contents
     * @param path a JSON path expression
     * @return a canonical JDBC representation of the JSON node - String, BigDecimal, JSONArray,
     *         JSONObject or JsonNode
     */
    public static Object readJsonNode(JsonNode value, String path) {
        return navigateNode(value, path);
    }

    /**
     * Reads the nested DataValue value.
     * 
     * @param value DataValue with valid JSON document contents
     * @param path a JSON path expression
     * @return a canonical JDBC representation of the JSON node or a nested data object
     */
    public static Object readDataObject(DataValue value, String path) {
        return navigateDataObject(value, path);
    }


    /**
     * Reads the JSON document representd in a byte array.
     * 
     * @param value byte[] containing a JSON document
     * @param path a JSON path expression
     * @return a canonical JDBC representation of the JSON node or a nested JSONArray,JSONObject or
     *         JsonNode
     * @throws JsonPathException if the JSON path checked in strict mode is not matching the JSON contents
     */
    public static Object readBytes(byte[] value, String path) {
        // The shortest JSON object or array, "{}" or "[]", is two characters, so shorter input is
        // rejected before parsing.
        if (value.length < 2)
            throw new JSONException("byte[] does not contain a proper JSON document");
        try (Reader rd = new InputStreamReader(new ByteArrayInputStream(value), StandardCharsets.UTF_8)) {
            // Only the first byte is checked: '[' parses as an array, anything else as an object.
            return readDocument(rd, value[0], path);
        } catch (IOException ise) {
            throw new JSONException(ise);
        }
    }

    /**
     * Reads a {@link BinaryValue} document.
     * 
     * @param value the LOB to be parsed
     * @param path a JSON path expression
     * @return DataValue, primitive canonical JDBC
     * @throws JSONException if the binary LOB does not contain a JSON document
     * @throws JsonPathException if the JSON path checked in strict mode is not matching the JSON contents
     */
    public static Object readBinary(BinaryValue value, String path) {
        // Same rules as readBytes, including the two-byte minimum.
        return readBytes(value.getBytes(), path);
    }

    /**
     * Reads the JSON document represented in a char array.
     * 
     * @param value char[] containing a JSON document
     * @param path a JSON path expression
     * @return a canonical JDBC representation of the JSON node or a nested JSONArray,JSONObject or
     *         JsonNode
     * @throws JsonPathException if the JSON path checked in strict mode is not matching the JSON contents
     */
    public static Object readChars(char[] value, String path) {
        if (value.length < 2)
            throw new JSONException("char[] does not contain a proper JSON document");
        try (Reader rd = new CharArrayReader(value)) {
            return readDocument(rd, value[0], path);
        } catch (IOException ise) {
            throw new JSONException(ise);
        }
    }

    /**
     * Reads the JSON document represented in a CharSequence (String or StringBuilder or StringBuffer).
     * 
     * @param value CharSequence containing a JSON document
     * @param path a JSON path expression
     * @return a canonical JDBC representation of the JSON node or a nested
     *         JSONArray,JSONObject or JsonNode
     * @throws JsonPathException if the JSON path checked in strict mode is not matching the JSON contents
     */
    public static Object readCharSequence(CharSequence value, String path) {
        if (value.length() < 2)
            throw new JSONException("CharSequence does not contain a proper JSON document");
        try (Reader rd = new StringReader(value.toString())) {
            return readDocument(rd, value.charAt(0), path);
        } catch (IOException ise) {
            throw new JSONException(ise);
        }
    }

    /**
     * Generally Avoid this method for lob values as it creates a new Reader for
     * each navigation.
     * 
     * @param is InputStream on a JSON document.
     * @param path a JSON path expression
     * @return a canonical JDBC representation of the JSON node or a nested JSONArray,JSONObject or
     *         JsonNode
     * @throws JsonPathException if the JSON path checked in strict mode is not matching the JSON contents
     */
    public static Object readStream(InputStream is, String path) {
        // Stays UNKNOWN when the stream cannot mark; readDocument() then peeks through a
        // BufferedReader instead.
        int first = UNKNOWN;
        if (is.markSupported()) {
            try {
                // Read one byte ahead and reset so the parser still sees it; an empty stream is
                // rejected.
                is.mark(1);
                first = is.read();
                if (first == -1) {
                    throw new JSONException("Reader does not contain a proper JSON document");
                }
                is.reset();
            } catch (IOException e) {
                throw new JSONException(e);
            }
        }
        // Closing this reader also closes the caller's stream.
        try (Reader rd = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            return readDocument(rd, first, path);
        } catch (IOException ioe) {
            throw new JSONException(ioe);
        }
    }

    /**
     * Reads the JSON document available from a reader.
     * 
     * @param rd Reader to be positioned at the start of a JSON value
     * @param path a JSON path expression
     * @return a canonical JDBC representation of the JSON node or a nested JSONArray,JSONObject or
     *         JsonNode
     * @throws JsonPathException if the JSON path checked in strict mode is not matching the JSON contents
     */
    public static Object readReader(Reader rd, String path) {
        // This method does not close the reader; the caller keeps ownership of it.
        return readDocument(rd, UNKNOWN, path);
    }

    /**
     * Parses the document as a JSONArray or a JSONObject, depending on its first character,
     * and navigates it.
     * 
     * @param rd a reader on a valid JSON document to be parsed
     * @param first the first character of the document, or UNKNOWN if it must be peeked from the reader
     * @param path a JSON path expression
     * @return a canonical JDBC representation of the JSON node or a nested JSONArray,JSONObject or
     *         JsonNode
     * @throws JsonPathException if the JSON path checked in strict mode is not matching the JSON contents
     */
    static private Object readDocument(Reader rd, int first, String path) {
        // Peek at the first character when the caller did not supply it
        if (first == UNKNOWN) {
            // Peeking needs mark and reset. The wrapper is then what gets parsed, so the peeked
            // character is not lost.
            if (!rd.markSupported())
                rd = new BufferedReader(rd);
            try {
                rd.mark(1);
                first = rd.read();
                if (first == -1) {
                    throw new JSONException("Reader does not contain a proper JSON document");
                }
                rd.reset();
            } catch (IOException e) {
                throw new JSONException(e);
            }
        }
        JSONTokener tokener = new JSONTokener(rd);
        // The first value is a byte from readStream and readBytes and a char otherwise; '['
        // compares the same in both because it is ASCII.
        if (first == '[')
            return navigateObject(new JSONArray(tokener), path);
        // Anything other than '[' goes to the JSONObject parser, so a document whose top level is
        // a scalar fails there with a JSONException.
        return navigateObject(new JSONObject(tokener), path);
    }

    private static Object navigateObject(Object value, String path) {
        // The root '$' is neither an index nor a key, so it leaves value unchanged.
        PathTokenizer tokenizer = new PathTokenizer(path);
        for (; tokenizer.hasNext();) {
            PathElement element = tokenizer.nextElement();
            if (element.isIndex()) {
                // In lax mode every mismatch ends navigation with null; in strict mode it throws
                // with the path parsed so far.
                if (!(value instanceof JSONArray)) {
                    if (tokenizer.lax())
                        return null; // in lax mode return null, to indicate no node.
                    throw new JsonPathException(tokenizer, JsonPathException.ERR_EXPECTED_ARRAY);
                }
                JSONArray arr = (JSONArray) value;
                // An index at or past the length is a missing element, and the index itself
                // becomes the error code.
                if (element.index() >= arr.length()) {
                    if (tokenizer.lax())
                        return null;
                    throw new JsonPathException(tokenizer, element.index());
                }
                // get() can return JSONObject.NULL; a later step on it fails as a type mismatch.
                value = arr.get(element.index());
            }
            if (element.isKey()) {
                if (value instanceof JSONObject) {
                    JSONObject obj = (JSONObject) value;
                    // has() separates a missing key from one holding JSON null; the latter is
                    // navigated and gives null at the end.
                    if (!obj.has(element.key())) {
                        if (tokenizer.lax())
                            return null;
                        throw new JsonPathException(tokenizer, JsonPathException.ERR_NO_OBJECT);
                    }
                    value = obj.get(element.key());
                } else {
                    if (tokenizer.lax())
                        return null;
                    throw new JsonPathException(tokenizer, JsonPathException.ERR_EXPECTED_OBJECT);
                }
            }
        }
        // JSONObject.NULL is the org.json placeholder for JSON null and becomes Java null.
        return value == JSONObject.NULL ? null : value;
    }

    private static Object navigateNode(JsonNode value, String path) {
        PathTokenizer tokenizer = new PathTokenizer(path);
        for (; tokenizer.hasNext();) {
            PathElement element = tokenizer.nextElement();
            if (element.isIndex()) {
                if (!value.isArray()) {
                    if (tokenizer.lax())
                        return null; // in lax mode return null, to indicate no node.
                    throw new JsonPathException(tokenizer, JsonPathException.ERR_EXPECTED_ARRAY);
                }
                if (element.index() >= value.size()) {
                    if (tokenizer.lax())
                        return null;
                    throw new JsonPathException(tokenizer, element.index());
                }
                value = value.get(element.index());
            }
            if (element.isKey()) {
                if (value.isObject()) {
                    // A key present with an explicit null value passes has() and yields a
                    // NullNode, which is returned as null below.
                    if (!value.has(element.key())) {
                        if (tokenizer.lax())
                            return null;
                        throw new JsonPathException(tokenizer, JsonPathException.ERR_NO_OBJECT);
                    }
                    value = value.get(element.key());
                } else {
                    if (tokenizer.lax())
                        return null;
                    throw new JsonPathException(tokenizer, JsonPathException.ERR_EXPECTED_OBJECT);
                }
            }
        }
        // Reached the end of the path; a missing or JSON null node gives null
        if (value == null || value.isNull())
            return null;
        // on reading a node handle simple canonical cases
        if (value.isTextual())
            return value.asText();
        // Objects and arrays are returned as JsonNode, not converted.
        if (value.isObject() || value.isArray())
            return value;

        if (value.isBoolean())
            return value.asBoolean();
        // isLong() is tested before isInt(), and isNumber() last because it is true for every
        // numeric node; BigInteger and BigDecimal nodes end up as BigDecimal.
        if (value.isLong())
            return value.asLong();
        if (value.isInt() || value.isShort())
            return value.asInt();
        if (value.isDouble() || value.isFloat())
            return value.asDouble();
        if (value.isNumber())
            return value.decimalValue();

        // Any node type not matched above, such as a binary node, comes back as its text.
        return value.asText(); //any other type of JSON value
    }

    private static Object navigateDataObject(DataValue value, String path) {
        PathTokenizer tokenizer = new PathTokenizer(path);
        for (; tokenizer.hasNext();) {
            PathElement element = tokenizer.nextElement();
            if (element.isIndex()) {
                // Same lax and strict handling as navigateObject(), over CompositeValue and ContainerNode.
                if (!(value instanceof CompositeValue)) {
                    if (tokenizer.lax())
                        return null; // in lax mode return null, to indicate no node.
                    throw new JsonPathException(tokenizer, JsonPathException.ERR_EXPECTED_ARRAY);
                }
                CompositeValue arr = (CompositeValue)value;
                if (element.index() >= arr.size()) {
                    if (tokenizer.lax())
                        return null;
                    throw new JsonPathException(tokenizer, element.index());
                }
                // A null element here fails the next index or key step as a type mismatch, or
                // gives null if this is the last step.
                value = arr.getElement(element.index());
            }
            if (element.isKey()) {
                if (value instanceof ContainerNode) {
                    // A null from get() counts as a missing key in both modes.
                    value = ((ContainerNode)value).getChild(element.key());
                    if (value == null) {
                        if (tokenizer.lax())
                            return null;
                        throw new JsonPathException(tokenizer, JsonPathException.ERR_NO_OBJECT);
                    }                    
                }
                else {
                    if (tokenizer.lax())
                        return null;
                    throw new JsonPathException(tokenizer, JsonPathException.ERR_EXPECTED_OBJECT);
                }
            }
        }

        // NullValue, like a missing value, becomes Java null.
        if (value == null || value instanceof NullValue) {
            return null;
        }
        if ((value instanceof CompositeValue) || (value instanceof ContainerNode)) {
            return value;
        }
        // Leaf values are unwrapped to their data; containers were already returned above as they
        // are.
        if (value instanceof FieldValue)
            return ((FieldValue) value).getData();

        // Any other DataValue is returned unchanged.
        return value;
    }
    


}
