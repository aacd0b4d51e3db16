package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CallCtrAgentFavTrfrDest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CallCtrAgentFavTrfrDest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="agent" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="callCenter" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="transferDestination" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CallCtrAgentFavTrfrDest", propOrder = {
    "agent",
    "callCenter",
    "name",
    "transferDestination"
})
public class CallCtrAgentFavTrfrDest
    extends Metadata
{

    // All four elements are required by the schema. Even so, the fields start out null and the
    // setters accept null, so a caller must fill them in before marshalling.
    @XmlElement(required = true)
    protected String agent;
    @XmlElement(required = true)
    protected String callCenter;
    // With field access, the XML element name comes from this field's name, and propOrder refers
    // to it by the same name. The two must change together.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String transferDestination;

    /**
     * Gets the value of the agent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAgent() {
        return agent;
    }

    /**
     * Sets the value of the agent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAgent(String value) {
        this.agent = value;
    }

    /**
     * Gets the value of the callCenter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCallCenter() {
        return callCenter;
    }

    /**
     * Sets the value of the callCenter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCallCenter(String value) {
        this.callCenter = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        // No check is made on the value. Null or an empty string is stored as given.
        this.name = value;
    }

    /**
     * Gets the value of the transferDestination property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransferDestination() {
        return transferDestination;
    }

    /**
     * Sets the value of the transferDestination property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransferDestination(String value) {
        this.transferDestination = value;
    }

}
