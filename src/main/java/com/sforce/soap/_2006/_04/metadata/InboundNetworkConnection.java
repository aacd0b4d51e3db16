/*
 * Describes an inbound network connection for XML binding: its type, description, label, status,
 * active flag and a list of key and value properties held as InboundNetworkConnProperty. JAXB
 * reads the fields directly in propOrder sequence, the accessors store and return values, and the
 * property list is built on demand.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InboundNetworkConnection", propOrder = {
    "connectionType",
    "description",
    "inboundNetworkConnProperties",
    "isActive",
    "label",
    "status"
})
public class InboundNetworkConnection
    extends Metadata
{

    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ExternalConnectionType connectionType;
    @XmlElement(required = true)
    protected String description;
    protected List<InboundNetworkConnProperty> inboundNetworkConnProperties;
    // A primitive boolean, unlike the boxed flags in other types here. It defaults to false and is
    // always written, so an unset object reads as inactive rather than absent.
    protected boolean isActive;
    @XmlElement(required = true)
    protected String label;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ExternalConnectionStatus status;

    public ExternalConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(ExternalConnectionType value) {
        this.connectionType = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    // Returns the live list, creating an empty ArrayList on first use. With no setter, properties
    // are added through the returned list, and the same list comes back on later calls.
    public List<InboundNetworkConnProperty> getInboundNetworkConnProperties() {
        if (( null == inboundNetworkConnProperties)) {
            inboundNetworkConnProperties = new ArrayList<InboundNetworkConnProperty>();
        }
        return this.inboundNetworkConnProperties;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean value) {
        this.isActive = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public ExternalConnectionStatus getStatus() {
        return status;
    }

    public void setStatus(ExternalConnectionStatus value) {
        this.status = value;
    }

}
