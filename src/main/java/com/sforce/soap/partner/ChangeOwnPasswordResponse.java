package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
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
@XmlRootElement(name = "changeOwnPasswordResponse")
public class ChangeOwnPasswordResponse {

    // The result element is mandatory in the schema, but nothing here fills it in. A new response
    // holds null until setResult is called.
    @XmlElement(required = true)
    protected ChangeOwnPasswordResult result;

    /**
     * Gets the value of the result property.
     * 
     * @return possible object is {@link ChangeOwnPasswordResult }
     * 
     */
    public ChangeOwnPasswordResult getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is {@link ChangeOwnPasswordResult }
     * 
     */
    public void setResult(ChangeOwnPasswordResult value) {
        // This stores the caller's object itself, so later changes to that object show up in this
        // response.
        this.result = value;
    }

}
