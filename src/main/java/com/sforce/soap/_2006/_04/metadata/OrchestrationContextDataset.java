package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * This is a plain value type, not a Metadata subclass. OrchestrationContext holds these in its
 * datasets list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrchestrationContextDataset", propOrder = {
    "datasetType",
    "orchestrationDataset"
})
public class OrchestrationContextDataset {

    // Both fields are required in the schema, but the setters accept null and nothing here
    // validates them. They must be filled before marshalling.
    @XmlElement(required = true)
    protected String datasetType;
    @XmlElement(required = true)
    protected String orchestrationDataset;

    /**
     * Gets the value of the datasetType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDatasetType() {
        // Returns null until the value is set or unmarshalled.
        return datasetType;
    }

    /**
     * Sets the value of the datasetType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDatasetType(String value) {
        this.datasetType = value;
    }

    /**
     * Gets the value of the orchestrationDataset property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrchestrationDataset() {
        return orchestrationDataset;
    }

    /**
     * Sets the value of the orchestrationDataset property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrchestrationDataset(String value) {
        this.orchestrationDataset = value;
    }

}
