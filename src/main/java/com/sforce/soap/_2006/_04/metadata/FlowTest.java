package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends Metadata. Fields are bound directly and written in propOrder order. flowApiName and
 * label are required by the schema, while description and testPoints may be absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowTest", propOrder = {
    "description",
    "flowApiName",
    "label",
    "testPoints"
})
public class FlowTest
    extends Metadata
{

    // Optional; null omits the element.
    protected String description;
    // Required by the schema; the setter does not check for null.
    @XmlElement(required = true)
    protected String flowApiName;
    // Required as well, and likewise unchecked.
    @XmlElement(required = true)
    protected String label;
    // Zero or more test points. There is no setter, so the list is filled through getTestPoints.
    protected List<FlowTestPoint> testPoints;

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
     * Gets the value of the flowApiName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFlowApiName() {
        return flowApiName;
    }

    /**
     * Sets the value of the flowApiName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFlowApiName(String value) {
        this.flowApiName = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the testPoints property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * This is why there is not a <CODE>set</CODE> method for the testPoints property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTestPoints().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowTestPoint }
     * 
     * 
     */
    public List<FlowTestPoint> getTestPoints() {
        // The first call stores a new empty list, so callers and the binding share one instance
        // from then on.
        if (testPoints == null) {
            testPoints = new ArrayList<FlowTestPoint>();
        }
        return this.testPoints;
    }

}
