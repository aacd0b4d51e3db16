package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WaveRecipe complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WaveRecipe">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}MetadataWithContent">
 *       &lt;sequence>
 *         &lt;element name="application" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dataflow" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="format" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="securityPredicate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="targetDatasetAlias" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="templateAssetSourceName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WaveRecipe", propOrder = {
    "application",
    "dataflow",
    "format",
    "masterLabel",
    "securityPredicate",
    "targetDatasetAlias",
    "templateAssetSourceName"
})
public class WaveRecipe
    extends MetadataWithContent
{

    // application, format, securityPredicate, targetDatasetAlias and templateAssetSourceName are
    // optional. Each stays null when absent, and a null field is not written.
    protected String application;
    // The schema makes dataflow mandatory. Nothing here enforces that: the field starts null and
    // its setter accepts null.
    @XmlElement(required = true)
    protected String dataflow;
    protected String format;
    // masterLabel is mandatory as well, with the same rule. It must be set before marshalling,
    // because this class does not check it.
    @XmlElement(required = true)
    protected String masterLabel;
    // This is held as an opaque string. It is neither parsed nor checked here.
    protected String securityPredicate;
    protected String targetDatasetAlias;
    // This is last in propOrder. propOrder must list every field name in the order of the schema
    // sequence, or JAXB will refuse to build a context for the class.
    protected String templateAssetSourceName;

    /**
     * Gets the value of the application property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplication() {
        return application;
    }

    /**
     * Sets the value of the application property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplication(String value) {
        this.application = value;
    }

    /**
     * Gets the value of the dataflow property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataflow() {
        // This can be null on a freshly built object despite the required flag.
        return dataflow;
    }

    /**
     * Sets the value of the dataflow property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataflow(String value) {
        // This stores the value as given. null is accepted and leads to the element being left
        // out.
        this.dataflow = value;
    }

    /**
     * Gets the value of the format property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormat(String value) {
        this.format = value;
    }

    /**
     * Gets the value of the masterLabel property.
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
        // This stores the label unchanged, with no trimming or length check.
        this.masterLabel = value;
    }

    /**
     * Gets the value of the securityPredicate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSecurityPredicate() {
        return securityPredicate;
    }

    /**
     * Sets the value of the securityPredicate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSecurityPredicate(String value) {
        this.securityPredicate = value;
    }

    /**
     * Gets the value of the targetDatasetAlias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetDatasetAlias() {
        return targetDatasetAlias;
    }

    /**
     * Sets the value of the targetDatasetAlias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetDatasetAlias(String value) {
        this.targetDatasetAlias = value;
    }

    /**
     * Gets the value of the templateAssetSourceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTemplateAssetSourceName() {
        return templateAssetSourceName;
    }

    /**
     * Sets the value of the templateAssetSourceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTemplateAssetSourceName(String value) {
        this.templateAssetSourceName = value;
    }

}
