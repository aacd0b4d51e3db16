/*
 * Base converter between Java values and Salesforce field representations described by
 * SfMetaField, with defaults that subclasses override per type. Reading SOAP results goes through
 * parseElementIntoBuffer, which collects an element's text into a reusable SfBuffer and maps
 * xsi:nil to null. Outgoing defaults form a chain: toNativeForBulk calls toQuery, which calls
 * toNative, which turns the value into a string and, when a context is given, wraps it in a DOM
 * element named after the field. formatValueForDefaultValue also starts from toQuery. So a
 * subclass that overrides toQuery also changes its bulk and default-value output.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.type.TypeConverter;
import com.ellefen.sforce.phoenix.api.type.Base64Text;
import com.ellefen.sforce.phoenix.api.type.ConversionException;

import java.util.Arrays;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.w3c.dom.Element;

abstract class SfAccessor<T> implements TypeConverter<T, SfMetaField, SfAccessorContext> {
   static String footprint="$Revision$";
    
    /**
     * The cast is unchecked, so the text is returned unchanged, and a mismatch with T only fails
     * where the caller uses the result.
     */
    public T toJavaFromText(CharSequence value, SfMetaField nativeType,
            SfAccessorContext context) throws ApiException {
        return (T) value;
    }
    
    @Override
    public String toString(Object value, SfMetaField nativeType,
            SfAccessorContext context) {
        // Null is rendered as the marker "<NULL>" rather than failing.
        if (value == null) {
            return "<NULL>";
        }
        return value.toString();
    }
    
    /**
     * The reader must sit on a START_ELEMENT, since the nil attribute is read from the current
     * event, and on return it sits on the next END_ELEMENT. Only CHARACTERS events are appended.
     * Returns null for a nil element, otherwise the same buffer that was passed in.
     */
    protected static SfBuffer parseElementIntoBuffer(XMLStreamReader s, SfBuffer sb) throws ApiException {
        String nil = s.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "nil");
        int element = 0;
            
        // Only the exact value "true" marks the element as null.
        boolean isNull = nil != null && nil.equals("true");

        // Clearing first drops text left from the previous element read into this shared buffer.
        sb.reset();

        try {
            // The content is consumed even for nil elements, so the reader always ends on the
            // END_ELEMENT.
            element = s.next();
            while (element != XMLStreamConstants.END_ELEMENT) {
                switch (element) {
                    case XMLStreamConstants.CHARACTERS:
                        sb.append(s);
                        break;
                }
                element = s.next();
            }
        } catch (XMLStreamException e) {
            throw new ConversionException(e);
        }

        // If we got to this point, the new value in the buffer is the value, unless this
        // is null. If it's null, we should return null.

        return isNull ? null : sb;
    }
    
    /**
     * Growable character buffer reused across values; only the first length chars are valid, and
     * reset keeps the array.
     */
    static class SfBuffer {
        private int length = 0;

        private char[] chars = new char[128*1024];

        SfBuffer() {
        }

        void reset() {
            length = 0;
        }

        public String toString() {
            return new String(chars, 0, length);
        }

        void append(XMLStreamReader s) throws XMLStreamException {
            int requiredSize = s.getTextLength();
            // Growth is to the exact size needed, so a full 131072-char array receiving 100 more
            // chars becomes 131172 long.
            if(chars.length < length+requiredSize){
                chars = Arrays.copyOf(chars, length+requiredSize);
            }
            // (char[] src, int srcOffset, char[] dst, int dstOffset, int length)
            System.arraycopy(s.getTextCharacters(), s.getTextStart(), chars, length, requiredSize);
            length += requiredSize;
        }

        /**
         * Checks only the length and first character, so "false" and "fxxxx" both match.
         */
        boolean isFalse() {
            return length == 5 && chars[0] == 'f';
        }

        boolean isTrue() {
            return length == 4 && chars[0] == 't';
        }

        byte[] toBinary() {
            return Base64Text.decode(chars, 0, null, 0, length);
        }

        int getLength() {
            return length;
        }

        /**
         * Returns the backing array itself, which may be longer than getLength and is replaced
         * when append grows it.
         */
        char[] getArray() {
            return chars;
        }


    }

    private Object getMessageElementForString(String value,
            SfMetaField aux, SfAccessorContext ctx) throws ApiException {
        // Without a context the plain string is returned; with one, ctx.document must be set,
        // which only holds for a context built with a non-null Document.
        if (ctx == null) {
            return value;
        }
        Element e = ctx.document.createElement(aux.getName());
        e.appendChild(ctx.document.createTextNode(value));
        return e;
    }

    String formatValueForDefaultValue(Object value, SfMetaField aux,
                                                  SfAccessorContext ctx) throws ApiException {
        return toQuery(value, aux, ctx).toString();
    }
    
    public Object toNative(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) throws ApiException {
        return getMessageElementForString(value.toString(), nativeType, ctx);
    }
    
    /**
     * Goes through toQuery, so a subclass override of toQuery decides the bulk form.
     */
    public Object toNativeForBulk(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) throws ApiException {
        return toQuery(value, nativeType, ctx);
    }
    
    public T toJavaFromBulk(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) throws ApiException {
        // Bulk reads are rejected unless a subclass overrides this.
        throw new UnsupportedOperationException();
    }
    
    /**
     * Usually the string representation for query is the same as that used
     * for sfdc.
     */
    public Object toQuery(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) throws ApiException {
        return toNative(value, nativeType, ctx);
    }


    public String toTextQueryParameter(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) throws ApiException {
        return value.toString();
    }
}
