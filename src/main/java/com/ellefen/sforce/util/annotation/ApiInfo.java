package com.ellefen.sforce.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept in the class file but not visible through reflection at run time, so only tools that read
 * bytecode see it. It applies to types, methods and constructors.
 */
@Retention (RetentionPolicy.CLASS)
@Target ( { ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE })
public @interface ApiInfo
{
    /**
     * identify the category of this API type.
     * 
     * @return the category
     */
    String category();



    /**
     * who authored the API member.
     * 
     * @return the author
     */
    String author();



    /**
     * Notes on what the API member is for and what it does.
     * 
     * @return the notes
     */
    String notes() default "";



    /**
     * what API iteration this code is attributable to.
     * 
     * @return the api iteration.
     */
    String since() default "";



    /**
     * Short description of this API member.
     * 
     * @return the summary of this API member (short description).
     */
    String summary();
}
