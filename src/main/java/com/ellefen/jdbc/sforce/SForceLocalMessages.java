/*
 * Fallback message source that declares two message identifiers, the second defined as one more
 * than the first.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.sforce.phoenix.api.FallbackMessageSource;

public class SForceLocalMessages extends FallbackMessageSource {

  public static final int PRIMARY_MESSAGE_ID  = 12100; 
  public static final int SECONDARY_MESSAGE_ID = PRIMARY_MESSAGE_ID + 1; 
          
}
