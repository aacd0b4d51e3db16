package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 		Represents an Action used in a Flow with an Invocable Actions.
 * 
 * <p>Java class for FlowActionCall complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlowActionCall">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowNode">
 *       &lt;sequence>
 *         &lt;element name="actionName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="actionType" type="{http://soap.sforce.com/2006/04/metadata}InvocableActionType"/>
 *         &lt;element name="connector" type="{http://soap.sforce.com/2006/04/metadata}FlowConnector" minOccurs="0"/>
 *         &lt;element name="dataTypeMappings" type="{http://soap.sforce.com/2006/04/metadata}FlowDataTypeMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="faultConnector" type="{http://soap.sforce.com/2006/04/metadata}FlowConnector" minOccurs="0"/>
 *         &lt;element name="flowTransactionModel" type="{http://soap.sforce.com/2006/04/metadata}FlowTransactionModel" minOccurs="0"/>
 *         &lt;element name="inputParameters" type="{http://soap.sforce.com/2006/04/metadata}FlowActionCallInputParameter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="outputParameters" type="{http://soap.sforce.com/2006/04/metadata}FlowActionCallOutputParameter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="storeOutputAutomatically" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowActionCall", propOrder = {
    "actionName",
    "actionType",
    "connector",
    "dataTypeMappings",
    "faultConnector",
    "flowTransactionModel",
    "inputParameters",
    "outputParameters",
    "storeOutputAutomatically"
})
public class FlowActionCall
    extends FlowNode
{

    // actionName and actionType are the only required elements in this type. Their setters still
    // accept null, and nothing in this class checks them. Field access means JAXB sets these
    // fields directly, and propOrder must list every one of them. The inherited FlowNode
    // properties are written before these.
    @XmlElement(required = true)
    protected String actionName;
    // The enum is written as its string form. Text with no matching InvocableActionType constant
    // cannot be mapped to a value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected InvocableActionType actionType;
    // connector and faultConnector share one type and are told apart only by their element names.
    // Renaming either field changes which element it binds to.
    protected FlowConnector connector;
    protected List<FlowDataTypeMapping> dataTypeMappings;
    protected FlowConnector faultConnector;
    // Written as the enum's string form, and optional, so null leaves the element out.
    @XmlSchemaType(name = "string")
    protected FlowTransactionModel flowTransactionModel;
    protected List<FlowActionCallInputParameter> inputParameters;
    protected List<FlowActionCallOutputParameter> outputParameters;
    // A Boolean object rather than a primitive, so null means the element was absent rather than
    // false.
    protected Boolean storeOutputAutomatically;

    /**
     * Gets the value of the actionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getActionName() {
        return actionName;
    }

    /**
     * Sets the value of the actionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setActionName(String value) {
        this.actionName = value;
    }

    /**
     * Gets the value of the actionType property.
     * 
     * @return
     *     possible object is
     *     {@link InvocableActionType }
     *     
     */
    public InvocableActionType getActionType() {
        return actionType;
    }

    /**
     * Sets the value of the actionType property.
     * 
     * @param value
     *     allowed object is
     *     {@link InvocableActionType }
     *     
     */
    public void setActionType(InvocableActionType value) {
        this.actionType = value;
    }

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
     * Gets the value of the dataTypeMappings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataTypeMappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataTypeMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowDataTypeMapping }
     * 
     * 
     */
    public List<FlowDataTypeMapping> getDataTypeMappings() {
        // Lazily created on first call, so the getter never returns null. There is no setter;
        // change the list through the returned reference.
        if (dataTypeMappings == null) {
            dataTypeMappings = new ArrayList<FlowDataTypeMapping>();
        }
        return this.dataTypeMappings;
    }

    /**
     * Gets the value of the faultConnector property.
     * 
     * @return
     *     possible object is
     *     {@link FlowConnector }
     *     
     */
    public FlowConnector getFaultConnector() {
        return faultConnector;
    }

    /**
     * Sets the value of the faultConnector property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowConnector }
     *     
     */
    public void setFaultConnector(FlowConnector value) {
        this.faultConnector = value;
    }

    /**
     * Gets the value of the flowTransactionModel property.
     * 
     * @return
     *     possible object is
     *     {@link FlowTransactionModel }
     *     
     */
    public FlowTransactionModel getFlowTransactionModel() {
        return flowTransactionModel;
    }

    /**
     * Sets the value of the flowTransactionModel property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowTransactionModel }
     *     
     */
    public void setFlowTransactionModel(FlowTransactionModel value) {
        this.flowTransactionModel = value;
    }

    /**
     * Gets the value of the inputParameters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the inputParameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInputParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowActionCallInputParameter }
     * 
     * 
     */
    public List<FlowActionCallInputParameter> getInputParameters() {
        // Input parameters are written in list order, one inputParameters element per item.
        if (inputParameters == null) {
            inputParameters = new ArrayList<FlowActionCallInputParameter>();
        }
        return this.inputParameters;
    }

    /**
     * Gets the value of the outputParameters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the outputParameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOutputParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowActionCallOutputParameter }
     * 
     * 
     */
    public List<FlowActionCallOutputParameter> getOutputParameters() {
        // Lazily created; reading this getter alone leaves an empty list behind, which still
        // writes nothing.
        if (outputParameters == null) {
            outputParameters = new ArrayList<FlowActionCallOutputParameter>();
        }
        return this.outputParameters;
    }

    /**
     * Gets the value of the storeOutputAutomatically property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isStoreOutputAutomatically() {
        // May return null. Unboxing it directly in a condition throws NullPointerException when
        // the element was absent.
        return storeOutputAutomatically;
    }

    /**
     * Sets the value of the storeOutputAutomatically property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setStoreOutputAutomatically(Boolean value) {
        this.storeOutputAutomatically = value;
    }

}
