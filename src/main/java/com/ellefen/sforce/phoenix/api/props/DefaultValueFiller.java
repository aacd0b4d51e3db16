/*
 * Gives a property its declared default when the options leave it empty, in the normalize step,
 * and writes the value through DriverProperties.setValue.
 */
package com.ellefen.sforce.phoenix.api.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

/**
 * Gives an empty property its default value.
 */
public class DefaultValueFiller implements PropertyValidator
{
    public static final DefaultValueFiller INSTANCE = new DefaultValueFiller();

    @Override
    public void normalize(FactoryAPI fapi, PropertyDefinition def, ConfigOptions options)
    {
        // A property with no default stays empty, and a value that is already set is left as it
        // is.
        if (options.isEmpty(def.getName()) && def.getDefaultValue() != null)
            DriverProperties.setValue(fapi, options, def.getName(), def.getDefaultValue());
    }
}
