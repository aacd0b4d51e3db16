package com.ellefen.sforce.phoenix.api.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

/**
 * Refuses options that leave the property empty.
 */
public class RequiredValidator implements PropertyValidator
{
    public static final RequiredValidator INSTANCE = new RequiredValidator();

    /**
     * Code of "A value was not specified for a required property".
     */
    static final int MISSING_REQUIRED_OPTION = 6097;

    @Override
    public void validate(FactoryAPI fapi, PropertyDefinition def, ConfigOptions options)
    {
        if (options.isEmpty(def.getName()))
            throw fapi.newException(null, MISSING_REQUIRED_OPTION, def.getName());
    }
}
