package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour BotVariableOperand complex type.
 * 
 * <p>Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="BotVariableOperand"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="disableAutoFill" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="sourceName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="sourceType" type="{http://soap.sforce.com/2006/04/metadata}ConversationVariableOperandSourceType" minOccurs="0"/&gt;
 *         &lt;element name="sourceValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="targetName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="targetType" type="{http://soap.sforce.com/2006/04/metadata}ConversationVariableType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotVariableOperand", propOrder = {
    "disableAutoFill",
    "sourceName",
    "sourceType",
    "sourceValue",
    "targetName",
    "targetType"
})
public class BotVariableOperand {

    // A Boolean, not a boolean, lets null leave the element out, as minOccurs="0" allows. A
    // primitive would always be written, as false when never set.
    protected Boolean disableAutoFill;
    // All four source fields are optional. Only targetName and targetType are required.
    protected String sourceName;
    // The enum is written as the text of its XmlEnumValue, typed as xs:string in the schema.
    @XmlSchemaType(name = "string")
    protected ConversationVariableOperandSourceType sourceType;
    protected String sourceValue;
    // This is required in the schema, but setTargetName accepts null and nothing here checks it.
    @XmlElement(required = true)
    protected String targetName;
    // Both annotations are needed here. The first makes the element required, and the second types
    // the enum text as xs:string.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ConversationVariableType targetType;

    /**
     * Obtient la valeur de la propri√©t√© disableAutoFill.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDisableAutoFill() {
        // This returns null when the element was absent, so unboxing it directly, as in an if
        // test, throws NullPointerException.
        return disableAutoFill;
    }

    /**
     * D√©finit la valeur de la propri√©t√© disableAutoFill.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDisableAutoFill(Boolean value) {
        this.disableAutoFill = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© sourceName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * D√©finit la valeur de la propri√©t√© sourceName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceName(String value) {
        this.sourceName = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© sourceType.
     * 
     * @return
     *     possible object is
     *     {@link ConversationVariableOperandSourceType }
     *     
     */
    public ConversationVariableOperandSourceType getSourceType() {
        return sourceType;
    }

    /**
     * D√©finit la valeur de la propri√©t√© sourceType.
     * 
     * @param value
     *     allowed object is
     *     {@link ConversationVariableOperandSourceType }
     *     
     */
    public void setSourceType(ConversationVariableOperandSourceType value) {
        this.sourceType = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© sourceValue.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceValue() {
        return sourceValue;
    }

    /**
     * D√©finit la valeur de la propri√©t√© sourceValue.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceValue(String value) {
        this.sourceValue = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© targetName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetName() {
        return targetName;
    }

    /**
     * D√©finit la valeur de la propri√©t√© targetName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetName(String value) {
        this.targetName = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© targetType.
     * 
     * @return
     *     possible object is
     *     {@link ConversationVariableType }
     *     
     */
    public ConversationVariableType getTargetType() {
        return targetType;
    }

    /**
     * D√©finit la valeur de la propri√©t√© targetType.
     * 
     * @param value
     *     allowed object is
     *     {@link ConversationVariableType }
     *     
     */
    public void setTargetType(ConversationVariableType value) {
        this.targetType = value;
    }

}
