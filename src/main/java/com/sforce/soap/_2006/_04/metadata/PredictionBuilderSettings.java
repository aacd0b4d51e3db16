package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PredictionBuilderSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PredictionBuilderSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enablePredictionBuilder" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isPredictionBuilderStarted" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PredictionBuilderSettings", propOrder = {
    "enablePredictionBuilder",
    "isPredictionBuilderStarted"
})
public class PredictionBuilderSettings
    extends Metadata
{

    // Both fields are optional in the schema; a null Boolean means the element is left out, not
    // that it is false. Names must match the propOrder entries.
    protected Boolean enablePredictionBuilder;
    protected Boolean isPredictionBuilderStarted;

    /**
     * Gets the value of the enablePredictionBuilder property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnablePredictionBuilder() {
        return enablePredictionBuilder;
    }

    /**
     * Sets the value of the enablePredictionBuilder property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnablePredictionBuilder(Boolean value) {
        this.enablePredictionBuilder = value;
    }

    /**
     * Gets the value of the isPredictionBuilderStarted property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsPredictionBuilderStarted() {
        // The doubled prefix comes from the field name already starting with is. JAXB binds the
        // field, so renaming this accessor affects only Java callers.
        return isPredictionBuilderStarted;
    }

    /**
     * Sets the value of the isPredictionBuilderStarted property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsPredictionBuilderStarted(Boolean value) {
        // Null clears the setting so no element is written; false is written explicitly.
        this.isPredictionBuilderStarted = value;
    }

}
