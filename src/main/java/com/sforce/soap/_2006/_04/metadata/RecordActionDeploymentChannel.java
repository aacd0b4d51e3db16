package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for RecordActionDeploymentChannel complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RecordActionDeploymentChannel">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="channel" type="{http://soap.sforce.com/2006/04/metadata}ChannelSource"/>
 *         &lt;element name="channelItems" type="{http://soap.sforce.com/2006/04/metadata}RecordActionDefaultItem" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="isAutopopEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecordActionDeploymentChannel", propOrder = {
    "channel",
    "channelItems",
    "isAutopopEnabled"
})
public class RecordActionDeploymentChannel {

    // channel is required in the schema and is written as the enum's string value. A null channel
    // is still accepted by the setter.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ChannelSource channel;
    // channelItems is optional and repeatable, and it is only reached through getChannelItems.
    protected List<RecordActionDefaultItem> channelItems;
    // The field is boxed so that an absent element stays distinct from an explicit false.
    protected Boolean isAutopopEnabled;

    /**
     * Gets the value of the channel property.
     * 
     * @return
     *     possible object is
     *     {@link ChannelSource }
     *     
     */
    public ChannelSource getChannel() {
        return channel;
    }

    /**
     * Sets the value of the channel property.
     * 
     * @param value
     *     allowed object is
     *     {@link ChannelSource }
     *     
     */
    public void setChannel(ChannelSource value) {
        this.channel = value;
    }

    /**
     * Gets the value of the channelItems property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the channelItems property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChannelItems().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecordActionDefaultItem }
     * 
     * 
     */
    public List<RecordActionDefaultItem> getChannelItems() {
        // The first call replaces a null field with an empty list, and later calls return that
        // list, so the getter never yields null.
        if (channelItems == null) {
            channelItems = new ArrayList<RecordActionDefaultItem>();
        }
        return this.channelItems;
    }

    /**
     * Gets the value of the isAutopopEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsAutopopEnabled() {
        // This may be null, so check it before unboxing.
        return isAutopopEnabled;
    }

    /**
     * Sets the value of the isAutopopEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsAutopopEnabled(Boolean value) {
        this.isAutopopEnabled = value;
    }

}
