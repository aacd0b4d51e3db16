package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *             The external credential.
 *         
 * 
 * <p>Java class for ExternalCredential complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ExternalCredential">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="authenticationProtocol" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="externalCredentialParameters" type="{http://soap.sforce.com/2006/04/metadata}ExternalCredentialParameter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalCredential", propOrder = {
    "authenticationProtocol",
    "description",
    "externalCredentialParameters",
    "masterLabel"
})
public class ExternalCredential
    extends Metadata
{

    // With field access every field below is bound directly as an element, in propOrder, after the
    // inherited Metadata elements. Renaming or adding a field means updating propOrder to match.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected AuthenticationProtocol authenticationProtocol;
    // Optional element. A null description is left out of the output.
    protected String description;
    // Stays null until getExternalCredentialParameters() is first called. There is no setter for
    // it.
    protected List<ExternalCredentialParameter> externalCredentialParameters;
    @XmlElement(required = true)
    protected String masterLabel;

    /**
     * 
     *             Authentication protocol for the external credential.
     *         
     * 
     * @return
     *     possible object is
     *     {@link AuthenticationProtocol }
     *     
     */
    public AuthenticationProtocol getAuthenticationProtocol() {
        return authenticationProtocol;
    }

    /**
     * Sets the value of the authenticationProtocol property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthenticationProtocol }
     *     
     */
    public void setAuthenticationProtocol(AuthenticationProtocol value) {
        // There is no null check here. Passing null leaves the required authenticationProtocol
        // unset.
        this.authenticationProtocol = value;
    }

    /**
     * 
     *             A description for an external credential.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * 
     *             The parameters that make up the external credential.
     * 
     *             Gets the value of the externalCredentialParameters property.
     * 
     *             <p>
     *             This accessor method returns a reference to the live list,
     *             not a snapshot. Therefore any modification you make to the
     *             returned list will be present inside the JAXB object.
     *             This is why there is not a <CODE>set</CODE> method for the externalCredentialParameters property.
     * 
     *             <p>
     *             For example, to add a new item, do as follows:
     *             <pre>
     *                getExternalCredentialParameters().add(newItem);
     *             </pre>
     * 
     * 
     *             <p>
     *             Objects of the following type(s) are allowed in the list
     *             {@link ExternalCredentialParameter }
     * 
     * 
     */
    public List<ExternalCredentialParameter> getExternalCredentialParameters() {
        // Creates the list on first use, so callers never see null. The returned list is the field
        // itself, so replace its contents with clear() and addAll() rather than expecting a
        // setter.
        if (externalCredentialParameters == null) {
            externalCredentialParameters = new ArrayList<ExternalCredentialParameter>();
        }
        return this.externalCredentialParameters;
    }

    /**
     * 
     *             The label for an external credential.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        // Accepts null just as readily, leaving the required masterLabel unset.
        this.masterLabel = value;
    }

}
