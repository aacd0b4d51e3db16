/*
 * Carries one escalation action as JAXB-bound data: who the item is assigned to, how long to wait
 * before escalating, and who gets notified. The fields are plain values with no checks between
 * them, and the element order in XML follows propOrder rather than the order of the fields.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "EscalationAction",
    propOrder = {
      "assignedTo",
      "assignedToTemplate",
      "assignedToType",
      "minutesToEscalation",
      "notifyCaseOwner",
      "notifyEmail",
      "notifyTo",
      "notifyToTemplate"
    })
public class EscalationAction {

  protected String assignedTo;
  protected String assignedToTemplate;

  // Stored as the enum constant but written in XML as a plain xs:string.
  @XmlSchemaType(name = "string")
  protected AssignToLookupValueType assignedToType;

  // A wrapper type, so null can mean the element is absent. No range check is applied, so zero or
  // negative minutes pass through unchanged.
  protected Integer minutesToEscalation;
  protected Boolean notifyCaseOwner;
  protected List<String> notifyEmail;
  protected String notifyTo;
  protected String notifyToTemplate;

  public String getAssignedTo() {
    return assignedTo;
  }

  public void setAssignedTo(String value) {
    this.assignedTo = value;
  }

  public String getAssignedToTemplate() {
    return assignedToTemplate;
  }

  public void setAssignedToTemplate(String value) {
    this.assignedToTemplate = value;
  }

  public AssignToLookupValueType getAssignedToType() {
    return assignedToType;
  }

  public void setAssignedToType(AssignToLookupValueType value) {
    this.assignedToType = value;
  }

  public Integer getMinutesToEscalation() {
    return minutesToEscalation;
  }

  public void setMinutesToEscalation(Integer value) {
    this.minutesToEscalation = value;
  }

  // May return null, which is a separate state from false.
  public Boolean isNotifyCaseOwner() {
    return notifyCaseOwner;
  }

  public void setNotifyCaseOwner(Boolean value) {
    this.notifyCaseOwner = value;
  }

  // Created lazily on the first call, and the stored list is returned. Notification addresses are
  // added to it directly because there is no setter, and duplicates are not filtered.
  public List<String> getNotifyEmail() {
    if (notifyEmail == null) {
      notifyEmail = new ArrayList<String>();
    }
    return this.notifyEmail;
  }

  public String getNotifyTo() {
    return notifyTo;
  }

  public void setNotifyTo(String value) {
    this.notifyTo = value;
  }

  public String getNotifyToTemplate() {
    return notifyToTemplate;
  }

  public void setNotifyToTemplate(String value) {
    this.notifyToTemplate = value;
  }
}
