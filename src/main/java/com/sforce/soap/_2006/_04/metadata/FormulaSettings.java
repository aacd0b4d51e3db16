package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FormulaSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FormulaSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableDSTAwareDatevalue" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormulaSettings", propOrder = {
    "enableDSTAwareDatevalue"
})
public class FormulaSettings
    extends Metadata
{

    // This is a Boolean wrapper because the element is optional, so null leaves it out of the
    // output. Unboxing a null result from the getter throws NullPointerException.
    protected Boolean enableDSTAwareDatevalue;

    /**
     * Gets the value of the enableDSTAwareDatevalue property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDSTAwareDatevalue() {
        // Returns null, not false, when the element was absent or never set.
        return enableDSTAwareDatevalue;
    }

    /**
     * Sets the value of the enableDSTAwareDatevalue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDSTAwareDatevalue(Boolean value) {
        this.enableDSTAwareDatevalue = value;
    }

}
