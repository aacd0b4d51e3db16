package com.ellefen.sforce.portal.impl.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.portal.api.IssueAPI;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The options a driver accepts: for each its name, aliases, flags, type, default, bounds and
 * validator. Names and aliases are matched in any case. The add method called decides the type:
 * a secret, an Object (text, with bounds on its length), an Integer, a Long, a Boolean, a Map, a
 * URI or one of a list of names (an enum, stored as the index of the name).
 */
public class PropertySchema {

    private final PropertyLookup lookup;
    private final Map<String, PropertyDefinition> definitions = new LinkedHashMap<String, PropertyDefinition>();
    private final Map<String, PropertyDefinition> names = new HashMap<String, PropertyDefinition>();

    /**
     * @param lookup gives the label of each option
     */
    public PropertySchema(PropertyLookup lookup) {
        this.lookup = lookup;
    }

    public void add(String name, String aliases, int flags, PropertyValidator validator) {
        add(name, aliases, flags, PropertyType.SECRET, null, null, null, validator);
    }

    public void add(String name, String aliases, int flags, Object defaultValue, int minLength, int maxLength,
            PropertyValidator validator) {
        add(name, aliases, flags, PropertyType.STRING, defaultValue, minLength, maxLength, validator);
    }

    public void add(String name, String aliases, int flags, Integer defaultValue, int minimum, int maximum,
            PropertyValidator validator) {
        add(name, aliases, flags, PropertyType.INTEGER, defaultValue, minimum, maximum, validator);
    }

    public void add(String name, String aliases, int flags, Long defaultValue, Long minimum, Long maximum,
            PropertyValidator validator) {
        add(name, aliases, flags, PropertyType.LONG, defaultValue, minimum, maximum, validator);
    }

    public void add(String name, String aliases, int flags, Boolean defaultValue, PropertyValidator validator) {
        add(name, aliases, flags, PropertyType.BOOLEAN, defaultValue, null, null, validator);
    }

    public void add(String name, String aliases, int flags, Map<String, String> defaultValue,
            PropertyValidator validator) {
        add(name, aliases, flags, PropertyType.MAP, defaultValue, null, null, validator);
    }

    public void add(String name, String aliases, int flags, URI defaultValue, PropertyValidator validator) {
        add(name, aliases, flags, PropertyType.URI, defaultValue, null, null, validator);
    }

    /**
     * An enum: the default is stored as the index of its name, and the names are kept as the
     * definition's maximum.
     */
    public void add(String name, String aliases, int flags, String defaultValue, String[] allowedValues,
            PropertyValidator validator) {
        Short index = null;
        for (short i = 0; defaultValue != null && i < allowedValues.length; i++) {
            if (defaultValue.equalsIgnoreCase(allowedValues[i])) {
                index = i;
            }
        }
        add(name, aliases, flags, PropertyType.ENUM, index, null, allowedValues, validator);
    }

    private void add(String name, String aliases, int flags, PropertyType type, Object defaultValue, Object minimum,
            Object maximum, PropertyValidator validator) {
        PropertyDefinition def = new PropertyDefinition(name, aliases, flags, lookup, type, defaultValue, minimum,
                maximum, validator);
        definitions.put(name.toUpperCase(), def);
        names.put(name.toUpperCase(), def);
        for (String alias : def.getAliases()) {
            names.put(alias.toUpperCase(), def);
        }
    }

    /**
     * @return the option of that name or alias, or null
     */
    public PropertyDefinition getDefinition(String name) {
        return name == null ? null : names.get(name.toUpperCase());
    }

    public PropertyDefinition findDefinition(String name) {
        return getDefinition(name);
    }

    public PropertyDefinition findProperty(String name) {
        return getDefinition(name);
    }

    public PropertyDefinition getProperty(String name) {
        return getDefinition(name);
    }

    public PropertyDefinition findOption(String name) {
        return getDefinition(name);
    }

    public PropertyDefinition getOption(String name) {
        return getDefinition(name);
    }

    public PropertyDefinition getDescriptor(String name) {
        return getDefinition(name);
    }

    public Collection<PropertyDefinition> getDefinitions() {
        return definitions.values();
    }

    /**
     * @return the type of the option, or null for an unknown name
     */
    public PropertyType getValueType(String name) {
        PropertyDefinition def = getDefinition(name);
        return def == null ? null : def.getType();
    }

    public PropertyValidator getProcessor(String name) {
        PropertyDefinition def = getDefinition(name);
        return def == null ? null : def.getFormat();
    }

    /**
     * @return the names an enum option accepts
     */
    public String[] getAllowedValues(String name) {
        return (String[]) getDefinition(name).getMaximum();
    }

    /**
     * @return the inclusive bounds of a number, or of the length of a text; unbounded when the
     *         option has none
     */
    public long[] getRange(String name) {
        PropertyDefinition def = getDefinition(name);
        return new long[] { bound(def.getMinimum(), Long.MIN_VALUE), bound(def.getMaximum(), Long.MAX_VALUE) };
    }

    private static long bound(Object value, long none) {
        return value instanceof Number ? ((Number) value).longValue() : none;
    }

    /**
     * Options with their defaults, then the values of the connection string, normalized and
     * validated.
     *
     * @param issues receives what was found about each option of the string; null to throw on the
     *            first error instead
     */
    public ConfigOptions parseOptions(FactoryAPI factory, String options, Map<String, IssueAPI> issues)
            throws PropertyException {
        ConfigOptions result = new ConfigOptions(factory, this);
        for (PropertyDefinition def : definitions.values()) {
            if (def.getDefaultValue() != null) {
                result.setValue(def.getName(), def.getDefaultValue());
            }
        }
        result.parse(options, issues);
        result.normalizeAndValidate();
        return result;
    }
}
