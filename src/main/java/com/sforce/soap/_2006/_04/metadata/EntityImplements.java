/*
 * Holds the data bound to the EntityImplements schema type: a list of FieldImplements entries and
 * two optional flags, on top of the state inherited from Metadata. Field access means the binder
 * reads and writes the fields directly, while callers go through the accessors.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "EntityImplements",
    propOrder = {"fieldImplements", "isDefault", "isFullyMapped"})
public class EntityImplements extends Metadata {

  protected List<FieldImplements> fieldImplements;
  protected Boolean isDefault;
  protected Boolean isFullyMapped;

  // The list is created on the first call and the stored list itself is returned, so callers add
  // or remove entries on it directly, since there is no setter.
  public List<FieldImplements> getFieldImplements() {
    if (fieldImplements == null) {
      fieldImplements = new ArrayList<FieldImplements>();
    }
    return this.fieldImplements;
  }

  // Returns null when the flag was never set or was absent from the XML, so unboxing the result
  // directly can throw NullPointerException.
  public Boolean isIsDefault() {
    return isDefault;
  }

  public void setIsDefault(Boolean value) {
    this.isDefault = value;
  }

  public Boolean isIsFullyMapped() {
    return isFullyMapped;
  }

  public void setIsFullyMapped(Boolean value) {
    this.isFullyMapped = value;
  }
}
