package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BriefcaseRuleFilter complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="BriefcaseRuleFilter"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="filterOperator" type="{http://soap.sforce.com/2006/04/metadata}BriefcaseFilterOperator"/&gt;
 *         &lt;element name="filterSeqNumber" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="filterValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="targetEntityField" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BriefcaseRuleFilter", propOrder = {
        "filterOperator",
        "filterSeqNumber",
        "filterValue",
        "targetEntityField"
})
public class BriefcaseRuleFilter {

    // Required and written as the enum's string form. The setter still accepts null, and nothing
    // here checks that it is set.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected BriefcaseFilterOperator filterOperator;
    // A primitive int because the element is required, so it can never be null. It defaults to 0
    // and is always written, so a filter whose number was never set goes out as 0.
    protected int filterSeqNumber;
    // The only optional element of this type. Null leaves it out of the XML.
    protected String filterValue;
    // Required. Like the operator, it starts as null and the setter does not reject null.
    @XmlElement(required = true)
    protected String targetEntityField;

    /**
     * Gets the value of the filterOperator property.
     *
     * @return possible object is {@link BriefcaseFilterOperator }
     */
    public BriefcaseFilterOperator getFilterOperator() {
        return filterOperator;
    }

    /**
     * Sets the value of the filterOperator property.
     *
     * @param value
     *     allowed object is {@link BriefcaseFilterOperator }
     */
    public void setFilterOperator(BriefcaseFilterOperator value) {
        this.filterOperator = value;
    }

    /**
     * Gets the value of the filterSeqNumber property.
     */
    public int getFilterSeqNumber() {
        return filterSeqNumber;
    }

    /**
     * Sets the value of the filterSeqNumber property.
     */
    public void setFilterSeqNumber(int value) {
        this.filterSeqNumber = value;
    }

    /**
     * Gets the value of the filterValue property.
     *
     * @return possible object is {@link String }
     */
    public String getFilterValue() {
        return filterValue;
    }

    /**
     * Sets the value of the filterValue property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setFilterValue(String value) {
        this.filterValue = value;
    }

    /**
     * Gets the value of the targetEntityField property.
     *
     * @return possible object is {@link String }
     */
    public String getTargetEntityField() {
        return targetEntityField;
    }

    /**
     * Sets the value of the targetEntityField property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setTargetEntityField(String value) {
        this.targetEntityField = value;
    }

}
