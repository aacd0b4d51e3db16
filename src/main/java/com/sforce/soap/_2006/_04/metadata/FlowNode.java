package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowNode complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlowNode">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowElement">
 *       &lt;sequence>
 *         &lt;element name="elementSubtype" type="{http://soap.sforce.com/2006/04/metadata}FlowElementSubtype" minOccurs="0"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="locationX" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="locationY" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowNode", propOrder = {
    "elementSubtype",
    "label",
    "locationX",
    "locationY"
})
@XmlSeeAlso({
    // Lists every subclass so that a JAXB context built for FlowNode also knows them. A new
    // FlowNode subtype left off this list cannot be read or written through a field typed as
    // FlowNode.
    FlowActionCall.class,
    FlowApexPluginCall.class,
    FlowAssignment.class,
    FlowCollectionProcessor.class,
    FlowDecision.class,
    FlowLoop.class,
    FlowOrchestratedStage.class,
    FlowRecordCreate.class,
    FlowRecordDelete.class,
    FlowRecordLookup.class,
    FlowRecordRollback.class,
    FlowRecordUpdate.class,
    FlowScreen.class,
    FlowStart.class,
    FlowStep.class,
    FlowSubflow.class,
    FlowWait.class
})
public class FlowNode
    extends FlowElement
{

    // Optional and written as its enum text. Nothing here keeps it consistent with
    // collectionProcessorType on FlowCollectionProcessor, although both enums share the same
    // texts.
    @XmlSchemaType(name = "string")
    protected FlowElementSubtype elementSubtype;
    protected String label;
    // Primitive ints, so they are always written and can never be absent. A node whose location
    // was never set is written with 0 for both coordinates.
    protected int locationX;
    protected int locationY;

    /**
     * Gets the value of the elementSubtype property.
     * 
     * @return
     *     possible object is
     *     {@link FlowElementSubtype }
     *     
     */
    public FlowElementSubtype getElementSubtype() {
        return elementSubtype;
    }

    /**
     * Sets the value of the elementSubtype property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowElementSubtype }
     *     
     */
    public void setElementSubtype(FlowElementSubtype value) {
        this.elementSubtype = value;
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
     * Gets the value of the locationX property.
     * 
     */
    public int getLocationX() {
        return locationX;
    }

    /**
     * Sets the value of the locationX property.
     * 
     */
    public void setLocationX(int value) {
        this.locationX = value;
    }

    /**
     * Gets the value of the locationY property.
     * 
     */
    public int getLocationY() {
        return locationY;
    }

    /**
     * Sets the value of the locationY property.
     * 
     */
    public void setLocationY(int value) {
        this.locationY = value;
    }

}
