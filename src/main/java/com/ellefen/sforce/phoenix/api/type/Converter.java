package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.api.ApiException;

/**
 * Converts the values of one native type between their Java form (T) and the forms the service
 * uses. F is the field the value belongs to and C the context of the call (a session). The Java
 * value is passed as Object, as the converters take it and cast it themselves.
 */
public interface Converter<T, F, C> {

    /** Reads a value received from the service into its Java form. */
    T toJava(Object nativeValue, F field, C context) throws ApiException;

    /** The form a value is sent to the service in. */
    Object toNative(Object javaValue, F field, C context) throws ApiException;

    /** The form a value takes inside a query sent to the service. */
    Object toQuery(Object javaValue, F field, C context) throws ApiException;

    /** Text of a value for display and logs. */
    String toString(Object javaValue, F field, C context) throws ApiException;
}
