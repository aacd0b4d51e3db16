package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder sets the order of the child elements in the XML. Under field access, every name listed
 * must match a field exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrchestrationContext", propOrder = {
    "datasets",
    "description",
    "events",
    "imageFile",
    "imageScale",
    "masterLabel",
    "runtimeType",
    "salesforceObject",
    "salesforceObjectPrimaryKey"
})
public class OrchestrationContext
    extends Metadata
{

    // Both lists stay null until their getter is first called. There are no setters, so callers
    // fill the lists through the getters.
    protected List<OrchestrationContextDataset> datasets;
    protected String description;
    protected List<OrchestrationContextEvent> events;
    // required=true only marks the element mandatory in the schema. The setters still accept null,
    // and this class does not check the value.
    @XmlElement(required = true)
    protected String imageFile;
    // imageScale is a primitive int, so it defaults to 0 and cannot show absence. It is always
    // marshalled, including when it is 0.
    protected int imageScale;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String runtimeType;
    protected String salesforceObject;
    protected String salesforceObjectPrimaryKey;

    /**
     * Gets the value of the datasets property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the datasets property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDatasets().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OrchestrationContextDataset }
     * 
     * 
     */
    public List<OrchestrationContextDataset> getDatasets() {
        // Lazy creation means this getter never returns null. An object with no datasets gives
        // back an empty list.
        if (datasets == null) {
            datasets = new ArrayList<OrchestrationContextDataset>();
        }
        return this.datasets;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the events property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the events property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEvents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OrchestrationContextEvent }
     * 
     * 
     */
    public List<OrchestrationContextEvent> getEvents() {
        // The same lazy rule as for datasets applies: never null, and the list returned is the
        // live one held by this object.
        if (events == null) {
            events = new ArrayList<OrchestrationContextEvent>();
        }
        return this.events;
    }

    /**
     * Gets the value of the imageFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImageFile() {
        return imageFile;
    }

    /**
     * Sets the value of the imageFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImageFile(String value) {
        this.imageFile = value;
    }

    /**
     * Gets the value of the imageScale property.
     * 
     */
    public int getImageScale() {
        // Returns 0 when the value was never set or unmarshalled. That cannot be told apart from
        // an explicit 0.
        return imageScale;
    }

    /**
     * Sets the value of the imageScale property.
     * 
     */
    public void setImageScale(int value) {
        this.imageScale = value;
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
     * Gets the value of the runtimeType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRuntimeType() {
        return runtimeType;
    }

    /**
     * Sets the value of the runtimeType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRuntimeType(String value) {
        this.runtimeType = value;
    }

    /**
     * Gets the value of the salesforceObject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSalesforceObject() {
        return salesforceObject;
    }

    /**
     * Sets the value of the salesforceObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSalesforceObject(String value) {
        this.salesforceObject = value;
    }

    /**
     * Gets the value of the salesforceObjectPrimaryKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSalesforceObjectPrimaryKey() {
        return salesforceObjectPrimaryKey;
    }

    /**
     * Sets the value of the salesforceObjectPrimaryKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSalesforceObjectPrimaryKey(String value) {
        this.salesforceObjectPrimaryKey = value;
    }

}
