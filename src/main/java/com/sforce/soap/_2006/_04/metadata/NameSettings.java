package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly. All three flags are optional and are written in propOrder sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NameSettings", propOrder = {
    "enableInformalName",
    "enableMiddleName",
    "enableNameSuffix"
})
public class NameSettings
    extends Metadata
{

    // Boolean rather than boolean, so null means unset and is omitted. It is distinct from false.
    protected Boolean enableInformalName;
    protected Boolean enableMiddleName;
    protected Boolean enableNameSuffix;

    /**
     * Gets the value of the enableInformalName property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableInformalName() {
        // This may return null. Unboxing it straight into a boolean throws NullPointerException.
        return enableInformalName;
    }

    /**
     * Sets the value of the enableInformalName property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableInformalName(Boolean value) {
        // Null is accepted and clears the flag from the output.
        this.enableInformalName = value;
    }

    /**
     * Gets the value of the enableMiddleName property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableMiddleName() {
        return enableMiddleName;
    }

    /**
     * Sets the value of the enableMiddleName property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableMiddleName(Boolean value) {
        this.enableMiddleName = value;
    }

    /**
     * Gets the value of the enableNameSuffix property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableNameSuffix() {
        return enableNameSuffix;
    }

    /**
     * Sets the value of the enableNameSuffix property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableNameSuffix(Boolean value) {
        this.enableNameSuffix = value;
    }

}
