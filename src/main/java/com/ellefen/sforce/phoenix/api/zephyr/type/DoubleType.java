/*
 * Provides a shared instance; every conversion comes from StringHandler.
 */
package com.ellefen.sforce.phoenix.api.zephyr.type;

public class DoubleType extends StringHandler {
  public static final  DoubleType INSTANCE = new DoubleType();
}
