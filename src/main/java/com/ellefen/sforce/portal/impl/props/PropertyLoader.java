package com.ellefen.sforce.portal.impl.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.portal.api.IssueAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * A PropertySchema whose option labels come from resource bundles, searched in the order they
 * were added; add the bundles before the options.
 */
public class PropertyLoader extends PropertySchema {

    private final List<ResourceBundle> bundles;

    public PropertyLoader() {
        this(new ArrayList<ResourceBundle>());
    }

    private PropertyLoader(List<ResourceBundle> bundles) {
        super((name, defaultValue) -> {
            for (ResourceBundle bundle : bundles) {
                if (bundle.containsKey(name)) {
                    return bundle.getString(name);
                }
            }
            return defaultValue;
        });
        this.bundles = bundles;
    }

    public void addBundle(ResourceBundle bundle) {
        bundles.add(bundle);
    }

    /**
     * @see PropertySchema#parseOptions
     */
    public ConfigOptions load(FactoryAPI factory, String options, Map<String, IssueAPI> issues)
            throws PropertyException {
        return parseOptions(factory, options, issues);
    }
}
