package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowRecordRollback complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowRecordRollback">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowNode">
 *       &lt;sequence>
 *         &lt;element name="connector" type="{http://soap.sforce.com/2006/04/metadata}FlowConnector" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowRecordRollback", propOrder = {
    "connector"
})
public class FlowRecordRollback
    extends FlowNode
{

    // The only element added to those of FlowNode. It is optional, so null leaves it out. It is
    // bound by field access, so the field name is the element name and must match propOrder.
    protected FlowConnector connector;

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
        // Accepts null, which removes the element from the output.
        this.connector = value;
    }

}
