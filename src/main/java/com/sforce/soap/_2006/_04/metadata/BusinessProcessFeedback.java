package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BusinessProcessFeedback complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="BusinessProcessFeedback"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="actionName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="actionParam" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="actionType" type="{http://soap.sforce.com/2006/04/metadata}ExpFeedbackCollType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessProcessFeedback", propOrder = {
        "actionName",
        "actionParam",
        "actionType"
})
public class BusinessProcessFeedback {

    // All three elements are required, so this type has no optional parts. Each field still starts
    // as null, and the setters accept null without any check.
    @XmlElement(required = true)
    protected String actionName;
    @XmlElement(required = true)
    protected String actionParam;
    // Written as the enum's string form. A null value is not rejected by the setter.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ExpFeedbackCollType actionType;

    /**
     * Gets the value of the actionName property.
     *
     * @return possible object is {@link String }
     */
    public String getActionName() {
        return actionName;
    }

    /**
     * Sets the value of the actionName property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setActionName(String value) {
        this.actionName = value;
    }

    /**
     * Gets the value of the actionParam property.
     *
     * @return possible object is {@link String }
     */
    public String getActionParam() {
        return actionParam;
    }

    /**
     * Sets the value of the actionParam property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setActionParam(String value) {
        this.actionParam = value;
    }

    /**
     * Gets the value of the actionType property.
     *
     * @return possible object is {@link ExpFeedbackCollType }
     */
    public ExpFeedbackCollType getActionType() {
        return actionType;
    }

    /**
     * Sets the value of the actionType property.
     *
     * @param value
     *     allowed object is {@link ExpFeedbackCollType }
     */
    public void setActionType(ExpFeedbackCollType value) {
        this.actionType = value;
    }

}
