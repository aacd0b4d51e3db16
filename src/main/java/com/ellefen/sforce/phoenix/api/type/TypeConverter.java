/*
 * Adds four conversions to Converter: bulk-native to Java, Java to bulk-native, text to Java, and
 * Java to query-parameter text. Each takes a target F and a context C and may throw ApiException.
 */
package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.api.ApiException;

public interface TypeConverter<T, F, C> extends Converter<T, F, C> {
	
    T toJavaFromBulk(Object bulkValue, F target, C context) throws ApiException;
    
    Object toNativeForBulk(T javaValue, F target, C context) throws ApiException;
        
    T toJavaFromText(CharSequence apiText, F target, C context) throws ApiException;
    
    String toTextQueryParameter(T javaValue, F target, C context) throws ApiException;    
}
