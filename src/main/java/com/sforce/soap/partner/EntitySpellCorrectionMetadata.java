package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for EntitySpellCorrectionMetadata complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="EntitySpellCorrectionMetadata">
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element name="correctedQuery" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;element name="hasNonCorrectedResults" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *     &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntitySpellCorrectionMetadata", propOrder = {
    "correctedQuery",
    "hasNonCorrectedResults"
})
public class EntitySpellCorrectionMetadata {

    // correctedQuery is required by the schema but starts as null here.
    @XmlElement(required = true)
    protected String correctedQuery;
    // A primitive boolean defaults to false and is always marshalled. A missing element therefore
    // reads the same as an explicit false.
    protected boolean hasNonCorrectedResults;

    /**
     * Gets the value of the correctedQuery property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCorrectedQuery() {
        return correctedQuery;
    }

    /**
     * Sets the value of the correctedQuery property.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCorrectedQuery(String value) {
        this.correctedQuery = value;
    }

    /**
     * Gets the value of the hasNonCorrectedResults property.
     * 
     */
    public boolean isHasNonCorrectedResults() {
        return hasNonCorrectedResults;
    }

    /**
     * Sets the value of the hasNonCorrectedResults property.
     * 
     */
    public void setHasNonCorrectedResults(boolean value) {
        this.hasNonCorrectedResults = value;
    }

}
