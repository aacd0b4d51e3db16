package com.ellefen.sforce.phoenix.sql.resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Loads the engine's message bundles (the properties files beside this
 * class) and hands out their strings by an int handle.
 */
public final class ResourceBundleHandler {

    private static final String prefix = "com.ellefen.sforce.phoenix.sql.resources.";

    private static final List<ResourceBundle>   bundles = new ArrayList<ResourceBundle>();
    private static final HashMap<String, Integer> handles = new HashMap<String, Integer>();

    private ResourceBundleHandler() {}

    /**
     * The handle of the named bundle for the default locale, loading it on
     * first use through the given class loader (this class's loader when
     * null).
     *
     * @return the handle, or -1 when there is no such bundle
     */
    public static synchronized int getBundleHandle(String name, ClassLoader loader) {

        Locale  locale = Locale.getDefault();
        String  key    = name + '_' + locale;
        Integer handle = handles.get(key);

        if (handle == null) {
            ResourceBundle bundle;

            try {
                bundle = loader == null
                         ? ResourceBundle.getBundle(prefix + name, locale)
                         : ResourceBundle.getBundle(prefix + name, locale, loader);
            } catch (MissingResourceException e) {
                return -1;
            }

            handle = bundles.size();

            bundles.add(bundle);
            handles.put(key, handle);
        }

        return handle;
    }

    /**
     * @return the string of the key in the bundle, or null when the handle or
     *         the key is unknown
     */
    public static synchronized String getString(int handle, String key) {

        if (handle < 0 || handle >= bundles.size()) {
            return null;
        }

        try {
            return bundles.get(handle).getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
