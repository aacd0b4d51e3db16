package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for RecordActionDeployment complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RecordActionDeployment">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="channelConfigurations" type="{http://soap.sforce.com/2006/04/metadata}RecordActionDeploymentChannel" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="deploymentContexts" type="{http://soap.sforce.com/2006/04/metadata}RecordActionDeploymentContext" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="hasGuidedActions" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="hasRecommendations" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="recommendation" type="{http://soap.sforce.com/2006/04/metadata}RecordActionRecommendation" minOccurs="0"/>
 *         &lt;element name="selectableItems" type="{http://soap.sforce.com/2006/04/metadata}RecordActionSelectableItem" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecordActionDeployment", propOrder = {
    "channelConfigurations",
    "deploymentContexts",
    "hasGuidedActions",
    "hasRecommendations",
    "masterLabel",
    "recommendation",
    "selectableItems"
})
public class RecordActionDeployment
    extends Metadata
{

    // With field access JAXB reads and writes these fields directly, so each name must match its
    // propOrder entry. The three lists have no setter, so callers fill them through the getters. A
    // list may hold any number of entries, including none.
    protected List<RecordActionDeploymentChannel> channelConfigurations;
    protected List<RecordActionDeploymentContext> deploymentContexts;
    // A boxed Boolean is used because the element is optional. Null means the element is left out,
    // whereas a primitive would always be written as false.
    protected Boolean hasGuidedActions;
    protected Boolean hasRecommendations;
    // The schema makes masterLabel mandatory, but the setter accepts null and nothing in this
    // class checks it.
    @XmlElement(required = true)
    protected String masterLabel;
    // This is an optional single child, so null leaves the recommendation element out.
    protected RecordActionRecommendation recommendation;
    protected List<RecordActionSelectableItem> selectableItems;

    /**
     * Gets the value of the channelConfigurations property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the channelConfigurations property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChannelConfigurations().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecordActionDeploymentChannel }
     * 
     * 
     */
    public List<RecordActionDeploymentChannel> getChannelConfigurations() {
        // This getter never returns null. The first call on a new object stores an empty list, and
        // later calls return that same list, so additions made through it stay in the object.
        if (channelConfigurations == null) {
            channelConfigurations = new ArrayList<RecordActionDeploymentChannel>();
        }
        return this.channelConfigurations;
    }

    /**
     * Gets the value of the deploymentContexts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the deploymentContexts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDeploymentContexts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecordActionDeploymentContext }
     * 
     * 
     */
    public List<RecordActionDeploymentContext> getDeploymentContexts() {
        // This uses the same lazy creation as channelConfigurations: the result is never null and
        // is the list held by this object.
        if (deploymentContexts == null) {
            deploymentContexts = new ArrayList<RecordActionDeploymentContext>();
        }
        return this.deploymentContexts;
    }

    /**
     * Gets the value of the hasGuidedActions property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHasGuidedActions() {
        // This may be null when the element was absent, and unboxing it into a boolean would then
        // throw NullPointerException.
        return hasGuidedActions;
    }

    /**
     * Sets the value of the hasGuidedActions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasGuidedActions(Boolean value) {
        this.hasGuidedActions = value;
    }

    /**
     * Gets the value of the hasRecommendations property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHasRecommendations() {
        return hasRecommendations;
    }

    /**
     * Sets the value of the hasRecommendations property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasRecommendations(Boolean value) {
        this.hasRecommendations = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the recommendation property.
     * 
     * @return
     *     possible object is
     *     {@link RecordActionRecommendation }
     *     
     */
    public RecordActionRecommendation getRecommendation() {
        return recommendation;
    }

    /**
     * Sets the value of the recommendation property.
     * 
     * @param value
     *     allowed object is
     *     {@link RecordActionRecommendation }
     *     
     */
    public void setRecommendation(RecordActionRecommendation value) {
        this.recommendation = value;
    }

    /**
     * Gets the value of the selectableItems property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the selectableItems property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSelectableItems().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecordActionSelectableItem }
     * 
     * 
     */
    public List<RecordActionSelectableItem> getSelectableItems() {
        // The result is never null. An empty list and a list that was never created both produce
        // no selectableItems elements.
        if (selectableItems == null) {
            selectableItems = new ArrayList<RecordActionSelectableItem>();
        }
        return this.selectableItems;
    }

}
