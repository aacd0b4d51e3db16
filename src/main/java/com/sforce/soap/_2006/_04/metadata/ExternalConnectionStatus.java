package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *             This enum represents the statuses for an external connection.
 *         
 * 
 * <p>Java class for ExternalConnectionStatus.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ExternalConnectionStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Unprovisioned"/>
 *     &lt;enumeration value="Allocating"/>
 *     &lt;enumeration value="PendingAcceptance"/>
 *     &lt;enumeration value="PendingActivation"/>
 *     &lt;enumeration value="RejectedRemotely"/>
 *     &lt;enumeration value="DeletedRemotely"/>
 *     &lt;enumeration value="TeardownInProgress"/>
 *     &lt;enumeration value="Ready"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ExternalConnectionStatus")
@XmlEnum
public enum ExternalConnectionStatus {

    @XmlEnumValue("Unprovisioned")
    UNPROVISIONED("Unprovisioned"),
    @XmlEnumValue("Allocating")
    ALLOCATING("Allocating"),
    @XmlEnumValue("PendingAcceptance")
    PENDING_ACCEPTANCE("PendingAcceptance"),
    @XmlEnumValue("PendingActivation")
    PENDING_ACTIVATION("PendingActivation"),
    @XmlEnumValue("RejectedRemotely")
    REJECTED_REMOTELY("RejectedRemotely"),
    @XmlEnumValue("DeletedRemotely")
    DELETED_REMOTELY("DeletedRemotely"),
    @XmlEnumValue("TeardownInProgress")
    TEARDOWN_IN_PROGRESS("TeardownInProgress"),
    @XmlEnumValue("Ready")
    READY("Ready");
    /**
     * Holds the schema spelling, not the constant name. For example, PENDING_ACCEPTANCE keeps
     * "PendingAcceptance".
     */
    private final String value;

    ExternalConnectionStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the schema string exactly and case-sensitively. "Ready" gives READY, while "READY"
     * or null throws IllegalArgumentException.
     */
    public static ExternalConnectionStatus fromValue(String v) {
        for (ExternalConnectionStatus c: ExternalConnectionStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
