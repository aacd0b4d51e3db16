package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WarrantyLifecycleMgmtSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WarrantyLifecycleMgmtSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableWarrantyLCMgmt" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WarrantyLifecycleMgmtSettings", propOrder = {
    "enableWarrantyLCMgmt"
})
public class WarrantyLifecycleMgmtSettings
    extends Metadata
{

    // This is Boolean because the single element is optional. null means absent, and only an
    // explicit true or false is written.
    protected Boolean enableWarrantyLCMgmt;

    /**
     * Gets the value of the enableWarrantyLCMgmt property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableWarrantyLCMgmt() {
        // This may return null. Check for null before unboxing it into a primitive boolean.
        return enableWarrantyLCMgmt;
    }

    /**
     * Sets the value of the enableWarrantyLCMgmt property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableWarrantyLCMgmt(Boolean value) {
        this.enableWarrantyLCMgmt = value;
    }

}
