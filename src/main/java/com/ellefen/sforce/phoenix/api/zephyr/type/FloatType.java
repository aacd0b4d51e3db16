/*
 * Provides a shared instance; every conversion comes from StringHandler.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

public class FloatType extends StringHandler {
  public static final FloatType INSTANCE = new FloatType();
}
