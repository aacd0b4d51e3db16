package com.ellefen.sforce.phoenix.api;

/**
 * Marker interface.
 */
public interface SessionMarker { }
