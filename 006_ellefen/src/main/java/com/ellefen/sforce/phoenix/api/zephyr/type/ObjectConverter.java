package com.ellefen.sforce.phoenix.api.zephyr.type;

/**
 * Adds nothing to BinaryType. INSTANCE8 is its shared instance.
 */
public class ObjectConverter extends BinaryType
{
    public static final ObjectConverter INSTANCE8 = new ObjectConverter();    
}
