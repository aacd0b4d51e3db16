package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


/**
 * <p>Java class for FlowVisibilityRule complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlowVisibilityRule">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowBaseElement">
 *       &lt;sequence>
 *         &lt;element name="conditionLogic" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="conditions" type="{http://soap.sforce.com/2006/04/metadata}FlowCondition" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowVisibilityRule", propOrder = {
    "conditionLogic",
    "conditions"
})
public class FlowVisibilityRule
    extends FlowBaseElement
{

    // conditionLogic is a free string. Nothing here checks that it refers to entries in
    // conditions.
    protected String conditionLogic;
    // Element order follows propOrder: conditionLogic, then each condition. FlowBaseElement's own
    // elements are written before these.
    protected List<FlowCondition> conditions;

    /**
     * Gets the value of the conditionLogic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConditionLogic() {
        return conditionLogic;
    }

    /**
     * Sets the value of the conditionLogic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConditionLogic(String value) {
        this.conditionLogic = value;
    }

    /**
     * Gets the value of the conditions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conditions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConditions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowCondition }
     * 
     * 
     */
    public List<FlowCondition> getConditions() {
        // The list is created on first access, so callers never get null. There is no setter, so
        // edits go through the returned live list.
        if (conditions == null) {
            conditions = new ArrayList<FlowCondition>();
        }
        return this.conditions;
    }

}
