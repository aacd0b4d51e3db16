package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are bound directly. config, sourceFieldNames and targetFieldNames are optional; type is
 * required by the schema, though its setter accepts null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoveryModelTransform", propOrder = {
    "config",
    "sourceFieldNames",
    "targetFieldNames",
    "type"
})
public class DiscoveryModelTransform {

    protected String config;
    // The two name lists are independent. Nothing here keeps them the same length or pairs their
    // entries by index.
    protected List<String> sourceFieldNames;
    protected List<String> targetFieldNames;
    // A free string, not an enum, so no value is checked when it is set or marshalled.
    @XmlElement(required = true)
    protected String type;

    /**
     * Recupera il valore della proprietà config.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfig() {
        return config;
    }

    /**
     * Imposta il valore della proprietà config.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfig(String value) {
        this.config = value;
    }

    /**
     * Gets the value of the sourceFieldNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sourceFieldNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSourceFieldNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getSourceFieldNames() {
        // Created on first call, so the getter never returns null; until then no sourceFieldNames
        // elements are written. Each entry becomes one element in list order, and duplicates are
        // kept.
        if (sourceFieldNames == null) {
            sourceFieldNames = new ArrayList<String>();
        }
        return this.sourceFieldNames;
    }

    /**
     * Gets the value of the targetFieldNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the targetFieldNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTargetFieldNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getTargetFieldNames() {
        // Behaves like getSourceFieldNames: created lazily and returned as a live list.
        if (targetFieldNames == null) {
            targetFieldNames = new ArrayList<String>();
        }
        return this.targetFieldNames;
    }

    /**
     * Recupera il valore della proprietà type.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Imposta il valore della proprietà type.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

}
