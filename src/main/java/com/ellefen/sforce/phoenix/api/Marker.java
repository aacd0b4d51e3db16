/*
 * Empty marker interface with no members, so implementers inherit no methods.
 */
package com.ellefen.sforce.phoenix.api;

public interface Marker {
}
