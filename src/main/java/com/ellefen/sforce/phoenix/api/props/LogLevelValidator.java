/*
 * Checks in the validate step that a property's string value is a level name that Level.parse
 * accepts. A rejected value becomes the factory's exception with code INVALID_VALUE, carrying the
 * value and the property name.
 */
package com.ellefen.sforce.phoenix.api.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

import java.util.logging.Level;

/**
 * Refuses a property that does not name a java.util.logging level.
 */
public class LogLevelValidator implements PropertyValidator
{
    public static final LogLevelValidator INSTANCE = new LogLevelValidator();

    /**
     * Code of "invalid value for option".
     */
    static final int INVALID_VALUE = 9551;

    @Override
    public void validate(FactoryAPI fapi, PropertyDefinition def, ConfigOptions options)
    {
        String value = options.getString(def.getName());
        try
        {
            // An unset property passes. Level.parse also accepts an integer string, so a number is
            // allowed as well as a level name.
            if (value != null)
                Level.parse(value);
        }
        catch (IllegalArgumentException e)
        {
            throw fapi.newException(e, INVALID_VALUE, value, def.getName());
        }
    }
}
