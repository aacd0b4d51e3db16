package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly (FIELD access), and elements are written in propOrder sequence.
 * Every propOrder entry must match a field name exactly, or JAXB rejects the class when the
 * context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserProvisioningConfig", propOrder = {
    "approvalRequired",
    "connectedApp",
    "enabled",
    "enabledOperations",
    "flow",
    "masterLabel",
    "namedCredential",
    "notes",
    "onUpdateAttributes",
    "reconFilter",
    "userAccountMapping"
})
public class UserProvisioningConfig
    extends Metadata
{

    protected String approvalRequired;
    // required=true marks connectedApp as a required element in the schema. setConnectedApp still
    // accepts null, and nothing in this class checks it.
    @XmlElement(required = true)
    protected String connectedApp;
    // enabled is the only Boolean property. It is nullable, so an absent element reads as null,
    // not false.
    protected Boolean enabled;
    // enabledOperations is a plain String. Any structure inside it is not parsed or checked by
    // this class.
    protected String enabledOperations;
    protected String flow;
    // masterLabel is required in the schema, like connectedApp. The setter does not reject null.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String namedCredential;
    protected String notes;
    protected String onUpdateAttributes;
    protected String reconFilter;
    protected String userAccountMapping;

    /**
     * Gets the value of the approvalRequired property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getApprovalRequired() {
        return approvalRequired;
    }

    /**
     * Sets the value of the approvalRequired property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setApprovalRequired(String value) {
        this.approvalRequired = value;
    }

    /**
     * Gets the value of the connectedApp property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getConnectedApp() {
        return connectedApp;
    }

    /**
     * Sets the value of the connectedApp property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setConnectedApp(String value) {
        // Null is stored as given, even though the element is declared required.
        this.connectedApp = value;
    }

    /**
     * Gets the value of the enabled property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnabled() {
        // This returns Boolean, not boolean. Null means unset, and direct unboxing then throws
        // NullPointerException.
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the enabledOperations property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getEnabledOperations() {
        return enabledOperations;
    }

    /**
     * Sets the value of the enabledOperations property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setEnabledOperations(String value) {
        this.enabledOperations = value;
    }

    /**
     * Gets the value of the flow property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getFlow() {
        return flow;
    }

    /**
     * Sets the value of the flow property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setFlow(String value) {
        this.flow = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setMasterLabel(String value) {
        // No check is made here. Keeping the required label non-null is up to the caller.
        this.masterLabel = value;
    }

    /**
     * Gets the value of the namedCredential property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getNamedCredential() {
        return namedCredential;
    }

    /**
     * Sets the value of the namedCredential property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setNamedCredential(String value) {
        this.namedCredential = value;
    }

    /**
     * Gets the value of the notes property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Sets the value of the notes property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setNotes(String value) {
        this.notes = value;
    }

    /**
     * Gets the value of the onUpdateAttributes property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getOnUpdateAttributes() {
        return onUpdateAttributes;
    }

    /**
     * Sets the value of the onUpdateAttributes property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setOnUpdateAttributes(String value) {
        this.onUpdateAttributes = value;
    }

    /**
     * Gets the value of the reconFilter property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getReconFilter() {
        return reconFilter;
    }

    /**
     * Sets the value of the reconFilter property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setReconFilter(String value) {
        this.reconFilter = value;
    }

    /**
     * Gets the value of the userAccountMapping property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getUserAccountMapping() {
        return userAccountMapping;
    }

    /**
     * Sets the value of the userAccountMapping property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setUserAccountMapping(String value) {
        this.userAccountMapping = value;
    }

}
