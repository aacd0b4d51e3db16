/*
 * Holds one optional flag for the ExperienceBundleSettings metadata type, mapped to XML by field
 * and added to the inherited Metadata state.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "ExperienceBundleSettings",
    propOrder = {"enableExperienceBundleMetadata"})
public class ExperienceBundleSettings extends Metadata {

  protected Boolean enableExperienceBundleMetadata;

  // Returns null when the flag is unset, which is a separate state from false.
  public Boolean isEnableExperienceBundleMetadata() {
    return enableExperienceBundleMetadata;
  }

  public void setEnableExperienceBundleMetadata(Boolean value) {
    this.enableExperienceBundleMetadata = value;
  }
}
