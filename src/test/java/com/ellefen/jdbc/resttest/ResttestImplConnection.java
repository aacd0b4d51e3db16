package com.ellefen.jdbc.resttest;

import com.ellefen.sforce.phoenix.jdbc.AbstractDriver;

/**
 * A connection of the test adapter "Resttest": the model-driven REST driver's connection.
 */
public class ResttestImplConnection extends AbstractDriver
{
}
