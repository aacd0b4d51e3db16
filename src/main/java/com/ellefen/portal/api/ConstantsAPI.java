package com.ellefen.portal.api;

/**
 * Marker shared by the portal's and the drivers' classes; it declares no members.
 */
public interface ConstantsAPI {
}
