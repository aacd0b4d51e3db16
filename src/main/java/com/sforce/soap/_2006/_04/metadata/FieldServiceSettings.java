package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FieldServiceSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FieldServiceSettings"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="apptAssistantExpiration" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="apptAssistantInfoUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="apptAssistantRadiusUnitValue" type="{http://soap.sforce.com/2006/04/metadata}ApptAssistantRadiusUnit" minOccurs="0"/&gt;
 *         &lt;element name="apptAssistantRadiusValue" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="apptAssistantStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="deepLinkPublicSecurityKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="doesAllowEditSaForCrew" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="doesShareSaParentWoWithAr" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="doesShareSaWithAr" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableWorkOrders" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableWorkPlansAutoGeneration" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableWorkStepManualStatusUpdate" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="fieldServiceNotificationsOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="fieldServiceOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="isGeoCodeSyncEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="isLocationHistoryEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="mobileFeedbackEmails" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="o2EngineEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="objectMappingItem" type="{http://soap.sforce.com/2006/04/metadata}ObjectMappingItem" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="optimizationServiceAccess" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="serviceAppointmentsDueDateOffsetOrgValue" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="workOrderDurationSource" type="{http://soap.sforce.com/2006/04/metadata}WorkOrderDurationSource" minOccurs="0"/&gt;
 *         &lt;element name="workOrderLineItemSearchFields" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="workOrderSearchFields" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldServiceSettings", propOrder = {
    "apptAssistantExpiration",
    "apptAssistantInfoUrl",
    "apptAssistantRadiusUnitValue",
    "apptAssistantRadiusValue",
    "apptAssistantStatus",
    "deepLinkPublicSecurityKey",
    "doesAllowEditSaForCrew",
    "doesShareSaParentWoWithAr",
    "doesShareSaWithAr",
    "enableWorkOrders",
    "enableWorkPlansAutoGeneration",
    "enableWorkStepManualStatusUpdate",
    "fieldServiceNotificationsOrgPref",
    "fieldServiceOrgPref",
    "isGeoCodeSyncEnabled",
    "isLocationHistoryEnabled",
    "mobileFeedbackEmails",
    "o2EngineEnabled",
    "objectMappingItem",
    "optimizationServiceAccess",
    "serviceAppointmentsDueDateOffsetOrgValue",
    "workOrderDurationSource",
    "workOrderLineItemSearchFields",
    "workOrderSearchFields"
})
public class FieldServiceSettings
    extends Metadata
{

    // Access is by field, so each field name is also its XML element name and must be listed in
    // propOrder. A field missing from that list stops the JAXB context from building. Elements
    // inherited from Metadata are written before this sequence. Every element here has minOccurs
    // 0, so wrapper types are used and null means the element is absent.
    protected Integer apptAssistantExpiration;
    protected String apptAssistantInfoUrl;
    // Marked as xs:string. The XML carries the enum's XmlEnumValue text, not the Java constant
    // name.
    @XmlSchemaType(name = "string")
    protected ApptAssistantRadiusUnit apptAssistantRadiusUnitValue;
    // No range is checked here. Any int, including zero or a negative number, is stored and
    // marshalled as given.
    protected Integer apptAssistantRadiusValue;
    protected String apptAssistantStatus;
    // Stored and marshalled as the exact text set, with no encoding or checking in this class.
    protected String deepLinkPublicSecurityKey;
    // Each Boolean has three states: null (element absent), TRUE and FALSE. Unboxing a getter's
    // result into a boolean throws NullPointerException when the element was absent.
    protected Boolean doesAllowEditSaForCrew;
    protected Boolean doesShareSaParentWoWithAr;
    protected Boolean doesShareSaWithAr;
    protected Boolean enableWorkOrders;
    protected Boolean enableWorkPlansAutoGeneration;
    protected Boolean enableWorkStepManualStatusUpdate;
    protected Boolean fieldServiceNotificationsOrgPref;
    protected Boolean fieldServiceOrgPref;
    // Because the field name itself starts with "is", the getter becomes isIsGeoCodeSyncEnabled.
    // Renaming the field to drop the prefix would also rename the XML element.
    protected Boolean isGeoCodeSyncEnabled;
    protected Boolean isLocationHistoryEnabled;
    // A single string element, not a repeated one like the list fields below.
    protected String mobileFeedbackEmails;
    protected Boolean o2EngineEnabled;
    // List fields start as null and have no setter. Null and empty lists both marshal as no
    // elements. Unmarshalling fills the field directly, not through the getter.
    protected List<ObjectMappingItem> objectMappingItem;
    protected Boolean optimizationServiceAccess;
    // Sign and unit are not checked here. Null omits the element.
    protected Integer serviceAppointmentsDueDateOffsetOrgValue;
    @XmlSchemaType(name = "string")
    protected WorkOrderDurationSource workOrderDurationSource;
    // Each entry becomes one repeated element, in list order. Duplicates are kept as they are.
    protected List<String> workOrderLineItemSearchFields;
    protected List<String> workOrderSearchFields;

    /**
     * Gets the value of the apptAssistantExpiration property.
     * 
     * @return possible object is
     *     {@link Integer }
     *     
     */
    public Integer getApptAssistantExpiration() {
        // Returns null when the element was absent. No default is substituted.
        return apptAssistantExpiration;
    }

    /**
     * Sets the value of the apptAssistantExpiration property.
     * 
     * @param value allowed object is
     *     {@link Integer }
     *     
     */
    public void setApptAssistantExpiration(Integer value) {
        // Stores the value as given. Passing null clears it, so the element is left out of the
        // next marshal.
        this.apptAssistantExpiration = value;
    }

    /**
     * Gets the value of the apptAssistantInfoUrl property.
     * 
     * @return possible object is
     *     {@link String }
     *     
     */
    public String getApptAssistantInfoUrl() {
        return apptAssistantInfoUrl;
    }

    /**
     * Sets the value of the apptAssistantInfoUrl property.
     * 
     * @param value allowed object is
     *     {@link String }
     *     
     */
    public void setApptAssistantInfoUrl(String value) {
        this.apptAssistantInfoUrl = value;
    }

    /**
     * Gets the value of the apptAssistantRadiusUnitValue property.
     * 
     * @return possible object is
     *     {@link ApptAssistantRadiusUnit }
     *     
     */
    public ApptAssistantRadiusUnit getApptAssistantRadiusUnitValue() {
        return apptAssistantRadiusUnitValue;
    }

    /**
     * Sets the value of the apptAssistantRadiusUnitValue property.
     * 
     * @param value allowed object is
     *     {@link ApptAssistantRadiusUnit }
     *     
     */
    public void setApptAssistantRadiusUnitValue(ApptAssistantRadiusUnit value) {
        this.apptAssistantRadiusUnitValue = value;
    }

    /**
     * Gets the value of the apptAssistantRadiusValue property.
     * 
     * @return possible object is
     *     {@link Integer }
     *     
     */
    public Integer getApptAssistantRadiusValue() {
        return apptAssistantRadiusValue;
    }

    /**
     * Sets the value of the apptAssistantRadiusValue property.
     * 
     * @param value allowed object is
     *     {@link Integer }
     *     
     */
    public void setApptAssistantRadiusValue(Integer value) {
        this.apptAssistantRadiusValue = value;
    }

    /**
     * Gets the value of the apptAssistantStatus property.
     * 
     * @return possible object is
     *     {@link String }
     *     
     */
    public String getApptAssistantStatus() {
        return apptAssistantStatus;
    }

    /**
     * Sets the value of the apptAssistantStatus property.
     * 
     * @param value allowed object is
     *     {@link String }
     *     
     */
    public void setApptAssistantStatus(String value) {
        this.apptAssistantStatus = value;
    }

    /**
     * Gets the value of the deepLinkPublicSecurityKey property.
     * 
     * @return possible object is
     *     {@link String }
     *     
     */
    public String getDeepLinkPublicSecurityKey() {
        return deepLinkPublicSecurityKey;
    }

    /**
     * Sets the value of the deepLinkPublicSecurityKey property.
     * 
     * @param value allowed object is
     *     {@link String }
     *     
     */
    public void setDeepLinkPublicSecurityKey(String value) {
        this.deepLinkPublicSecurityKey = value;
    }

    /**
     * Gets the value of the doesAllowEditSaForCrew property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDoesAllowEditSaForCrew() {
        // May return null. Code like if (settings.isDoesAllowEditSaForCrew()) throws
        // NullPointerException in that case.
        return doesAllowEditSaForCrew;
    }

    /**
     * Sets the value of the doesAllowEditSaForCrew property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDoesAllowEditSaForCrew(Boolean value) {
        this.doesAllowEditSaForCrew = value;
    }

    /**
     * Gets the value of the doesShareSaParentWoWithAr property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDoesShareSaParentWoWithAr() {
        return doesShareSaParentWoWithAr;
    }

    /**
     * Sets the value of the doesShareSaParentWoWithAr property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDoesShareSaParentWoWithAr(Boolean value) {
        this.doesShareSaParentWoWithAr = value;
    }

    /**
     * Gets the value of the doesShareSaWithAr property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDoesShareSaWithAr() {
        return doesShareSaWithAr;
    }

    /**
     * Sets the value of the doesShareSaWithAr property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDoesShareSaWithAr(Boolean value) {
        this.doesShareSaWithAr = value;
    }

    /**
     * Gets the value of the enableWorkOrders property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableWorkOrders() {
        return enableWorkOrders;
    }

    /**
     * Sets the value of the enableWorkOrders property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableWorkOrders(Boolean value) {
        this.enableWorkOrders = value;
    }

    /**
     * Gets the value of the enableWorkPlansAutoGeneration property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableWorkPlansAutoGeneration() {
        return enableWorkPlansAutoGeneration;
    }

    /**
     * Sets the value of the enableWorkPlansAutoGeneration property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableWorkPlansAutoGeneration(Boolean value) {
        this.enableWorkPlansAutoGeneration = value;
    }

    /**
     * Gets the value of the enableWorkStepManualStatusUpdate property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableWorkStepManualStatusUpdate() {
        return enableWorkStepManualStatusUpdate;
    }

    /**
     * Sets the value of the enableWorkStepManualStatusUpdate property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableWorkStepManualStatusUpdate(Boolean value) {
        this.enableWorkStepManualStatusUpdate = value;
    }

    /**
     * Gets the value of the fieldServiceNotificationsOrgPref property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFieldServiceNotificationsOrgPref() {
        return fieldServiceNotificationsOrgPref;
    }

    /**
     * Sets the value of the fieldServiceNotificationsOrgPref property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFieldServiceNotificationsOrgPref(Boolean value) {
        this.fieldServiceNotificationsOrgPref = value;
    }

    /**
     * Gets the value of the fieldServiceOrgPref property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isFieldServiceOrgPref() {
        return fieldServiceOrgPref;
    }

    /**
     * Sets the value of the fieldServiceOrgPref property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFieldServiceOrgPref(Boolean value) {
        this.fieldServiceOrgPref = value;
    }

    /**
     * Gets the value of the isGeoCodeSyncEnabled property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsGeoCodeSyncEnabled() {
        // The doubled "is" comes from the field name and must stay as long as the field keeps its
        // name.
        return isGeoCodeSyncEnabled;
    }

    /**
     * Sets the value of the isGeoCodeSyncEnabled property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsGeoCodeSyncEnabled(Boolean value) {
        this.isGeoCodeSyncEnabled = value;
    }

    /**
     * Gets the value of the isLocationHistoryEnabled property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsLocationHistoryEnabled() {
        return isLocationHistoryEnabled;
    }

    /**
     * Sets the value of the isLocationHistoryEnabled property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsLocationHistoryEnabled(Boolean value) {
        this.isLocationHistoryEnabled = value;
    }

    /**
     * Gets the value of the mobileFeedbackEmails property.
     * 
     * @return possible object is
     *     {@link String }
     *     
     */
    public String getMobileFeedbackEmails() {
        return mobileFeedbackEmails;
    }

    /**
     * Sets the value of the mobileFeedbackEmails property.
     * 
     * @param value allowed object is
     *     {@link String }
     *     
     */
    public void setMobileFeedbackEmails(String value) {
        this.mobileFeedbackEmails = value;
    }

    /**
     * Gets the value of the o2EngineEnabled property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isO2EngineEnabled() {
        return o2EngineEnabled;
    }

    /**
     * Sets the value of the o2EngineEnabled property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setO2EngineEnabled(Boolean value) {
        this.o2EngineEnabled = value;
    }

    /**
     * Gets the value of the objectMappingItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the objectMappingItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjectMappingItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ObjectMappingItem }
     * 
     * 
     */
    public List<ObjectMappingItem> getObjectMappingItem() {
        // Creates the list on first call, so this getter never returns null. An empty list still
        // marshals to no elements, so calling it alone does not change the output. To replace the
        // contents, use clear() and addAll().
        if (objectMappingItem == null) {
            objectMappingItem = new ArrayList<ObjectMappingItem>();
        }
        // Returns the field itself, not a copy. Any change made through the returned list changes
        // what is marshalled.
        return this.objectMappingItem;
    }

    /**
     * Gets the value of the optimizationServiceAccess property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isOptimizationServiceAccess() {
        return optimizationServiceAccess;
    }

    /**
     * Sets the value of the optimizationServiceAccess property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOptimizationServiceAccess(Boolean value) {
        this.optimizationServiceAccess = value;
    }

    /**
     * Gets the value of the serviceAppointmentsDueDateOffsetOrgValue property.
     * 
     * @return possible object is
     *     {@link Integer }
     *     
     */
    public Integer getServiceAppointmentsDueDateOffsetOrgValue() {
        return serviceAppointmentsDueDateOffsetOrgValue;
    }

    /**
     * Sets the value of the serviceAppointmentsDueDateOffsetOrgValue property.
     * 
     * @param value allowed object is
     *     {@link Integer }
     *     
     */
    public void setServiceAppointmentsDueDateOffsetOrgValue(Integer value) {
        this.serviceAppointmentsDueDateOffsetOrgValue = value;
    }

    /**
     * Gets the value of the workOrderDurationSource property.
     * 
     * @return possible object is
     *     {@link WorkOrderDurationSource }
     *     
     */
    public WorkOrderDurationSource getWorkOrderDurationSource() {
        return workOrderDurationSource;
    }

    /**
     * Sets the value of the workOrderDurationSource property.
     * 
     * @param value allowed object is
     *     {@link WorkOrderDurationSource }
     *     
     */
    public void setWorkOrderDurationSource(WorkOrderDurationSource value) {
        this.workOrderDurationSource = value;
    }

    /**
     * Gets the value of the workOrderLineItemSearchFields property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workOrderLineItemSearchFields property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkOrderLineItemSearchFields().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getWorkOrderLineItemSearchFields() {
        // Lazily created like the other list getters. Never returns null.
        if (workOrderLineItemSearchFields == null) {
            workOrderLineItemSearchFields = new ArrayList<String>();
        }
        // Live list. Edits through it are what gets marshalled, one element per entry.
        return this.workOrderLineItemSearchFields;
    }

    /**
     * Gets the value of the workOrderSearchFields property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workOrderSearchFields property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkOrderSearchFields().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getWorkOrderSearchFields() {
        // Lazily created. Never returns null.
        if (workOrderSearchFields == null) {
            workOrderSearchFields = new ArrayList<String>();
        }
        // Live list, shared with every caller that holds it.
        return this.workOrderSearchFields;
    }

}
