package com.ellefen.jdbc.sforce.adapter;

/**
 * Text fields (string, id, reference, picklist, textarea, ...): the value is the text itself; in a
 * query it is a quoted literal.
 */
class SfAccessorString extends SfAccessor<String> {
   static String footprint="$Revision$";

    static final SfAccessor<String> INSTANCE = new SfAccessorString();

    public String toJava(Object value, SfMetaField aux, SfAccessorContext ctx) {
        SfBuffer b = parseElementIntoBuffer(ctx.reader, (SfBuffer) value);
        if (b == null) {
           return null;
        }
        return b.toString();
    }

    @Override
    public String toJavaFromText(CharSequence value, SfMetaField aux,
            SfAccessorContext ctx) {
        return value == null ? null : value.toString();
    }

    @Override
    public String toJavaFromBulk(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        return (String) value;
    }

    /**
     * A query literal in single quotes; a quote or a backslash inside is escaped with a backslash.
     */
    @Override
    public Object toQuery(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        String text = value.toString();
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * Bulk content carries the plain text; the job writing the CSV quotes it.
     */
    @Override
    public Object toNativeForBulk(Object value, SfMetaField nativeType,
            SfAccessorContext ctx) {
        return value.toString();
    }
}
