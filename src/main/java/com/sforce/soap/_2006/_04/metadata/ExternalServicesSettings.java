package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ExternalServicesSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ExternalServicesSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableIgnoreUnsupportedOperations" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalServicesSettings", propOrder = {
    "enableIgnoreUnsupportedOperations"
})
public class ExternalServicesSettings
    extends Metadata
{

    // Boxed Boolean so null can stand for the optional element being absent. With field access
    // JAXB reads this field directly, so null writes no element at all, which is not the same as
    // false.
    protected Boolean enableIgnoreUnsupportedOperations;

    /**
     * Gets the value of the enableIgnoreUnsupportedOperations property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableIgnoreUnsupportedOperations() {
        // May return null when the element was absent or never set. Unboxing it into a boolean
        // without a check throws NullPointerException.
        return enableIgnoreUnsupportedOperations;
    }

    /**
     * Sets the value of the enableIgnoreUnsupportedOperations property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableIgnoreUnsupportedOperations(Boolean value) {
        this.enableIgnoreUnsupportedOperations = value;
    }

}
