/*
 * Exposes special-character behaviour, uppercase and keyword-conflict-suffix settings.
 */
package com.ellefen.sforce.phoenix.api.metadata;

public interface MappingOptions {

  public int getSpecialCharBehavior();

  public boolean useUpperCase();

  public String getKeywordConflictSuffix();
}
