package com.ellefen.sforce.phoenix.api.zephyr.type;

/**
 * Adds nothing to StringHandler. INSTANCE is its shared instance.
 */
public class EnumConverter extends StringHandler
{
    public static final EnumConverter INSTANCE = new EnumConverter(); 
}
