package com.ellefen.sforce.phoenix.api.zephyr.type;

/**
 * Adds nothing to StringHandler. INSTANCE is its shared instance.
 */
public class BinaryConverter extends StringHandler
{
    public static final BinaryConverter INSTANCE = new BinaryConverter();
}
