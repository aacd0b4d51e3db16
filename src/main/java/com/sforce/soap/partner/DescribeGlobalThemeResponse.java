package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * <p>
 * <p>
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element ref="{urn:partner.soap.sforce.com}result"/>
 *     &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result"
})
@XmlRootElement(name = "describeGlobalThemeResponse")
public class DescribeGlobalThemeResponse {

    // The payload is the DescribeGlobalTheme complex type, not DescribeGlobalTheme2.
    // DescribeGlobalTheme2 is the empty describeGlobalTheme request element.
    @XmlElement(required = true)
    protected DescribeGlobalTheme result;

    /**
     * Gets the value of the result property.
     * 
     * @return possible object is {@link DescribeGlobalTheme }
     * 
     */
    public DescribeGlobalTheme getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is {@link DescribeGlobalTheme }
     * 
     */
    public void setResult(DescribeGlobalTheme value) {
        this.result = value;
    }

}
