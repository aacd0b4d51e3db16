/*
 * Parses request patterns of the form "METHOD /uri extra" and expands their {placeholder} parts
 * into concrete requests. parse splits the text and maps the method token onto HttpMethod through
 * the comma list built in the static block. When the pattern has no extra, a ZephyrDriver session
 * supplies it. expand seeds one Binding with the raw uri, then expandList recursively uses up one
 * column or name entry per call, replacing its placeholder in every binding with every supplied
 * value. When no '{' is left, each Binding becomes a RequestPattern that keeps this pattern's
 * method, extra and flags plus the binding's uri and converted column values.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.HttpMethod;
import com.ellefen.sforce.phoenix.api.data.DataFactory;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Simple format: METHOD /uri extra
//
// METHOD (one of the HTTP methods, or "IDENTITY")
// - if not supplied, GET is assumed
// - "IDENTITY" implies GET
//
// "{placeholder}" parts of the uri are filled in by expand()
//
// "extra" is optional; when it is missing and the session is a
// ZephyrDriver, the driver supplies it.

public class RequestPattern {
    private static final String IDENTITY = "IDENTITY";

    private final HttpMethod method;
    private final String uri;
    private final String extra;
    private final boolean identity;
    /**
     * True only for a non-identity pattern whose parsed params set is present and empty; see the
     * constructors for when that happens.
     */
    private final boolean all;

    // non-final
    private Map<ColumnMetadata, Object> map;

    public static final String ESCAPE_MARKER = "%00";
    /**
     * Returned by parse when params are not collected and the uri has no '{', so the constructors
     * can tell that case from the null returned when braces exist.
     */
    private static final Set<String> EMPTY_PARAMS = new OptionsLoader<String>();

    /**
     * methodNames is "IDENTITY" followed by every HttpMethod name in ordinal order, so a method's
     * position in the list is its ordinal plus one and position 0 is IDENTITY; methodIndex holds
     * GET's ordinal, which IDENTITY maps to.
     */
    private static final String methodNames;
    private static final int methodIndex;

    static {
        StringBuilder sb = new StringBuilder(IDENTITY);
        int index = -1;
        for (HttpMethod method: HttpMethod.values()) {
            sb.append(',').append(method.name());
            if (method == HttpMethod.GET) {
                // HttpMethod.ordinal() + 1 = this slot
                index = method.ordinal();
            }
        }
        methodNames = sb.toString();
        methodIndex = index;
    }

    /**
     * forceIdentity makes the pattern IDENTITY whatever the text says, and then all is always
     * false. Params are not collected, so params is EMPTY_PARAMS only for a uri without '{' and
     * null otherwise; all can therefore be true only for a uri with no '{'.
     */
    public RequestPattern(ConnectionContext session, String requestPattern, boolean forceIdentity) {
        ParsedPattern pp = parse(session, requestPattern, false);

        this.method = pp.method;
        this.uri = pp.uriPath;
        this.extra = pp.extra;
        this.identity = forceIdentity || pp.identity;

        this.all = forceIdentity ? false :
            pp.identity ? false : pp.params == null ? false : pp.params.size() == 0;
    }

    /**
     * When pp came from parse with keepParams true, all is true for a non-identity uri that has no
     * complete {...} pair, since the collected set is then empty.
     */
    public RequestPattern(ParsedPattern pp) {
        this.method = pp.method;
        this.uri = pp.uriPath;
        this.extra = pp.extra;
        this.identity = pp.identity;

        this.all = pp.identity ? false : pp.params == null ? false : pp.params.size() == 0;
    }

    /**
     * Looks for a method token only when the pattern has at least two tokens, so a lone token is
     * always the uri; if the first token is no method name, it is the uri and the next one is
     * extra. Example: "POST /items rows" gives POST, /items, rows; "/items rows" gives GET,
     * /items, rows.
     */
    public static ParsedPattern parse(ConnectionContext session,
            String requestPattern, boolean keepParams) {
        String[] tokens = CoreUtils.splitWithLimit(requestPattern.trim(), 0, ' ', 3, true);
        int nextToken = 0;

        int firstToken = -1;
        boolean identity = false;
        if (tokens.length > 1) {
            // Matched case-insensitively against methodNames; the code treats the result as a
            // position in that list, with -1 meaning no match.
            firstToken = CoreUtils.indexOfToken(methodNames, tokens[nextToken].toUpperCase(), ',');
            if (firstToken > -1) {
                ++nextToken;
            }
        }
        // Position 0 is IDENTITY, which becomes GET plus the identity flag; any other position is
        // shifted down by one to become an HttpMethod ordinal, e.g. position 1 becomes ordinal 0.
        if (firstToken == 0) {
            firstToken = methodIndex;
            identity = true;
        } else if (firstToken > 0) {
            --firstToken;
        }

        String uri = tokens[nextToken];
        ++nextToken;

        String extra = null;
        // Extra from the pattern wins; without it only a ZephyrDriver session supplies its results
        // path, and any other session leaves extra null.
        if (nextToken < tokens.length) {
            extra = tokens[nextToken];
        } else {
            if (session instanceof ZephyrDriver) {
                extra = ((ZephyrDriver) session).getResultsPath();
            }
        }

        Set<String> params;
        int bracket = uri.indexOf('{');
        // Collects the text between each '{' and the next '}', e.g. "/u/{id}/p/{pid}" gives {id,
        // pid}; a '{' without a closing '}' ends the scan, and repeated names collapse in the set.
        if (keepParams) {
            params = new HashSet<String>();
            int end = bracket == -1 ? -1 : uri.indexOf('}', bracket + 1);
            while (end > -1) {
                params.add(uri.substring(bracket + 1, end));

                bracket = bracket == -1 ? -1 : uri.indexOf('{', end + 1);
                end = bracket == -1 ? -1 : uri.indexOf('}', bracket + 1);
            }
        } else {
            // Without collecting, params is EMPTY_PARAMS when the uri has no '{' and null
            // otherwise, which is what the constructors test when setting all.
            params = bracket == -1 ? EMPTY_PARAMS : null;
        }

        // No recognised method token means GET.
        return new ParsedPattern(
                (firstToken == -1) ? HttpMethod.GET : HttpMethod.values()[firstToken],
                uri, extra, params, identity);
    }

    /**
     * Joins a fully expanded Binding with its template: uri and column values come from the
     * binding; method, extra and flags come from the template.
     */
    private RequestPattern(Binding copyMe, RequestPattern format) {
        this.method = format.method;
        this.uri = copyMe.uri;
        this.map = copyMe.map;
        this.extra = format.extra;
        this.identity = format.identity;
        this.all = format.all;
    }

    @Override
    public String toString() {
        // GET is passed as the default, so GET patterns print without a method name.
        return format(HttpMethod.GET);
    }

    public String format(HttpMethod defaultMethod) {
        StringBuilder sb = new StringBuilder();

        if (identity) {
            sb.append(IDENTITY).append(' ');
        } else if (method != defaultMethod) {
            sb.append(method).append(' ');
        }
        sb.append(uri.replace("/*}", "}"));
        if (extra != null) {
            sb.append(' ').append(extra);
        }

        return sb.toString();
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String uri() {
        return uri;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isIdentity() {
        return identity;
    }

    public boolean isAll() {
        return all;
    }

    /**
     * Empty maps are passed on as null so expandList can tell when all values are used up. The
     * result is null when placeholders remain after every entry is used, otherwise one pattern per
     * combination of values.
     */
    public RequestPattern[] expand(AbstractRestSession restSession, MetaTable exemplar,
            Map<ColumnMetadata, String[]> columnVals,
            Map<String, String> nameVals) {

        List<Binding> bindingList = new LinkedList<Binding>();
        bindingList.add(new Binding(uri));

        return expandList(restSession, exemplar,
                bindingList,
                columnVals == null ? null :
                    columnVals.size() == 0 ? null : columnVals,
                nameVals == null ? null :
                    nameVals.size() == 0 ? null : nameVals);
    }

    public Map<ColumnMetadata, Object> getMap() {
        return map;
    }

    private RequestPattern[] expandList(AbstractRestSession restSession, MetaTable exemplar,
            List<Binding> bindingList,
            Map<ColumnMetadata, String[]> columnVals,
            Map<String, String> nameVals) {

        if (bindingList == null) {
            return null;
        }

        // no placeholder left in the uri: one pattern per binding
        if (bindingList.get(0).uri.indexOf('{') == -1) {
            RequestPattern[] list = new RequestPattern[bindingList.size()];
            int index = 0;
            for (Binding bound : bindingList) {
                list[index++] = new RequestPattern(bound, this);
            }

            return list;
        }

        // Placeholders are still in the uri but no values are left, so the whole expansion yields
        // null.
        if (columnVals == null && nameVals == null) {
            return null;
        }

        String[] values;
        ColumnMetadata column;
        String placeholder;

        // Column entries are used up before any name entry, one entry per recursive call; a
        // column's placeholder is its meta path string.
        if (columnVals != null) {
            // found a placeholder, let's go work it
            Iterator<Map.Entry<ColumnMetadata, String[]>> it = columnVals.entrySet().iterator();
            Map.Entry<ColumnMetadata, String[]> entry = it.next();

            column = entry.getKey();
            placeholder = column.getMetaPath().getPathString();
            values = entry.getValue();
            // The remaining entries go into a new map, so the caller's map is never changed;
            // taking the last entry leaves null.
            if (columnVals.size() == 1) {
                columnVals = null;
            } else {
                columnVals = new HashMap<ColumnMetadata, String[]>();
                while (it.hasNext()) {
                    entry = it.next();
                    columnVals.put(entry.getKey(), entry.getValue());
                }
            }
        } else {
            // found a placeholder, let's go work it
            Iterator<Map.Entry<String, String>> it = nameVals.entrySet().iterator();
            Map.Entry<String, String> entry = it.next();

            placeholder = entry.getKey();
            // A name is resolved to a column through findMetaObject and carries one value; a name
            // with no matching column is skipped below.
            column = findMetaObject(exemplar, placeholder);
            values = new String[] {entry.getValue()};
            if (nameVals.size() == 1) {
                nameVals = null;
            } else {
                nameVals = new HashMap<String, String>();
                while (it.hasNext()) {
                    entry = it.next();
                    nameVals.put(entry.getKey(), entry.getValue());
                }
            }
        }

        String s1 = '{' + placeholder + '}';
        String s2 = (column == null) ? null : '{' + column.getMetaPath().getPathString() + '}';
        if (s1.equals(s2)) {
            s2 = null;
        }

        boolean has1 = bindingList.get(0).uri.contains(s1);
        boolean has2 = s2 == null ? false : bindingList.get(0).uri.contains(s2);

        // Entries with no column, or whose placeholder is missing from the first binding's uri,
        // are dropped, and expansion goes on with the rest.
        if (column == null || (!has1 && !has2)) {
            return expandList(restSession, exemplar, bindingList, columnVals, nameVals);
        }

        // Cross product: each binding is paired with each value, replacing s1 when the uri has it,
        // else s2. Example: "/u/{id}" with values [1, 2] gives "/u/1" and "/u/2"; a later entry
        // with three values makes six.
        List<Binding> keepGoing = new LinkedList<Binding>();

        for (Binding binding : bindingList) {
            for (String value : values) {
                Binding newBinding = new Binding(
                        restSession, binding, column, has1 ? s1 : s2, value);

                keepGoing.add(newBinding);
            }
        }

        return expandList(restSession, exemplar, keepGoing, columnVals, nameVals);
    }

    private ColumnMetadata findMetaObject(MetaTable exemplar, String colName) {
        String altname = colName;
        if (colName.endsWith("/*")) {
            colName = colName.substring(0, colName.length() - 2);
        } else {
            altname = colName + "/*";
        }

        ColumnMetadata altColumn = null;
        for (ColumnMetadata column : exemplar.getColumns()) {
            if (column.getName().equalsIgnoreCase(colName)) {
                return column;
            }
            String path = column.getMetaPath().getPathString();
            if (altColumn == null && (path.equals(colName) || path.equals(altname))) {
                altColumn = column;
            }
        }

        return altColumn;
    }

    /**
     * One partial expansion: the uri with the placeholders replaced so far, and the converted
     * value for each substituted column.
     */
    static class Binding {
        String uri;
        Map<ColumnMetadata, Object> map;

        public Binding(String uri) {
            this.uri = uri;
        }

        /**
         * Replaces every occurrence of placeholder in the parent's uri. The parent's map is copied
         * so sibling bindings from one parent never share entries; a new map is made only when
         * text was replaced, and no value is recorded otherwise.
         */
        public Binding(AbstractRestSession restSession,
                Binding previous, ColumnMetadata column,
                String placeholder, String value) {

            this.uri = previous.uri.replace(placeholder, value);
            boolean same = this.uri.equals(previous.uri);

            if (previous.map != null) {
                this.map = new HashMap<ColumnMetadata, Object>(previous.map);
            } else if (!same) {
                this.map = new HashMap<ColumnMetadata, Object>();
            }

            if (!same) {
                // A value wrapped in ESCAPE_MARKER and longer than the column precision loses both
                // markers before conversion; e.g. "%00abc%00", 9 characters, with precision 3
                // becomes "abc".
                if (value.length() > column.getPrecision() &&
                        value.startsWith(ESCAPE_MARKER) &&
                        value.endsWith(ESCAPE_MARKER)) {
                    value = value.substring(ESCAPE_MARKER.length(),
                            value.length() - ESCAPE_MARKER.length());
                }

                // The string is wrapped as a DataValue under the column name and converted by the
                // column for this session; the map stores the converted result.
                DataValue native_value = DataFactory.DEFAULT.ofString(column.getName(), value);
                map.put(column, column.readValue(restSession, native_value));
            }
        }
    }
}
