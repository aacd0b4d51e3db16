package com.ellefen.sforce.phoenix.api;

/**
 * The exception factory (ExceptionFactory) under the name the engine classes
 * use.
 */
public class ApiExceptionFactory extends ExceptionFactory {
}
