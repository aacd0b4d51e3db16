package com.ellefen.sforce.phoenix.api.zephyr.type;

/**
 * Adds nothing to StringConverter. INSTANCE is its shared instance.
 */
public class TextConverter extends StringConverter
{
    public static final TextConverter INSTANCE = new TextConverter();    
}
