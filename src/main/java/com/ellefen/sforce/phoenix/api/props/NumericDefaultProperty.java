/*
 * Fills in a property's default when its numeric value is missing or zero. normalize reads the
 * value with the getter that matches the definition's type and, if needed, writes the definition's
 * default back through setValue. A PropertyException from the read or write becomes the package's
 * property type error, and types other than DOUBLE, INTEGER and LONG are left unchanged.
 */
package com.ellefen.sforce.phoenix.api.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
import com.ellefen.sforce.portal.impl.props.PropertyException;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

/**
 * A validator for properties that are numeric and have a default value
 */
public class NumericDefaultProperty implements PropertyValidator
{
    public static final NumericDefaultProperty INSTANCE = new NumericDefaultProperty();

    @Override
    public void normalize(FactoryAPI api, PropertyDefinition prop,
            ConfigOptions cfg)
    {
        try
        {
            switch(prop.getType())
            {
            case DOUBLE:
            {
                Double d = cfg.getDouble(prop.getName());
                // Zero counts as unset, so an explicit 0 cannot be kept. For example, a value of 0
                // with a default of 100 becomes 100.
                if (d == null || d.doubleValue() == 0)
                    cfg.setValue(prop.getName(), prop.getDefaultValue());
            }
            break;
            case INTEGER:
            {
                Integer i = cfg.getInteger(prop.getName());
                if (i == null || i.intValue() == 0)
                    cfg.setValue(prop.getName(), prop.getDefaultValue());
            }
            break;
            case LONG:
            {
                Long l = cfg.getLong(prop.getName());
                if (l == null || l.longValue() == 0)
                    cfg.setValue(prop.getName(), prop.getDefaultValue());
            }
            break;
            default:
                break;
            }
        }
        catch (PropertyException ex)
        {
            throw ErrorFactory.propertyTypeException(ex);
        }
    }
}
