package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The XML order comes from propOrder. Any new field must be added there too, or binding the class
 * fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamedCredential", propOrder = {
    "allowMergeFieldsInBody",
    "allowMergeFieldsInHeader",
    "authProvider",
    "authTokenEndpointUrl",
    "awsAccessKey",
    "awsAccessSecret",
    "awsRegion",
    "awsService",
    "certificate",
    "endpoint",
    "generateAuthorizationHeader",
    "jwtAudience",
    "jwtFormulaSubject",
    "jwtIssuer",
    "jwtSigningCertificate",
    "jwtTextSubject",
    "jwtValidityPeriodSeconds",
    "label",
    "namedCredentialParameters",
    "namedCredentialType",
    "oauthRefreshToken",
    "oauthScope",
    "oauthToken",
    "outboundNetworkConnection",
    "password",
    "principalType",
    "protocol",
    "username"
})
public class NamedCredential
    extends Metadata
{

    // The Boolean flags are tri-state. Null omits the element, and false writes it explicitly.
    protected Boolean allowMergeFieldsInBody;
    protected Boolean allowMergeFieldsInHeader;
    protected String authProvider;
    protected String authTokenEndpointUrl;
    // The key and secret are held as plain strings and written out verbatim whenever the object is
    // marshalled.
    protected String awsAccessKey;
    protected String awsAccessSecret;
    protected String awsRegion;
    protected String awsService;
    protected String certificate;
    protected String endpoint;
    // Null leaves the element out, so the receiving side decides the default, not this class.
    protected Boolean generateAuthorizationHeader;
    protected String jwtAudience;
    protected String jwtFormulaSubject;
    protected String jwtIssuer;
    protected String jwtSigningCertificate;
    protected String jwtTextSubject;
    // This is a number of seconds, for example 300 for five minutes. No range or sign check is
    // made, and null omits the element.
    protected Integer jwtValidityPeriodSeconds;
    // Label is required by the schema, but setLabel accepts null. Nothing in this class enforces
    // the requirement.
    @XmlElement(required = true)
    protected String label;
    // There is no setter. The list is reached only through getNamedCredentialParameters, which
    // creates it on demand.
    protected List<NamedCredentialParameter> namedCredentialParameters;
    // The enum is written as its string value. The field is null unless a NamedCredentialType
    // constant was set or read.
    @XmlSchemaType(name = "string")
    protected NamedCredentialType namedCredentialType;
    // The token strings are stored and emitted as given. This class does no refresh, expiry or
    // format check.
    protected String oauthRefreshToken;
    protected String oauthScope;
    protected String oauthToken;
    protected String outboundNetworkConnection;
    // The password is held as a plain string, like the other credential fields, and marshalled
    // as-is.
    protected String password;
    // This is written as a string value and is null when absent.
    @XmlSchemaType(name = "string")
    protected ExternalPrincipalType principalType;
    // This is written as a string value and is null when absent.
    @XmlSchemaType(name = "string")
    protected AuthenticationProtocol protocol;
    protected String username;

    /**
     * Gets the value of the allowMergeFieldsInBody property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAllowMergeFieldsInBody() {
        return allowMergeFieldsInBody;
    }

    /**
     * Sets the value of the allowMergeFieldsInBody property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllowMergeFieldsInBody(Boolean value) {
        this.allowMergeFieldsInBody = value;
    }

    /**
     * Gets the value of the allowMergeFieldsInHeader property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAllowMergeFieldsInHeader() {
        return allowMergeFieldsInHeader;
    }

    /**
     * Sets the value of the allowMergeFieldsInHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllowMergeFieldsInHeader(Boolean value) {
        this.allowMergeFieldsInHeader = value;
    }

    /**
     * Gets the value of the authProvider property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthProvider() {
        return authProvider;
    }

    /**
     * Sets the value of the authProvider property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthProvider(String value) {
        this.authProvider = value;
    }

    /**
     * Gets the value of the authTokenEndpointUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthTokenEndpointUrl() {
        return authTokenEndpointUrl;
    }

    /**
     * Sets the value of the authTokenEndpointUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthTokenEndpointUrl(String value) {
        this.authTokenEndpointUrl = value;
    }

    /**
     * Gets the value of the awsAccessKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAwsAccessKey() {
        return awsAccessKey;
    }

    /**
     * Sets the value of the awsAccessKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAwsAccessKey(String value) {
        this.awsAccessKey = value;
    }

    /**
     * Gets the value of the awsAccessSecret property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAwsAccessSecret() {
        return awsAccessSecret;
    }

    /**
     * Sets the value of the awsAccessSecret property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAwsAccessSecret(String value) {
        this.awsAccessSecret = value;
    }

    /**
     * Gets the value of the awsRegion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAwsRegion() {
        return awsRegion;
    }

    /**
     * Sets the value of the awsRegion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAwsRegion(String value) {
        this.awsRegion = value;
    }

    /**
     * Gets the value of the awsService property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAwsService() {
        return awsService;
    }

    /**
     * Sets the value of the awsService property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAwsService(String value) {
        this.awsService = value;
    }

    /**
     * Gets the value of the certificate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCertificate() {
        return certificate;
    }

    /**
     * Sets the value of the certificate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCertificate(String value) {
        this.certificate = value;
    }

    /**
     * Gets the value of the endpoint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Sets the value of the endpoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEndpoint(String value) {
        this.endpoint = value;
    }

    /**
     * Gets the value of the generateAuthorizationHeader property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isGenerateAuthorizationHeader() {
        return generateAuthorizationHeader;
    }

    /**
     * Sets the value of the generateAuthorizationHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setGenerateAuthorizationHeader(Boolean value) {
        this.generateAuthorizationHeader = value;
    }

    /**
     * Gets the value of the jwtAudience property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJwtAudience() {
        return jwtAudience;
    }

    /**
     * Sets the value of the jwtAudience property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJwtAudience(String value) {
        this.jwtAudience = value;
    }

    /**
     * Gets the value of the jwtFormulaSubject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJwtFormulaSubject() {
        return jwtFormulaSubject;
    }

    /**
     * Sets the value of the jwtFormulaSubject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJwtFormulaSubject(String value) {
        this.jwtFormulaSubject = value;
    }

    /**
     * Gets the value of the jwtIssuer property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJwtIssuer() {
        return jwtIssuer;
    }

    /**
     * Sets the value of the jwtIssuer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJwtIssuer(String value) {
        this.jwtIssuer = value;
    }

    /**
     * Gets the value of the jwtSigningCertificate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJwtSigningCertificate() {
        return jwtSigningCertificate;
    }

    /**
     * Sets the value of the jwtSigningCertificate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJwtSigningCertificate(String value) {
        this.jwtSigningCertificate = value;
    }

    /**
     * Gets the value of the jwtTextSubject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJwtTextSubject() {
        return jwtTextSubject;
    }

    /**
     * Sets the value of the jwtTextSubject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJwtTextSubject(String value) {
        this.jwtTextSubject = value;
    }

    /**
     * Gets the value of the jwtValidityPeriodSeconds property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getJwtValidityPeriodSeconds() {
        // This may return null. Unboxing it to int throws NullPointerException.
        return jwtValidityPeriodSeconds;
    }

    /**
     * Sets the value of the jwtValidityPeriodSeconds property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setJwtValidityPeriodSeconds(Integer value) {
        // Negative, zero and very large values are stored unchanged.
        this.jwtValidityPeriodSeconds = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        // This can be null until set, despite the required marking on the field.
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the namedCredentialParameters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the namedCredentialParameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNamedCredentialParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NamedCredentialParameter }
     * 
     * 
     */
    public List<NamedCredentialParameter> getNamedCredentialParameters() {
        // The list is created lazily. An object read from XML with no parameters still yields an
        // empty list here, never null.
        if (namedCredentialParameters == null) {
            namedCredentialParameters = new ArrayList<NamedCredentialParameter>();
        }
        // The same live list is returned on every call. Adding, removing or reordering it changes
        // what is marshalled.
        return this.namedCredentialParameters;
    }

    /**
     * Gets the value of the namedCredentialType property.
     * 
     * @return
     *     possible object is
     *     {@link NamedCredentialType }
     *     
     */
    public NamedCredentialType getNamedCredentialType() {
        // This returns null when the type was never set or was absent in the input.
        return namedCredentialType;
    }

    /**
     * Sets the value of the namedCredentialType property.
     * 
     * @param value
     *     allowed object is
     *     {@link NamedCredentialType }
     *     
     */
    public void setNamedCredentialType(NamedCredentialType value) {
        this.namedCredentialType = value;
    }

    /**
     * Gets the value of the oauthRefreshToken property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOauthRefreshToken() {
        return oauthRefreshToken;
    }

    /**
     * Sets the value of the oauthRefreshToken property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOauthRefreshToken(String value) {
        this.oauthRefreshToken = value;
    }

    /**
     * Gets the value of the oauthScope property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOauthScope() {
        return oauthScope;
    }

    /**
     * Sets the value of the oauthScope property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOauthScope(String value) {
        this.oauthScope = value;
    }

    /**
     * Gets the value of the oauthToken property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOauthToken() {
        return oauthToken;
    }

    /**
     * Sets the value of the oauthToken property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOauthToken(String value) {
        this.oauthToken = value;
    }

    /**
     * Gets the value of the outboundNetworkConnection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutboundNetworkConnection() {
        return outboundNetworkConnection;
    }

    /**
     * Sets the value of the outboundNetworkConnection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutboundNetworkConnection(String value) {
        this.outboundNetworkConnection = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        // This returns the stored string unchanged, or null when absent.
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the principalType property.
     * 
     * @return
     *     possible object is
     *     {@link ExternalPrincipalType }
     *     
     */
    public ExternalPrincipalType getPrincipalType() {
        // This returns null when absent. Callers must check before using the enum.
        return principalType;
    }

    /**
     * Sets the value of the principalType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExternalPrincipalType }
     *     
     */
    public void setPrincipalType(ExternalPrincipalType value) {
        this.principalType = value;
    }

    /**
     * Gets the value of the protocol property.
     * 
     * @return
     *     possible object is
     *     {@link AuthenticationProtocol }
     *     
     */
    public AuthenticationProtocol getProtocol() {
        return protocol;
    }

    /**
     * Sets the value of the protocol property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthenticationProtocol }
     *     
     */
    public void setProtocol(AuthenticationProtocol value) {
        this.protocol = value;
    }

    /**
     * Gets the value of the username property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsername(String value) {
        this.username = value;
    }

}
