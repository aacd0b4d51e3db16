/*
 * Splits a JSON path such as "strict $.a[2]" into a RootElement followed by IndexElement and
 * KeyElement values, reading the char array left to right through the shared offset. The optional
 * "lax " or "strict " modifier is read once in the constructor, and a path without a modifier is
 * lax. Callers alternate hasNext() and nextElement(); on a mismatch they read lax() and
 * parsedPrefix() to decide between returning null and building the exception message.
 */
package com.ellefen.sforce.phoenix.api.type.json;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Tokenizer for navigating a path with "$."?[name]* syntax.
 * 
 */
class PathTokenizer implements Iterator<PathElement> {

    /**
     * Starts true, so a path with no modifier is navigated in lax mode.
     */
    private boolean lenient = true;
    private int offset = 0;
    private int elementCount = -1;
    private final char[] chars;

    PathTokenizer(String path) {
        if (path.startsWith("lax ")) {
            // Offsets 3 and 6 stop on the space after the modifier; skipSpaces() then moves on to
            // the '$', so "strict $" reaches offset 7.
            offset = 3;
        } else if (path.startsWith("strict ")) {
            lenient = false;
            offset = 6;
        }
        this.chars = path.toCharArray();
        skipSpaces();
    }
    
    boolean lax()
    {
        return lenient;
    }
    
    boolean isStrict()
    {
        return !lenient;
    }

    @Override
    public boolean hasNext() {
        return offset < chars.length;
    }

    public PathElement nextElement() {
        if (offset == chars.length) // parsed successfully
        {
            throw new NoSuchElementException();
        }
        // elementCount becomes 0 on the first call, so '$' is accepted only there, and '[' or '.'
        // only after it.
        ++elementCount;
        switch (chars[offset]) {
        case '$':
            if (elementCount > 0) {
                throw new IllegalArgumentException("The '$' symbol is only valid at the start");
            }
            offset++;
            skipSpaces();
            return RootElement.ROOT; // Just the dollar sign - represents the whole JSON
        case '[':
            if (elementCount == 0) {
                throw new IllegalArgumentException("The only valid starting scope is '$'");
            }
            return new IndexElement(readIndex());
        case '.':
            if (elementCount == 0) {
                throw new IllegalArgumentException("The only valid starting scope is '$'");
            }
            return new KeyElement(readKey());
        default:
            throw unexpectedSymbol();
        }
    }

    /**
     * Unquoted keys end just before the next '.' or '[' and keep any spaces inside them; quoted
     * keys run to the next '"' and may contain '.' or '['.
     */
    private String readKey() {
        //We are at the start of a key; assume '.' or optional '"'
        offset++;
        boolean quoted = false;
        if (offset < chars.length && chars[offset] == '"') {
            quoted = true;
            offset++;
        }
        int start = offset;
        while (offset < chars.length) {
            char ch = chars[offset];
            if (quoted) { // Handle quotes
                if (ch == '"') {
                    String key = new String(chars, start, offset - start);
                    offset++; // skip ending '"'
                    skipSpaces();
                    return key;
                }
            } else {// handle un-quoted
                if (ch == '.' || ch == '[') {
                    String key = new String(chars, start, offset - start);
                    skipSpaces();
                    return key;
                }
                if (ch == '$' || ch == ']' || ch == '"')
                    throw unexpectedSymbol();
            }
            offset++;
        }
        if (quoted) {
            throw new IllegalArgumentException("Missing closing quote");
        }
        // last element
        return new String(chars, start, chars.length - start);
    }


    /**
     * Accumulates decimal digits until ']', so "[12]" gives 1 and then 12; a sign or any other
     * character throws, with offset stepped back onto that character.
     */
    private int readIndex() {
        //Start with '['
        offset++;
        int index = 0;
        char ch = ' ';
        while (offset < chars.length) {
            ch = chars[offset++];
            if (ch == ']')
                break;
            if (ch >= '0' && ch <= '9')
                index = 10 * index + (ch - 0x30);
            else {
                offset--;
                throw unexpectedSymbol();
            }
        }
        if (ch != ']')
            throw new IllegalArgumentException("Missing closing bracket");

        skipSpaces();
        return index;
    }

    private void skipSpaces() {
        while (offset < chars.length && chars[offset] == ' ')
            offset++;
    }

    // Exception for unexpected symbols
    private IllegalArgumentException unexpectedSymbol() {
        return new IllegalArgumentException(String.format("Unexpected symbol '%c' at offset %d", chars[offset], offset));
    }

    // The already parsed part of path used for generating detailed exception message
    String parsedPrefix() {
        // Keeps the modifier and stops before the char at offset-1; for "$.a.b" failing on b, the
        // offset is 5, which gives "$.a.".
        return new String(chars, 0, Math.min(Math.max(0, offset - 1), chars.length));
    }

    @Override
    public PathElement next() {
        return nextElement();
    }

}
