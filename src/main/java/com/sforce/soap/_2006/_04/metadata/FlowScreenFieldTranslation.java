/*
 * Holds the translated strings for one flow screen field: field text, help text, a list of input
 * parameter translations, a required name and a validation rule translation. With FIELD access,
 * JAXB binds the fields directly rather than the accessors, and writes them as elements in
 * propOrder sequence. FlowScreenTranslation collects these objects in the list returned by its
 * getFields.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScreenFieldTranslation", propOrder = {
    "fieldText",
    "helpText",
    "inputParameters",
    "name",
    "validationRule"
})
public class FlowScreenFieldTranslation {

    protected String fieldText;
    protected String helpText;
    protected List<FlowInputParameterTranslation> inputParameters;
    // The required flag is declared for the XML schema; setName itself stores null without
    // complaint.
    @XmlElement(required = true)
    protected String name;
    protected FlowInputValidationRuleTranslation validationRule;

    public String getFieldText() {
        return fieldText;
    }

    public void setFieldText(String value) {
        this.fieldText = value;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String value) {
        this.helpText = value;
    }

    // Creates the list on the first call and returns the live reference. Because there is no
    // setter, callers fill it by adding to the returned list.
    public List<FlowInputParameterTranslation> getInputParameters() {
        if (inputParameters == null) {
            inputParameters = new ArrayList<FlowInputParameterTranslation>();
        }
        return this.inputParameters;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public FlowInputValidationRuleTranslation getValidationRule() {
        return validationRule;
    }

    public void setValidationRule(FlowInputValidationRuleTranslation value) {
        this.validationRule = value;
    }

}
