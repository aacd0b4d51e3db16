package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WorkflowAction complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="WorkflowAction">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkflowAction")
@XmlSeeAlso({
        // XmlSeeAlso adds these subclasses to any JAXB context built from WorkflowAction. An
        // instance of one of them held as a WorkflowAction can then be written with its own type
        // via xsi:type. A subclass missing from this list must be registered with the context some
        // other way.
        WorkflowAlert.class,
        WorkflowFieldUpdate.class,
        WorkflowFlowAction.class,
        WorkflowKnowledgePublish.class,
        WorkflowOutboundMessage.class,
        WorkflowSend.class,
        WorkflowTask.class
})
public class WorkflowAction
        extends Metadata {


}
