/*
 * Static guards that throw only when the condition is false, always with error code 201 and the
 * message, or an empty string when it is null. check and checkOrThrow throw what
 * ErrorFactory.error builds. checkRuntime, which declares nothing, uses the runtime error from the
 * SQL ErrorFactory.
 */
package com.ellefen.sforce.phoenix.api;

public class Preconditions {

  public static void check(boolean state) throws ApiException {
    checkOrThrow(state, null);
  }

  public static void checkOrThrow(boolean state, String message) throws ApiException {
    if (!state) {
      if (message == null) {
        message = ""; //$NON-NLS-1$
      }

      throw ErrorFactory.error(201, message);
    }
  }

  public static void checkRuntime(boolean state, String message) {
    if (!state) {
      if (message == null) {
        message = ""; //$NON-NLS-1$
      }

      throw com.ellefen.sforce.phoenix.sql.error.ErrorFactory.runtimeError(201, message);
    }
  }

}
