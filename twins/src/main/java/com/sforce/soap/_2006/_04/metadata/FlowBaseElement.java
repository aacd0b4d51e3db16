package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FlowBaseElement complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowBaseElement">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="processMetadataValues" type="{urn:metadata.soap.sforce.com}FlowMetadataValue" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowBaseElement", propOrder = {"processMetadataValues"})
@XmlSeeAlso({FlowWaitEventOutputParameter.class, FlowApexPluginCallOutputParameter.class, FlowScreenFieldInputParameter.class, FlowScreenRule.class, FlowChoiceUserInput.class, FlowActionCallOutputParameter.class, FlowAssignmentItem.class, FlowRecordFilter.class, FlowSubflowInputAssignment.class, FlowScreenFieldOutputParameter.class, FlowActionCallInputParameter.class, FlowInputFieldAssignment.class, FlowOutputFieldAssignment.class, FlowWaitEventInputParameter.class, FlowSubflowOutputAssignment.class, FlowConnector.class, FlowScreenRuleAction.class, FlowApexPluginCallInputParameter.class, FlowElement.class, FlowCondition.class})
public class FlowBaseElement {

    // Every class named in XmlSeeAlso inherits this list, and JAXB writes it before their own
    // elements. A subclass missing from that list is unknown to a context built from this class
    // alone.
    protected List<FlowMetadataValue> processMetadataValues;

    /**
     * Gets the value of the processMetadataValues property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the processMetadataValues property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getProcessMetadataValues().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link FlowMetadataValue }
     */
    public List<FlowMetadataValue> getProcessMetadataValues() {
        // Created on first access so the getter never returns null. No setter exists, so callers
        // change this list in place.
        if (processMetadataValues == null) {
            processMetadataValues = new ArrayList<FlowMetadataValue>();
        }
        return this.processMetadataValues;
    }

}
