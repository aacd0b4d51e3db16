package com.ellefen.jdbc.resttest;

/**
 * The test adapter "Resttest": the driver class by which the api layer finds the adapter's
 * configuration, resttest.properties, and its messages, ResttestLocal.properties.
 */
public final class ResttestDriver
{
}
