package com.ellefen.portal.api;

/**
 * What was found about one property while a connection string was parsed.
 */
public interface IssueAPI {
  String getName();
  String getValue();
  // null when the property was accepted
  String getProblem();
  boolean isUsed();
}
