/*
 * Clamps an integer property into the definition's inclusive minimum and maximum in the normalize
 * step, and writes the value back only when it changes.
 */
package com.ellefen.sforce.phoenix.api.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

/**
 * Moves an integer property that lies outside its bounds to the nearest bound.
 */
public class RangeNormalizer implements PropertyValidator
{
    public static final RangeNormalizer INSTANCE = new RangeNormalizer();

    @Override
    public void normalize(FactoryAPI fapi, PropertyDefinition def, ConfigOptions options)
    {
        int value = options.getInteger(def.getName());
        // With bounds 1 and 10, a value of 15 gives 10, -3 gives 1 and 7 stays 7; both bounds must
        // be Numbers for the casts to hold.
        int bounded = Math.max(((Number) def.getMinimum()).intValue(), Math.min(((Number) def.getMaximum()).intValue(), value));
        if (bounded != value)
            DriverProperties.setValue(fapi, options, def.getName(), bounded);
    }
}
