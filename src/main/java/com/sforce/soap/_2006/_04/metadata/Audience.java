/*
 * Describes an audience as a metadata record: a name, a container, a set of criteria, an optional
 * formula with its filter type, a default flag and personalization targets. JAXB fills and
 * serializes the protected fields directly and emits elements in propOrder order, while the
 * getters and setters only read and replace references. The criteria and targets objects are
 * stored by reference as passed, so the caller and the audience share them.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Audience", propOrder = {
    "audienceName",
    "container",
    "criteria",
    "description",
    "formula",
    "formulaFilterType",
    "isDefaultAudience",
    "targets"
})
public class Audience
    extends Metadata
{

    // audienceName, container and criteria are required in the XML mapping, yet the setters accept
    // null without complaint.
    @XmlElement(required = true)
    protected String audienceName;
    @XmlElement(required = true)
    protected String container;
    @XmlElement(required = true)
    protected AudienceCriteria criteria;
    protected String description;
    protected String formula;
    // Carried in XML as the string text of its FormulaFilterType constant.
    @XmlSchemaType(name = "string")
    protected FormulaFilterType formulaFilterType;
    protected Boolean isDefaultAudience;
    protected PersonalizationTargetInfos targets;

    public String getAudienceName() {
        return audienceName;
    }

    public void setAudienceName(String value) {
        this.audienceName = value;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String value) {
        this.container = value;
    }

    public AudienceCriteria getCriteria() {
        return criteria;
    }

    public void setCriteria(AudienceCriteria value) {
        this.criteria = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String value) {
        this.formula = value;
    }

    public FormulaFilterType getFormulaFilterType() {
        return formulaFilterType;
    }

    public void setFormulaFilterType(FormulaFilterType value) {
        this.formulaFilterType = value;
    }

    // Boxed Boolean that is null when the element is absent, so check it before unboxing.
    public Boolean isIsDefaultAudience() {
        return isDefaultAudience;
    }

    public void setIsDefaultAudience(Boolean value) {
        this.isDefaultAudience = value;
    }

    public PersonalizationTargetInfos getTargets() {
        return targets;
    }

    // Replaces the whole targets holder; nothing is merged with an existing one.
    public void setTargets(PersonalizationTargetInfos value) {
        this.targets = value;
    }

}
