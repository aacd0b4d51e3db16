package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Describe result for a top-level object and a custom theme.
 * <p>
 * <p>
 * <p>
 * <p>
 * Java class for DescribeGlobalTheme complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DescribeGlobalTheme">
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element name="global" type="{urn:partner.soap.sforce.com}DescribeGlobalResult"/>
 *       &lt;element name="theme" type="{urn:partner.soap.sforce.com}DescribeThemeResult"/>
 *     &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeGlobalTheme", propOrder = {
    "global",
    "theme"
})
public class DescribeGlobalTheme {

    // The XML order comes from propOrder, not from the field order: global is written before
    // theme, as the schema sequence requires.
    @XmlElement(required = true)
    protected DescribeGlobalResult global;
    // Both fields are required by the schema, yet both start as null. Set both before marshalling.
    @XmlElement(required = true)
    protected DescribeThemeResult theme;

    /**
     * Gets the value of the global property.
     * 
     * @return possible object is {@link DescribeGlobalResult }
     * 
     */
    public DescribeGlobalResult getGlobal() {
        return global;
    }

    /**
     * Sets the value of the global property.
     * 
     * @param value
     *     allowed object is {@link DescribeGlobalResult }
     * 
     */
    public void setGlobal(DescribeGlobalResult value) {
        this.global = value;
    }

    /**
     * Gets the value of the theme property.
     * 
     * @return possible object is {@link DescribeThemeResult }
     * 
     */
    public DescribeThemeResult getTheme() {
        return theme;
    }

    /**
     * Sets the value of the theme property.
     * 
     * @param value
     *     allowed object is {@link DescribeThemeResult }
     * 
     */
    public void setTheme(DescribeThemeResult value) {
        this.theme = value;
    }

}
