/*
 * Holds a URI path and an ordered list of query parameters, parsed from a string, URI, URL or HTTP
 * request, edited by name and rendered back by toString. Parsing splits at the first '?' and
 * decodes values as UTF-8. Rendering expands bracket-suffixed names and percent-encodes names or
 * values according to two flags. equals and hashCode compare the rendered string, and clone goes
 * through the copy constructor.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.externals.org.apache.http.NameValuePair;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.message.BasicNameValuePair;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.HexCodec;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds a URI from a path and query parameters.
 */
public class UriBuilder implements Cloneable {

    /**
     * A trailing [digits] is stripped when rendering, so ids[0] renders as ids.
     */
    public final static Pattern arrayIndexPattern = Pattern.compile("\\[(\\d+)\\]$");
    /**
     * A trailing bracketed single non-digit names the separator for splitting the value: name
     * tags[,] with value a,b renders as tags=a&tags=b. The character is used as a String.split
     * regex.
     */
    public final static Pattern nonIndexPattern = Pattern.compile("\\[(\\D)\\]$");

    private String uri;
    /**
     * Null means no query string, so toString returns the bare path; removal and setParameters
     * turn an empty list back into null.
     */
    private List<NameValuePair> parameters = null;
    /**
     * By default names are written raw and values are encoded.
     */
    private boolean encodeNames = false;
    private boolean encodeValues = true;

    public UriBuilder(CharSequence uri) {
	parseUri(uri.toString());
    }

    public UriBuilder(HttpRequestBase method) {
	parseUri(method.getURI().toString());
    }

    /**
     * Returns a new UriBuilder with the same content as this one.
     *
     * This is a shallow copy - the name-value pairs themselves are shared.
     */
    public UriBuilder(UriBuilder other) {
	// the uri is immutable, so just share that
	setPath(other.uri);
	// the list is copied, the pairs in it are shared
	setParameters(other.parameters);
	setEncodeNames(other.encodeNames);
	setEncodeValues(other.encodeValues);
    }

    public UriBuilder copy() {
	return new UriBuilder(this);
    }

    public UriBuilder(URI uri) {
	parseUri(uri.toString());
    }

    public UriBuilder(URL toExternalForm) {
	parseUri(toExternalForm.toString());
    }

    void parseUri(String string) {
	// Only arguments containing '=' are kept. Names are stored undecoded while values are
	// URL-decoded, so '+' becomes a space. A repeated name keeps its last value because
	// setParameter replaces it.
	int qIndex = string.indexOf('?');
	if (qIndex == -1) {
	    uri = string;
	    return;
	}

	uri = string.substring(0, qIndex);
	String[] arguments = string.substring(qIndex+1).split("&");
	try {
	    for (String argument : arguments) {
		int eqIndex = argument.indexOf('=');
		if (eqIndex > -1) {
		    setParameter(argument.substring(0, eqIndex), URLDecoder.decode(argument.substring(eqIndex+1), "UTF-8"));
		}
	    }
	} catch (UnsupportedEncodingException e) {
	    // Eat it
	}
    }

    public void setPath(String path) {
	this.uri = path;
    }

    public String getPath() {
	return uri;
    }

    public String getParameter(String name) {
	if (parameters == null)
	    return null;

	for (NameValuePair parameter : parameters) {
	    if (parameter.getName().equals(name)) {
		return parameter.getValue();
	    }
	}

	return null;
    }

    public void setParameter(String name, String value) {
	// With no list, a null value is a no-op and no empty list is created.
	if (parameters == null) {
	    if (value == null)
		return;

	    parameters = new ArrayList<NameValuePair>();
	}

	// replace parameter if it already exists, null value removes it
	Iterator<NameValuePair> iterator = parameters.iterator();
	while (iterator.hasNext()) {
	    NameValuePair parameter = iterator.next();
	    if (parameter.getName().equals(name)) {
		iterator.remove();
		if (value == null) {
		    if (parameters.isEmpty())
			parameters = null;
		    
		    return;
		}
		// A replaced parameter is re-added at the end of the list, so its position changes.
		break;
	    }
	}

	if (value != null) {
	    parameters.add(new BasicNameValuePair(name, value));
	}
    }

    public void setIntParameter(String name, int value) {
	setParameter(name, Integer.toString(value));
    }

    /**
     * Find a single parameter whose name matches regular expression <code>regex</code>.
     *
     * Returns null if no match.
     *
     * If there is more than one match, it returns the first.
     */
    public NameValuePair findParameter(String regex) {
	if (parameters == null)
	    return null;

	// The regex is compiled on each call and must match the whole name, not just part of it.
	Pattern pattern = Pattern.compile(regex);
	for (NameValuePair parameter : parameters) {
	    if (pattern.matcher(parameter.getName()).matches())
		return parameter;
	}

	return null;
    }

    /**
     * Sets the entire name-value-pair list from <code>parameters</code>.
     *
     * The list passed is copied, so later changes to <code>parameters</code>
     * are not reflected in the list in the UriBuilder.
     */
    public void setParameters(List<NameValuePair> parameters) {
	if (parameters == null || parameters.isEmpty()) {
	    this.parameters = null;
	} else {
	    this.parameters = new ArrayList<NameValuePair>(parameters);
	}
    }

    /**
     * Clear the entire name-value-pair list.
     *
     * This makes it look like there are no query parameters at all in the
     * UriBuilder.
     */
    public void clearParameters() {
	this.parameters = null;
    }

    public void setEncodeNames(boolean encodeNames) {
	this.encodeNames = encodeNames;
    }

    public void setEncodeValues(boolean encodeValues) {
	this.encodeValues = encodeValues;
    }

    public URI toJavaUri() {
	try {
	    return new URI(toString());
	} catch (URISyntaxException e) {
	    // The URISyntaxException from parsing the rendered string is rethrown through
	    // ErrorFactory.uriSyntaxException.
	    throw ErrorFactory.uriSyntaxException(e);
	}
    }

    @Override
    public String toString() {
	if (parameters == null)
	    return uri;

	StringBuilder sb = new StringBuilder(uri);
	// '?' precedes the first rendered pair and '&' each later one. Path /q with a="x y" and
	// encoded values renders /q?a=x+y.
	char valueSeparator = '?';
	for (NameValuePair split : parameters) {
	    for (NameValuePair parameter : expandPair(split)) {
		sb.append(valueSeparator);
		String name = parameter.getName();
		if (encodeNames)
		    sb.append(encodeComponent(name));
		else
		    sb.append(name);
		sb.append('=');
		if (encodeValues)
		    sb.append(encodeComponent(parameter.getValue()));
		else
		    sb.append(parameter.getValue());
		valueSeparator = '&';
	    }
	}
	return sb.toString();
    }

    public static List<NameValuePair> expandPair(NameValuePair param) {
        return expandValues(param.getName(), param.getValue());
    }

    public static List<NameValuePair> expandValues(String name, String value) {
	String splitter = null;
	Matcher matcher = nonIndexPattern.matcher(name);
	// The separator form is checked first; otherwise any trailing [n] is removed and the value
	// stays whole in a one-element list.
	if (matcher.find()) {
	    splitter = matcher.group(1);
	    name = matcher.replaceAll("");
	} else {
	    matcher = arrayIndexPattern.matcher(name);
	    name = matcher.replaceAll("");
	}
	return splitValues(name, value, splitter);
    }

    protected static List<NameValuePair> splitValues(String name, String value, String splitter) {
	String[] valueArray;
	if (splitter != null) {
	    // One pair is produced per piece, all with the stripped name.
	    valueArray = value.split(splitter);
	} else {
	    valueArray = new String[] { value };
	}
	List<NameValuePair> answer = new ArrayList<NameValuePair>(valueArray.length);
	for(int index = 0; index < valueArray.length; index++) {
	    answer.add(new BasicNameValuePair(name, valueArray[index]));
	}
	return answer;
    }

    public static String replaceIndex(String name, String index) {
	// The replacement goes through Matcher.replaceAll, so '$' and '\' in index are read as group
	// references.
	return arrayIndexPattern.matcher(name).replaceAll(index);
    }

    // true marks a byte that has to be percent-encoded
    private static final boolean[] unreservedChars = new boolean[256];

    static {
	// Starts with every byte marked for encoding, then clears letters, digits and - _ . ! ~ * ' (
	// ).
	Arrays.fill(unreservedChars, true);
	for (int i = 'a'; i <= 'z'; i++) {
	    unreservedChars[i] = false;
	}
	for (int i = 'A'; i <= 'Z'; i++) {
	    unreservedChars[i] = false;
	}
	for (int i = '0'; i <= '9'; i++) {
	    unreservedChars[i] = false;
	}
	unreservedChars['-'] = false;
	unreservedChars['_'] = false;
	unreservedChars['.'] = false;
	unreservedChars['!'] = false;
	unreservedChars['~'] = false;
	unreservedChars['*'] = false;
	unreservedChars['\''] = false;
	unreservedChars['('] = false;
	unreservedChars[')'] = false;
    }

    public static final String encodeComponent(CharSequence s) {
	byte[] decoded = CoreUtils.getBytesUtf8(s);
	// At most three output chars per byte, so the buffer cannot overflow.
	char[] encoded = new char[decoded.length * 3];
	int index = 0;
	for (int value : decoded) {
	    // Masking turns the signed byte into 0-255 so it can index the table.
	    value &= 255;
	    // A space becomes '+', an unmarked byte is copied, and any other byte becomes %XX in
	    // upper-case hex: '/' becomes %2F.
	    if (value == ' ') {
		encoded[index++] = '+';
	    } else if (unreservedChars[value]) {
		encoded[index++] = '%';
		encoded[index++] = HexCodec.UPPER_HEX_DIGITS[(value & 240) >> 4];
		encoded[index++] = HexCodec.UPPER_HEX_DIGITS[value & 15];
	    } else {
		encoded[index++] = (char) value;
	    }
	}

	return new String(encoded, 0, index);
    }

    @Override
    public boolean equals(Object that) {
	// The same pairs in a different order, or different encode flags, make two builders unequal.
	return that instanceof UriBuilder && this.toString().equals(((UriBuilder)that).toString());
    }

    @Override
    public int hashCode() {
	return toString().hashCode();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
	// Returns a copy with a new list of shared pairs, without calling super.clone.
	return copy();
    }
}
