package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * The two flags are written in this order after the inherited Metadata properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SystemNotificationSettings", propOrder = {
    "disableDowntimeNotifications",
    "disableMaintenanceNotifications"
})
public class SystemNotificationSettings
    extends Metadata
{

    // Both names are negative, so true turns notifications off. Null only means the element is
    // omitted, not that notifications are on.
    protected Boolean disableDowntimeNotifications;
    protected Boolean disableMaintenanceNotifications;

    /**
     * Gets the value of the disableDowntimeNotifications property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDisableDowntimeNotifications() {
        // May return null. Treating null as false here would read as "not disabled", so choose
        // that default deliberately.
        return disableDowntimeNotifications;
    }

    /**
     * Sets the value of the disableDowntimeNotifications property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDisableDowntimeNotifications(Boolean value) {
        this.disableDowntimeNotifications = value;
    }

    /**
     * Gets the value of the disableMaintenanceNotifications property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDisableMaintenanceNotifications() {
        return disableMaintenanceNotifications;
    }

    /**
     * Sets the value of the disableMaintenanceNotifications property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDisableMaintenanceNotifications(Boolean value) {
        this.disableMaintenanceNotifications = value;
    }

}
