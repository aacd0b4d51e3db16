package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.JAXBElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElementRef;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 		Represents a Flow.
 * 
 * <p>Java class for Flow complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Flow">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="actionCalls" type="{http://soap.sforce.com/2006/04/metadata}FlowActionCall" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="apexPluginCalls" type="{http://soap.sforce.com/2006/04/metadata}FlowApexPluginCall" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="apiVersion" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *         &lt;element name="assignments" type="{http://soap.sforce.com/2006/04/metadata}FlowAssignment" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="choices" type="{http://soap.sforce.com/2006/04/metadata}FlowChoice" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="collectionProcessors" type="{http://soap.sforce.com/2006/04/metadata}FlowCollectionProcessor" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="constants" type="{http://soap.sforce.com/2006/04/metadata}FlowConstant" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="decisions" type="{http://soap.sforce.com/2006/04/metadata}FlowDecision" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dynamicChoiceSets" type="{http://soap.sforce.com/2006/04/metadata}FlowDynamicChoiceSet" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="environments" maxOccurs="unbounded" minOccurs="0">
 *           &lt;simpleType>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;/restriction>
 *           &lt;/simpleType>
 *         &lt;/element>
 *         &lt;element name="formulas" type="{http://soap.sforce.com/2006/04/metadata}FlowFormula" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="interviewLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isAdditionalPermissionRequiredToRun" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isOverridable" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isTemplate" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="loops" type="{http://soap.sforce.com/2006/04/metadata}FlowLoop" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="migratedFromWorkflowRuleName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="orchestratedStages" type="{http://soap.sforce.com/2006/04/metadata}FlowOrchestratedStage" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="overriddenFlow" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="processMetadataValues" type="{http://soap.sforce.com/2006/04/metadata}FlowMetadataValue" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="processType" type="{http://soap.sforce.com/2006/04/metadata}FlowProcessType" minOccurs="0"/>
 *         &lt;element name="recordCreates" type="{http://soap.sforce.com/2006/04/metadata}FlowRecordCreate" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="recordDeletes" type="{http://soap.sforce.com/2006/04/metadata}FlowRecordDelete" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="recordLookups" type="{http://soap.sforce.com/2006/04/metadata}FlowRecordLookup" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="recordRollbacks" type="{http://soap.sforce.com/2006/04/metadata}FlowRecordRollback" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="recordUpdates" type="{http://soap.sforce.com/2006/04/metadata}FlowRecordUpdate" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="runInMode" type="{http://soap.sforce.com/2006/04/metadata}FlowRunInMode" minOccurs="0"/>
 *         &lt;element name="screens" type="{http://soap.sforce.com/2006/04/metadata}FlowScreen" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="sourceTemplate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="stages" type="{http://soap.sforce.com/2006/04/metadata}FlowStage" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="start" type="{http://soap.sforce.com/2006/04/metadata}FlowStart" minOccurs="0"/>
 *         &lt;element name="startElementReference" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="status" type="{http://soap.sforce.com/2006/04/metadata}FlowVersionStatus" minOccurs="0"/>
 *         &lt;element name="steps" type="{http://soap.sforce.com/2006/04/metadata}FlowStep" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="subflows" type="{http://soap.sforce.com/2006/04/metadata}FlowSubflow" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="textTemplates" type="{http://soap.sforce.com/2006/04/metadata}FlowTextTemplate" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="triggerOrder" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="variables" type="{http://soap.sforce.com/2006/04/metadata}FlowVariable" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="waits" type="{http://soap.sforce.com/2006/04/metadata}FlowWait" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Flow", propOrder = {
    "actionCalls",
    "apexPluginCalls",
    "apiVersion",
    "assignments",
    "choices",
    "collectionProcessors",
    "constants",
    "decisions",
    "description",
    "dynamicChoiceSets",
    "environments",
    "formulas",
    "interviewLabel",
    "isAdditionalPermissionRequiredToRun",
    "isOverridable",
    "isTemplate",
    "label",
    "loops",
    "migratedFromWorkflowRuleName",
    "orchestratedStages",
    "overriddenFlow",
    "processMetadataValues",
    "processType",
    "recordCreates",
    "recordDeletes",
    "recordLookups",
    "recordRollbacks",
    "recordUpdates",
    "runInMode",
    "screens",
    "sourceTemplate",
    "stages",
    "start",
    "startElementReference",
    "status",
    "steps",
    "subflows",
    "textTemplates",
    "triggerOrder",
    "variables",
    "waits"
})
public class Flow
    extends com.sforce.soap._2006._04.metadata.Metadata
{

    // JAXB uses field access here, so it reads and writes these fields directly and skips the
    // getters and setters. That means the lazy list creation below never runs during
    // unmarshalling. The propOrder list above must name every field of this class, and renaming a
    // field means renaming its entry there too. That order, coming after the inherited Metadata
    // properties, fixes the order of elements in the written XML.
    protected List<FlowActionCall> actionCalls;
    // Like every list field here, this stays null until its getter is first called or JAXB finds
    // at least one matching element. A null list and an empty list both write no elements.
    protected List<FlowApexPluginCall> apexPluginCalls;
    // Held as a JAXBElement rather than a bare Double. A null field means the element is left out.
    // A wrapper whose value is nil still writes the element. The wrapper's name must match the
    // apiVersion element in this namespace for the reference to bind.
    @XmlElementRef(name = "apiVersion", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<Double> apiVersion;
    protected List<FlowAssignment> assignments;
    protected List<FlowChoice> choices;
    protected List<FlowCollectionProcessor> collectionProcessors;
    protected List<FlowConstant> constants;
    protected List<FlowDecision> decisions;
    // The plain String fields are optional. A null value leaves the element out, while an empty
    // string still writes an empty element.
    protected String description;
    protected List<FlowDynamicChoiceSet> dynamicChoiceSets;
    // Each entry is written as the text of its own environments element, one element per list item
    // and in list order. This follows from the string schema type, not from the Java type's name.
    @XmlSchemaType(name = "string")
    protected List<FlowEnvironment> environments;
    protected List<FlowFormula> formulas;
    protected String interviewLabel;
    // These optional flags are Boolean objects, not primitives, so null stands for an absent
    // element. Code that unboxes the getter result directly throws NullPointerException when the
    // element was missing.
    protected Boolean isAdditionalPermissionRequiredToRun;
    protected Boolean isOverridable;
    protected Boolean isTemplate;
    // This is the only element of Flow the schema requires, yet setLabel accepts null and nothing
    // in this class checks it. Callers must set it before the object is written.
    @XmlElement(required = true)
    protected String label;
    protected List<FlowLoop> loops;
    protected String migratedFromWorkflowRuleName;
    protected List<FlowOrchestratedStage> orchestratedStages;
    protected String overriddenFlow;
    protected List<FlowMetadataValue> processMetadataValues;
    // The enum fields marked with a string schema type are written as their XML string form, not
    // as a nested element. Text with no matching constant cannot be mapped to a value.
    @XmlSchemaType(name = "string")
    protected FlowProcessType processType;
    protected List<FlowRecordCreate> recordCreates;
    protected List<FlowRecordDelete> recordDeletes;
    protected List<FlowRecordLookup> recordLookups;
    protected List<FlowRecordRollback> recordRollbacks;
    protected List<FlowRecordUpdate> recordUpdates;
    @XmlSchemaType(name = "string")
    protected FlowRunInMode runInMode;
    protected List<FlowScreen> screens;
    protected String sourceTemplate;
    protected List<FlowStage> stages;
    // Both start and startElementReference are optional and independent fields. This class does
    // not require either one or stop both from being set.
    protected FlowStart start;
    protected String startElementReference;
    @XmlSchemaType(name = "string")
    protected FlowVersionStatus status;
    protected List<FlowStep> steps;
    protected List<FlowSubflow> subflows;
    protected List<FlowTextTemplate> textTemplates;
    // Wrapped in JAXBElement for the same reason as apiVersion. A null field omits the element,
    // and the Integer is reached through the wrapper's getValue().
    @XmlElementRef(name = "triggerOrder", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<Integer> triggerOrder;
    protected List<FlowVariable> variables;
    protected List<FlowWait> waits;

    /**
     * Gets the value of the actionCalls property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actionCalls property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getActionCalls().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowActionCall }
     * 
     * 
     */
    public List<FlowActionCall> getActionCalls() {
        // The list is created on first call rather than at construction. As a result the getter
        // never returns null, even for an unmarshalled Flow whose XML had no actionCalls.
        if (actionCalls == null) {
            actionCalls = new ArrayList<FlowActionCall>();
        }
        // The same list object is returned on every later call. Changes made through any earlier
        // reference are what gets marshalled.
        return this.actionCalls;
    }

    /**
     * Gets the value of the apexPluginCalls property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the apexPluginCalls property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getApexPluginCalls().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowApexPluginCall }
     * 
     * 
     */
    public List<FlowApexPluginCall> getApexPluginCalls() {
        // With no setter, replacing the contents means calling clear and then addAll on the
        // returned list. Assigning a new list from outside is not possible.
        if (apexPluginCalls == null) {
            apexPluginCalls = new ArrayList<FlowApexPluginCall>();
        }
        return this.apexPluginCalls;
    }

    /**
     * Gets the value of the apiVersion property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Double }{@code >}
     *     
     */
    public JAXBElement<Double> getApiVersion() {
        // Returns null when the element was absent. Even a non-null wrapper can hold a null value,
        // so both levels need a check before the Double is used.
        return apiVersion;
    }

    /**
     * Sets the value of the apiVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Double }{@code >}
     *     
     */
    public void setApiVersion(JAXBElement<Double> value) {
        // Passing null removes the element from the output entirely. There is no overload taking a
        // plain Double, so callers must build the wrapper themselves.
        this.apiVersion = value;
    }

    /**
     * Gets the value of the assignments property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assignments property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssignments().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowAssignment }
     * 
     * 
     */
    public List<FlowAssignment> getAssignments() {
        // Calling this getter only to read has a side effect: it leaves an empty list behind in
        // place of null. That does not change the marshalled output, because an empty list writes
        // nothing.
        if (assignments == null) {
            assignments = new ArrayList<FlowAssignment>();
        }
        return this.assignments;
    }

    /**
     * Gets the value of the choices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the choices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChoices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowChoice }
     * 
     * 
     */
    public List<FlowChoice> getChoices() {
        // Items are written in list order, one choices element each, so reordering the list
        // reorders the XML.
        if (choices == null) {
            choices = new ArrayList<FlowChoice>();
        }
        return this.choices;
    }

    /**
     * Gets the value of the collectionProcessors property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the collectionProcessors property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCollectionProcessors().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowCollectionProcessor }
     * 
     * 
     */
    public List<FlowCollectionProcessor> getCollectionProcessors() {
        // Duplicate entries are not filtered. Adding the same object twice writes it twice.
        if (collectionProcessors == null) {
            collectionProcessors = new ArrayList<FlowCollectionProcessor>();
        }
        return this.collectionProcessors;
    }

    /**
     * Gets the value of the constants property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the constants property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConstants().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowConstant }
     * 
     * 
     */
    public List<FlowConstant> getConstants() {
        // Lazily created like the other lists, so this getter never returns null.
        if (constants == null) {
            constants = new ArrayList<FlowConstant>();
        }
        return this.constants;
    }

    /**
     * Gets the value of the decisions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the decisions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDecisions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowDecision }
     * 
     * 
     */
    public List<FlowDecision> getDecisions() {
        // Any item added here is marshalled as a decisions element in the position propOrder gives
        // it, no matter when it was added.
        if (decisions == null) {
            decisions = new ArrayList<FlowDecision>();
        }
        return this.decisions;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        // Returns null if the element was absent from the unmarshalled XML or was never set.
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the dynamicChoiceSets property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dynamicChoiceSets property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDynamicChoiceSets().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowDynamicChoiceSet }
     * 
     * 
     */
    public List<FlowDynamicChoiceSet> getDynamicChoiceSets() {
        // Lazily created on first access. Callers should add through the returned reference rather
        // than cache a list created elsewhere.
        if (dynamicChoiceSets == null) {
            dynamicChoiceSets = new ArrayList<FlowDynamicChoiceSet>();
        }
        return this.dynamicChoiceSets;
    }

    /**
     * Gets the value of the environments property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the environments property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEnvironments().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowEnvironment }
     * 
     * 
     */
    public List<FlowEnvironment> getEnvironments() {
        // Entries must be values of the list's element type. Text that does not match a known
        // value cannot be mapped to an entry during unmarshalling.
        if (environments == null) {
            environments = new ArrayList<FlowEnvironment>();
        }
        return this.environments;
    }

    /**
     * Gets the value of the formulas property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the formulas property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFormulas().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowFormula }
     * 
     * 
     */
    public List<FlowFormula> getFormulas() {
        // Lazily created, and the same live list is returned on every call.
        if (formulas == null) {
            formulas = new ArrayList<FlowFormula>();
        }
        return this.formulas;
    }

    /**
     * Gets the value of the interviewLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInterviewLabel() {
        return interviewLabel;
    }

    /**
     * Sets the value of the interviewLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInterviewLabel(String value) {
        this.interviewLabel = value;
    }

    /**
     * Gets the value of the isAdditionalPermissionRequiredToRun property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsAdditionalPermissionRequiredToRun() {
        // Returns the Boolean as stored, with no default. Null means the element was absent, not
        // false.
        return isAdditionalPermissionRequiredToRun;
    }

    /**
     * Sets the value of the isAdditionalPermissionRequiredToRun property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsAdditionalPermissionRequiredToRun(Boolean value) {
        this.isAdditionalPermissionRequiredToRun = value;
    }

    /**
     * Gets the value of the isOverridable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsOverridable() {
        // As with the other flags, a null result must not be treated as false without an explicit
        // check.
        return isOverridable;
    }

    /**
     * Sets the value of the isOverridable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsOverridable(Boolean value) {
        this.isOverridable = value;
    }

    /**
     * Gets the value of the isTemplate property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsTemplate() {
        return isTemplate;
    }

    /**
     * Sets the value of the isTemplate property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsTemplate(Boolean value) {
        this.isTemplate = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        // May return null even though the element is required, since nothing here enforces that.
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        // Accepts null. The required rule on the field is not checked at this point.
        this.label = value;
    }

    /**
     * Gets the value of the loops property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the loops property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLoops().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowLoop }
     * 
     * 
     */
    public List<FlowLoop> getLoops() {
        // Lazily created, so a freshly built Flow reports an empty list here rather than null.
        if (loops == null) {
            loops = new ArrayList<FlowLoop>();
        }
        return this.loops;
    }

    /**
     * Gets the value of the migratedFromWorkflowRuleName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMigratedFromWorkflowRuleName() {
        return migratedFromWorkflowRuleName;
    }

    /**
     * Sets the value of the migratedFromWorkflowRuleName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMigratedFromWorkflowRuleName(String value) {
        this.migratedFromWorkflowRuleName = value;
    }

    /**
     * Gets the value of the orchestratedStages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the orchestratedStages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOrchestratedStages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowOrchestratedStage }
     * 
     * 
     */
    public List<FlowOrchestratedStage> getOrchestratedStages() {
        // The live list is returned, so changes are visible to later marshalling without any
        // setter call.
        if (orchestratedStages == null) {
            orchestratedStages = new ArrayList<FlowOrchestratedStage>();
        }
        return this.orchestratedStages;
    }

    /**
     * Gets the value of the overriddenFlow property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOverriddenFlow() {
        return overriddenFlow;
    }

    /**
     * Sets the value of the overriddenFlow property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOverriddenFlow(String value) {
        this.overriddenFlow = value;
    }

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
        // This list is separate from any list of the same name declared in other types. It belongs
        // to Flow alone.
        if (processMetadataValues == null) {
            processMetadataValues = new ArrayList<FlowMetadataValue>();
        }
        return this.processMetadataValues;
    }

    /**
     * Gets the value of the processType property.
     * 
     * @return
     *     possible object is
     *     {@link FlowProcessType }
     *     
     */
    public FlowProcessType getProcessType() {
        // Returns null when the element was absent, and no default is applied.
        return processType;
    }

    /**
     * Sets the value of the processType property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowProcessType }
     *     
     */
    public void setProcessType(FlowProcessType value) {
        this.processType = value;
    }

    /**
     * Gets the value of the recordCreates property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the recordCreates property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRecordCreates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowRecordCreate }
     * 
     * 
     */
    public List<FlowRecordCreate> getRecordCreates() {
        // Lazily created. Concurrent first calls from different threads are not coordinated here.
        if (recordCreates == null) {
            recordCreates = new ArrayList<FlowRecordCreate>();
        }
        return this.recordCreates;
    }

    /**
     * Gets the value of the recordDeletes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the recordDeletes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRecordDeletes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowRecordDelete }
     * 
     * 
     */
    public List<FlowRecordDelete> getRecordDeletes() {
        // Same lazy-list behaviour as the other record lists: never null, and empty until items
        // are added.
        if (recordDeletes == null) {
            recordDeletes = new ArrayList<FlowRecordDelete>();
        }
        return this.recordDeletes;
    }

    /**
     * Gets the value of the recordLookups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the recordLookups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRecordLookups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowRecordLookup }
     * 
     * 
     */
    public List<FlowRecordLookup> getRecordLookups() {
        // Items keep the order they were added in when written out.
        if (recordLookups == null) {
            recordLookups = new ArrayList<FlowRecordLookup>();
        }
        return this.recordLookups;
    }

    /**
     * Gets the value of the recordRollbacks property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the recordRollbacks property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRecordRollbacks().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowRecordRollback }
     * 
     * 
     */
    public List<FlowRecordRollback> getRecordRollbacks() {
        // Lazily created on first call and then reused for the life of the object.
        if (recordRollbacks == null) {
            recordRollbacks = new ArrayList<FlowRecordRollback>();
        }
        return this.recordRollbacks;
    }

    /**
     * Gets the value of the recordUpdates property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the recordUpdates property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRecordUpdates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowRecordUpdate }
     * 
     * 
     */
    public List<FlowRecordUpdate> getRecordUpdates() {
        // The live list, so items added through it appear in the output.
        if (recordUpdates == null) {
            recordUpdates = new ArrayList<FlowRecordUpdate>();
        }
        return this.recordUpdates;
    }

    /**
     * Gets the value of the runInMode property.
     * 
     * @return
     *     possible object is
     *     {@link FlowRunInMode }
     *     
     */
    public FlowRunInMode getRunInMode() {
        // Returns null when no run mode was given in the XML or set by the caller.
        return runInMode;
    }

    /**
     * Sets the value of the runInMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowRunInMode }
     *     
     */
    public void setRunInMode(FlowRunInMode value) {
        this.runInMode = value;
    }

    /**
     * Gets the value of the screens property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the screens property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getScreens().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowScreen }
     * 
     * 
     */
    public List<FlowScreen> getScreens() {
        // Lazily created. Removing every item leaves an empty list, which writes no elements.
        if (screens == null) {
            screens = new ArrayList<FlowScreen>();
        }
        return this.screens;
    }

    /**
     * Gets the value of the sourceTemplate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceTemplate() {
        return sourceTemplate;
    }

    /**
     * Sets the value of the sourceTemplate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceTemplate(String value) {
        this.sourceTemplate = value;
    }

    /**
     * Gets the value of the stages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the stages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowStage }
     * 
     * 
     */
    public List<FlowStage> getStages() {
        // Lazily created, and the same reference is returned on each call.
        if (stages == null) {
            stages = new ArrayList<FlowStage>();
        }
        return this.stages;
    }

    /**
     * Gets the value of the start property.
     * 
     * @return
     *     possible object is
     *     {@link FlowStart }
     *     
     */
    public FlowStart getStart() {
        // Returns the nested FlowStart object itself, not a copy, so changes to it show up in this
        // Flow.
        return start;
    }

    /**
     * Sets the value of the start property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowStart }
     *     
     */
    public void setStart(FlowStart value) {
        this.start = value;
    }

    /**
     * Gets the value of the startElementReference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStartElementReference() {
        return startElementReference;
    }

    /**
     * Sets the value of the startElementReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStartElementReference(String value) {
        this.startElementReference = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link FlowVersionStatus }
     *     
     */
    public FlowVersionStatus getStatus() {
        // Returns null when the element was absent. No status value is assumed.
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowVersionStatus }
     *     
     */
    public void setStatus(FlowVersionStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the steps property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the steps property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSteps().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowStep }
     * 
     * 
     */
    public List<FlowStep> getSteps() {
        // Lazily created like the other element lists.
        if (steps == null) {
            steps = new ArrayList<FlowStep>();
        }
        return this.steps;
    }

    /**
     * Gets the value of the subflows property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subflows property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubflows().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowSubflow }
     * 
     * 
     */
    public List<FlowSubflow> getSubflows() {
        // The live list; there is no set method to swap it for another list.
        if (subflows == null) {
            subflows = new ArrayList<FlowSubflow>();
        }
        return this.subflows;
    }

    /**
     * Gets the value of the textTemplates property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the textTemplates property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTextTemplates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowTextTemplate }
     * 
     * 
     */
    public List<FlowTextTemplate> getTextTemplates() {
        // Lazily created on first call, so this getter never returns null.
        if (textTemplates == null) {
            textTemplates = new ArrayList<FlowTextTemplate>();
        }
        return this.textTemplates;
    }

    /**
     * Gets the value of the triggerOrder property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getTriggerOrder() {
        // Returns null when the element was absent. Otherwise read the Integer through getValue(),
        // which can itself be null.
        return triggerOrder;
    }

    /**
     * Sets the value of the triggerOrder property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setTriggerOrder(JAXBElement<Integer> value) {
        // Passing null drops the element. A wrapper with a null value is a different case from a
        // null wrapper.
        this.triggerOrder = value;
    }

    /**
     * Gets the value of the variables property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the variables property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVariables().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowVariable }
     * 
     * 
     */
    public List<FlowVariable> getVariables() {
        // Lazily created, and items are marshalled in list order.
        if (variables == null) {
            variables = new ArrayList<FlowVariable>();
        }
        return this.variables;
    }

    /**
     * Gets the value of the waits property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the waits property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWaits().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowWait }
     * 
     * 
     */
    public List<FlowWait> getWaits() {
        // This is the last property in propOrder, so these elements are written at the end of the
        // Flow's own content.
        if (waits == null) {
            waits = new ArrayList<FlowWait>();
        }
        return this.waits;
    }

}
