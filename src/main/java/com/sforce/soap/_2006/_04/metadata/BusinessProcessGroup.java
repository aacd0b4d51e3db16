package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for BusinessProcessGroup complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="BusinessProcessGroup"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="businessProcessDefinitions" type="{http://soap.sforce.com/2006/04/metadata}BusinessProcessDefinition" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="customerSatisfactionMetric" type="{http://soap.sforce.com/2006/04/metadata}SurveyQuestionType"/&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessProcessGroup", propOrder = {
        "businessProcessDefinitions",
        "customerSatisfactionMetric",
        "description",
        "masterLabel"
})
public class BusinessProcessGroup extends Metadata {

    // This type extends Metadata, so the inherited elements are written before these. Its own
    // elements then follow propOrder. A null list and an empty list both write no
    // businessProcessDefinitions elements.
    protected List<BusinessProcessDefinition> businessProcessDefinitions;
    // Required and written as the enum's string form. It stays null until set, and the setter does
    // not reject null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected SurveyQuestionType customerSatisfactionMetric;
    // Optional, so null leaves the element out.
    protected String description;
    // Required, but nothing in this class checks that it is set.
    @XmlElement(required = true)
    protected String masterLabel;

    /**
     * Gets the value of the businessProcessDefinitions property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the businessProcessDefinitions property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBusinessProcessDefinitions().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BusinessProcessDefinition }
     */
    public List<BusinessProcessDefinition> getBusinessProcessDefinitions() {
        // The list is created on first access, so the getter never returns null. There is no
        // setter, so entries are added through the returned list.
        if (businessProcessDefinitions == null) {
            businessProcessDefinitions = new ArrayList<>();
        }
        return this.businessProcessDefinitions;
    }

    /**
     * Gets the value of the customerSatisfactionMetric property.
     *
     * @return possible object is {@link SurveyQuestionType }
     */
    public SurveyQuestionType getCustomerSatisfactionMetric() {
        return customerSatisfactionMetric;
    }

    /**
     * Sets the value of the customerSatisfactionMetric property.
     *
     * @param value
     *     allowed object is {@link SurveyQuestionType }
     */
    public void setCustomerSatisfactionMetric(SurveyQuestionType value) {
        this.customerSatisfactionMetric = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return possible object is {@link String }
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

}
