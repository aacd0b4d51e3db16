package com.ellefen.sforce.portal.impl.props;

import java.util.Properties;

/**
 * The values of a ConfigOptions seen as Properties: each set value reads as its text, secrets in
 * plain text. Keys are matched in any case.
 */
class PropertiesView extends Properties {

    private static final long serialVersionUID = 1L;

    private final transient ConfigOptions options;

    PropertiesView(ConfigOptions options) {
        this.options = options;
    }

    @Override
    public String getProperty(String key) {
        return options.getValue(key) == null ? null : options.resolve(key, null);
    }

    @Override
    public Object get(Object key) {
        return key instanceof String ? getProperty((String) key) : null;
    }
}
