package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for Package complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Package">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="apiAccessLevel" type="{http://soap.sforce.com/2006/04/metadata}APIAccessLevel" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="namespacePrefix" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="objectPermissions" type="{http://soap.sforce.com/2006/04/metadata}ProfileObjectPermissions" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="packageType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="postInstallClass" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="setupWeblink" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="types" type="{http://soap.sforce.com/2006/04/metadata}PackageTypeMembers" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="uninstallClass" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Package", propOrder = {
    "apiAccessLevel",
    "description",
    "namespacePrefix",
    "objectPermissions",
    "packageType",
    "postInstallClass",
    "setupWeblink",
    "types",
    "uninstallClass",
    "version"
})
public class Package
    extends Metadata
{

    // This class is named Package, so within this package the simple name Package refers to it
    // rather than to java.lang.Package, and the latter must be written fully qualified here.
    // apiAccessLevel is optional and the only enum field; when set, it is written as its schema
    // literal string.
    @XmlSchemaType(name = "string")
    protected APIAccessLevel apiAccessLevel;
    // Every String field except version is optional. null means its element is omitted.
    protected String description;
    protected String namespacePrefix;
    // null until getObjectPermissions() is first called or until unmarshalling fills it. There is
    // no setter, so the list is changed in place.
    protected List<ProfileObjectPermissions> objectPermissions;
    // A plain String, not an enum, so any text is accepted here without checking.
    protected String packageType;
    // Stored as given. Nothing here checks that the text names an existing class, and the same
    // applies to uninstallClass.
    protected String postInstallClass;
    protected String setupWeblink;
    // Each PackageTypeMembers entry becomes one types element, written in list order.
    protected List<PackageTypeMembers> types;
    protected String uninstallClass;
    // The only required element. It is a String that is not parsed or checked here, and it stays
    // null until set.
    @XmlElement(required = true)
    protected String version;

    /**
     * Gets the value of the apiAccessLevel property.
     * 
     * @return
     *     possible object is
     *     {@link APIAccessLevel }
     *     
     */
    public APIAccessLevel getApiAccessLevel() {
        return apiAccessLevel;
    }

    /**
     * Sets the value of the apiAccessLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link APIAccessLevel }
     *     
     */
    public void setApiAccessLevel(APIAccessLevel value) {
        this.apiAccessLevel = value;
    }

    /**
     * Gets the value of the description property.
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
     * Gets the value of the namespacePrefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamespacePrefix() {
        return namespacePrefix;
    }

    /**
     * Sets the value of the namespacePrefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamespacePrefix(String value) {
        this.namespacePrefix = value;
    }

    /**
     * Gets the value of the objectPermissions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the objectPermissions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjectPermissions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileObjectPermissions }
     * 
     * 
     */
    public List<ProfileObjectPermissions> getObjectPermissions() {
        // Lazy creation means this never returns null. An empty list and a null field both write
        // no objectPermissions elements.
        if (objectPermissions == null) {
            objectPermissions = new ArrayList<>();
        }
        // Live list: changes made through it are what gets marshalled.
        return this.objectPermissions;
    }

    /**
     * Gets the value of the packageType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPackageType() {
        return packageType;
    }

    /**
     * Sets the value of the packageType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPackageType(String value) {
        this.packageType = value;
    }

    /**
     * Gets the value of the postInstallClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPostInstallClass() {
        return postInstallClass;
    }

    /**
     * Sets the value of the postInstallClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPostInstallClass(String value) {
        this.postInstallClass = value;
    }

    /**
     * Gets the value of the setupWeblink property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSetupWeblink() {
        return setupWeblink;
    }

    /**
     * Sets the value of the setupWeblink property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSetupWeblink(String value) {
        this.setupWeblink = value;
    }

    /**
     * Gets the value of the types property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the types property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PackageTypeMembers }
     * 
     * 
     */
    public List<PackageTypeMembers> getTypes() {
        // Same lazy rule as objectPermissions: never null, and an empty list writes no types
        // elements.
        if (types == null) {
            types = new ArrayList<>();
        }
        // Returned by reference, so clearing it removes every types entry from the output.
        return this.types;
    }

    /**
     * Gets the value of the uninstallClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUninstallClass() {
        return uninstallClass;
    }

    /**
     * Sets the value of the uninstallClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUninstallClass(String value) {
        this.uninstallClass = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // Returns null until the field is set or unmarshalled, even though the schema requires the
        // element.
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
