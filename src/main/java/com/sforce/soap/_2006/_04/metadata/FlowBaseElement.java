package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 		Represents any element used to process metadata values for the Flow.
 * 
 * <p>Java class for FlowBaseElement complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlowBaseElement">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="processMetadataValues" type="{http://soap.sforce.com/2006/04/metadata}FlowMetadataValue" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowBaseElement", propOrder = {
    "processMetadataValues"
})
@XmlSeeAlso({
    // XmlSeeAlso pulls these subclasses into any JAXBContext built from this class, so XML naming
    // one of them by type can be unmarshalled. A new subclass missing from this list is not known
    // to a context that is created from this class alone.
    FlowActionCallInputParameter.class,
    FlowActionCallOutputParameter.class,
    FlowApexPluginCallInputParameter.class,
    FlowApexPluginCallOutputParameter.class,
    FlowAssignmentItem.class,
    FlowChoiceUserInput.class,
    FlowCollectionMapItem.class,
    FlowCollectionSortOption.class,
    FlowCondition.class,
    FlowConnector.class,
    FlowDataTypeMapping.class,
    FlowInputFieldAssignment.class,
    FlowOutputFieldAssignment.class,
    FlowRecordFilter.class,
    FlowScreenFieldInputParameter.class,
    FlowScreenFieldOutputParameter.class,
    FlowScreenRule.class,
    FlowScreenRuleAction.class,
    FlowStageStepAssignee.class,
    FlowStageStepEntryActionInputParameter.class,
    FlowStageStepEntryActionOutputParameter.class,
    FlowStageStepExitActionInputParameter.class,
    FlowStageStepExitActionOutputParameter.class,
    FlowStageStepInputParameter.class,
    FlowStageStepOutputParameter.class,
    FlowSubflowInputAssignment.class,
    FlowSubflowOutputAssignment.class,
    FlowVisibilityRule.class,
    FlowWaitEventInputParameter.class,
    FlowWaitEventOutputParameter.class,
    FlowElement.class
})
public class FlowBaseElement {

    // Inherited by every listed subclass. Because a base type's properties come first, these
    // elements are written before the subclass's own elements.
    protected List<FlowMetadataValue> processMetadataValues;

    /**
     * Gets the value of the processMetadataValues property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the processMetadataValues property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProcessMetadataValues().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowMetadataValue }
     * 
     * 
     */
    public List<FlowMetadataValue> getProcessMetadataValues() {
        // Lazily created on first call. It stays null after unmarshalling when no such elements
        // were present, since field access bypasses this getter.
        if (processMetadataValues == null) {
            processMetadataValues = new ArrayList<FlowMetadataValue>();
        }
        return this.processMetadataValues;
    }

}
