package com.ellefen.portal.api;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Map;

/**
 * Only the three UI methods are abstract. Every other method has a default, so a driver overrides
 * just the commands it supports.
 */
public interface DriverAPI {
    default Object configTypeMetadata() { return null; }

    /**
     * The default returns null, as do the metadata and schema handler defaults nearby, so callers
     * must check for null before use.
     */
    default OAuthHandlerAPI newOAuthHandler(String path, int networkTimeout) { return null; }

    default SchemaHandlerAPI newSchemaHandler() { return null; }

    // TYPES JSON OUTPUT
    default Object commandTypeMetadata() {
        // Unsupported commands throw IllegalArgumentException instead of returning a value, so a
        // caller that tries every command has to catch this to treat it as unavailable.
        throw new IllegalArgumentException("Types JSON output not implemented for this driver");
    }

    // returns no third-party components unless the driver declares some
    default String[] getThirdPartyComponents(Caller caller) { return new String[] {}; }

    // if no UI launch path is needed for this driver, it will return null
    default String getUILaunchPath() { return null; } 

    // if no connect request is needed for the UI test, it will return null
    default String getUITestConnectQuery() { return null; }

    // returns a list of folders and names in a UI directory
    // example: { "html", "custom.css" }
    default String[] getUIResources() { return new String[] {}; }

    // DITA DATA MODEL OUTPUT
    default void commandDitaModel(String resourceId, String pluginId, String destDir, String packageName) {
        throw new IllegalArgumentException("DITA data model output not implemented for this driver");
    }

    // OPTIONS COMMAND
    default void commandOptions(Caller caller, PrintStream out) {
        throw new IllegalArgumentException("Options command not implemented for this driver");
    }

    // SERVER MODE
    default void commandServer(String[] args) {
        throw new IllegalArgumentException("Server mode not implemented for this driver");
    }

    // CONVERT .REC TO .ZIP
    default void commandRecToZip(String infilename, String outfilename, PrintStream out) {
        throw new IllegalArgumentException("Converting .rec to .zip not applicable for this driver");
    }

    /**
    * Returns a ResponseAPI object containing the response to the given GET request for the UI
    */
    ResponseAPI executeGetForUI(String request);

    /**
    * Returns a ResponseAPI object containing the response to the given POST request for the UI
    */
    ResponseAPI executePostForUI(String body, byte[] request);

    /**
     * Enables OAuth for the UI
     */
    void enableOAuthForUI(int timeout);

    /**
    * Returns the Properties object for the given setName if they exist.
    * Possible issues are collected in the given map and need to be checked
    * after the function returns.
    */
    default PropertiesAPI getDriverProperties(String setName, Map<String, IssueAPI> errors) throws IOException {
        // The default throws before touching errors, so the map is left as passed in.
        throw new IllegalArgumentException("The Configuration Manager is not yet supported for this driver");
    }

}
