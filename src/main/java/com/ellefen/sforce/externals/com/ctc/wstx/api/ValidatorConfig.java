/*
 * Supplies one shared configuration that has no properties. createDefaults returns a single static
 * instance built with no source, and lookups never find anything.
 */
package com.ellefen.sforce.externals.com.ctc.wstx.api;

public final class ValidatorConfig extends CommonConfig {
    static final ValidatorConfig sInstance = new ValidatorConfig(null);

    public static ValidatorConfig createDefaults() {
        return sInstance;
    }

    private ValidatorConfig(ValidatorConfig src) {
        super(src);
    }

    @Override
    protected Object getProperty(int id) {
        return null;
    }

    @Override
    protected int findPropertyId(String propName) {
        // Returns -1 for every name, so no property name is ever recognised.
        return -1;
    }

    @Override
    protected boolean setProperty(String propName, int id, Object value) {
        return false;
    }
}
