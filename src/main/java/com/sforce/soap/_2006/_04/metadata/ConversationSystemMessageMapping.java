package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationSystemMessageMapping complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ConversationSystemMessageMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mappingType" type="{http://soap.sforce.com/2006/04/metadata}ConversationMappingType"/>
 *         &lt;element name="parameterType" type="{http://soap.sforce.com/2006/04/metadata}ConversationSystemMessageParamType"/>
 *         &lt;element name="variableName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationSystemMessageMapping", propOrder = {"mappingType", "parameterType", "variableName"})
public class ConversationSystemMessageMapping {

    // All three elements are mandatory in the schema, so a complete mapping needs every setter
    // called; no field is checked for null here. Both enum fields are written as their XML
    // spellings because of the string schema type.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ConversationMappingType mappingType;
    // This enum has a single constant, so Transfer is the only value that can be written or read
    // here.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ConversationSystemMessageParamType parameterType;
    // Stored and marshalled as given; nothing here checks the string's content or that it is
    // non-empty.
    @XmlElement(required = true)
    protected String variableName;

    /**
     * Gets the value of the mappingType property.
     *
     * @return possible object is
     * {@link ConversationMappingType }
     */
    public ConversationMappingType getMappingType() {
        return mappingType;
    }

    /**
     * Sets the value of the mappingType property.
     *
     * @param value allowed object is
     *              {@link ConversationMappingType }
     */
    public void setMappingType(ConversationMappingType value) {
        this.mappingType = value;
    }

    /**
     * Gets the value of the parameterType property.
     *
     * @return possible object is
     * {@link ConversationSystemMessageParamType }
     */
    public ConversationSystemMessageParamType getParameterType() {
        return parameterType;
    }

    /**
     * Sets the value of the parameterType property.
     *
     * @param value allowed object is
     *              {@link ConversationSystemMessageParamType }
     */
    public void setParameterType(ConversationSystemMessageParamType value) {
        this.parameterType = value;
    }

    /**
     * Gets the value of the variableName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVariableName() {
        return variableName;
    }

    /**
     * Sets the value of the variableName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVariableName(String value) {
        this.variableName = value;
    }

}
