/*
 * Wraps a repeated list of ExperienceResource elements so that they are written inside one
 * container element, which ExperienceBundle refers to.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "ExperienceResources",
    propOrder = {"experienceResource"})
public class ExperienceResources {

  protected List<ExperienceResource> experienceResource;

  // Creates the list on first access and returns the stored instance, so entries are added through
  // it. An empty list writes no child elements.
  public List<ExperienceResource> getExperienceResource() {
    if (experienceResource == null) {
      experienceResource = new ArrayList<ExperienceResource>();
    }
    return this.experienceResource;
  }
}
