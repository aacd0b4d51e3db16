/*
 * Abstract description of a field's type attributes (length, precision, scale, radix and
 * nullability), plus a second name and remarks. Subclasses set the protected values and supply the
 * SQL type code and value formatting.
 */
package com.ellefen.cloud.adapter.metadata;

public abstract class Field extends MetadataBase {
    static String footprint = "$Revision: #1 $";
    protected int length;
    protected int precision;
    protected int scale;
    protected int radix;
    protected boolean nullable;
    protected String name2;
    protected String remarks;

    public int getLength() {
        return length;
    }

    public boolean isNullable() {
        return nullable;
    }

    public int getPrecision() {
        return precision;
    }

    public int getScale() {
        return scale;
    }

    public int getRadix() {
        return radix;
    }

    public String getName3() {
        return name2;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public abstract int getSqlType();

    public abstract String formatValue(int flags);
}
