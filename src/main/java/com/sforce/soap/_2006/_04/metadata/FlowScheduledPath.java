package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowScheduledPath complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowScheduledPath">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowElement">
 *       &lt;sequence>
 *         &lt;element name="connector" type="{http://soap.sforce.com/2006/04/metadata}FlowConnector" minOccurs="0"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="maxBatchSize" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="offsetNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="offsetUnit" type="{http://soap.sforce.com/2006/04/metadata}FlowScheduledPathOffsetUnit" minOccurs="0"/>
 *         &lt;element name="pathType" type="{http://soap.sforce.com/2006/04/metadata}FlowScheduledPathType" minOccurs="0"/>
 *         &lt;element name="recordField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="timeSource" type="{http://soap.sforce.com/2006/04/metadata}FlowScheduledPathTimeSource" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScheduledPath", propOrder = {
    "connector",
    "label",
    "maxBatchSize",
    "offsetNumber",
    "offsetUnit",
    "pathType",
    "recordField",
    "timeSource"
})
public class FlowScheduledPath
    extends FlowElement
{

    // All eight elements are optional and bound by field access. Each field name is its element
    // name, and propOrder fixes their output order, so a renamed field must be renamed there too.
    protected FlowConnector connector;
    protected String label;
    // Integer wrappers, so null means absent. Unboxing a null into int throws
    // NullPointerException.
    protected Integer maxBatchSize;
    // Stored apart from offsetUnit; nothing here requires the two to be set together.
    protected Integer offsetNumber;
    // The three enum fields are written as their XML string values, not their constant names.
    @XmlSchemaType(name = "string")
    protected FlowScheduledPathOffsetUnit offsetUnit;
    @XmlSchemaType(name = "string")
    protected FlowScheduledPathType pathType;
    // Stored as any string or null; nothing here checks it against timeSource.
    protected String recordField;
    @XmlSchemaType(name = "string")
    protected FlowScheduledPathTimeSource timeSource;

    /**
     * Gets the value of the connector property.
     *
     * @return
     *     possible object is
     *     {@link FlowConnector }
     *
     */
    public FlowConnector getConnector() {
        return connector;
    }

    /**
     * Sets the value of the connector property.
     *
     * @param value
     *     allowed object is
     *     {@link FlowConnector }
     *
     */
    public void setConnector(FlowConnector value) {
        this.connector = value;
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
     * Gets the value of the maxBatchSize property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getMaxBatchSize() {
        // May return null when the element was absent.
        return maxBatchSize;
    }

    /**
     * Sets the value of the maxBatchSize property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setMaxBatchSize(Integer value) {
        // Any Integer is stored, including zero, negative values or null; no range is checked
        // here.
        this.maxBatchSize = value;
    }

    /**
     * Gets the value of the offsetNumber property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getOffsetNumber() {
        // May return null; check before unboxing.
        return offsetNumber;
    }

    /**
     * Sets the value of the offsetNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setOffsetNumber(Integer value) {
        // Stores any Integer or null without checking sign or range.
        this.offsetNumber = value;
    }

    /**
     * Gets the value of the offsetUnit property.
     *
     * @return
     *     possible object is
     *     {@link FlowScheduledPathOffsetUnit }
     *
     */
    public FlowScheduledPathOffsetUnit getOffsetUnit() {
        return offsetUnit;
    }

    /**
     * Sets the value of the offsetUnit property.
     *
     * @param value
     *     allowed object is
     *     {@link FlowScheduledPathOffsetUnit }
     *
     */
    public void setOffsetUnit(FlowScheduledPathOffsetUnit value) {
        // Null is accepted, so a number may be present while its unit is absent.
        this.offsetUnit = value;
    }

    /**
     * Gets the value of the pathType property.
     *
     * @return
     *     possible object is
     *     {@link FlowScheduledPathType }
     *
     */
    public FlowScheduledPathType getPathType() {
        return pathType;
    }

    /**
     * Sets the value of the pathType property.
     *
     * @param value
     *     allowed object is
     *     {@link FlowScheduledPathType }
     *
     */
    public void setPathType(FlowScheduledPathType value) {
        this.pathType = value;
    }

    /**
     * Gets the value of the recordField property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRecordField() {
        return recordField;
    }

    /**
     * Sets the value of the recordField property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRecordField(String value) {
        this.recordField = value;
    }

    /**
     * Gets the value of the timeSource property.
     *
     * @return
     *     possible object is
     *     {@link FlowScheduledPathTimeSource }
     *
     */
    public FlowScheduledPathTimeSource getTimeSource() {
        return timeSource;
    }

    /**
     * Sets the value of the timeSource property.
     *
     * @param value
     *     allowed object is
     *     {@link FlowScheduledPathTimeSource }
     *
     */
    public void setTimeSource(FlowScheduledPathTimeSource value) {
        // Null leaves the element out.
        this.timeSource = value;
    }

}
