/*
 * Lists the eleven event names a transaction security policy can target, mapping each Java
 * constant to the string written in XML. Five plain event names come first, then six names ending
 * in EventStore. value() gives the XML text, and fromValue turns XML text back into a constant.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "TransactionSecurityEventName")
@XmlEnum
public enum TransactionSecurityEventName {


    /**
     * ReportEvent
     * 
     */
    @XmlEnumValue("ReportEvent")
    REPORT_EVENT("ReportEvent"),

    /**
     * ApiEvent
     * 
     */
    @XmlEnumValue("ApiEvent")
    API_EVENT("ApiEvent"),

    /**
     * AdminSetupEvent
     * 
     */
    @XmlEnumValue("AdminSetupEvent")
    ADMIN_SETUP_EVENT("AdminSetupEvent"),

    /**
     * LoginEvent
     * 
     */
    @XmlEnumValue("LoginEvent")
    LOGIN_EVENT("LoginEvent"),

    /**
     * ListViewEvent
     * 
     */
    @XmlEnumValue("ListViewEvent")
    LIST_VIEW_EVENT("ListViewEvent"),

    /**
     * CredentialStuffingEventStore
     * 
     */
    @XmlEnumValue("CredentialStuffingEventStore")
    CREDENTIAL_STUFFING_EVENT_STORE("CredentialStuffingEventStore"),

    /**
     * ReportAnomalyEventStore
     * 
     */
    @XmlEnumValue("ReportAnomalyEventStore")
    REPORT_ANOMALY_EVENT_STORE("ReportAnomalyEventStore"),

    /**
     * SessionHijackingEventStore
     * 
     */
    @XmlEnumValue("SessionHijackingEventStore")
    SESSION_HIJACKING_EVENT_STORE("SessionHijackingEventStore"),

    /**
     * ApiAnomalyEventStore
     * 
     */
    @XmlEnumValue("ApiAnomalyEventStore")
    API_ANOMALY_EVENT_STORE("ApiAnomalyEventStore"),

    /**
     * BulkApiResultEventStore
     * 
     */
    @XmlEnumValue("BulkApiResultEventStore")
    BULK_API_RESULT_EVENT_STORE("BulkApiResultEventStore"),

    /**
     * PermissionSetEventStore
     * 
     */
    @XmlEnumValue("PermissionSetEventStore")
    PERMISSION_SET_EVENT_STORE("PermissionSetEventStore");
    private final String value;

    TransactionSecurityEventName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A linear, case-sensitive match against value, not name(): "LoginEvent" returns LOGIN_EVENT,
     * but "LOGIN_EVENT" or null throws IllegalArgumentException carrying the input.
     */
    public static TransactionSecurityEventName fromValue(String v) {
        for (TransactionSecurityEventName c: TransactionSecurityEventName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
