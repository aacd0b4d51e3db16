package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A standalone type with no base class, unlike the stage step parameter types. Both fields are
 * optional, so an empty assertion writes no child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowTestAssertion", propOrder = {
    "conditions",
    "errorMessage"
})
public class FlowTestAssertion {

    // Null until getConditions or the unmarshaller creates it.
    protected List<FlowTestCondition> conditions;
    protected String errorMessage;

    /**
     * Gets the value of the conditions property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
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
     * {@link FlowTestCondition }
     * 
     * 
     */
    public List<FlowTestCondition> getConditions() {
        // Created on first access and returned live, never null; items are added to it directly.
        if (conditions == null) {
            conditions = new ArrayList<FlowTestCondition>();
        }
        return this.conditions;
    }

    /**
     * Gets the value of the errorMessage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the value of the errorMessage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

}
