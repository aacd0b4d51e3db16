package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowScreenFieldOutputParameter complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowScreenFieldOutputParameter">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:metadata.soap.sforce.com}FlowBaseElement">
 *       &lt;sequence>
 *         &lt;element name="assignToReference" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScreenFieldOutputParameter", propOrder = {"assignToReference", "name"})
public class FlowScreenFieldOutputParameter extends FlowBaseElement {

    // Both elements are required and come after the inherited processMetadataValues. The setters
    // accept null, and a null field is omitted rather than rejected.
    @XmlElement(required = true)
    protected String assignToReference;
    // Output order comes from propOrder, not from the order of these declarations. Reordering the
    // fields alone does not move name in the XML.
    @XmlElement(required = true)
    protected String name;

    /**
     * Gets the value of the assignToReference property.
     *
     * @return possible object is {@link String }
     */
    public String getAssignToReference() {
        return assignToReference;
    }

    /**
     * Sets the value of the assignToReference property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAssignToReference(String value) {
        this.assignToReference = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

}
