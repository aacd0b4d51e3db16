package com.ellefen.portal.api;

/**
 * Gives the value of a connection property that an option string refers to.
 */
public interface MetadataAPI {
  Object getConnectionProperty(String name);
}
