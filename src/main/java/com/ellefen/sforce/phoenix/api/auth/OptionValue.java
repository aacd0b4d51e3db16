/*
 * Immutable name, value and optional flag triple, read through package-private accessors.
 */
package com.ellefen.sforce.phoenix.api.auth;

public class OptionValue{
    private final String name;
    private final String  value;
    private final Boolean flag;
    
    public OptionValue(String name, String value) {
        this.name = name;
        this.value = value;
        // The two-argument form leaves the flag null, so getFlag can tell an unset flag from
        // false.
        this.flag  = null;
    }
    
    public OptionValue(String name, String value, boolean flag) {
        this.name = name;
        this.value = value;
        this.flag  = flag;
    }
    
    /**
     * @return the name
     */
    String name() {
        return name;
    }

    /**
     * @return the value
     */
    String value() {
        return value;
    }
    
    /**
     * @return the flag
     */
    Boolean getFlag() {
        return flag;
    }
}
