package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * This type does not extend Metadata. Both elements are marked required and are written
 * externalStatus first, then servicePresenceStatus.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VendorCallCenterStatusMap", propOrder = {
    "externalStatus",
    "servicePresenceStatus"
})
public class VendorCallCenterStatusMap {

    // required=true only marks the schema. setExternalStatus accepts null unchecked.
    @XmlElement(required = true)
    protected String externalStatus;
    @XmlElement(required = true)
    protected String servicePresenceStatus;

    /**
     * Gets the value of the externalStatus property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getExternalStatus() {
        return externalStatus;
    }

    /**
     * Sets the value of the externalStatus property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setExternalStatus(String value) {
        // Null is stored without a check, even though the element is required.
        this.externalStatus = value;
    }

    /**
     * Gets the value of the servicePresenceStatus property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getServicePresenceStatus() {
        return servicePresenceStatus;
    }

    /**
     * Sets the value of the servicePresenceStatus property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setServicePresenceStatus(String value) {
        // Null is stored without a check, even though the element is required.
        this.servicePresenceStatus = value;
    }

}
