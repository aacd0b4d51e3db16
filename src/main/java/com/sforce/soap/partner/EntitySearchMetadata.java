package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Java class for EntitySearchMetadata complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="EntitySearchMetadata">
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element name="entityName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;element name="fieldMetadata" type="{urn:partner.soap.sforce.com}FieldLevelSearchMetadata" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;element name="spellCorrectionMetadata" type="{urn:partner.soap.sforce.com}EntitySpellCorrectionMetadata" minOccurs="0"/>
 *     &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntitySearchMetadata", propOrder = {
    "entityName",
    "fieldMetadata",
    "spellCorrectionMetadata"
})
public class EntitySearchMetadata {

    // entityName is required by the schema, but it stays null until set or unmarshalled.
    @XmlElement(required = true)
    protected String entityName;
    // There is no setter. Callers change this list only through getFieldMetadata, and the field
    // stays null until that getter is first called.
    protected List<FieldLevelSearchMetadata> fieldMetadata;
    // This is optional and stays null when the response has no spellCorrectionMetadata element.
    protected EntitySpellCorrectionMetadata spellCorrectionMetadata;

    /**
     * Gets the value of the entityName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEntityName() {
        return entityName;
    }

    /**
     * Sets the value of the entityName property.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setEntityName(String value) {
        this.entityName = value;
    }

    /**
     * Gets the value of the fieldMetadata property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the fieldMetadata property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getFieldMetadata().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FieldLevelSearchMetadata }
     * 
     * 
     */
    public List<FieldLevelSearchMetadata> getFieldMetadata() {
        // When no fieldMetadata elements were present, the field is null. Creating the list on
        // demand means callers never get null, and an empty list marshals no elements at all.
        if (fieldMetadata == null) {
            fieldMetadata = new ArrayList<FieldLevelSearchMetadata>();
        }
        // This returns the live list, not a copy. Additions and removals change what is marshalled
        // for this object.
        return this.fieldMetadata;
    }

    /**
     * Gets the value of the spellCorrectionMetadata property.
     * 
     * @return possible object is {@link EntitySpellCorrectionMetadata }
     * 
     */
    public EntitySpellCorrectionMetadata getSpellCorrectionMetadata() {
        return spellCorrectionMetadata;
    }

    /**
     * Sets the value of the spellCorrectionMetadata property.
     * 
     * @param value
     *     allowed object is {@link EntitySpellCorrectionMetadata }
     * 
     */
    public void setSpellCorrectionMetadata(EntitySpellCorrectionMetadata value) {
        this.spellCorrectionMetadata = value;
    }

}
