package com.ellefen.sforce.phoenix.api.metadata;

/**
 * Base class for typed metadata elements such as routine parameters.
 * 
 */
public abstract class DataType extends MetadataElement {
    static String footprint = "$Revision$";
    /**
     * Subclasses set these fields; this class only exposes them. sqlType is an integer type code.
     */
    protected int sqlType;
    protected int length;
    protected int precision;
    protected int scale;
    protected boolean nullable;
    protected String defaultValue;
    protected String description;

    /**
     * Data type for elements of the object
     * <p>
     * 
     * @return The data type of the parameter
     */
    public int getSqlType() {
        return sqlType;
    }

    /**
     * Nullable status of the object.
     * <p>
     * 
     * @return true if the parameter is nullable. False if the parameter is not
     *         nullable.
     */
    public boolean isNullable() {
        return nullable;
    }

    /**
     * Returns the length of the object.
     * <p>
     * 
     * @return the length of the object.
     */
    public int getLength() {
        return length;
    }

    /**
     * Returns the precision of the object.
     * <p>
     * 
     * @return the precision of the object.
     */
    public int getPrecision() {
        return precision;
    }

    /**
     * Returns the scale of the object.
     * <p>
     * 
     * @return the scale of the object.
     */
    public int getScale() {
        return scale;
    }

    /**
     * Returns the default value of the parameter.
     * <p>
     * 
     * @return the default value of this object.
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Returns the description of the object.
     * <p>
     * 
     * @return the description of this object as a string.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Valid ordinals for getChoice run from 0 to getChoiceCount() - 1.
     */
    public abstract int getChoiceCount();

    public abstract String getChoice(int ordinal);
}
