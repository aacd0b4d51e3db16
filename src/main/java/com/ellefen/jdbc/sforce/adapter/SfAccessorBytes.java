/*
 * Converts binary field values between BinaryValue (or raw byte arrays on input) and Base64 text.
 * Outgoing values are encoded with Base64Text and then wrapped by the base toNative. Because
 * toQuery is not overridden, bulk output follows the same path. Incoming XML text is collected in
 * an SfBuffer and decoded, while bulk and user text are decoded directly.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.type.Base64Text;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.CharSequences;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

class SfAccessorBytes extends SfAccessor<BinaryValue> {
   static String footprint="$Revision$";
    
    static final SfAccessor<BinaryValue> INSTANCE = new SfAccessorBytes();

    public Object toNative(Object value, SfMetaField aux,
            SfAccessorContext ctx) {
        byte[] data;
        // Only BinaryValue and byte[] are accepted; any other type fails the cast.
        if(value instanceof BinaryValue) {
            data = ((BinaryValue) value).getBytes();
        } else {
            data = (byte[]) value;
        }
        
        char[] c64 = Base64Text.encode(data, 0, null, 0, data.length);
        return super.toNative(new String(c64), aux, ctx);
    }

	public BinaryValue toJava(Object value, SfMetaField aux,
            SfAccessorContext ctx) {
        SfBuffer s = parseElementIntoBuffer(ctx.reader, (SfBuffer) value);
        if (s == null) {
           return null;
        }
        // Only the valid prefix of the shared buffer is decoded, so stale chars past its length
        // are ignored.
        byte[] b = s.toBinary();
        return ValueConverter.bytesToBinary(b);
	}
    
    @Override
    public String toString(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        
        if (value == null) {
            return "<NULL>";
        }

        byte[] data;
        if(value instanceof BinaryValue) {
            data = ((BinaryValue) value).getBytes();
        } else {
            data = (byte[]) value;
        }
        // Same encoding as toNative, but returned as a plain string without the element wrapper.
        char[] c64 = Base64Text.encode(data, 0, null, 0, data.length);
        return new String(c64);
    }
    
    @Override
    public BinaryValue toJavaFromBulk(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        /* BASE64 */
        CharSequence cs = (CharSequence) value;
        if (cs == null) {
            return null;
        }

        // The whole sequence is copied to an array and decoded, with no shared buffer involved.
        char[] c64 = CharSequences.toCharArray(cs);
        byte[] bytes = Base64Text.decode(c64, 0, null, 0, c64.length);
        return ValueConverter.bytesToBinary(bytes);
    }
    
    public BinaryValue toJavaFromText(CharSequence value, SfMetaField aux,
            SfAccessorContext ctx) {
        // Empty text counts as null rather than an empty binary value.
        if (value == null || value.length() < 1) {
            return null;
        }
        
        return ValueConverter.bytesToBinary(Base64Text.decode(value, 0, value.length()));
    }
}
