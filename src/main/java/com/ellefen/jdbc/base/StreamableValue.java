package com.ellefen.jdbc.base;

/**
 * Marks a value whose contents can be read as a stream of any length rather than only as one array or string.
 */
public interface StreamableValue
{
}
