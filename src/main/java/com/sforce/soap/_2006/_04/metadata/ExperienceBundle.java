/*
 * Describes an experience bundle as JAXB-bound data: a required label and site type, an optional
 * URL path prefix, and an optional nested ExperienceResources wrapper that holds the resource
 * entries. The accessors pass values through unchanged.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "ExperienceBundle",
    propOrder = {"experienceResources", "label", "type", "urlPathPrefix"})
public class ExperienceBundle extends Metadata {

  // Unlike the lazily created lists, this wrapper stays null until it is set, so callers must
  // create and set it before adding resources.
  protected ExperienceResources experienceResources;

  @XmlElement(required = true)
  protected String label;

  // Required in the schema mapping and written as an xs:string holding the enum constant, but the
  // setter does not reject null.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected SiteType type;

  // Optional, and a null value leaves the element out.
  protected String urlPathPrefix;

  public ExperienceResources getExperienceResources() {
    return experienceResources;
  }

  public void setExperienceResources(ExperienceResources value) {
    this.experienceResources = value;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String value) {
    this.label = value;
  }

  public SiteType getType() {
    return type;
  }

  public void setType(SiteType value) {
    this.type = value;
  }

  public String getUrlPathPrefix() {
    return urlPathPrefix;
  }

  public void setUrlPathPrefix(String value) {
    this.urlPathPrefix = value;
  }
}
