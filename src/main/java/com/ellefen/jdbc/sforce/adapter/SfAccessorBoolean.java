/*
 * Maps Salesforce boolean field values to Boolean from three sources: XML responses, user text and
 * bulk strings. Booleans are passed through unchanged for query and bulk output.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ErrorFactory;

class SfAccessorBoolean extends SfAccessor<Boolean> {
   static String footprint="$Revision$";
    static final SfAccessor<Boolean> INSTANCE = new SfAccessorBoolean();
    
    /**
     * Any non-nil text other than a four-character value starting with 't' yields FALSE, so "1"
     * reads as false.
     */
    public Boolean toJava(Object value, SfMetaField aux, SfAccessorContext ctx) {
        SfBuffer b = parseElementIntoBuffer(ctx.reader, (SfBuffer) value);
        if (b == null) {
           return null;
        }
        
        return Boolean.valueOf(b.isTrue());
    }
    
	public Boolean toJavaFromText(CharSequence value, SfMetaField aux,
            SfAccessorContext ctx) {
        if (value == null || value.length() < 1) {
            return null;
        }

        // Matching is case-insensitive, so "TRUE" and "T" also give TRUE; unrecognised text raises
        // error 458.
        String stringVal = value.toString().toLowerCase();
        if (stringVal.equals("1") 
            || stringVal.equals("true")
            || stringVal.equals("t")) {
            return Boolean.TRUE;
  
        } else if (stringVal.equals("0") 
            || stringVal.equals("false")
            || stringVal.equals("f")) {
            return Boolean.FALSE;
        }
        
        throw ErrorFactory.error(458);
    }

    @Override
    public Boolean toJavaFromBulk(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {

        String stringVal = (String) value;
        if (stringVal == null) {
            return null;
        }
        
        // Bulk strings must equal the field type's own true or false spelling exactly, case
        // included.
        if (nativeType.getNativeType().getTrue().equals(stringVal)) {
            return Boolean.TRUE;
        }
        if (nativeType.getNativeType().getFalse().equals(stringVal)) {
            return Boolean.FALSE;
        }
        throw ErrorFactory.error(458);
    }

    @Override
    public Object toQuery(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        // Returning the Boolean itself makes bulk and default-value output its toString, "true" or
        // "false".
        return value;
    }
}
