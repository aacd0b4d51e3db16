package com.ellefen.sforce.portal.impl.props;

import com.ellefen.portal.api.FactoryAPI;

/**
 * Interface to implement for custom validation of properties.
 */
public interface PropertyValidator {

    /**
     * Both hooks default to no-ops, so implementers override only the step they need.
     */
    default void normalize(FactoryAPI fapi, PropertyDefinition propdef, ConfigOptions options) {
        // Do nothing
    }

    default void validate(FactoryAPI fapi, PropertyDefinition def, ConfigOptions options) {
        // Do nothing
    }

}
