/*
 * Holds a driver's version text together with its client, build and product strings, plus a fixed
 * four-slot numeric breakdown of the version. setVersion splits dotted text into up to four
 * integers, and setComponents overwrites the slots directly. Both reset the cached text, so the
 * next toString rebuilds it from the slots with trailing zeros dropped and caches the result
 * again.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.core.CoreUtils;

import java.util.Arrays;

public class DriverVersion {

    private String _version;

    private String client;

    private String build;

    private String product;

    /**
     * Four numeric version parts, most significant first; any slot not supplied stays 0.
     */
    private final int[] components;

    /**
     * Cached result of toString; null means it must be rebuilt, so each method that changes the
     * slots sets it back to null.
     */
    private String versionString;

    public DriverVersion() {
        versionString = null;
        components = new int[]{0, 0, 0, 0};
    }

    /**
     * The driver's version text is stored but not split here, so the numeric slots stay 0 until
     * setVersion or setComponents is called; client and build stay null.
     */
    public DriverVersion(final ZephyrDriver driver) {
        this();
        client = null;
        _version = driver.getVersion();
        build = null;
        product = driver.getDriver();
    }

    public void setComponents(final int[] components) {
        // Zeroing first means a shorter input such as {5, 1} leaves slots 2 and 3 at 0 rather than
        // keeping their earlier values.
        Arrays.fill(this.components, 0);
        System.arraycopy(components, 0, this.components, 0, components.length);
        versionString = null;
    }

    public void setClient(final String client) {
        this.client = client;
    }

    public void setVersion(final String version) {
        Arrays.fill(components, 0);
        _version = version;
        // The loop stops at the first segment that getNthSegment returns as null, so "10.4" gives
        // [10, 4, 0, 0] and "1.2.x" gives [1, 2, 0, 0].
        for (int i = 0; i < components.length; i++) {
            final String c = CoreUtils.getNthSegment((CharSequence) version, i, '.');
            if (c == null) {
                break;
            }
            components[i] = parseComponent(c);
        }
        versionString = null;
    }

    public void setBuild(final String build) {
        this.build = build;
    }

    public void setProduct(final String product) {
        this.product = product;
    }

    public String getClient() {
        return client;
    }

    public String getVersion() {
        return _version;
    }

    public String getBuild() {
        return build;
    }

    public String getProduct() {
        return product;
    }

    public int[] getComponents() {
        return components;
    }

    // Non-numeric components count as 0.
    private static int parseComponent(final CharSequence component) {
        if (component == null) {
            return 0;
        }
        int result = 0;
        // Digits are accumulated left to right, so "307" goes 3, 30, 307; any other character,
        // including a sign, makes the whole part 0.
        for (int i = 0; i < component.length(); i++) {
            final char ch = component.charAt(i);
            if (ch < '0' || ch > '9') {
                return 0;
            }
            result = result * 10 + ch - '0';
        }
        return result;
    }

    @Override
    public String toString() {
        if (versionString != null) {
            return versionString;
        }
        if (components == null) {
            return _version;
        }
        // Trailing zero components are left out.
        int count;
        // Scans back from slot 4 past zeros: [3, 1, 0, 0] gives count 2 and "3.1", while all zeros
        // gives count 0 but still appends slot 0, giving "0".
        for (count = 4; count > 0 && components[count - 1] == 0; --count) {}
        final StringBuilder builder = new StringBuilder().append(components[0]);
        for (int i = 1; i < count; ++i) {
            builder.append('.').append(components[i]);
        }
        versionString = builder.toString();
        return versionString;
    }

}
