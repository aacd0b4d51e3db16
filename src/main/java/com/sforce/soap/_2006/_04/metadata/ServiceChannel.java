/*
 * Holds one service channel for XML binding by field access: two optional flags, a required label
 * and related entity type, two optional strings and a list of field priorities. The list has no
 * setter, so callers get it from its getter and change it in place, while the unmarshaller fills
 * the field directly.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceChannel", propOrder = {
    "doesMinimizeWidgetOnAccept",
    "hasAutoAcceptEnabled",
    "interactionComponent",
    "label",
    "relatedEntityType",
    "secondaryRoutingPriorityField",
    "serviceChannelFieldPriorities"
})
public class ServiceChannel
    extends Metadata
{

    // The Boolean wrappers stay null when absent, which keeps an unset flag apart from false.
    protected Boolean doesMinimizeWidgetOnAccept;
    protected Boolean hasAutoAcceptEnabled;
    protected String interactionComponent;
    @XmlElement(required = true)
    protected String label;
    @XmlElement(required = true)
    protected String relatedEntityType;
    protected String secondaryRoutingPriorityField;
    // Stays null until the getter is first called or the input supplies elements.
    protected List<ServiceChannelFieldPriority> serviceChannelFieldPriorities;

    public Boolean isDoesMinimizeWidgetOnAccept() {
        return doesMinimizeWidgetOnAccept;
    }

    public void setDoesMinimizeWidgetOnAccept(Boolean value) {
        this.doesMinimizeWidgetOnAccept = value;
    }

    public Boolean isHasAutoAcceptEnabled() {
        return hasAutoAcceptEnabled;
    }

    public void setHasAutoAcceptEnabled(Boolean value) {
        this.hasAutoAcceptEnabled = value;
    }

    public String getInteractionComponent() {
        return interactionComponent;
    }

    public void setInteractionComponent(String value) {
        this.interactionComponent = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getRelatedEntityType() {
        return relatedEntityType;
    }

    public void setRelatedEntityType(String value) {
        this.relatedEntityType = value;
    }

    public String getSecondaryRoutingPriorityField() {
        return secondaryRoutingPriorityField;
    }

    public void setSecondaryRoutingPriorityField(String value) {
        this.secondaryRoutingPriorityField = value;
    }

    // Creates an empty list on the first call, so this never returns null. It hands back the live
    // list, so adding or removing entries changes this channel and what gets written. This is the
    // only way to fill the list from Java.
    public List<ServiceChannelFieldPriority> getServiceChannelFieldPriorities() {
        if (serviceChannelFieldPriorities == null) {
            serviceChannelFieldPriorities = new ArrayList<ServiceChannelFieldPriority>();
        }
        return this.serviceChannelFieldPriorities;
    }

}
