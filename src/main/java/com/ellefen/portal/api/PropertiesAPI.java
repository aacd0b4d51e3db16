package com.ellefen.portal.api;

/**
 * The parsed connection properties a driver hands to the portal.
 */
public interface PropertiesAPI {
}
