/*
 * Builds JAXBElement wrappers for eighteen element declarations in the shared metadata namespace,
 * each tied to one owning class through its scope. Every factory method pairs one precomputed
 * QName constant with a Java value type and a scope class. That keeps the element name, the type
 * and the scope in step with the @XmlElementDecl annotation above the method. The factory holds no
 * instance state, since every QName is static and final, so any instance gives the same results
 * and the methods can be called in any order.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.JAXBElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElementDecl;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * Declares the elements that the JAXBElement properties of this package refer to, each scoped
 * to the class that holds the property.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _FlowApiVersion_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "apiVersion");
    private final static QName _FlowTriggerOrder_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "triggerOrder");
    private final static QName _FederationDataMappingUsageCreateMapping_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "createMapping");
    private final static QName _FederationDataMappingUsageDeleteMapping_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "deleteMapping");
    private final static QName _FederationDataMappingUsageUpdateMapping_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "updateMapping");
    private final static QName _FlowElementReferenceOrValueApexValue_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "apexValue");
    private final static QName _FlowElementReferenceOrValueBooleanValue_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "booleanValue");
    private final static QName _FlowElementReferenceOrValueNumberValue_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "numberValue");
    private final static QName _FlowElementReferenceOrValueSobjectValue_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "sobjectValue");
    /**
     * Uses the same local name as the FlowElementReferenceOrValue constant above. booleanValue,
     * numberValue and sobjectValue are each declared twice, and only the scope class passed
     * alongside these QNames tells the two declarations apart.
     */
    private final static QName _FlowTestReferenceOrValueBooleanValue_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "booleanValue");
    private final static QName _FlowTestReferenceOrValueNumberValue_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "numberValue");
    private final static QName _FlowTestReferenceOrValueSobjectValue_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "sobjectValue");
    /**
     * Paired below with Integer values, unlike the Double used for numberValue and apiVersion.
     */
    private final static QName _FlowCollectionProcessorLimit_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "limit");
    private final static QName _MutingPermissionSetLabel_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "label");
    private final static QName _DataMappingFieldDefinitionDomain_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "domain");
    private final static QName _DataMappingFieldDefinitionPicklistValues_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "picklistValues");
    private final static QName _DataMappingFieldDefinitionRelationshipLabel_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "relationshipLabel");
    private final static QName _DataMappingFieldDefinitionRelationshipName_QNAME = new QName("http://soap.sforce.com/2006/04/metadata", "relationshipName");

    /**
     * Takes no arguments and sets nothing, because all the data this factory uses lives in the
     * static QName fields.
     */
    public ObjectFactory() {
    }

    /**
     * Example: createFlowApiVersion(Double.valueOf(2.5)) returns an element with local name
     * apiVersion in the metadata namespace, declared type Double and scope Flow, and it holds 2.5.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "apiVersion", scope = Flow.class)
    public JAXBElement<Double> createFlowApiVersion(Double value) {
        // The arguments go in the order name, declared type, scope, value; the value is wrapped
        // exactly as passed, and this method does no null or range check of its own.
        return new JAXBElement<Double>(_FlowApiVersion_QNAME, Double.class, Flow.class, value);
    }

    /**
     * Boxed Integer parameter, so a caller can pass null here without a compile error; the wrapper
     * is built the same way either way.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "triggerOrder", scope = Flow.class)
    public JAXBElement<Integer> createFlowTriggerOrder(Integer value) {
        return new JAXBElement<Integer>(_FlowTriggerOrder_QNAME, Integer.class, Flow.class, value);
    }

    /**
     * The three FederationDataMappingUsage methods differ only in their QName, wrapping a String
     * under createMapping, deleteMapping or updateMapping, and all three share the
     * FederationDataMappingUsage scope.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "createMapping", scope = FederationDataMappingUsage.class)
    public JAXBElement<String> createFederationDataMappingUsageCreateMapping(String value) {
        return new JAXBElement<String>(_FederationDataMappingUsageCreateMapping_QNAME, String.class, FederationDataMappingUsage.class, value);
    }

    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "deleteMapping", scope = FederationDataMappingUsage.class)
    public JAXBElement<String> createFederationDataMappingUsageDeleteMapping(String value) {
        return new JAXBElement<String>(_FederationDataMappingUsageDeleteMapping_QNAME, String.class, FederationDataMappingUsage.class, value);
    }

    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "updateMapping", scope = FederationDataMappingUsage.class)
    public JAXBElement<String> createFederationDataMappingUsageUpdateMapping(String value) {
        return new JAXBElement<String>(_FederationDataMappingUsageUpdateMapping_QNAME, String.class, FederationDataMappingUsage.class, value);
    }

    /**
     * The four FlowElementReferenceOrValue methods share a scope but not a value type. apexValue
     * and sobjectValue carry String, booleanValue carries Boolean and numberValue carries Double,
     * so each declared type must match its parameter.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "apexValue", scope = FlowElementReferenceOrValue.class)
    public JAXBElement<String> createFlowElementReferenceOrValueApexValue(String value) {
        return new JAXBElement<String>(_FlowElementReferenceOrValueApexValue_QNAME, String.class, FlowElementReferenceOrValue.class, value);
    }

    /**
     * Boolean declared type; the QName constant differs from the FlowTestReferenceOrValue one, but
     * both hold the same namespace and local name.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "booleanValue", scope = FlowElementReferenceOrValue.class)
    public JAXBElement<Boolean> createFlowElementReferenceOrValueBooleanValue(Boolean value) {
        return new JAXBElement<Boolean>(_FlowElementReferenceOrValueBooleanValue_QNAME, Boolean.class, FlowElementReferenceOrValue.class, value);
    }

    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "numberValue", scope = FlowElementReferenceOrValue.class)
    public JAXBElement<Double> createFlowElementReferenceOrValueNumberValue(Double value) {
        return new JAXBElement<Double>(_FlowElementReferenceOrValueNumberValue_QNAME, Double.class, FlowElementReferenceOrValue.class, value);
    }

    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "sobjectValue", scope = FlowElementReferenceOrValue.class)
    public JAXBElement<String> createFlowElementReferenceOrValueSobjectValue(String value) {
        return new JAXBElement<String>(_FlowElementReferenceOrValueSobjectValue_QNAME, String.class, FlowElementReferenceOrValue.class, value);
    }

    /**
     * Mirrors the FlowElementReferenceOrValue booleanValue method but passes
     * FlowTestReferenceOrValue as the scope. That scope is what separates this declaration from
     * the earlier one with the same name.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "booleanValue", scope = FlowTestReferenceOrValue.class)
    public JAXBElement<Boolean> createFlowTestReferenceOrValueBooleanValue(Boolean value) {
        return new JAXBElement<Boolean>(_FlowTestReferenceOrValueBooleanValue_QNAME, Boolean.class, FlowTestReferenceOrValue.class, value);
    }

    /**
     * Double declared type, same as its FlowElementReferenceOrValue counterpart; only the scope
     * class differs.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "numberValue", scope = FlowTestReferenceOrValue.class)
    public JAXBElement<Double> createFlowTestReferenceOrValueNumberValue(Double value) {
        return new JAXBElement<Double>(_FlowTestReferenceOrValueNumberValue_QNAME, Double.class, FlowTestReferenceOrValue.class, value);
    }

    /**
     * String declared type, scoped to FlowTestReferenceOrValue in both the annotation and the
     * constructor call.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "sobjectValue", scope = FlowTestReferenceOrValue.class)
    public JAXBElement<String> createFlowTestReferenceOrValueSobjectValue(String value) {
        return new JAXBElement<String>(_FlowTestReferenceOrValueSobjectValue_QNAME, String.class, FlowTestReferenceOrValue.class, value);
    }

    /**
     * Wraps an Integer under the local name limit with FlowCollectionProcessor as the scope class.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "limit", scope = FlowCollectionProcessor.class)
    public JAXBElement<Integer> createFlowCollectionProcessorLimit(Integer value) {
        return new JAXBElement<Integer>(_FlowCollectionProcessorLimit_QNAME, Integer.class, FlowCollectionProcessor.class, value);
    }

    /**
     * The only declaration here scoped to MutingPermissionSet; it wraps a String under the local
     * name label.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "label", scope = MutingPermissionSet.class)
    public JAXBElement<String> createMutingPermissionSetLabel(String value) {
        return new JAXBElement<String>(_MutingPermissionSetLabel_QNAME, String.class, MutingPermissionSet.class, value);
    }

    /**
     * The four DataMappingFieldDefinition methods all carry String values, and that includes
     * picklistValues, which is typed as one String and not as a list.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "domain", scope = DataMappingFieldDefinition.class)
    public JAXBElement<String> createDataMappingFieldDefinitionDomain(String value) {
        return new JAXBElement<String>(_DataMappingFieldDefinitionDomain_QNAME, String.class, DataMappingFieldDefinition.class, value);
    }

    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "picklistValues", scope = DataMappingFieldDefinition.class)
    public JAXBElement<String> createDataMappingFieldDefinitionPicklistValues(String value) {
        return new JAXBElement<String>(_DataMappingFieldDefinitionPicklistValues_QNAME, String.class, DataMappingFieldDefinition.class, value);
    }

    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "relationshipLabel", scope = DataMappingFieldDefinition.class)
    public JAXBElement<String> createDataMappingFieldDefinitionRelationshipLabel(String value) {
        return new JAXBElement<String>(_DataMappingFieldDefinitionRelationshipLabel_QNAME, String.class, DataMappingFieldDefinition.class, value);
    }

    /**
     * Like the three methods above it, this method differs only in its QName, so a new element for
     * this scope would need both a new constant and a matching annotation name.
     */
    @XmlElementDecl(namespace = "http://soap.sforce.com/2006/04/metadata", name = "relationshipName", scope = DataMappingFieldDefinition.class)
    public JAXBElement<String> createDataMappingFieldDefinitionRelationshipName(String value) {
        return new JAXBElement<String>(_DataMappingFieldDefinitionRelationshipName_QNAME, String.class, DataMappingFieldDefinition.class, value);
    }

}
