/*
 * Describes one transaction security policy for XML binding; JAXB reads and writes the fields
 * directly, in propOrder order. Only action is marked required. active is a primitive that
 * defaults to false and is always written, and the other fields stay null and are left out until
 * set. eventName, eventType and type are enums bound as their string values, while action is a
 * nested TransactionSecurityAction object.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionSecurityPolicy", propOrder = {
    "action",
    "active",
    "apexClass",
    "blockMessage",
    "customEmailContent",
    "description",
    "developerName",
    "eventName",
    "eventType",
    "executionUser",
    "flow",
    "masterLabel",
    "resourceName",
    "type"
})
public class TransactionSecurityPolicy
    extends Metadata
{

    // The only required element, but as an object it can still be null if never set, since the
    // setter does no checking.
    @XmlElement(required = true)
    protected TransactionSecurityAction action;
    // A primitive boolean, so a policy built without setActive is written as inactive rather than
    // left out.
    protected boolean active;
    protected String apexClass;
    protected String blockMessage;
    protected String customEmailContent;
    protected String description;
    protected String developerName;
    // Written as the constant's @XmlEnumValue string, such as "LoginEvent" for LOGIN_EVENT.
    @XmlSchemaType(name = "string")
    protected TransactionSecurityEventName eventName;
    // Like eventName, an enum bound as a string; both can be set at once, and nothing here checks
    // that they agree.
    @XmlSchemaType(name = "string")
    protected MonitoredEvents eventType;
    protected String executionUser;
    protected String flow;
    protected String masterLabel;
    protected String resourceName;
    // An enum bound as its string value; null leaves the element out.
    @XmlSchemaType(name = "string")
    protected TxnSecurityPolicyType type;

    public TransactionSecurityAction getAction() {
        return action;
    }

    public void setAction(TransactionSecurityAction value) {
        this.action = value;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public String getApexClass() {
        return apexClass;
    }

    public void setApexClass(String value) {
        this.apexClass = value;
    }

    public String getBlockMessage() {
        return blockMessage;
    }

    public void setBlockMessage(String value) {
        this.blockMessage = value;
    }

    public String getCustomEmailContent() {
        return customEmailContent;
    }

    public void setCustomEmailContent(String value) {
        this.customEmailContent = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    public TransactionSecurityEventName getEventName() {
        return eventName;
    }

    public void setEventName(TransactionSecurityEventName value) {
        this.eventName = value;
    }

    public MonitoredEvents getEventType() {
        return eventType;
    }

    public void setEventType(MonitoredEvents value) {
        this.eventType = value;
    }

    public String getExecutionUser() {
        return executionUser;
    }

    public void setExecutionUser(String value) {
        this.executionUser = value;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String value) {
        this.flow = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String value) {
        this.resourceName = value;
    }

    public TxnSecurityPolicyType getType() {
        return type;
    }

    public void setType(TxnSecurityPolicyType value) {
        this.type = value;
    }

}
