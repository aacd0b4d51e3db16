/*
 * Static helpers shared by the API layer for text handling, HTTP request building, JSON navigation
 * and resource cleanup, with no instance state. The static block builds shared immutable settings
 * once: a lenient JSON mapper, UTF-8 content types and prebuilt headers, and a 256-entry lookup
 * table that drives percent-encoding. The string helpers mostly handle null and empty input by
 * returning null or "" rather than throwing. They return the input's own string form when nothing
 * changes. resolveJsonPath is the core of the JSON getters: getText, getLong, getNode and
 * resolvePath all delegate to it with case-sensitive lookup.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.com.fasterxml.jackson.core.JsonFactory;
import com.ellefen.sforce.externals.com.fasterxml.jackson.core.JsonParser;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.ObjectMapper;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ObjectNode;
import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.client.methods.AbstractExecutionAwareRequest;
import com.ellefen.sforce.externals.org.apache.http.entity.ContentType;
import com.ellefen.sforce.externals.org.apache.http.message.BasicHeader;
import com.ellefen.sforce.phoenix.api.auth.AuthContext;
import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.api.type.Base64Text;
import com.ellefen.sforce.phoenix.api.type.HexCodec;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.util.DigestFactory;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Wrapper;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.TimeZone;

/**
 * Holds only static members; the private constructor prevents instances.
 */
public class CoreUtils {

    public static final char QUOTE_CHAR = '\'';
    public static final String AUTHORIZATION = "Authorization";

    public static final Charset UTF8 = StandardCharsets.UTF_8;
    public static final Charset UTF16BE = StandardCharsets.UTF_16BE;

    /**
     * Indexed by an unsigned byte value (0-255); true means the byte must be percent-encoded by
     * percentEncode, false means it is copied through as-is.
     */
    private static final boolean[] UNRESERVED_CHARS;

    /**
     * Shared mapper built in the static block; it accepts comments and unquoted field names, and
     * keeps decimal numbers as exact BigDecimals in trees.
     */
    public static final ObjectMapper JSON_MAPPER;

    /**
     * The "GMT" zone ID has zero offset and no daylight saving, so it serves as UTC.
     */
    public static final TimeZone UTC = TimeZone.getTimeZone("GMT");

    public static final ContentType FORM_URLENCODED;
    public static final ContentType APPLICATION_XML;
    public static final ContentType APPLICATION_YAML;
    public static final ContentType TEXT_PLAIN;
    public static final ContentType TEXT_CSV;

    // --- http header key-values

    public static final Header ACCEPT_CHARSET_HEADER;
    /**
     * Each header is created once in the static block and shared, so callers add these instances
     * to requests instead of building new ones.
     */
    public static final Header ACCEPT_XML_HEADER;
    public static final Header CONTENT_TYPE_XML_HEADER;
    public static final Header CONTENT_TYPE_YAML_HEADER;
    public static final Header CONTENT_TYPE_CSV_HEADER;
    public static final Header ACCEPT_JSON_HEADER;
    public static final Header CONTENT_TYPE_JSON_HEADER;
    public static final Header CONTENT_TYPE_TEXT_HEADER;
    public static final Header ACCEPT_ANY_HEADER;

    // --- status codes

    public static final int SC_PERMANENT_REDIRECT = 308;
    public static final int SC_TOO_MANY_REQUESTS = 429;

    public static final int STATUS_CODE_433 = 433;

    public static final int LIMIT_900_A = 900;
    public static final int LIMIT_900_B = 900;
    public static final int LIMIT_900_C = 900;

    static {
        JsonFactory jf = new JsonFactory();
        jf.enable(JsonParser.Feature.ALLOW_COMMENTS);
        jf.enable(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES);

        // The mapper is built on the lenient factory, so every parse through JSON_MAPPER inherits
        // the comment and unquoted-name settings.
        JSON_MAPPER = new ObjectMapper(jf);
        // With exact BigDecimals the tree keeps a value such as 1.50 with its written scale
        // instead of normalizing it.
        JSON_MAPPER.setNodeFactory(JsonNodeFactory.withExactBigDecimals(true));

        FORM_URLENCODED = ContentType.create(ContentType.APPLICATION_FORM_URLENCODED.getMimeType(), UTF8);
        APPLICATION_XML = ContentType.create("application/xml", CoreUtils.UTF8);
        APPLICATION_YAML = ContentType.create("application/yaml", CoreUtils.UTF8);
        TEXT_PLAIN = ContentType.create("text/plain", CoreUtils.UTF8);
        TEXT_CSV = ContentType.create("text/csv", CoreUtils.UTF8);

        ACCEPT_CHARSET_HEADER = new BasicHeader("Accept-Charset", "UTF-8");

        ACCEPT_XML_HEADER = new BasicHeader("Accept", ContentType.APPLICATION_XML.getMimeType());
        ACCEPT_JSON_HEADER = new BasicHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
        // The q-weights rank JSON (1.0) above XML and CSV (0.5 each), so a server that offers
        // several formats returns JSON.
        ACCEPT_ANY_HEADER = new BasicHeader("Accept", "application/json;q=1.0,application/xml;q=0.5,text/csv;q=0.5");

        // ContentType.toString includes the charset parameter, so these Content-Type values carry
        // "charset=UTF-8" along with the MIME type.
        CONTENT_TYPE_XML_HEADER = new BasicHeader("Content-Type", APPLICATION_XML.toString());
        CONTENT_TYPE_JSON_HEADER = new BasicHeader("Content-Type", ContentType.APPLICATION_JSON.toString());
        CONTENT_TYPE_YAML_HEADER = new BasicHeader("Content-Type", APPLICATION_YAML.toString());
        CONTENT_TYPE_TEXT_HEADER = new BasicHeader("Content-Type", TEXT_PLAIN.toString());
        CONTENT_TYPE_CSV_HEADER = new BasicHeader("Content-Type", TEXT_CSV.toString());

        //
        // The Unreserved Characters are defined by RFC3986 to be: ALPHA /
        // DIGIT / "-" / "." / "_" / "~"; every other byte is marked true
        // (must be percent-encoded)
        //
        UNRESERVED_CHARS = new boolean[256];
        // Starting with every byte marked for encoding means any byte not cleared below, including
        // all bytes of 0x80 and above, is encoded.
        Arrays.fill(UNRESERVED_CHARS, true);
        for (int i = '0'; i <= '9'; i++) {
            UNRESERVED_CHARS[i] = false;
        }

        for (int i = 'A'; i <= 'Z'; i++) {
            UNRESERVED_CHARS[i] = false;
            // The offset maps each upper-case letter to its lower-case partner, so one loop clears
            // both alphabets, e.g. 'C' (67) also clears 'c' (99).
            UNRESERVED_CHARS[i - 'A' + 'a'] = false;
        }

        UNRESERVED_CHARS['-'] = false;
        UNRESERVED_CHARS['_'] = false;
        UNRESERVED_CHARS['.'] = false;
        UNRESERVED_CHARS['~'] = false;
    }

    private CoreUtils() {
    }

    // --- misc utility

    private static final String HEX = "0123456789ABCDEF";

    /**
     * Reads the stream into a byte array. Without a usable initial buffer it grows from 8192 bytes
     * without bound; with one, it reads at most initialBuffer.length bytes into that array. A null
     * stream gives null.
     */
    public static final byte[] readAllBytes(InputStream in, byte[] initialBuffer) throws IOException {
        if (in == null) {
            return null;
        }

        byte[] buf;
        int max;

        // An empty or missing initial buffer selects growable mode, in which max acts as an
        // "unlimited" marker rather than a real cap.
        if (initialBuffer == null || initialBuffer.length == 0) {
            max = Integer.MAX_VALUE;
            buf = new byte[8192];
        } else {
            max = initialBuffer.length;
            buf = initialBuffer;
        }

        int total = 0;
        int bytesRead = in.read(buf);
        // A read of zero bytes also ends the loop, not just end of stream (-1). In fixed mode the
        // loop stops once total reaches the buffer length.
        while (bytesRead > 0 && total < max) {
            total += bytesRead;
            // if we got max bytes and were trying to grow to max -- grow
            if (buf.length == total && max == Integer.MAX_VALUE) {
                byte[] currentBuffer = buf;
                // The shift is done in long so doubling a large buffer cannot overflow; the size
                // is capped at Integer.MAX_VALUE, e.g. 8192 becomes 16384.
                int newSize = (int) Math.min((long) currentBuffer.length << 1, Integer.MAX_VALUE);
                buf = new byte[newSize];
                System.arraycopy(currentBuffer, 0, buf, 0, total);
            }

            // After a growth step this is true again, so the next read fills the new space
            // starting at offset total.
            if (total < buf.length) {
                bytesRead = in.read(buf, total, buf.length - total);
            }
        }

        // if initialBuffer was zero length and we got nothing, return it
        if (total == 0 && initialBuffer != null && initialBuffer.length == 0) {
            return initialBuffer;
        }

        // no good to return a buffer that happened to be max -- trim it.
        if (total < buf.length) {
            byte[] currentBuffer = buf;
            buf = new byte[total];
            System.arraycopy(currentBuffer, 0, buf, 0, total);
        }
        return buf;
    }

    /**
     * Reads characters into a String. initialSize 0 means read to end of stream, starting with
     * 8000 chars and doubling when full. A positive initialSize caps the result at that many
     * chars. A null reader gives null.
     */
    public static final String readString(Reader r, int initialSize) throws IOException {
        if (initialSize < 0) {
            throw new IllegalArgumentException("'limit' cannot be negative");
        }

        if (r == null) {
            return null;
        }

        char[] buf = new char[initialSize == 0 ? 8000 : initialSize];
        int offset = 0;
        int sz;
        // A read returning 0 keeps looping; only -1 (end of stream) or a full fixed buffer ends
        // it.
        while ((sz = r.read(buf, offset, buf.length - offset)) >= 0) {
            offset += sz;
            if (buf.length != offset) {
                continue;
            }
            // a full buffer of a fixed size ends the read
            if (initialSize > 0) {
                break;
            }
            final char[] currentBuf = buf;
            // Doubling keeps the number of copies logarithmic in the input length, e.g. 8000, then
            // 16000, then 32000 chars.
            buf = new char[currentBuf.length << 1];
            System.arraycopy(currentBuf, 0, buf, 0, offset);
        }
        return new String(buf, 0, offset);
    }

    public static final boolean sameString(String s0, String s1) {
        // True when both are null or both are equal strings; a null s0 with a non-null s1 gives
        // false.
        return s0 == s1 || s0 != null && s0.equals(s1);
    }

    public static final boolean equals(Object o1, Object o2) {
        return o1 == o2 || o1 != null && o1.equals(o2);
    }

    public static final boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static final boolean isEmpty(char[] s) {
        return s == null || s.length == 0;
    }

    public static final boolean isEmpty(Object[] s) {
        return s == null || s.length == 0;
    }

    /**
     * "yes" or "y", in any case.
     */
    public static final boolean isYes(String s) {
        return s != null && (s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("y"));
    }

    /**
     * Treats every char at or below the space (all ASCII control chars plus ' ') as blank, so a
     * string of only tabs and newlines is blank. Null is blank too.
     */
    public static final boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > ' ') {
                return false;
            }
        }
        return true;
    }

    /**
     * Only these four ASCII chars count; unlike isBlank, other control chars such as form feed are
     * not whitespace here.
     */
    public static final boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    /**
     * Returns the zero-based position of token among the separator-delimited fields of csv, or -1.
     * For example "a,b,c" with token "b" and ',' gives 1. A null token gives -1 without reading
     * csv; otherwise csv must be non-null.
     */
    public static final int indexOfToken(String csv, CharSequence token, char separator) {
        if (token != null) {
            int idx = 0;
            int end = 0;
            int start = 0;
            // Using <= lets the loop visit the empty field after a trailing separator, so an empty
            // token matches "a," at index 1.
            while (start <= csv.length()) {
                if ((end = csv.indexOf(separator, start)) == -1) {
                    end = csv.length();
                }
                if (regionMatches(csv, start, end, token)) {
                    return idx;
                }
                start = end + 1;
                idx++;
            }
        }
        return -1;
    }

    /**
     * Compares cs[start, end) with the whole of s; a length difference is rejected first, so the
     * char loop never reads past either sequence.
     */
    private static boolean regionMatches(CharSequence cs, int start, int end, CharSequence s) {
        int k = 0;
        int len = end - start;
        if (s.length() != len) {
            return false;
        }

        while (len-- > 0) {
            if (cs.charAt(start++) != s.charAt(k++)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the idx-th field (zero-based) of s split on sep, or null when there are fewer
     * fields. For example "a:b:c", 2, ':' gives "c", and 3 gives null. A trailing separator yields
     * an empty last field, so "a:" with idx 1 gives "".
     */
    public static final String getNthSegment(CharSequence s, int idx, char sep) {
        if (s == null) {
            return null;
        }

        if (idx < 0) {
            // Negative indices are rejected here; idx 0 is valid and selects the first field.
            throw new IndexOutOfBoundsException("count argument must be >0");
        }

        int start = 0;
        int end = 0;
        while (idx >= 0 && start <= s.length()) {
            end = start;
            while (end < s.length() && s.charAt(end) != sep) {
                end++;
            }
            if (idx == 0) {
                return s.subSequence(start, end).toString();
            }
            start = end + 1;
            idx--;
        }
        return null;
    }

    /**
     * Finds the first index in the <tt>CharSequence</tt> that matches any of the
     * characters in the supplied <tt>CharSequence</tt>.
     *
     * @param cs the <tt>CharSequence</tt> to check
     * @param searchChars the chars to search for
     * @return the index of any of the chars, -1 if no match
     */
    public static int indexOfAnyChar(CharSequence cs, CharSequence searchChars) {
        // Scans searchChars once per char of cs (quadratic in the worst case). An empty
        // searchChars never matches and gives -1.
        final int csLen = cs.length();
        for (int i = 0; i < csLen; i++) {
            char ch = cs.charAt(i);
            for (int j = 0; j < searchChars.length(); j++) {
                if (ch == searchChars.charAt(j)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Keeps only the chars of s that occur in chars, in their original order. For example "a1b2"
     * with "0123456789" gives "12". The unchanged case returns s.toString() without building a new
     * array-backed string.
     */
    public static final String retainChars(CharSequence s, String chars) {
        if (s == null) {
            return null;
        } else if (s.length() == 0) {
            return "";
        }
        char[] res = new char[s.length()];
        int idx = 0;
        for (int i = 0; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) > -1) {
                res[idx++] = s.charAt(i);
            }
        }
        if (idx == 0) {
            return "";
        }
        if (idx == s.length()) {
            return s.toString();
        }
        return new String(res, 0, idx);
    }

    /**
     * The inverse of retainChars: drops every char of s that occurs in chars, e.g. "a-b-c" with
     * "-" gives "abc".
     */
    public static final String removeChars(CharSequence s, String chars) {
        if (s == null) {
            return null;
        } else if (s.length() == 0) {
            return "";
        }
        char[] res = new char[s.length()];
        int idx = 0;
        for (int i = 0; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) == -1) {
                res[idx++] = s.charAt(i);
            }
        }
        if (idx == 0) {
            return "";
        }
        if (idx == s.length()) {
            return s.toString();
        }
        return new String(res, 0, idx);
    }

    /**
     * Single-char form of removeChars that avoids the indexOf lookup per char.
     */
    public static final String removeChar(CharSequence s, char ch) {
        if (s == null) {
            return null;
        } else if (s.length() == 0) {
            return "";
        }
        char[] res = new char[s.length()];
        int idx = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != ch) {
                res[idx++] = s.charAt(i);
            }
        }
        if (idx == 0) {
            return "";
        }
        if (idx == s.length()) {
            return s.toString();
        }
        return new String(res, 0, idx);
    }

    /**
     * Convenience method to get UTF8 bytes from a csq represented as a
     * CharSequence. Used when a charsequence needs to be fed to a structure
     * that operates on bytes.
     *
     * @param csq the string to encode
     * @return the UTF8 representation of the string
     */
    public static final byte[] getBytesUtf8(CharSequence csq) {
        // Encoding cannot fail: unmappable chars such as lone surrogates are replaced by the
        // charset's replacement bytes rather than raising an error.
        return csq.toString().getBytes(UTF8);
    }

    public static final String toUtf8String(ByteArrayOutputStream baos) {
        try {
            return baos.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Fallback decode of the same bytes; the named-charset overload declares the checked
            // exception even though UTF-8 is always present.
            return new String(baos.toByteArray(), CoreUtils.UTF8);
        }
    }

    public static final String newUtf8String(byte[] bytes) {
        return new String(bytes, CoreUtils.UTF8);
    }


    /**
     * Renders bytes as printable ASCII for diagnostics. \n, \t, \r and backslash use backslash
     * escapes; other bytes outside 0x20-0x7E become a backslash and two upper-case hex digits,
     * e.g. 0x1B becomes "\1B". limit <= 0 means the whole array; a shorter limit appends "...".
     */
    static final String escapeBytes(byte[] bytes, int limit) {
        if (limit <= 0) {
            limit = bytes.length;
        }
        StringBuilder sb = new StringBuilder(limit);
        int count = Math.min(limit, bytes.length);
        for (int i = 0; i < count; i++) {
            // Masking to 0-255 makes bytes 0x80 and above compare as unsigned, so they fall into
            // the hex-escape branch instead of appearing negative.
            int ch = bytes[i] & 0xFF;
            switch (ch) {
            case '\n':
                sb.append("\\n");
                break;
            case '\t':
                sb.append("\\t");
                break;
            case '\r':
                sb.append("\\r");
                break;
            case '\\':
                sb.append("\\\\");
                break;
            default:
                if (ch < 0x20 || ch >= 0x7F) {
                    sb.append('\\').append(HEX.charAt((ch & 0xF0) >> 4)).append(HEX.charAt(ch & 0x0F));
                } else {
                    sb.append((char) ch);
                }
                break;
            }
        }
        if (limit < bytes.length) {
            sb.append("...");
        }
        return sb.toString();
    }

    /**
     * The hex text is twice the digest length. The digest algorithm comes from DigestFactory. Failing
     * to obtain it is reported through ExceptionFactory.
     */
    public static final String digestHex(CharSequence s) {
        try {
            // A fresh digest comes from DigestFactory on each call, so no MessageDigest state is
            // shared between threads.
            byte[] hashed = DigestFactory.newDigest().digest(getBytesUtf8(s));
            // Each digest byte produces two hex chars, so the char array is sized at twice the
            // digest length.
            char[] hex = new char[hashed.length * 2];
            HexCodec.encodeHex(hashed, 0, hex, 0, hashed.length);
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            Object[] resolvedArgs = new Object[] {
                "message"
            };
            throw ExceptionFactory.newException(null, e, 9922, resolvedArgs);
        }
    }
    
    /**
     * The MD5 hash of the UTF-8 bytes as upper-case hex text, as HTTP digest authentication uses
     * it (the caller lower-cases it).
     */
    public static final String md5Hex(CharSequence s) {
        try {
            // MessageDigest.getInstance returns a new instance per call, so concurrent callers do
            // not share digest state.
            byte[] hashed = MessageDigest.getInstance("MD5").digest(getBytesUtf8(s));
            StringBuilder hex = new StringBuilder(hashed.length * 2);
            for (byte b : hashed) {
                // The high nibble is emitted before the low one, so byte 0xAB appends "AB".
                hex.append(HEX.charAt((b & 0xF0) >> 4)).append(HEX.charAt(b & 0x0F));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw ExceptionFactory.newException(null, e, 9922, new Object[] { "MD5" });
        }
    }

    /**
     * Builds an HTTP Basic Authorization header value: "Basic " followed by the Base64 of the
     * UTF-8 bytes of the given "user:password" text.
     */
    public static final String basicAuthValue(CharSequence basicAuthStr) {
        return "Basic " + Base64Text.encode(getBytesUtf8(basicAuthStr));
    }

    /**
     * Assembles "user:password" from the "User" and "Password" options of the context and encodes
     * it as a Basic value. A missing user or an empty password leaves that side empty, so with
     * neither set the encoded text is just ":".
     */
    public static final String basicAuthFromOptions(AuthContext ctx) {
        ConfigOptions opts = ctx.getOptions();
        StringBuilder buff = new StringBuilder();
        String user = opts.getString("User");
        if (user != null) {
            buff.append(user);
        }
        buff.append(':');
        char[] pwd = opts.getCharArray("Password");
        if (pwd != null && pwd.length > 0) {
            // StringBuilder.append(char[]) copies the chars, so the password never becomes a
            // String of its own before encoding.
            buff.append(pwd);
        }
        return CoreUtils.basicAuthValue(buff);
    }

    /**
     * Splits on every occurrence of splitChar and keeps empty fields, e.g. "a,b,,c" gives
     * ["a","b","","c"].
     */
    public static String[] splitOn(CharSequence s, char splitChar) {
        return splitWithLimit(s, 0, splitChar, -1, false);
    }

    /**
     * Splits s from startIndex into at most limit fields, and the last field keeps the rest of the
     * text. limit -1 means one field per separator plus one; limit 0 or less is raised to 1. With
     * skipEmpty true, empty fields are dropped and the array is trimmed to fit.
     */
    public static String[] splitWithLimit(CharSequence s, int startIndex, char splitChar, int limit, boolean skipEmpty) {
        if (limit == -1) {
            // need to run string to see how many occurrences of 'char' there are
            limit = 1;
            for (int j = startIndex; j < s.length(); j++) {
                if (s.charAt(j) == splitChar) {
                    limit++;
                }
            }
        }

        // Example: "a,b,c" with limit 2 gives ["a", "b,c"], because after the first field idx + 1
        // < limit no longer holds and only the end of the text closes a field.
        limit = Math.max(1, limit);
        String[] result = new String[limit];
        int idx = 0;
        int start = startIndex;
        // the end of the sequence acts as a final separator; once the limit is
        // reached the remainder goes into the last element
        for (int end = startIndex; end <= s.length(); end++) {
            if ((end == s.length() ? splitChar : s.charAt(end)) == splitChar && (idx + 1 < limit || end == s.length())) {
                // With skipEmpty an empty input gives a zero-length array; without it, the end of
                // the text still produces one field, so "" gives [""].
                if (!skipEmpty || start < end) {
                    result[idx++] = s.subSequence(start, end).toString();
                }
                start = end + 1;
            }
        }

        // Trimming is needed when skipEmpty dropped fields or when a caller-given limit exceeded
        // the actual field count.
        if (result.length != idx) {
            String[] trimmed = new String[idx];
            System.arraycopy(result, 0, trimmed, 0, trimmed.length);
            result = trimmed;
        }
        return result;
    }

    /**
     * Null elements are skipped entirely, with no delimiter added for them: ["a", null, "b"]
     * joined with ',' gives "a,b". A null array gives null.
     */
    public static final String join(String[] words, char delim) {
        if (words == null) {
            return null;
        }

        StringBuilder sbuf = new StringBuilder();
        boolean isFirst = true;
        for (String w : words) {
            if (w == null) {
                continue;
            }
            if (!isFirst) {
                sbuf.append(delim);
            }
            sbuf.append(w);
            isFirst = false;
        }
        return sbuf.toString();
    }

    /**
     * Like indexOfChar but starting at startAt; a startAt at or beyond the length gives -1.
     */
    private static int indexOfCharFrom(CharSequence s, char c, int startAt) {
        for (int i = startAt; i < s.length(); i++) {
            if (s.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Repeat a char cnt times
     *
     * @param cnt the number of times ch should be repeated
     * @param ch the char to repeat
     * @return the resulting string
     */
    public static String repeatChar(int cnt, char ch) {
        // Negative counts are treated as zero and give "".
        cnt = Math.max(0, cnt);
        switch (cnt) {
        case 0:
            return "";
        case 1:
            return Character.toString(ch);
        case 2:
            return String.valueOf(new char[] {
                ch, ch
            });
        default:
            char[] res = new char[cnt];
            Arrays.fill(res, ch);
            return String.valueOf(res);
        }
    }

    /**
     * Repeat the given CharSequence =cnt= number of times.
     *
     * @param cnt the number of times to repeat the string.
     * @param s the CharSequence to repeat
     * @return the resulting string
     */
    public static String repeat(int cnt, CharSequence s) {
        // Negative counts give "", one gives the sequence unchanged, and single-char sequences
        // take the cheaper repeatChar path.
        cnt = Math.max(0, cnt);
        switch (cnt) {
        case 0:
            return "";
        case 1:
            return s.toString();
        default:
            break;
        }
        int len = s.length();

        if (len == 1) {
            return repeatChar(cnt, s.charAt(0));
        }

        // Each source char is written to its slot in every copy, at index j * len + i. For "ab"
        // three times, 'a' lands at 0, 2 and 4 and 'b' at 1, 3 and 5, giving "ababab".
        char[] res = new char[cnt * len];
        for (int i = 0; i < len; i++) {
            char ch = s.charAt(i);
            for (int j = 0; j < cnt; j++) {
                int idx = (j * len) + i;
                res[idx] = ch;
            }
        }
        return String.valueOf(res);
    }

    /**
     * Removes c from both ends only; inner occurrences stay, so "--a-b--" with '-' gives "a-b". A
     * sequence made only of c gives "".
     */
    public static String stripChar(CharSequence chars, char c) {
        if (chars == null) {
            return null;
        }
        int start = 0;
        int end = chars.length();
        while (start < end && chars.charAt(start) == c) {
            start++;
        }
        // The start < end bound stops the trailing scan at the point the leading scan reached, so
        // an all-c input is not scanned twice.
        while (start < end && chars.charAt(end - 1) == c) {
            end--;
        }
        if (start > 0 || end < chars.length()) {
            chars = chars.subSequence(start, end);
            return chars.toString();
        }
        return chars.toString();
    }

    public static String stripLeadingChar(CharSequence chars, char c) {
        if (chars == null) {
            return null;
        }
        int start = 0;
        int end = chars.length();
        while (start < end && chars.charAt(start) == c) {
            start++;
        }
        if (start > 0) {
            chars = chars.subSequence(start, end);
            return chars.toString();
        }
        return chars.toString();
    }

    /**
     * Removes leading chars that appear anywhere in strip, e.g. "  \tx" with " \t" gives "x".
     * strip must be non-null; an empty strip returns str unchanged.
     */
    public static String stripLeadingAny(CharSequence str, CharSequence strip) {
        if (str == null) {
            return null;
        }
        switch (strip.length()) {
        case 0:
            return str.toString();
        case 1:
            return stripLeadingChar(str, strip.charAt(0));
        default:
            int start = 0;
            while (start < str.length() && indexOfChar(strip, str.charAt(start)) > -1) {
                start++;
            }
            if (start > 0) {
                return str.subSequence(start, str.length()).toString();
            }
            return str.toString();
        }
    }

    /**
     * Removes trailing runs of c only, e.g. "path///" with '/' gives "path".
     */
    public static String stripTrailingChar(CharSequence chars, char c) {
        if (chars == null) {
            return null;
        }
        int end = chars.length();
        int origLen = end;
        while (end > 0 && chars.charAt(end - 1) == c) {
            end--;
        }
        if (end < origLen) {
            chars = chars.subSequence(0, end);
            return chars.toString();
        }
        return chars.toString();
    }

    /**
     * Trailing counterpart of stripLeadingAny: drops trailing chars found in strings, which must
     * be non-null.
     */
    public static String stripTrailingAny(CharSequence chars, CharSequence strings) {
        if (chars == null) {
            return null;
        }
        switch (strings.length()) {
        case 0:
            return chars.toString();
        case 1:
            return stripTrailingChar(chars, strings.charAt(0));
        default:
            int end = chars.length();
            int origLen = end;
            while (end > 0 && indexOfChar(strings, chars.charAt(end - 1)) > -1) {
                end--;
            }
            if (end < origLen) {
                chars = chars.subSequence(0, end);
                return chars.toString();
            }
            return chars.toString();
        }
    }

    public static int indexOfChar(CharSequence s, char c) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Right-aligns s within desiredLen chars by padding on the left, e.g. "7", 3, '0' gives "007".
     * A longer s is cut to its first desiredLen chars, keeping the left end. A null s gives a
     * string of padding only.
     */
    public static String padLeft(String s, int desiredLen, char padding) {
        if (s != null) {
            if (s.length() == desiredLen) {
                return s;
            } else if (s.length() > desiredLen) {
                return s.substring(0, desiredLen);
            }
        }
        char[] res = new char[desiredLen];
        // The pad count is desiredLen minus the text length; the loop fills those slots right to
        // left before the text is copied in after them.
        int from = s == null ? desiredLen : desiredLen - s.length();
        while (from > 0) {
            res[--from] = padding;
        }
        if (s != null) {
            s.getChars(0, s.length(), res, desiredLen - s.length());
        }
        return new String(res);
    }

    /**
     * Left-aligns s within desiredLen chars by padding on the right, e.g. "ab", 4, '.' gives
     * "ab..". Truncation and null handling match padLeft.
     */
    public static String padRight(String s, int desiredLen, char padding) {
        if (s != null) {
            if (s.length() == desiredLen) {
                return s;
            } else if (s.length() > desiredLen) {
                return s.substring(0, desiredLen);
            }
        }
        char[] res = new char[desiredLen];
        if (s != null) {
            s.getChars(0, s.length(), res, 0);
        }

        int from = s == null ? 0 : s.length();
        while (from < desiredLen) {
            res[from++] = padding;
        }
        return new String(res);
    }

    /**
     * Returns the text before the first delim, or all of s when delim is absent; "key=value" with
     * '=' gives "key".
     */
    public static String substringBefore(String s, char delim) {
        if (s == null) {
            return null;
        }
        int ix = s.indexOf(delim);
        if (ix == -1) {
            return s;
        }
        return s.substring(0, ix);
    }

    //
    // Percent-encodes the UTF-8 bytes of the value as defined by RFC3986.
    //
    public static final String percentEncode(CharSequence value) {
        byte[] bytes = getBytesUtf8(value);
        // Every byte can expand to at most three chars (%XX), so this size always suffices. The
        // result is cut to the used length at the end.
        char[] temp = new char[bytes.length * 3]; // worse case scenario,
                                                  // otherwise we have to count
                                                  // the size explicitly

        int where = 0;

        for (byte b : bytes) {
            // A set table entry means the byte is encoded, e.g. a space (0x20) becomes "%20". A
            // non-ASCII char such as 'é' is two UTF-8 bytes and so becomes six chars.
            if (UNRESERVED_CHARS[b & 0xFF]) {
                temp[where++] = '%';
                temp[where++] = HexCodec.UPPER_HEX_DIGITS[(b & 0xF0) >> 4];
                temp[where++] = HexCodec.UPPER_HEX_DIGITS[(b & 0xF)];
            } else {
                // Only unreserved ASCII bytes reach here, so the byte-to-char cast maps each one
                // to the same char.
                temp[where++] = (char) b;
            }
        }
        return new String(temp, 0, where);

    }

    /**
     * The int value of a decimal text; 0 when the text is null or not an int.
     */
    public static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // Surrounding whitespace is trimmed first, so " 42 " gives 42, while "4.2" or a value
            // beyond int range falls to 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- I/O closing
    public static final void closeQuietly(Closeable closeable) {
        // Close failures are swallowed, so this can be called in cleanup paths without masking an
        // earlier exception.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) { // NOSONAR
            // ignored
        }

    }

    /**
     * Resets the request so it can be released or reused. Any Throwable from reset, including
     * runtime errors, is ignored.
     */
    public static final void resetRequest(AbstractExecutionAwareRequest req) {
        try {
            if (req != null) {
                req.reset();
            }
        } catch (Throwable t) { // NOSONAR
            // ignored
        }
    }

    /**
     * Closes JDBC result sets, statements and connections, checked in that order; any other
     * Wrapper is left untouched. All failures are swallowed.
     */
    public static final void closeResource(Wrapper resource) {
        if (resource == null) {
            return;
        }

        try {
            if (resource instanceof ResultSet) {
                ((ResultSet) resource).close();
            } else if (resource instanceof Statement) {
                ((Statement) resource).close();
            } else if (resource instanceof Connection) {
                ((Connection) resource).close();
            }
        } catch (Throwable t) {
            // swallow everything
            // NOSONAR
        }
    }

    /**
     * Returns the text of the node at relativePath, or null when the path does not resolve or
     * points at a JSON null. Non-text values such as numbers give their text form via asText.
     */
    public static final String getText(JsonNode node, String relativePath) {
        node = resolveJsonPath(null, node, relativePath, false);
        if (node != null && !node.isNull()) {
            return node.asText();
        }
        return null;
    }

    /**
     * Like getText but converts via asLong, so a non-numeric text value gives 0 rather than null.
     */
    public static final Long getLong(JsonNode node, String relativePath) {
        node = resolveJsonPath(null, node, relativePath, false);
        if (node != null && !node.isNull()) {
            return node.asLong(); // NOSONAR autoboxing
        }
        return null;
    }

    public static final JsonNode getNode(JsonNode node, String relativePath) {
        return resolveJsonPath(null, node, relativePath, false);
    }

    /**
     * Resolves path against the node on top of the stack. ".." segments climb to the nodes below
     * it, so the stack must be non-empty and ordered root first.
     */
    public static final JsonNode resolvePath(Stack<JsonNode> stack, String path) {
        return resolveJsonPath(stack, stack.peek(), path, false);
    }

    /**
     * Walks a slash-separated path from in, one segment at a time. Array segments are parsed as
     * indices, object segments are field names, and ".." moves down the stack when one is given.
     * Returns in itself for an empty path and null when a step cannot be found. For example, with
     * {"a":[{"b":1}]} the path "a/0/b" goes object, then array index 0, then field "b", giving the
     * number node 1.
     */
    public static final JsonNode resolveJsonPath(Stack<JsonNode> stack, JsonNode in, String path, boolean smartCase) {
        if (path != null && path.length() > 0 && path.charAt(0) == '/') {
            // a leading slash is ignored
            path = path.substring(1);
        }
        if (path == null || path.length() == 0 || in == null) {
            return in;
        }

        // cursor marks which stack entry the ".." segments have reached; it starts at the top
        // entry, matching in when called from resolvePath.
        int cursor = stack == null ? -1 : stack.size() - 1;
        JsonNode parent = in;

        while (path != null) {
            int sep = path.indexOf('/');
            int len = path.length();
            String key = path.substring(0, sep == -1 ? len : sep);
            path = sep == -1 ? null : path.substring(sep + 1);
            // Without a stack ".." is not special and is looked up as an ordinary field name.
            if (stack != null && key.equals("..")) {
                // Climbing from the bottom stack entry cannot go higher, so the path fails with
                // null; a stack of one entry rejects any "..".
                if (cursor <= 0) {
                    return null;
                }
                parent = stack.get(--cursor);
                continue;
            } else if (parent == null) {
                return null;
            }

            // A value node on the last segment is returned as it is, so the final key is not
            // applied to a scalar.
            if (path == null && parent.isValueNode()) {
                return parent;
            }

            if (parent.isArray()) {
                // A non-numeric segment parses to -1, and ArrayNode.get returns null for an
                // out-of-range index, so the walk then ends with null at the next segment or at
                // return.
                int ix = parseNonNegativeInt(key);
                parent = parent.get(ix);
            } else if (parent.isObject()) {
                ObjectNode map = (ObjectNode) parent;
                parent = map.get(key);
                // smartCase retries the lookup ignoring case. The matching entry is removed and
                // set again under its lower-cased name, so this changes the object in the caller's
                // tree.
                if (parent == null && smartCase && map.size() > 0) {
                    // case-insensitive fallback; the matched entry is
                    // re-stored under its lower-cased key
                    String candidate = key.toLowerCase();
                    Iterator<Map.Entry<String, JsonNode>> kvs = map.fields();
                    while (kvs.hasNext()) {
                        Map.Entry<String, JsonNode> kvp = kvs.next();
                        String pkt = kvp.getKey();
                        if (pkt.toLowerCase().equals(candidate)) {
                            parent = kvp.getValue();
                            if (parent != null) {
                                map.remove(pkt);
                                map.set(pkt.toLowerCase(), parent);
                            }
                            break;
                        }
                    }
                }
            } else if (key.equals(".")) {
                continue;
            } else if (parent.isNull()) {
                return null;
            } else {
                // A scalar reached before the last segment stops the walk and is itself returned.
                break;
            }
        }
        return parent;
    }

    /**
     * Parses plain ASCII decimal digits and returns -1 on null or on any other char, including a
     * sign. An empty sequence gives 0, and no overflow check is done.
     */
    public static final int parseNonNegativeInt(CharSequence s) {
        if (s == null) {
            return -1;
        }
        int num = 0;
        for (int i = 0; i < s.length(); i++) {
            int l = s.charAt(i);
            if (l < '0' || l > '9') {
                return -1;
            }
            num = (num * 10) + l - '0';
        }
        return num;
    }

    /**
     * Finds an address of a non-loopback interface that is up and returns its raw bytes via
     * HexCodec.encode. preferIpv6 true returns the first IPv6 found and false the first IPv4; null
     * returns whichever family turns up first. When the preferred family is absent, the other is
     * returned; with none, or on SocketException, the result is null.
     */
    public static String localIpAddress(Boolean preferIpv6) {
        try {
            byte[] ipv4 = null;
            byte[] ipv6 = null;

            for (Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces(); ifaces.hasMoreElements();) {
                NetworkInterface iface = ifaces.nextElement();
                if (iface.isLoopback() || !iface.isUp()) {
                    continue;
                }

                for (Enumeration<InetAddress> addrs = iface.getInetAddresses(); addrs.hasMoreElements();) {
                    InetAddress addr = addrs.nextElement();
                    // Only the first address of each family is kept; later ones of the same family
                    // are ignored by the null checks.
                    if (ipv4 == null && addr instanceof Inet4Address) {
                        ipv4 = addr.getAddress();
                        // if the user specified ipv6, we prefer the ipv6,
                        // otherwise prefer the ipv4
                        if (preferIpv6 == null || !preferIpv6) {
                            return HexCodec.encode(ipv4);
                        }
                    }
                    if (ipv6 == null && addr instanceof Inet6Address) {
                        ipv6 = addr.getAddress();
                        if (preferIpv6 == null || preferIpv6) {
                            return HexCodec.encode(ipv6);
                        }
                    }
                }
            }

            // Reached only when the preferred family was never seen, so this returns whichever
            // single family was found.
            if (ipv4 != null || ipv6 != null) {
                return HexCodec.encode(ipv4 == null ? ipv6 : ipv4);
            }

        } catch (SocketException e) { // NOSONAR
            // ignored
        }

        return null;
    }

    /**
     * Returns the first index whose element equals desiredElement, treating null as equal only to
     * null, or -1 when absent. The array itself must be non-null.
     */
    public static int indexOfElement(Object[] elements, Object desiredElement) {
        int index = 0;
        for (Object element : elements) {
            if (element == null) {
                if (desiredElement == null) {
                    return index;
                }
            } else if (element.equals(desiredElement)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    //
    // Parse a (short) int, do not accept leading '+' or '-', does not throw
    // exceptions
    //
    public static short parseShort(String number) {
        // Returns -1 for null, a sign, any non-digit, or a value above 32767. An empty string
        // gives 0.
        if (number == null) {
            return -1;
        }
        int n = 0;
        for (int i = 0; i < number.length(); i++) {
            int c = number.codePointAt(i);
            // Character.isDigit also accepts non-ASCII decimal digits, and Character.digit gives
            // their numeric value, so those parse too.
            if (!Character.isDigit(c)) {
                return -1;
            }
            n = (n * 10) + Character.digit(c, 10);
            // Checking after each digit keeps n within int range, since it never exceeds 10 *
            // 32767 + 9 before the check.
            if (n > Short.MAX_VALUE) {
                return -1;
            }
        }
        return (short) n;
    }

    /**
     * If necessary, quotes a string value using single quote
     *
     * @param value the value to quote
     * @return the (potentially) quoted string
     */
    public static String quote(String value) {
        return quoteIfNeeded(value, '\'');
    }

    /**
     * Only single or double quote is accepted as the quoting char. The value is wrapped only when
     * needsQuoting says so, so an already quoted value passes through unchanged.
     */
    public static String quoteIfNeeded(String value, char quote) {
        if (quote != '\'' && quote != '"') {
            throw new IllegalArgumentException("Invalid quoting character");
        }
        if (needsQuoting(value)) {
            return quoteWith(value, quote);
        }
        return value;
    }

    public static String quoteSingle(String value) {
        return quoteWith(value, '\'');
    }

    /**
     * Wraps value in quote and doubles each embedded quote char, e.g. it's with '\'' gives
     * 'it''s'. unquote reverses this.
     */
    public static String quoteWith(String value, char quote) {
        StringBuilder quoted = new StringBuilder();
        quoted.append(quote);
        for (int i = 0, c = value.length(); i < c; i++) {
            char ch = value.charAt(i);
            if (ch == quote) {
                quoted.append(quote).append(quote);
            } else {
                quoted.append(ch);
            }
        }
        quoted.append(quote);
        return quoted.toString();
    }

    /**
     * A value already enclosed in matching quotes is left alone. Otherwise any quote, semicolon or
     * equals sign forces quoting, since those chars would split or end the value.
     */
    public static boolean needsQuoting(String value) {
        if (isQuoted(value)) {
            return false;
        }

        for (int i = 0, c = value.length(); i < c; i++) {
            switch (value.charAt(i)) {
            case '"':
            case '\'':
            case ';':
            case '=':
                return true;
            }
        }
        return false;
    }

    /**
     * True when the first char is ' or " and the last char is the same; a string shorter than two
     * chars is never quoted.
     */
    public static boolean isQuoted(String value) {
        char[] quotingChars = {
            '"', '\''
        };
        if (value.length() >= 2) {
            char starting = value.charAt(0);
            if (new String(quotingChars).indexOf(starting) == -1) {
                return false;
            }
            return value.charAt(value.length() - 1) == starting;
        }
        return false;
    }

    /**
     * Strips matching outer single or double quotes and collapses doubled inner quotes, e.g.
     * 'it''s' becomes it's. A value that is not quoted is returned unchanged. value must be
     * non-null and non-empty, because the first char is read before the length check.
     */
    public static String unquote(String value) {
        char[] quotingChars = {
            '\'', '"'
        };

        int len = value.length();
        char quoteChar = value.charAt(0);
        if (len > 1 && quoteChar == value.charAt(len - 1) && new String(quotingChars).indexOf(quoteChar) != -1) {
            String stripped = value.substring(1, len - 1);
            return stripped.replace(Character.toString(quoteChar) + quoteChar, Character.toString(quoteChar));
        }
        return value;
    }
}
