package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are bound directly. customDefinitions always precede the required name in the XML,
 * whatever order they are set in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoveryPrescribableField", propOrder = {
    "customDefinitions",
    "name"
})
public class DiscoveryPrescribableField {

    protected List<DiscoveryCustomPrescribableFieldDefinition> customDefinitions;
    @XmlElement(required = true)
    protected String name;

    /**
     * Gets the value of the customDefinitions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customDefinitions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomDefinitions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DiscoveryCustomPrescribableFieldDefinition }
     * 
     * 
     */
    public List<DiscoveryCustomPrescribableFieldDefinition> getCustomDefinitions() {
        // Created on first access and returned live, so callers never get null and edits to the
        // list change this object. Until the getter runs, the field is null and no
        // customDefinitions elements are written. To replace the contents, clear the list and add
        // to it.
        if (customDefinitions == null) {
            customDefinitions = new ArrayList<DiscoveryCustomPrescribableFieldDefinition>();
        }
        return this.customDefinitions;
    }

    /**
     * Recupera il valore della proprietà name.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Imposta il valore della proprietà name.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
