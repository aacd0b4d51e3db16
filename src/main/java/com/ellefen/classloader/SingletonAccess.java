/*
 * Hands out one shared OptionsLoader, which the JVM creates once, when getInstance first touches
 * the nested holder class.
 */
package com.ellefen.classloader;

import com.ellefen.sforce.phoenix.api.zephyr.OptionsLoader;

public class SingletonAccess {
    private SingletonAccess() {}
    public static OptionsLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // Lazily created on first access
    private static class InstanceHolder {

    	private static final OptionsLoader INSTANCE = new OptionsLoader();
    }
}
