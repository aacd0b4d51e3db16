/*
 * Serializes a Jackson JsonNode tree to compact JSON, either as bytes through a ByteBuilder or as
 * a String through a StringBuilder. Each public entry point creates its buffer and hands it to a
 * recursive writeJson overload. That overload walks arrays and objects and dispatches scalars by
 * node kind. Strings are escaped by writeQuoted or appendQuoted, and POJO nodes go to appendValue,
 * which both paths share through Appendable. No whitespace is emitted between tokens.
 */
package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.POJONode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.util.RawValue;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.ByteBuilder;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class JsonSerializer {

    private final static byte[] HEX_DIGIT_BYTES = new byte[] {
    		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    private final static byte[] NULL_BYTES = new byte[] { 'n', 'u', 'l', 'l' };
    private final static byte[] TRUE_BYTES = new byte[] { 't', 'r', 'u', 'e' };
    private final static byte[] FALSE_BYTES = new byte[] { 'f', 'a', 'l', 's', 'e' };
    private final static byte QUOTE_BYTE = '"';
    private final static byte COMMA_BYTE = ',';
    private final static byte BACKSLASH_BYTE = '\\';

    private JsonSerializer() {
	// only static items
    }

    public static byte[] toJsonBytes(JsonNode node) {
	ByteBuilder jsonBytes = new ByteBuilder();
	writeJson(jsonBytes, node);
	return jsonBytes.toByteArray();
    }

    public static String toJsonString(JsonNode node) {
	StringBuilder jsonBuf = new StringBuilder();
	writeJson(jsonBuf, node);
	return jsonBuf.toString();
    }

    /**
     * Null references and JSON null nodes both write null; numbers other than BigDecimal fall
     * through to the final asText branch.
     */
    private static void writeJson(ByteBuilder jsonBytes, JsonNode node) {
	if (node == null || node.isNull()) {
	    jsonBytes.appendBytes(NULL_BYTES);
	} else if (node.isArray()) {
	    jsonBytes.appendByte((byte) '[');
	    for (int n = 0; n < node.size(); n++) {
		if (n > 0) {
		    jsonBytes.appendByte(COMMA_BYTE);
		}
		writeJson(jsonBytes, node.get(n));
	    }
	    jsonBytes.appendByte((byte) ']');
	} else if (node.isObject()) {
	    jsonBytes.appendByte((byte) '{');
	    Map.Entry<String, JsonNode> entry = null;
	    // entry stays null until the first field is read, so it also serves as the flag that puts
	    // a comma before every field except the first.
	    for (Iterator<Map.Entry<String, JsonNode>> iter = node.fields(); iter.hasNext();) {
		if (entry != null) {
		    jsonBytes.appendByte(COMMA_BYTE);
		}
		entry = iter.next();
		writeQuoted(jsonBytes, entry.getKey());
		jsonBytes.appendByte((byte) ':');
		writeJson(jsonBytes, entry.getValue());
	    }
	    jsonBytes.appendByte((byte) '}');

	} else if (node.isTextual()) {
	    writeQuoted(jsonBytes, node.asText());

	} else if (node.isBigDecimal()) {
	    // toPlainString avoids exponent notation, so 1E+3 is written as 1000.
	    jsonBytes.appendText(node.decimalValue().toPlainString());

	} else if (node.isBoolean()) {
	    jsonBytes.appendBytes(node.booleanValue() ? TRUE_BYTES : FALSE_BYTES);

	} else if (node.isPojo()) {
	    appendValue(jsonBytes, ((POJONode) node).getPojo());

	} else {
	    jsonBytes.appendText(node.asText());
	}
    }

    private static void writeQuoted(ByteBuilder jsonBytes, String text) {
	int offset;
	byte[] unicode = new byte[] { BACKSLASH_BYTE, 'u', '0', '0', '0', '0' };

	jsonBytes.appendByte(QUOTE_BYTE);
	for (int n = 0, length = text.length(); n < length; n++) {
	    char ch = text.charAt(n);
	    switch (ch) {
	    case '\b':
		jsonBytes.appendByte(BACKSLASH_BYTE).appendByte((byte) 'b');
		break;
	    case '\t':
		jsonBytes.appendByte(BACKSLASH_BYTE).appendByte((byte) 't');
		break;
	    case '\n':
		jsonBytes.appendByte(BACKSLASH_BYTE).appendByte((byte) 'n');
		break;
	    case '\f':
		jsonBytes.appendByte(BACKSLASH_BYTE).appendByte((byte) 'f');
		break;
	    case '\r':
		jsonBytes.appendByte(BACKSLASH_BYTE).appendByte((byte) 'r');
		break;
	    case '"':
	    case '\\':
		jsonBytes.appendByte(BACKSLASH_BYTE).appendByte((byte) ch);
		break;
	    default:
		if (ch < 0x20) {
		    offset = (ch >> 4) & 0xF;
		    unicode[4] = HEX_DIGIT_BYTES[offset];
		    offset = ch & 0xF;
		    unicode[5] = HEX_DIGIT_BYTES[offset];
		    jsonBytes.appendBytes(unicode);
		} else {
		    jsonBytes.appendChar(ch);
		}
	    }
	}
	jsonBytes.appendByte(QUOTE_BYTE);
    }

    /**
     * Mirrors the byte writer except that it has no boolean branch, so booleans are written by the
     * final asText branch.
     */
    private static void writeJson(StringBuilder jsonBuf, JsonNode node) {
	if (node == null || node.isNull()) {
	    jsonBuf.append("null");
	} else if (node.isArray()) {
	    jsonBuf.append('[');
	    for (int n = 0; n < node.size(); n++) {
		if (n > 0) {
		    jsonBuf.append(',');
		}
		writeJson(jsonBuf, node.get(n));
	    }
	    jsonBuf.append(']');
	} else if (node.isObject()) {
	    jsonBuf.append('{');
	    Map.Entry<String, JsonNode> entry = null;
	    for (Iterator<Map.Entry<String, JsonNode>> iter = node.fields(); iter.hasNext();) {
		if (entry != null) {
		    jsonBuf.append(',');
		}
		entry = iter.next();
		appendQuoted(jsonBuf, entry.getKey());
		jsonBuf.append(':');
		writeJson(jsonBuf, entry.getValue());
	    }
	    jsonBuf.append('}');

	} else if (node.isTextual()) {
	    appendQuoted(jsonBuf, node.asText());

	} else if (node.isBigDecimal()) {
	    jsonBuf.append(node.decimalValue().toPlainString());

	} else if (node.isPojo()) {
	    appendValue(jsonBuf, ((POJONode) node).getPojo());

	} else {
	    jsonBuf.append(node.asText());
	}
    }

    /**
     * Produces the same escapes as writeQuoted, but into a StringBuilder, and takes its digits
     * from HexCodec.UPPER_HEX_DIGITS.
     */
    public static void appendQuoted(StringBuilder buf, String text) {
	buf.append('"');
	for (int n = 0, length = text.length(); n < length; n++) {
	    char ch = text.charAt(n);
	    switch (ch) {
	    case '\b':
		buf.append("\\b");
		break;
	    case '\t':
		buf.append("\\t");
		break;
	    case '\n':
		buf.append("\\n");
		break;
	    case '\f':
		buf.append("\\f");
		break;
	    case '\r':
		buf.append("\\r");
		break;
	    case '"':
	    case '\\':
		buf.append('\\').append(ch);
		break;
	    default:
		if (ch < 0x20) {
		    buf.append("\\u00").append(HexCodec.UPPER_HEX_DIGITS[(ch >> 4) & 0xF]).append(HexCodec.UPPER_HEX_DIGITS[ch & 0xF]);
		} else {
		    buf.append(ch);
		}
	    }
	}
	buf.append('"');
    }

    /**
     * Only the writeJson overloads call this, passing either a ByteBuilder or a StringBuilder,
     * which is why the quoting branch can cast to StringBuilder whenever buf is not a ByteBuilder.
     */
    private static void appendValue(Appendable buf, Object pojo) {
	try {
	    if (pojo instanceof RawValue) {
		// note: this value may or may not be valid JSON
		pojo = ((RawValue) pojo).rawValue();
		// A RawValue holding null falls through and is written as null; otherwise its text is
		// written verbatim, without quoting.
		if (pojo != null) {
		    buf.append(pojo.toString());
		    return;
		}
	    }

	    if (pojo == null) {
		buf.append("null");
	    } else if (pojo instanceof Boolean || pojo instanceof Number) {
		buf.append(pojo.toString());
	    } else {
		if (buf instanceof ByteBuilder) {
		    writeQuoted((ByteBuilder) buf, pojo.toString());
		} else {
		    appendQuoted((StringBuilder) buf, pojo.toString());
		}
	    }

	} catch (IOException e) {
	    // Appendable.append declares IOException, so the exception is rewrapped by ErrorFactory
	    // and thrown.
	    throw ErrorFactory.ioException(e);
	}

    }

}
