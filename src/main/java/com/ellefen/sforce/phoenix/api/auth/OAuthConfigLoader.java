/*
 * Loads and caches, per application name, the OAuth client entries for that application.
 * getInstance builds a loader on the first request for a name. The loader reads a resource file,
 * passes its text through AuthKeyDecryptor and parses the resulting JSON into OAuthConfig entries
 * keyed by name, plus an optional app resolver string. Later calls return the cached loader, so
 * the file is read once per distinct name.
 */
package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.AuthKeyDecryptor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OAuthConfigLoader {
    /**
     * Keyed by the exact name given, while openResource lower-cases it, so names differing only in
     * case load the same file into separate loaders.
     */
    private static Map<String, OAuthConfigLoader> instanceMap = new HashMap<>();
    private final Map<String, OAuthConfig>       entries;
    private       String                         appResolver = null;

    private OAuthConfigLoader() {
        entries = new HashMap<>();
    }

    /**
     * Returns the cached loader for the application, loading its OAuth data file on first use.
     *
     * @param appName the application name that will be used to retrieve the OAuth data file
     */
    public synchronized static OAuthConfigLoader getInstance(final String appName) {
        // Synchronized on the class, so concurrent first calls for one name create and load only
        // one loader.
        OAuthConfigLoader res = instanceMap.get(appName);
        if (res == null) {
            res = new OAuthConfigLoader();
            res.load(appName);
            instanceMap.put(appName, res);
        }

        return res;
    }

    void load(final String appName) {
        try (final InputStream is = openResource(appName)) {
            // A missing resource is not an error: the loader keeps no entries and a null app
            // resolver.
            if (is != null) {
                // The raw bytes are read as UTF-8 and passed through AuthKeyDecryptor before being
                // parsed as JSON.
                final String json = new String(CoreUtils.readAllBytes(is, null), CoreUtils.UTF8);
                if (json != null) {
                    parseConfig(AuthKeyDecryptor.getInstance().decrypt(json));
                }
            }
        } catch (IOException ioe) {
            throw ErrorFactory.newException(null, ioe, 9900);
        } catch (URISyntaxException urie) {
            throw ErrorFactory.uriSyntaxException(urie);
        }
    }

    InputStream openResource(final String appName) throws URISyntaxException {
        // The application name is lower-cased into the path, e.g. "MyApp" gives
        // "/com/ellefen/jdbc/myapp/oauth2/oauth2.dat".
        return AbstractRestSession.getResourceStream(null, null, String.format("/com/ellefen/jdbc/%s/oauth2/oauth2.dat", appName.toLowerCase()));
    }

    private void parseConfig(final String json) {
        try {
            final JsonNode root = CoreUtils.JSON_MAPPER.readTree(json);

            final JsonNode oAuth = root.get("oAuth");
            // A non-array oAuth value is skipped; for duplicate entry names the later element
            // replaces the earlier one.
            if (oAuth.isArray()) {
                for (Iterator<JsonNode> iter = oAuth.elements(); iter.hasNext();) {
                    final OAuthConfig entry = new OAuthConfig(iter.next());
                    entries.put(entry.getName(), entry);
                }
            }

            final JsonNode t = root.get("oAuthAppResolver");
            // When the key is absent the resolver is null.
            appResolver = t != null ? t.asText() : null;
        } catch (IOException ioe) {
            throw ErrorFactory.newException(null, ioe, 9900);
        }
    }

    /**
     * Returns null for a name with no entry, including when no file was found.
     */
    public OAuthConfig getEntry(final String name) {
        return entries.get(name);
    }

    public String getAppResolver() {
        return appResolver;
    }

}
