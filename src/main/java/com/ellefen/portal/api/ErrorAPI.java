package com.ellefen.portal.api;

/**
 * Base of the drivers' error code interfaces; it declares no codes itself.
 */
public interface ErrorAPI {
}
