package com.ellefen.sforce.phoenix.api.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.jdbc.base.BaseDriverPropertyInfos;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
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
     * CustomPrefix and CustomSuffix: 0 strips the custom marker from the mapped name, 1 keeps it.
     */
    public static final String[] CUSTOM_PREFIX_OPTIONS = { "Strip", "Include" };
    public static final String[] CUSTOM_SUFFIX_OPTIONS = CUSTOM_PREFIX_OPTIONS;

    /**
     * IdentifierCase: 0 upper-case names, 1 lower-case names (Config.useLowerCaseNames).
     */
    public static final String[] IDENTIFIER_CASE_OPTIONS = { "Upper", "Lower" };

    /**
     * QualifyNormalizedNames: 0 leaves a normalized table's name as it is, 1 qualifies it with the
     * name of its table, 2 with its nearest parent of a genuine name (SchemaNode).
     */
    public static final String[] QUALIFY_NAMES_OPTIONS = { "No", "Table", "Parent" };

    /**
     * SchemaFormat: 0 normalizes lists into child tables, 1 flattens them into columns, 2 lets each
     * field's kind decide (ComplexField.resolveMode).
     */
    public static final String[] SCHEMA_FORMAT_OPTIONS = { "Normalized", "Flattened", "Mixed" };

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

    /**
     * Describes the options of the template to Driver.getPropertyInfo (a schema-map option takes its
     * default in the engine, so none is given here).
     */
    public void loadDriverPropertyInformation(BaseDriverPropertyInfos infos)
    {
        describe(getTemplate(), infos, false);
    }

    /**
     * Adds each option of schema that is not hidden, with its label, whether it is required and the
     * values it takes, and its default when withDefaults (an index into the values for an option
     * whose default is one of them).
     */
    static void describe(PropertySchema schema, BaseDriverPropertyInfos infos, boolean withDefaults)
    {
        for (PropertyDefinition def : schema.getDefinitions())
        {
            if (def.isHidden())
                continue;
            String[] choices = def.getMaximum() instanceof String[] ? (String[]) def.getMaximum() : null;
            Object dflt = withDefaults ? def.getDefaultValue() : null;
            if (dflt instanceof Short && choices != null)
                dflt = choices[(Short) dflt];
            infos.add(def.getName(), dflt == null ? null : dflt.toString(), def.getLabel(), def.isRequired(), choices);
        }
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
