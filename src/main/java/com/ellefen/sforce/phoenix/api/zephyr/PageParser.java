/*
 * Turns query response pages into rows of strings, and builds request bodies from column values.
 * For JSON pages, parsePage reads the paging markers and then walks the document along the cursor
 * path on a stack of nodes in collectJsonValues, emitting rows through collectRow. For CSV pages,
 * parseCsvRows reads records one at a time with readCsvRecord and maps each column to a record
 * position by header name or by path. Rows from both go into the response handler's shared row
 * list. putFields and buildMultipartEntity work the other way, writing values into a JSON object
 * or multipart form for inserts and updates.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ArrayNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.DoubleNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.NullNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ObjectNode;
import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.HttpEntity;
import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.entity.mime.MultipartEntityBuilder;
import com.ellefen.sforce.phoenix.api.AbstractBatchCommand;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ExecutionContext;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.zephyr.type.BaseTypeConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.BinaryConverter;
import com.ellefen.sforce.util.BooleanUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;

public class PageParser {
    /**
     * The context must be a QueryResponseHandler whose parallel config is a PagedQuery. Returns
     * the record count from collectJsonValues, which counts whole final arrays rather than only
     * the rows added.
     */
    public static int parsePage(final ZephyrSession cursor, final ExecutionContext context, final RestResponse page,
            final HttpResponse response) throws ApiException {
        final QueuedLogger logBuilder = cursor.getLogBuilder();
        if (logBuilder.isLoggable(Level.FINE)) {
            logBuilder.startLogMessage();
            // Full page detail is logged only when FINER is also enabled.
            page.addToLog(logBuilder, logBuilder.isLoggable(Level.FINER));
            logBuilder.log(Level.FINE, "parsePageFromJSON");
        }
        final QueryResponseHandler responseHandler = (QueryResponseHandler) context;
        final PagedQuery paging = (PagedQuery) context.getParallelConfig();
        final String link = paging.getQueryMeta().getPagingTotalPagesParam();
        if (link != null) {
            final JsonNode done = CoreUtils.getNode(page.getJson(), link);
            // A false has-more flag cancels further paging, but the rows of this page are still
            // collected below.
            if (BooleanUtil.isFalse(CoreUtils.getText(done, null))) {
                responseHandler.cancel();
            }
        }
        final String next = paging.getQueryMeta().getPagingNextParam();
        if (next != null) {
            final JsonNode node = CoreUtils.getNode(page.getJson(), next);
            final String path = CoreUtils.getText(node, null);
            // The text found at the next-page path, as getText returns it, becomes the path for
            // the following request.
            context.getParallelConfig().setPathName(path);
        }
        final Stack<JsonNode> stack = new Stack<JsonNode>();
        // The stack starts with the page root; each path level pushes the node it enters, so
        // column paths can resolve against enclosing nodes.
        stack.push(page.getJson());
        return collectJsonValues(stack, paging.getCursorName(), responseHandler.getRows(), paging, context.getBatch(), cursor,
                response, 0);
    }

    /**
     * Returns the size of the handler's whole row list after this page, which includes rows added
     * before this call.
     */
    public static int parseCsvRows(final ZephyrSession cursor, final ExecutionContext context, final RestResponse page)
            throws ApiException {
        final QueryResponseHandler responseHandler = (QueryResponseHandler) context;
        // One-element holder shared with readCsvRecord, so a character read ahead survives from
        // one record to the next; -1 means nothing is held.
        final int[] pushback = { -1 };
        final boolean csvHeaders = responseHandler.getPagingSpec().getQueryMeta().isCsvHeaders();
        InputStreamReader csv = null;
        String[] names;
        try {
            csv = new InputStreamReader(page.getStream(), CoreUtils.UTF8);
            if (csvHeaders) {
                names = readCsvRecord(csv, pushback);
            } else {
                // Without a header line, the column names come from the root value split on
                // commas, and columns are matched by path instead of by label.
                names = CoreUtils.splitOn((CharSequence) responseHandler.getPagingSpec().getRootValue(), ',');
            }
        } catch (final IOException ioe) {
            cursor.getLogBuilder().startLogMessage().addLogPair("uri", responseHandler.getRowSink().toString())
                    .addLogPair("requestId", page.getRequestId()).log(Level.CONFIG, "parseCsvRows", ioe);
            throw cursor.getError().socketIoException(ioe, "I/O Error in mapping CSV/REST labels",
                    "[mode=CSV][row=header][uri=" + responseHandler.getRowSink() + ']', false);
        }

        // Position of each column within a CSV record, -1 where absent.
        final int[] idx = new int[responseHandler.getPagingSpec().getColumnTotal()];
        Arrays.fill(idx, -1);

        // In header mode a column is matched by export name, then label, then name; if a header
        // name repeats, the last matching position wins.
        for (int i = 0; i < responseHandler.getPagingSpec().getColumnTotal(); ++i) {
            final ZephyrFieldMetadata meta = (ZephyrFieldMetadata) responseHandler.getPagingSpec().getColumnMetas()[i]
                    .getColumnSource();
            String name;
            if (csvHeaders) {
                name = meta.getExportName();
                name = (name == null ? meta.getLabel() : name);
                name = (name == null ? meta.getName() : name);
            } else {
                name = meta.getPath();
            }
            for (int q = 0; q < names.length; ++q) {
                if (names[q].equals(name)) {
                    idx[i] = q;
                }
            }
        }

        // Counts data rows from 1 and is used only in error messages.
        long r = 1;
        while (true) {
            final String[] values;
            try {
                values = readCsvRecord(csv, pushback);
                // Only end of stream gives an empty array; a blank line reads as one empty value
                // and still produces a row.
                if (values.length == 0) {
                    return responseHandler.getRows().size();
                }
            } catch (final IOException ioe2) {
                cursor.getLogBuilder().startLogMessage().addLogPair("uri", responseHandler.getRowSink().toString())
                        .addLogPair("requestId", page.getRequestId()).log(Level.CONFIG, "parseCsvRows", ioe2);
                throw cursor.getError().socketIoException(ioe2, "I/O Error in mapping CSV/REST relative row " + r,
                        "[mode=CSV][row=" + r + "][uri=" + responseHandler.getRowSink() + ']', false);
            }
            final String[] row = new String[responseHandler.getPagingSpec().getColumnTotal()];
            for (int i = 0; i < responseHandler.getPagingSpec().getColumnTotal(); ++i) {
                if (idx[i] != -1) {
                    // Columns absent from the header stay null in the row.
                    row[i] = values[idx[i]];
                }
            }
            responseHandler.getRows().add(row);
            ++r;
        }
    }

    // Reads one CSV record; pushback[0] holds a character read ahead after a bare CR or a closing quote.
    static String[] readCsvRecord(final Reader csv, final int[] pushback) throws IOException {
        // Values are collected until a line break outside quotes or end of stream ends the record.
        final ArrayList<String> values = new ArrayList<String>();
        // Three states: false outside quotes, true inside quotes, and null once the record is
        // complete, which ends the loop.
        Boolean quoted = false;
        StringBuilder buffer = new StringBuilder();
        while (quoted != null) {
            final int ch = (pushback[0] == -1) ? csv.read() : pushback[0];
            pushback[0] = -1;
            switch (ch) {
            // A partial value is kept, but an empty trailing value is not, so a stream with
            // nothing left gives an empty array.
            case -1: {
                if (buffer.length() > 0) {
                    values.add(buffer.toString());
                }
                quoted = null;
                break;
            }
            case 10: {
                if (quoted) {
                    buffer.append('\n');
                } else {
                    values.add(buffer.toString());
                    quoted = null;
                }
                break;
            }
            // A bare CR ends the record too; the following character is read so the LF of a CRLF
            // is consumed, and anything else is held back for the next call.
            case 13: {
                if (quoted) {
                    buffer.append('\r');
                } else {
                    final int next = csv.read();
                    if (next != 10) {
                        pushback[0] = next;
                    }
                    values.add(buffer.toString());
                    quoted = null;
                }
                break;
            }
            // Inside quotes, a doubled quote yields one literal quote, so "a""b" reads as a"b; any
            // other character closes the quoting and is held back to be handled normally.
            case 34: {
                if (quoted) {
                    final int next = csv.read();
                    if (next == 34) {
                        buffer.append('"');
                    } else {
                        pushback[0] = next;
                        quoted = false;
                    }
                } else {
                    quoted = true;
                }
                break;
            }
            // An unquoted comma closes the value, so a,,b gives ["a", "", "b"].
            case 44: {
                if (quoted) {
                    buffer.append(',');
                } else {
                    values.add(buffer.toString());
                    buffer.setLength(0);
                }
                break;
            }
            default: {
                buffer.append((char) ch);
                break;
            }
            }
        }
        return values.toArray(new String[0]);
    }

    /**
     * Follows a slash-separated path from the node on top of the stack, where "." means that node
     * itself. Each segment before the last descends into a field, iterating its elements if it is
     * an array. The last segment names the records: an array gives one row per element in the
     * batch window, and an object gives one row. Missing fields return 0, and the stack is left as
     * it was found.
     */
    private static int collectJsonValues(final Stack<JsonNode> stack, final String path,
            final ArrayList<String[]> output, final PagedQuery spec, final AbstractBatchCommand batch,
            final ZephyrSession cursor, final HttpResponse response, final int depth) throws ApiException {
        int count = 0;
        JsonNode node = stack.peek();

        final int nextSlash = path.indexOf('/');
        boolean pushed = false;
        if (nextSlash == -1) {
            if (!path.equals(".")) {
                node = node.get(path);
                if (node == null) {
                    return 0;
                }
                stack.push(node);
                pushed = true;
            }
            // A JSON null at the record level yields no rows.
            if (node != null && !(node instanceof NullNode)) {
                if (node.isArray()) {
                    // The count takes the whole array size, but only elements from status up to
                    // min(size, state) become rows; size 50, status 10 and state 30 collect
                    // elements 10 to 29 and return 50.
                    count += node.size();
                    batch.updateHighWaterMark(depth + 1);
                    final int start = batch.getStatus();
                    final int min = Math.min(count, batch.getState());
                    for (int i = start; i < min; ++i) {
                        // When this call pushed the array, each element replaces it in its stack
                        // slot; for "." the element is pushed above the array and popped after its
                        // row.
                        if (pushed) {
                            stack.set(stack.size() - 1, node.get(i));
                        } else {
                            stack.push(node.get(i));
                        }
                        collectRow(stack, output, spec, cursor, response);
                        if (!pushed) {
                            stack.pop();
                        }
                    }
                    batch.onStart();
                } else {
                    collectRow(stack, output, spec, cursor, response);
                    ++count;
                }
            }
        } else {
            // A missing intermediate field stops this branch with 0 rows.
            final JsonNode chunk = node.get(path.substring(0, nextSlash));
            if (chunk == null) {
                return 0;
            }
            stack.push(chunk);
            pushed = true;
            final String remainder = path.substring(nextSlash + 1);
            // Each element of an intermediate array takes the pushed slot in turn and is walked
            // one level deeper for the high-water mark; a plain object child recurses at the same
            // depth.
            if (chunk.isArray()) {
                for (int i = 0; i < chunk.size(); ++i) {
                    if (pushed) {
                        stack.set(stack.size() - 1, chunk.get(i));
                    } else {
                        stack.push(chunk.get(i));
                    }
                    batch.updateHighWaterMark(depth + 1);
                    count += collectJsonValues(stack, remainder, output, spec, batch, cursor, response, depth + 1);
                    if (!pushed) {
                        stack.pop();
                    }
                }
            } else {
                count += collectJsonValues(stack, remainder, output, spec, batch, cursor, response, depth);
            }
        }

        // Popping what this call pushed restores the caller's view of the stack.
        if (pushed) {
            stack.pop();
        }

        return count;
    }

    /**
     * Builds one row, one string per column, from the node on top of the stack and the HTTP
     * response, and appends it to the output.
     */
    static void collectRow(final Stack<JsonNode> stack, final ArrayList<String[]> output, final PagedQuery spec,
            final ZephyrSession cursor, final HttpResponse response) throws ApiException {
        final Map<?, ?> options = cursor.getDefaultQueryOptions();

        final JsonNode node = stack.peek();
        final int columnTotal = spec.getColumnTotal();
        final Map<ColumnMetadata, ?> params = spec.getParams();
        final String[] row = new String[columnTotal];
        int arrayIndex = 0;
        for (int i = 0; i < columnTotal; ++i) {
            final ColumnMetadata mdata = spec.getColumnMetas()[i];
            final ZephyrFieldMetadata field = (ZephyrFieldMetadata) mdata.getColumnSource();
            // A '?' in the column path is replaced by the column index, so "items/?" for column 3
            // becomes "items/3".
            final String path = field.getPath().replace("?", "" + i);

            if (field.isEchoed()) {
                if (params.containsKey(mdata)) {
                    final BaseTypeConverter converter = (BaseTypeConverter) field.getAccessor();
                    row[i] = (String) converter.toNativeValue(params.get(mdata), field, cursor);
                } else if (options != null) {
                    row[i] = (String) options.get(field.getMetaPath().getPathString() + "/*");
                }
            } else if (field.fromHttpHeader()) {
                final Header h = response.getFirstHeader(field.getPath());
                row[i] = (h == null ? null : h.getValue());
            } else if (field.fromHttpContent()) {
                // The whole record's text is used only when the response carries an entity.
                row[i] = ((response.getEntity() == null) ? null : node.asText());
            } else {
                final JsonNode value;
                // If the record itself is a JSON array, columns take its elements in turn:
                // arrayIndex advances only for these columns, so the nth such column gets element
                // n whatever its path.
                if (spec.getColumnIndex(i) == -1) {
                    value = null;
                } else if (node.isArray()) {
                    value = node.get(arrayIndex++);
                } else {
                    value = CoreUtils.resolvePath(stack, path);
                }
                if (value == null || value instanceof NullNode) {
                    row[i] = null;
                } else if (field.getZephyrType().isArray()) {
                    row[i] = joinArray((ArrayNode) value);
                } else if (field.getZephyrType().isHash()) {
                    row[i] = flattenObject(value);
                } else if (field.getZephyrType().getAccessor() == BinaryConverter.INSTANCE) {
                    row[i] = value.toString();
                } else if (value instanceof DoubleNode) {
                    row[i] = value.decimalValue().toString();
                } else {
                    row[i] = value.asText();
                }
            }
        }
        output.add(row);
    }

    /**
     * ["a", 1, true] gives "a,1,true"; with Jackson, a nested array or object element yields empty
     * text from asText.
     */
    private static String joinArray(final ArrayNode node) {
        final StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < node.size(); ++i) {
            if (i > 0) {
                buffer.append(',');
            }
            buffer.append(node.get(i).asText());
        }
        return buffer.toString();
    }

    /**
     * Values are appended as serialized JSON, so {"a":"x","b":2} gives a="x",b=2.
     */
    private static String flattenObject(final JsonNode node) {
        final StringBuilder buffer = new StringBuilder();
        final Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        while (fields.hasNext()) {
            final Map.Entry<String, JsonNode> entry = fields.next();
            if (buffer.length() > 0) {
                buffer.append(',');
            }
            buffer.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return buffer.toString();
    }

    /**
     * Writes each writable column's value, taken from values at the same index, into root at its
     * slash path. Returns true if any long-data column was passed over here. Echoed, generated,
     * header-sourced and, for the given operation, non-writable columns are skipped.
     */
    static boolean putFields(final ObjectNode root, final ZephyrSession cursor, final ColumnMetadata[] fields,
            final int offset, final Object[] values, final OperationType type) throws ApiException {
        boolean longData = false;
        for (int j = 0; j < fields.length; j++) {
            final ColumnMetadata mdata = fields[j];
            final ZephyrFieldMetadata meta = (ZephyrFieldMetadata) mdata.getColumnSource();
            if (meta.isEchoed() || meta.isGenerated() || meta.fromHttpHeader()) {
                continue;
            }
            if ((type == OperationType.INSERT && !meta.isCreateable()) || (type == OperationType.UPDATE && !meta.isUpdateable())) {
                continue;
            }
            if (meta.getZephyrType().isLongData()) {
                // Long-data columns are only flagged and never written into the JSON here.
                longData = true;
            } else {
                Object value = values[j];
                ObjectNode parent = root;
                String path = meta.getPath();
                // Create or walk the intermediate objects of a slash-separated path.
                int slash = path.indexOf('/');
                while (slash > -1) {
                    final String name = path.substring(0, slash);
                    path = path.substring(slash + 1);
                    slash = path.indexOf('/');
                    // With path "a/b/c", objects a and b are reused or created and field c is set
                    // in b; an existing non-object value along the path fails the cast.
                    ObjectNode child = (ObjectNode) parent.get(name);
                    if (child == null) {
                        child = parent.putObject(name);
                    }
                    parent = child;
                }
                // A null in a mandatory column raises an error; otherwise an insert leaves the
                // field out, while other operations write an explicit JSON null.
                if (value == null) {
                    if (meta.isMandatory()) {
                        throw cursor.getErrorHandler().missingMandatoryValue(null, meta.getName());
                    }
                    if (type != OperationType.INSERT) {
                        parent.set(path, (JsonNode) null);
                    }
                } else {
                    final BaseTypeConverter accessor = meta.getAccessor();
                    // The column's type code picks the JSON node kind: the first group is written
                    // as int, then BigDecimal, long, double and boolean in turn, and any other
                    // code is written as the converter's native string.
                    switch (meta.getHSqlType().getTypeCode()) {
                        case 4:
                        case 5:
                        case -6: {
                            parent.put(path, accessor.toInt(value, meta, cursor));
                            break;
                        }
                        case 3: {
                            parent.put(path, accessor.toBigDecimal(value, meta, cursor));
                            break;
                        }
                        case 25: {
                            parent.put(path, accessor.toLong(value, meta, cursor));
                            break;
                        }
                        case 8: {
                            parent.put(path, accessor.toDouble(value, meta, cursor));
                            break;
                        }
                        case 16: {
                            parent.put(path, accessor.toBoolean(value, meta, cursor));
                            break;
                        }
                        default: {
                            parent.put(path, (String) accessor.toNativeValue(value, meta, cursor));
                            break;
                        }
                    }
                }
            }
        }
        return longData;
    }

    /**
     * Builds a multipart form with one text part per column. It uses the same skip rules as
     * putFields but has no long-data or mandatory checks, and it takes values by the same index as
     * fields.
     */
    static HttpEntity buildMultipartEntity(final ZephyrSession cursor, final ColumnMetadata[] fields, final int offset,
            final Object[] values, final OperationType type) throws ApiException {
        final MultipartEntityBuilder multiPartEntityBuilder = MultipartEntityBuilder.create();
        for (int i = 0; i < fields.length; ++i) {
            final ColumnMetadata mdata = fields[i];
            final ZephyrFieldMetadata meta = (ZephyrFieldMetadata) mdata.getColumnSource();
            if (meta.isEchoed() || meta.isGenerated() || meta.fromHttpHeader()) {
                continue;
            }
            if (type == OperationType.INSERT && !meta.isCreateable()) {
                continue;
            }
            if (type == OperationType.UPDATE && !meta.isUpdateable()) {
                continue;
            }
            final Object value = values[i];
            final BaseTypeConverter accessor = meta.getAccessor();
            final String name = meta.getName();
            // Part names are the column name with only its first letter upper case, so "firstName"
            // becomes "Firstname".
            final String iName = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
            multiPartEntityBuilder.addTextBody(iName, (String) accessor.toNativeValue(value, meta, cursor));
        }
        return multiPartEntityBuilder.build();
    }
}
