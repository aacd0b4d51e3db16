/*
 * One audience rule that pairs a required criterion type with an optional operator, value and
 * number; JAXB binds the fields directly, and the accessors only get and set them.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AudienceCriterion", propOrder = {
    "criteriaNumber",
    "criterionValue",
    "operator",
    "type"
})
public class AudienceCriterion {

    // Boxed Integer that is null when the element is absent; unboxing an unset number throws a
    // NullPointerException.
    protected Integer criteriaNumber;
    protected AudienceCriteriaValue criterionValue;
    // Both enum fields travel as their XML string text; type is required in the mapping, while
    // operator is not.
    @XmlSchemaType(name = "string")
    protected AudienceCriterionOperator operator;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected AudienceCriterionType type;

    public Integer getCriteriaNumber() {
        return criteriaNumber;
    }

    public void setCriteriaNumber(Integer value) {
        this.criteriaNumber = value;
    }

    public AudienceCriteriaValue getCriterionValue() {
        return criterionValue;
    }

    public void setCriterionValue(AudienceCriteriaValue value) {
        this.criterionValue = value;
    }

    public AudienceCriterionOperator getOperator() {
        return operator;
    }

    public void setOperator(AudienceCriterionOperator value) {
        this.operator = value;
    }

    public AudienceCriterionType getType() {
        return type;
    }

    // Nothing checks that the type agrees with the operator or the value; any combination is
    // stored as given.
    public void setType(AudienceCriterionType value) {
        this.type = value;
    }

}
