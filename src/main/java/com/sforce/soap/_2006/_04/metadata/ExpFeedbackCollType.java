/*
 * Lists two feedback collection kinds whose XML text is exactly the constant name.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "ExpFeedbackCollType")
@XmlEnum
public enum ExpFeedbackCollType {
  SURVEY,
  PHONE_CALL;

  public String value() {
    return name();
  }

  /**
   * Uses valueOf, so "SURVEY" maps to SURVEY, while "Survey" throws IllegalArgumentException and
   * null throws NullPointerException.
   */
  public static ExpFeedbackCollType fromValue(String v) {
    return valueOf(v);
  }
}
