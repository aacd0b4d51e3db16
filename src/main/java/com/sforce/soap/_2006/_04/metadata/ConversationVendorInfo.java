package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationVendorInfo complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ConversationVendorInfo">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="agentSSOSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="awsAccountKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="awsRootEmail" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="awsTenantVersion" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="bridgeComponent" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="clientAuthMode" type="{http://soap.sforce.com/2006/04/metadata}ClientAuthMode" minOccurs="0"/>
 *         &lt;element name="connectorUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="customConfig" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="customLoginUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="einsteinConversationInsightsSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="integrationClass" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="integrationClassName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isTaxCompliant" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="keyProvisioningSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="namedCredential" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="namedCredentialSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="partnerContactCenterListSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="partnerPhoneNumbersSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="partnerTransferDestinationsSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="serverAuthMode" type="{http://soap.sforce.com/2006/04/metadata}ServerAuthMode" minOccurs="0"/>
 *         &lt;element name="telephonySettingsComponent" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="universalCallRecordingAccessSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="userSyncingSupported" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="vendorType" type="{http://soap.sforce.com/2006/04/metadata}ConversationVendorType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationVendorInfo", propOrder = {"agentSSOSupported", "awsAccountKey", "awsRootEmail", "awsTenantVersion", "bridgeComponent", "clientAuthMode", "connectorUrl", "customConfig", "customLoginUrl", "developerName", "einsteinConversationInsightsSupported", "integrationClass", "integrationClassName", "isTaxCompliant", "keyProvisioningSupported", "masterLabel", "namedCredential", "namedCredentialSupported", "partnerContactCenterListSupported", "partnerPhoneNumbersSupported", "partnerTransferDestinationsSupported", "serverAuthMode", "telephonySettingsComponent", "universalCallRecordingAccessSupported", "userSyncingSupported", "vendorType"})
public class ConversationVendorInfo
        extends Metadata {

    // Extends Metadata, so inherited elements are written before these, matching the schema
    // extension. propOrder lists only this class's own fields, and a field added here must be
    // added there in schema order. All fields except developerName and masterLabel are optional.
    // Boolean and Double are wrappers so an absent element stays null, which keeps "not given"
    // apart from false or 0.0.
    protected Boolean agentSSOSupported;
    protected String awsAccountKey;
    protected String awsRootEmail;
    // Absent means null. Compare after a null check, since unboxing null into a double throws
    // NullPointerException.
    protected Double awsTenantVersion;
    protected String bridgeComponent;
    // Optional and bound as an xsd:string through the enum's own spellings; null omits the
    // element.
    @XmlSchemaType(name = "string")
    protected ClientAuthMode clientAuthMode;
    protected String connectorUrl;
    protected String customConfig;
    protected String customLoginUrl;
    // Required by the schema, as is masterLabel. Neither is checked here, so a new instance holds
    // null in both until set.
    @XmlElement(required = true)
    protected String developerName;
    protected Boolean einsteinConversationInsightsSupported;
    // integrationClass and integrationClassName are separate elements; setting one never changes
    // the other.
    protected String integrationClass;
    protected String integrationClassName;
    // The element name itself begins with is, which gives the accessor pair isIsTaxCompliant and
    // setIsTaxCompliant. Keep isTaxCompliant in propOrder if the field is renamed.
    protected Boolean isTaxCompliant;
    protected Boolean keyProvisioningSupported;
    @XmlElement(required = true)
    protected String masterLabel;
    // namedCredential and namedCredentialSupported are independent; nothing here requires one when
    // the other is set.
    protected String namedCredential;
    protected Boolean namedCredentialSupported;
    protected Boolean partnerContactCenterListSupported;
    protected Boolean partnerPhoneNumbersSupported;
    protected Boolean partnerTransferDestinationsSupported;
    // Optional and written as the enum's XML spelling; null omits the element.
    @XmlSchemaType(name = "string")
    protected ServerAuthMode serverAuthMode;
    protected String telephonySettingsComponent;
    protected Boolean universalCallRecordingAccessSupported;
    protected Boolean userSyncingSupported;
    // Optional; null omits the element and does not default to either vendor constant.
    @XmlSchemaType(name = "string")
    protected ConversationVendorType vendorType;

    /**
     * Gets the value of the agentSSOSupported property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isAgentSSOSupported() {
        // Returns Boolean, not boolean, so assigning the result to a primitive throws
        // NullPointerException when the element was absent. java.beans introspection accepts the
        // is prefix only for primitive boolean, so bean tools will not see this as a getter; JAXB
        // is unaffected because it binds the field.
        return agentSSOSupported;
    }

    /**
     * Sets the value of the agentSSOSupported property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setAgentSSOSupported(Boolean value) {
        this.agentSSOSupported = value;
    }

    /**
     * Gets the value of the awsAccountKey property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAwsAccountKey() {
        return awsAccountKey;
    }

    /**
     * Sets the value of the awsAccountKey property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAwsAccountKey(String value) {
        this.awsAccountKey = value;
    }

    /**
     * Gets the value of the awsRootEmail property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAwsRootEmail() {
        return awsRootEmail;
    }

    /**
     * Sets the value of the awsRootEmail property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAwsRootEmail(String value) {
        this.awsRootEmail = value;
    }

    /**
     * Gets the value of the awsTenantVersion property.
     *
     * @return possible object is
     * {@link Double }
     */
    public Double getAwsTenantVersion() {
        return awsTenantVersion;
    }

    /**
     * Sets the value of the awsTenantVersion property.
     *
     * @param value allowed object is
     *              {@link Double }
     */
    public void setAwsTenantVersion(Double value) {
        // Accepts any Double, including null, NaN and infinities; there is no range check here.
        this.awsTenantVersion = value;
    }

    /**
     * Gets the value of the bridgeComponent property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBridgeComponent() {
        return bridgeComponent;
    }

    /**
     * Sets the value of the bridgeComponent property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBridgeComponent(String value) {
        this.bridgeComponent = value;
    }

    /**
     * Gets the value of the clientAuthMode property.
     *
     * @return possible object is
     * {@link ClientAuthMode }
     */
    public ClientAuthMode getClientAuthMode() {
        return clientAuthMode;
    }

    /**
     * Sets the value of the clientAuthMode property.
     *
     * @param value allowed object is
     *              {@link ClientAuthMode }
     */
    public void setClientAuthMode(ClientAuthMode value) {
        // Passing null clears the value, so the element is left out on output.
        this.clientAuthMode = value;
    }

    /**
     * Gets the value of the connectorUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getConnectorUrl() {
        return connectorUrl;
    }

    /**
     * Sets the value of the connectorUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setConnectorUrl(String value) {
        this.connectorUrl = value;
    }

    /**
     * Gets the value of the customConfig property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomConfig() {
        return customConfig;
    }

    /**
     * Sets the value of the customConfig property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomConfig(String value) {
        this.customConfig = value;
    }

    /**
     * Gets the value of the customLoginUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomLoginUrl() {
        return customLoginUrl;
    }

    /**
     * Sets the value of the customLoginUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomLoginUrl(String value) {
        this.customLoginUrl = value;
    }

    /**
     * Gets the value of the developerName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeveloperName() {
        return developerName;
    }

    /**
     * Sets the value of the developerName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeveloperName(String value) {
        // Stores null as given even though the schema requires this element.
        this.developerName = value;
    }

    /**
     * Gets the value of the einsteinConversationInsightsSupported property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEinsteinConversationInsightsSupported() {
        return einsteinConversationInsightsSupported;
    }

    /**
     * Sets the value of the einsteinConversationInsightsSupported property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEinsteinConversationInsightsSupported(Boolean value) {
        this.einsteinConversationInsightsSupported = value;
    }

    /**
     * Gets the value of the integrationClass property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIntegrationClass() {
        return integrationClass;
    }

    /**
     * Sets the value of the integrationClass property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIntegrationClass(String value) {
        this.integrationClass = value;
    }

    /**
     * Gets the value of the integrationClassName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIntegrationClassName() {
        return integrationClassName;
    }

    /**
     * Sets the value of the integrationClassName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIntegrationClassName(String value) {
        this.integrationClassName = value;
    }

    /**
     * Gets the value of the isTaxCompliant property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIsTaxCompliant() {
        // Null when absent, as with the other Boolean getters; Boolean.TRUE.equals on the result
        // avoids unboxing a null.
        return isTaxCompliant;
    }

    /**
     * Sets the value of the isTaxCompliant property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsTaxCompliant(Boolean value) {
        this.isTaxCompliant = value;
    }

    /**
     * Gets the value of the keyProvisioningSupported property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isKeyProvisioningSupported() {
        return keyProvisioningSupported;
    }

    /**
     * Sets the value of the keyProvisioningSupported property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setKeyProvisioningSupported(Boolean value) {
        this.keyProvisioningSupported = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMasterLabel(String value) {
        // Stores null as given even though the schema requires this element.
        this.masterLabel = value;
    }

    /**
     * Gets the value of the namedCredential property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getNamedCredential() {
        return namedCredential;
    }

    /**
     * Sets the value of the namedCredential property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNamedCredential(String value) {
        this.namedCredential = value;
    }

    /**
     * Gets the value of the namedCredentialSupported property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isNamedCredentialSupported() {
        return namedCredentialSupported;
    }

    /**
     * Sets the value of the namedCredentialSupported property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setNamedCredentialSupported(Boolean value) {
        this.namedCredentialSupported = value;
    }

    /**
     * Gets the value of the partnerContactCenterListSupported property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isPartnerContactCenterListSupported() {
        return partnerContactCenterListSupported;
    }

    /**
     * Sets the value of the partnerContactCenterListSupported property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setPartnerContactCenterListSupported(Boolean value) {
        this.partnerContactCenterListSupported = value;
    }

    /**
     * Gets the value of the partnerPhoneNumbersSupported property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isPartnerPhoneNumbersSupported() {
        return partnerPhoneNumbersSupported;
    }

    /**
     * Sets the value of the partnerPhoneNumbersSupported property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setPartnerPhoneNumbersSupported(Boolean value) {
        this.partnerPhoneNumbersSupported = value;
    }

    /**
     * Gets the value of the partnerTransferDestinationsSupported property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isPartnerTransferDestinationsSupported() {
        return partnerTransferDestinationsSupported;
    }

    /**
     * Sets the value of the partnerTransferDestinationsSupported property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setPartnerTransferDestinationsSupported(Boolean value) {
        this.partnerTransferDestinationsSupported = value;
    }

    /**
     * Gets the value of the serverAuthMode property.
     *
     * @return possible object is
     * {@link ServerAuthMode }
     */
    public ServerAuthMode getServerAuthMode() {
        return serverAuthMode;
    }

    /**
     * Sets the value of the serverAuthMode property.
     *
     * @param value allowed object is
     *              {@link ServerAuthMode }
     */
    public void setServerAuthMode(ServerAuthMode value) {
        this.serverAuthMode = value;
    }

    /**
     * Gets the value of the telephonySettingsComponent property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTelephonySettingsComponent() {
        return telephonySettingsComponent;
    }

    /**
     * Sets the value of the telephonySettingsComponent property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTelephonySettingsComponent(String value) {
        this.telephonySettingsComponent = value;
    }

    /**
     * Gets the value of the universalCallRecordingAccessSupported property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isUniversalCallRecordingAccessSupported() {
        return universalCallRecordingAccessSupported;
    }

    /**
     * Sets the value of the universalCallRecordingAccessSupported property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setUniversalCallRecordingAccessSupported(Boolean value) {
        this.universalCallRecordingAccessSupported = value;
    }

    /**
     * Gets the value of the userSyncingSupported property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isUserSyncingSupported() {
        return userSyncingSupported;
    }

    /**
     * Sets the value of the userSyncingSupported property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setUserSyncingSupported(Boolean value) {
        this.userSyncingSupported = value;
    }

    /**
     * Gets the value of the vendorType property.
     *
     * @return possible object is
     * {@link ConversationVendorType }
     */
    public ConversationVendorType getVendorType() {
        // Null when absent; there is no default constant.
        return vendorType;
    }

    /**
     * Sets the value of the vendorType property.
     *
     * @param value allowed object is
     *              {@link ConversationVendorType }
     */
    public void setVendorType(ConversationVendorType value) {
        this.vendorType = value;
    }

}
