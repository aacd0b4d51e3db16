package com.ellefen.sforce.phoenix.api.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyException;
import com.ellefen.sforce.portal.impl.props.PropertyLoader;
import com.ellefen.sforce.portal.impl.props.PropertySchema;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The configuration options of a driver: those that shape the schema map it builds, as against
 * the session options of a connection. A driver subclass declares them on getTemplate().
 */
public class DriverProperties
{
    /**
     * DeletedRowsBehavior: 0 includes deleted rows, 1 leaves them out.
     */
    public static final String[] DELETED_ROWS_OPTIONS = { "Include", "Exclude" };

    /**
     * SpecialCharBehavior: 0 strips the characters that are not allowed in a name, 1 keeps them,
     * 2 replaces each run of them with '_'.
     */
    public static final String[] SPECIAL_CHAR_OPTIONS = { "Strip", "Include", "Replace" };

    /**
     * A validator that changes and checks nothing.
     */
    public static class NoOpNormalizer implements PropertyValidator
    {
        public static final NoOpNormalizer INSTANCE = new NoOpNormalizer();
    }

    private final PropertyLoader template = new PropertyLoader();

    /**
     * @param bundleName the resource bundle of the option labels; a missing bundle leaves them
     *            without labels
     */
    public DriverProperties(String bundleName)
    {
        addBundle(template, bundleName);
    }

    static void addBundle(PropertyLoader loader, String bundleName)
    {
        try
        {
            loader.addBundle(ResourceBundle.getBundle(bundleName));
        }
        catch (MissingResourceException e)
        {
            // labels stay unset
        }
    }

    public PropertySchema getTemplate()
    {
        return template;
    }

    /**
     * The options of a connection string, with the defaults of the others.
     */
    public ConfigOptions createProperties(FactoryAPI factory, String options)
    {
        return parse(factory, getTemplate(), options);
    }

    static ConfigOptions parse(FactoryAPI factory, PropertySchema schema, String options)
    {
        try
        {
            return schema.parseOptions(factory, options, null);
        }
        catch (PropertyException ex)
        {
            throw factory.newException(ex.getCause(), ex.getErrorCode(), ex.getArguments());
        }
    }

    static void setValue(FactoryAPI fapi, ConfigOptions options, String name, Object value)
    {
        try
        {
            options.setValue(name, value);
        }
        catch (PropertyException ex)
        {
            throw fapi.newException(ex.getCause(), ex.getErrorCode(), ex.getArguments());
        }
    }

    /**
     * The options of a connection string; those it leaves unset take the user's values, then the
     * defaults.
     */
    public ConfigOptions coalesceConfigOptions(FactoryAPI factory, String options, ConfigOptions userOptions)
    {
        return createProperties(factory, userOptions.toOptionString() + ';' + options);
    }
}
