package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for WorkflowAction complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="WorkflowAction">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkflowAction")
@XmlSeeAlso({
    // Listing every subclass here lets a JAXB context built from WorkflowAction alone also bind
    // these subtypes. A subtype left out of this list is not known to that context.
    WorkflowFieldUpdate.class,
    WorkflowTask.class,
    WorkflowOutboundMessage.class,
    WorkflowKnowledgePublish.class,
    WorkflowAlert.class,
    WorkflowFlowAction.class,
    WorkflowSend.class
})
public class WorkflowAction
    extends Metadata
{


}
