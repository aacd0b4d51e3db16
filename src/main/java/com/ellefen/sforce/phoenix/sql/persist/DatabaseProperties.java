package com.ellefen.sforce.phoenix.sql.persist;

import java.util.Properties;

/**
 * Properties of an engine connection or database. The client puts the connection settings here
 * under their "cloud" names, and the engine reads them back when it opens the session. Values are
 * kept as strings; the typed setters store their text.
 */
public class DatabaseProperties
{
    /**
     * Name of the engine as reported to the client in the connect acknowledgement.
     */
    public static final String PRODUCT_VERSION = "2.3.0";

    protected final Properties stringProps;

    public DatabaseProperties()
    {
        stringProps = new Properties();
    }

    /**
     * The given properties are used as they are, so later changes through either object are seen
     * by both.
     */
    public DatabaseProperties(Properties props)
    {
        stringProps = props == null ? new Properties() : props;
    }

    public Properties getProperties()
    {
        return stringProps;
    }

    public String getProperty(String key)
    {
        return stringProps.getProperty(key);
    }

    public String getProperty(String key, String defaultValue)
    {
        return stringProps.getProperty(key, defaultValue);
    }

    /**
     * True only for the text "true" in any case; an absent key is false.
     */
    public boolean getBooleanProperty(String key)
    {
        return Boolean.parseBoolean(stringProps.getProperty(key));
    }

    /**
     * An absent or non-numeric value gives the default.
     */
    public int getIntegerProperty(String key, int defaultValue)
    {
        String value = stringProps.getProperty(key);
        if (value == null)
            return defaultValue;
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException ex)
        {
            return defaultValue;
        }
    }

    /**
     * A null value removes the key. Returns the previous value.
     */
    public String setProperty(String key, String value)
    {
        if (value == null)
            return (String) stringProps.remove(key);
        return (String) stringProps.setProperty(key, value);
    }

    public void putProperty(String key, String value)
    {
        setProperty(key, value);
    }

    public void putInt(String key, int value)
    {
        stringProps.setProperty(key, Integer.toString(value));
    }

    public void putBoolean(String key, boolean value)
    {
        stringProps.setProperty(key, Boolean.toString(value));
    }

    public void setBoolean(String key, boolean value)
    {
        putBoolean(key, value);
    }

    public void removeProperty(String key)
    {
        stringProps.remove(key);
    }

    /**
     * How an error of a prepare request shows the statement: 1 leaves the SQL text out of the
     * error (property cloudparamspec, 0 when not set).
     */
    public int getParamSpec()
    {
        return getIntegerProperty("cloudparamspec", 0);
    }

    /**
     * Whether character and bit columns of the engine's own tables widen to fit a longer value
     * (property cloudautoresizecolumns, false when not set).
     */
    public boolean isAutoResizeColumns()
    {
        return getBooleanProperty("cloudautoresizecolumns");
    }

    public String getProductVersion()
    {
        return PRODUCT_VERSION;
    }

    @Override
    public String toString()
    {
        return stringProps.toString();
    }
}
