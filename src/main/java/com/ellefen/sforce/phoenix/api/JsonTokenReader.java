/*
 * Recursive-descent JSON parser that turns the statement's character stream into DataValue trees.
 * readDataElement dispatches on the first non-whitespace character to literals, strings, numbers,
 * lists and objects, and lists and objects call back into it for nested values. Every character
 * passes through readCodePoint, which decodes backslash escapes and tracks line, column and
 * offset; rewind undoes just that last read using the reader's mark. setReaderInitialState must
 * run first to supply the reader. fail always throws, with the current position prepended to its
 * arguments.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.core.CharKey;
import com.ellefen.sforce.phoenix.api.data.DataFactory;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.ListValue;
import com.ellefen.sforce.phoenix.api.data.UdtValue;
import com.ellefen.sforce.phoenix.api.io.QueryStatement;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.type.HexCodec;
import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.io.BufferedReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Reads JSON tokens from a character stream and builds data elements from them.
 */
public abstract class JsonTokenReader extends AbstractRowReader {

    /**
     * Pool used by readKey so that keys with equal text reuse one String instance across rows.
     */
    protected Map<CharKey, String> stringPool = new HashMap<>();

    protected BufferedReader reader;
    /**
     * Position of the most recent read; _line counts newline characters, and _column resets on
     * each one.
     */
    protected int _line;
    protected int _column;
    protected int _offset;

    /**
     * Position before the most recent read, restored by rewind.
     */
    protected int savedLine;
    protected int savedColumn;

    /**
     * accept number tokens that are not read as integers as string values
     */
    protected boolean allowUnquotedStrings;

    int count = 0;

    /**
     * Shared scratch buffer; readNumber, readString and readKey each clear it before use and
     * return a String built from it.
     */
    protected StringBuilder builder = new StringBuilder();
    /**
     * Set by readNumber: it becomes false once a '.' or an exponent is seen, which makes
     * readDataElement skip the integer parse.
     */
    protected boolean isIntegral = true;

    public JsonTokenReader(QueryScope q, AbstractRestSession session, QueryCursor c) {
        super(q, session, c);
        // With this on, readDataElement turns every non-integer number into a string value before
        // the double and decimal parses are reached.
        allowUnquotedStrings = true;
    }

    private String intern(StringBuilder builder) {
        CharKey key = CharKey.of(builder);
        // Reuses the String stored for an equal CharKey and builds one from the builder only the
        // first time.
        return stringPool.computeIfAbsent(key, v -> builder.toString());
    }

    @Override
    public void setReaderInitialState(QueryStatement q) {
        this.reader = q.getReader();
        // Each new reader counts as one more page of the query.
        pageInQuery++;
    }

    protected DataValue readNamedElement() {
        if (logger.isFinestLoggable()) {
            logger.log(Level.FINEST, "readNamedDataElement");
        }
        // Reads "name" : value and names the element after the key.
        String name = readKey();
        expect(':');
        return readDataElement(name);
    }

    protected DataValue readDataElement(String name) {
        if (logger.isFinestLoggable()) {
            logger.startLogMessage();
            logger.addLogPair("name", name);
            logger.log(Level.FINEST, "readDataElement");
        }
        Object value = null;
        char c = nextNonWhitespace();
        DataValue element;
        // A JSON null yields a null element rather than a DataValue.
        if (c == 'n') {
            expectLiteral("null");
            element = null;
        } else if (c == '"') {
            // Pushes the opening quote back because readString starts by expecting it.
            rewind();
            value = readString();
            element = DataFactory.DEFAULT.ofString(name, (String) value);
        } else if (c == 't') {
            // The first letter is already consumed, so expectLiteral checks only the remaining
            // letters.
            expectLiteral("true");
            element = DataFactory.DEFAULT.trueValue(name);
        } else if (c == 'f') {
            expectLiteral("false");
            element = DataFactory.DEFAULT.falseValue(name);
        } else if (c == '[') {
            element = readList(name);
        } else if (c == '{') {
            element = readObject(name);
        } else {
            // Anything else is read as a number, starting from its first character.
            rewind();
            value = readNumber();
            element = null;
            // try each data type converter
            if (isIntegral) {
                // Integers in int range become Integer values and wider ones Long: 42 gives an
                // Integer, while 3000000000 exceeds 2147483647 and gives a Long. Digits beyond the
                // long range throw and leave the element null.
                try {
                    long lvalue = Long.parseLong((String) value);
                    if (lvalue < Integer.MIN_VALUE || lvalue > Integer.MAX_VALUE) {
                        element = DataFactory.DEFAULT.ofLong(name, Long.valueOf(lvalue));
                    } else {
                        element = DataFactory.DEFAULT.ofInteger(name, Integer.valueOf((int) lvalue));
                    }
                } catch (NumberFormatException ignore) {
                    // over/under-flow
                }
            }
            // Reached for fractions, exponents and integers too long for a long; with unquoted
            // strings allowed, these keep their text, so 1.5e3 stays "1.5e3".
            if (element == null && allowUnquotedStrings) {
                element = DataFactory.DEFAULT.ofString(name, (String) value);
            }
            // Only when unquoted strings are not allowed: try a double, then an exact decimal, and
            // report 9948 if neither parses, as with 1e and no exponent digits.
            if (element == null) {
                try {
                    Double dvalue = Double.parseDouble((String) value);
                    element = DataFactory.DEFAULT.ofDouble(name, dvalue);
                } catch (NumberFormatException ignore) {
                    // not a floating-point number
                }
            }
            if (element == null) {
                // not estimated, create exact number
                try {
                    BigDecimal nvalue = new BigDecimal((String)value);
                    element = DataFactory.DEFAULT.forceValue(name, SqlType.Decimal, nvalue);
                } catch (NumberFormatException ignore) {
                    // not a number at all
                    fail(9948, (String) value);
                }
            }
        }
        return element;
    }

    protected ListValue readList(String name) {
        if (logger.isFinestLoggable()) {
            logger.startLogMessage();
            logger.addLogPair("name", name);
            logger.log(Level.FINEST, "readList");
        }
        Object value = null;
        ListValue list = new ListValue(name);
        // An immediate ']' gives an empty list. Otherwise the peeked character is pushed back, and
        // comma-separated elements, all named "", are read until ']'.
        if (']' != nextNonWhitespace()) {
            rewind();
            list.addElement(readDataElement(""));
            while (accept(',')) {
                list.addElement(readDataElement(""));
            }
            expect(']');
        }
        return list;
    }

    protected UdtValue readObject(String name) {
        if (logger.isFinestLoggable()) {
            logger.startLogMessage();
            logger.addLogPair("name", name);
            logger.log(Level.FINEST, "readUDT");
        }
        UdtValue udt = new UdtValue(name);
        // An immediate '}' gives an empty object. Otherwise key:value pairs are read until no
        // comma follows, with null values dropped by putIfNotNull, and then '}' is required.
        if (nextNonWhitespace() != '}') {
            rewind();
            do {
                String n = readKey();
                expect(':');
                udt.putIfNotNull(readDataElement(n));
            } while (accept(','));
            expect('}');
        }
        return udt;
    }

    protected void expect(final char expecting) {
        if (logger.isFinestLoggable()) {
            logger.startLogMessage();
            logger.addLogPair("expecting", "'" + expecting + "'");
            logger.log(Level.FINEST, "requires");
        }
        // Whitespace is skipped first; on a mismatch, error 9949 reports the expected and the
        // found character.
        char c = nextNonWhitespace();
        if (c != expecting) {
            fail(9949, Character.toString(expecting), Character.toString(c));
        }
    }

    protected void expectLiteral(final String expecting) {
        if (logger.isFinestLoggable()) {
            logger.startLogMessage();
            logger.addLogPair("expecting", '"' + expecting + '"');
            logger.log(Level.FINEST, "requires");
        }
        // seen records what was read, for the error message; a mismatch reports the characters
        // before the bad one, so reading nulx while expecting null reports nul.
        int p = 0;
        char seen[] = new char[expecting.length()];

        seen[p++] = expecting.charAt(0);
        while (p < expecting.length()) {
            char c = readChar();
            seen[p] = c;
            if (c != expecting.charAt(p++)) {
                fail(9949, expecting, new String(seen, 0, p - 1));
            }
        }
    }

    protected boolean accept(final char expecting) {
        if (logger.isFinestLoggable()) {
            logger.startLogMessage();
            logger.addLogPair("expecting", "'" + expecting + "'");
            logger.log(Level.FINEST, "accepts");
        }
        // On a mismatch the character is pushed back for the caller, though any whitespace skipped
        // before it stays consumed.
        char c = nextNonWhitespace();
        if (c == expecting) {
            return true;
        }
        rewind();
        return false;
    }

    protected String readNumber() {
        /*
		 * a JSON number is specified by an optional leading minus, followed by digits followed by an optional fraction and an optional exponent
         */
        builder.setLength(0);

        isIntegral = true;
        char c = readChar();
        if (c == '-') {
            builder.append(c);
            c = readChar();
        }
        // A digit must follow the optional minus; anything else is error 9950.
        if (!Character.isDigit(c)) {
            fail(9950, Character.toString(c));
        }
        builder.append(c);
        c = readChar();
        while (Character.isDigit(c)) {
            builder.append(c);
            c = readChar();
        }
        if (c == '.') {
            isIntegral = false;
            builder.append(c);
            c = readChar();
            while (Character.isDigit(c)) {
                builder.append(c);
                c = readChar();
            }
        }
        if (c == 'e' || c == 'E') {
            isIntegral = false;
            builder.append(c);
            c = readChar();
            if (c == '-' || c == '+') {
                builder.append(c);
                c = readChar();
            }
            while (Character.isDigit(c)) {
                builder.append(c);
                c = readChar();
            }
        }

        // The loops always read one character past the number, and this pushes it back: for
        // -12.5e+3, the text -12.5e+3 is returned and the comma is left for the caller.
        rewind();
        return builder.toString();
    }

    protected String readString() {
        expect('"');
        builder.setLength(0);
        while (true) {
            char c = readChar();

            // An escaped quote arrives as a quote character with escaped set, so only a raw quote
            // ends the string; end of input fails with 9952 through readChar.
            if (!escaped && c == '"') {
                break;
            }
            builder.append(c);
        }
        return builder.toString();
    }

    protected String readKey() {
        expect('"');
        builder.setLength(0);
        while (true) {
            char c = readChar();

            if (!escaped && c == '"') {
                break;
            }
            builder.append(c);
        }
        // Same scan as readString, but the result is interned through stringPool.
        return intern(builder);
    }

    protected char nextNonWhitespace() {
        char c;
        do {
            c = readChar();
        } while (Character.isWhitespace(c));
        return c;
    }

    /**
     * Set by every readCodePoint: true when the returned character came from a backslash escape.
     */
    protected boolean escaped;

    protected char readChar() {
        // Always required, so end of input fails instead of producing a char from -1.
        return (char) readCodePoint(true);
    }

    protected int readCodePoint(boolean required) {
        int c;

        try {
            // Saving the position and marking the reader before each read lets rewind undo exactly
            // this one read. The read-ahead limit of 6 covers the longest escape: a backslash, u
            // and four hex digits.
            savedLine = _line;
            savedColumn = _column;
            reader.mark(6);
            c = reader.read();
            _offset++;
            switch (c) {
                case '\n':
                    _line++;
                    _column = 0;
                    break;
                // A carriage return changes neither the line nor the column.
                case '\r':
                    break;
                default:
                    _column++;
                    break;
            }

            escaped = (c == '\\');
            if (escaped) {
                int n;
                c = reader.read();
                _offset++;
                _column++;
                switch (c) {
                    // A backslash at end of input is returned as a plain backslash; escape letters
                    // not listed fall through and are returned as the letter itself.
                    case -1:
                        c = '\\';
                        break;
                    case '"':
                        c = '\"';
                        break;
                    case '\\':
                        c = '\\';
                        break;
                    case '/':
                        c = '/';
                        break;
                    case 'b':
                        c = '\b';
                        break;
                    case 'f':
                        c = '\f';
                        break;
                    case 'n':
                        c = '\n';
                        break;
                    case 'r':
                        c = '\r';
                        break;
                    case 't':
                        c = '\t';
                        break;
                    case 'u':
                        c = 0;
                        // Accumulates four hex digits, most significant first: backslash, u, 0041
                        // gives ((0*16+0)*16+4)*16+1 = 65. End of input is error 9952, and a
                        // non-hex character is 9951.
                        for (int i = 1; i <= 4; i++) {
                            n = reader.read();
                            if (n == -1) {
                                fail(9952);
                            }
                            int digit = HexCodec.hexDigitValue(n);
                            _offset = _offset + 1;
                            _column = _column + 1;
                            if (digit == -1) {
                                fail(9951, Character.toString((char) n));
                                break;
                            }
                            c = c * 0x10 + digit;
                        }
                        break;
                }
            }
        } catch (IOException e) {
            throw ErrorFactory.ioException(e, "read() from PhoenixJSONReader");
        }
        // Only required reads fail at end of input; an optional read returns -1 to the caller.
        if (-1 == c && required) {
            fail(9952);
        }
        return c;
    }

    protected void rewind() {
        // Restores the line and column saved by the last readCodePoint and resets the stream to
        // its mark, which puts that read back in front.
        _offset--;
        _line = savedLine;
        _column = savedColumn;
        try {
            reader.reset();
        } catch (IOException e) {
            throw ErrorFactory.ioException(e, "Unable to reset data stream");
        }
    }

    protected void fail(int error, String... elements) {
        // Parameters are the line, the column and the offset of the last character read, followed
        // by the caller's elements. Because _offset counts characters consumed, after 5 reads the
        // reported offset is 4.
        Object[] params = new Object[3 + (elements == null ? 0 : elements.length)];
        params[0] = _line;
        params[1] = _column;
        params[2] = _offset - 1;
        if (elements != null) {
            System.arraycopy(elements, 0, params, 3, elements.length);
        }

        throw ErrorFactory.newException(error, params);
    }

}
