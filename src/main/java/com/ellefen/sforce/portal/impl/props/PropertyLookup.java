package com.ellefen.sforce.portal.impl.props;

/**
 * Interface used by properties to support targeted lookups.
 */
public interface PropertyLookup {

    /**
     * Lookup a value.
     * @param name The name of the value to lookup
     * @param defaultValue A default value
     * @return The value found
     */
    public String lookup(String name, String defaultValue);

}
