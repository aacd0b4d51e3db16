package com.ellefen.sforce.phoenix.api.zephyr.type;

/**
 * Adds nothing to BinaryType. INSTANCE is its shared instance.
 */
public class ObjectConverter extends BinaryType
{
    public static final ObjectConverter INSTANCE = new ObjectConverter();    
}
