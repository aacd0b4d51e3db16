package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationVariable complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ConversationVariable">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SObjectType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="collectionType" type="{http://soap.sforce.com/2006/04/metadata}ConversationVariableCollectionType" minOccurs="0"/>
 *         &lt;element name="dataType" type="{http://soap.sforce.com/2006/04/metadata}ConversationDataType"/>
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationVariable", propOrder = {"sObjectType", "collectionType", "dataType", "developerName", "label"})
public class ConversationVariable {

    // The explicit name keeps the capital S in the element SObjectType, where JAXB would otherwise
    // derive sObjectType from the field. propOrder still refers to the Java field name
    // sObjectType.
    @XmlElement(name = "SObjectType")
    protected String sObjectType;
    // Optional; null leaves the element out, and List is the only value it can hold.
    @XmlSchemaType(name = "string")
    protected ConversationVariableCollectionType collectionType;
    // dataType, developerName and label are required by the schema but stored unchecked, so a new
    // instance holds null in each until set.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ConversationDataType dataType;
    @XmlElement(required = true)
    protected String developerName;
    @XmlElement(required = true)
    protected String label;

    /**
     * Gets the value of the sObjectType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSObjectType() {
        // With FIELD access JAXB ignores this getter's name; the element name comes only from the
        // annotation on the field.
        return sObjectType;
    }

    /**
     * Sets the value of the sObjectType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSObjectType(String value) {
        this.sObjectType = value;
    }

    /**
     * Gets the value of the collectionType property.
     *
     * @return possible object is
     * {@link ConversationVariableCollectionType }
     */
    public ConversationVariableCollectionType getCollectionType() {
        return collectionType;
    }

    /**
     * Sets the value of the collectionType property.
     *
     * @param value allowed object is
     *              {@link ConversationVariableCollectionType }
     */
    public void setCollectionType(ConversationVariableCollectionType value) {
        this.collectionType = value;
    }

    /**
     * Gets the value of the dataType property.
     *
     * @return possible object is
     * {@link ConversationDataType }
     */
    public ConversationDataType getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     *
     * @param value allowed object is
     *              {@link ConversationDataType }
     */
    public void setDataType(ConversationDataType value) {
        this.dataType = value;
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
        this.developerName = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
