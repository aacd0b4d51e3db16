package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for Profile complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Profile">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="applicationVisibilities" type="{http://soap.sforce.com/2006/04/metadata}ProfileApplicationVisibility" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="categoryGroupVisibilities" type="{http://soap.sforce.com/2006/04/metadata}ProfileCategoryGroupVisibility" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="classAccesses" type="{http://soap.sforce.com/2006/04/metadata}ProfileApexClassAccess" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="custom" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="customMetadataTypeAccesses" type="{http://soap.sforce.com/2006/04/metadata}ProfileCustomMetadataTypeAccess" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="customPermissions" type="{http://soap.sforce.com/2006/04/metadata}ProfileCustomPermissions" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="customSettingAccesses" type="{http://soap.sforce.com/2006/04/metadata}ProfileCustomSettingAccess" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="externalDataSourceAccesses" type="{http://soap.sforce.com/2006/04/metadata}ProfileExternalDataSourceAccess" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="fieldPermissions" type="{http://soap.sforce.com/2006/04/metadata}ProfileFieldLevelSecurity" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="flowAccesses" type="{http://soap.sforce.com/2006/04/metadata}ProfileFlowAccess" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="layoutAssignments" type="{http://soap.sforce.com/2006/04/metadata}ProfileLayoutAssignment" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="loginFlows" type="{http://soap.sforce.com/2006/04/metadata}LoginFlow" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="loginHours" type="{http://soap.sforce.com/2006/04/metadata}ProfileLoginHours" minOccurs="0"/>
 *         &lt;element name="loginIpRanges" type="{http://soap.sforce.com/2006/04/metadata}ProfileLoginIpRange" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="objectPermissions" type="{http://soap.sforce.com/2006/04/metadata}ProfileObjectPermissions" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="pageAccesses" type="{http://soap.sforce.com/2006/04/metadata}ProfileApexPageAccess" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="profileActionOverrides" type="{http://soap.sforce.com/2006/04/metadata}ProfileActionOverride" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="recordTypeVisibilities" type="{http://soap.sforce.com/2006/04/metadata}ProfileRecordTypeVisibility" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="tabVisibilities" type="{http://soap.sforce.com/2006/04/metadata}ProfileTabVisibility" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="userLicense" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="userPermissions" type="{http://soap.sforce.com/2006/04/metadata}ProfileUserPermission" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Profile", propOrder = {
    "applicationVisibilities",
    "categoryGroupVisibilities",
    "classAccesses",
    "custom",
    "customMetadataTypeAccesses",
    "customPermissions",
    "customSettingAccesses",
    "description",
    "externalDataSourceAccesses",
    "fieldPermissions",
    "flowAccesses",
    "layoutAssignments",
    "loginFlows",
    "loginHours",
    "loginIpRanges",
    "objectPermissions",
    "pageAccesses",
    "profileActionOverrides",
    "recordTypeVisibilities",
    "tabVisibilities",
    "userLicense",
    "userPermissions"
})
public class Profile
    extends Metadata
{

    // Every list field stays null until its getter is first called. JAXB binds fields, so during
    // unmarshalling it fills them without calling these getters. Repeated elements map to List
    // fields with no setter, while single-valued ones (custom, description, loginHours,
    // userLicense) have setters. Field order must match propOrder, which sets the element order in
    // the XML.
    protected List<ProfileApplicationVisibility> applicationVisibilities;
    protected List<ProfileCategoryGroupVisibility> categoryGroupVisibilities;
    protected List<ProfileApexClassAccess> classAccesses;
    // Optional Boolean; null omits the element and differs from false.
    protected Boolean custom;
    protected List<ProfileCustomMetadataTypeAccess> customMetadataTypeAccesses;
    // Each ProfileCustomPermissions entry is written as one element named customPermissions, taken
    // from the field name.
    protected List<ProfileCustomPermissions> customPermissions;
    protected List<ProfileCustomSettingAccess> customSettingAccesses;
    // Optional; null omits the element, while an empty string is still written as an empty
    // element.
    protected String description;
    protected List<ProfileExternalDataSourceAccess> externalDataSourceAccesses;
    // The element name comes from the field, fieldPermissions, not from the item type
    // ProfileFieldLevelSecurity.
    protected List<ProfileFieldLevelSecurity> fieldPermissions;
    protected List<ProfileFlowAccess> flowAccesses;
    protected List<ProfileLayoutAssignment> layoutAssignments;
    // Holds LoginFlow items, unlike its neighbours, which use Profile-prefixed types; the element
    // name stays loginFlows.
    protected List<LoginFlow> loginFlows;
    // A single optional element, not a list, so it has a setter; null leaves it out.
    protected ProfileLoginHours loginHours;
    protected List<ProfileLoginIpRange> loginIpRanges;
    protected List<ProfileObjectPermissions> objectPermissions;
    protected List<ProfileApexPageAccess> pageAccesses;
    protected List<ProfileActionOverride> profileActionOverrides;
    protected List<ProfileRecordTypeVisibility> recordTypeVisibilities;
    protected List<ProfileTabVisibility> tabVisibilities;
    // Plain string; no check against a set of allowed values is made here.
    protected String userLicense;
    // Last element in propOrder, so these are written after userLicense.
    protected List<ProfileUserPermission> userPermissions;

    /**
     * Gets the value of the applicationVisibilities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the applicationVisibilities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getApplicationVisibilities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileApplicationVisibility }
     * 
     * 
     */
    public List<ProfileApplicationVisibility> getApplicationVisibilities() {
        // The first call creates an empty list and stores it, so later calls return the same
        // instance, and changes made through it are what gets marshalled.
        if (applicationVisibilities == null) {
            applicationVisibilities = new ArrayList<ProfileApplicationVisibility>();
        }
        return this.applicationVisibilities;
    }

    /**
     * Gets the value of the categoryGroupVisibilities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the categoryGroupVisibilities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCategoryGroupVisibilities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileCategoryGroupVisibility }
     * 
     * 
     */
    public List<ProfileCategoryGroupVisibility> getCategoryGroupVisibilities() {
        // There is no setter; to replace the contents, clear this list and addAll the new items.
        if (categoryGroupVisibilities == null) {
            categoryGroupVisibilities = new ArrayList<ProfileCategoryGroupVisibility>();
        }
        return this.categoryGroupVisibilities;
    }

    /**
     * Gets the value of the classAccesses property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the classAccesses property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getClassAccesses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileApexClassAccess }
     * 
     * 
     */
    public List<ProfileApexClassAccess> getClassAccesses() {
        // An empty list and a never-created list both marshal as no classAccesses elements.
        if (classAccesses == null) {
            classAccesses = new ArrayList<ProfileApexClassAccess>();
        }
        return this.classAccesses;
    }

    /**
     * Gets the value of the custom property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCustom() {
        // Returns null when the element was absent; unboxing it directly throws
        // NullPointerException.
        return custom;
    }

    /**
     * Sets the value of the custom property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCustom(Boolean value) {
        // Null removes the custom element; false writes it explicitly.
        this.custom = value;
    }

    /**
     * Gets the value of the customMetadataTypeAccesses property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customMetadataTypeAccesses property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomMetadataTypeAccesses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileCustomMetadataTypeAccess }
     * 
     * 
     */
    public List<ProfileCustomMetadataTypeAccess> getCustomMetadataTypeAccesses() {
        // Duplicates are kept as added; nothing here merges entries for the same item.
        if (customMetadataTypeAccesses == null) {
            customMetadataTypeAccesses = new ArrayList<ProfileCustomMetadataTypeAccess>();
        }
        return this.customMetadataTypeAccesses;
    }

    /**
     * Gets the value of the customPermissions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customPermissions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomPermissions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileCustomPermissions }
     * 
     * 
     */
    public List<ProfileCustomPermissions> getCustomPermissions() {
        // Never returns null, so callers can call size or add directly.
        if (customPermissions == null) {
            customPermissions = new ArrayList<ProfileCustomPermissions>();
        }
        return this.customPermissions;
    }

    /**
     * Gets the value of the customSettingAccesses property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customSettingAccesses property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomSettingAccesses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileCustomSettingAccess }
     * 
     * 
     */
    public List<ProfileCustomSettingAccess> getCustomSettingAccesses() {
        // A caller keeping this reference shares state with the profile; copy it first if the
        // profile will change later.
        if (customSettingAccesses == null) {
            customSettingAccesses = new ArrayList<ProfileCustomSettingAccess>();
        }
        return this.customSettingAccesses;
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
        // Any length is stored; no limit is checked here.
        this.description = value;
    }

    /**
     * Gets the value of the externalDataSourceAccesses property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the externalDataSourceAccesses property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExternalDataSourceAccesses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileExternalDataSourceAccess }
     * 
     * 
     */
    public List<ProfileExternalDataSourceAccess> getExternalDataSourceAccesses() {
        // List order is kept and becomes the order of the externalDataSourceAccesses elements.
        if (externalDataSourceAccesses == null) {
            externalDataSourceAccesses = new ArrayList<ProfileExternalDataSourceAccess>();
        }
        return this.externalDataSourceAccesses;
    }

    /**
     * Gets the value of the fieldPermissions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fieldPermissions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFieldPermissions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileFieldLevelSecurity }
     * 
     * 
     */
    public List<ProfileFieldLevelSecurity> getFieldPermissions() {
        // Each entry becomes one fieldPermissions element; there is no wrapper element around the
        // group.
        if (fieldPermissions == null) {
            fieldPermissions = new ArrayList<ProfileFieldLevelSecurity>();
        }
        return this.fieldPermissions;
    }

    /**
     * Gets the value of the flowAccesses property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the flowAccesses property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFlowAccesses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileFlowAccess }
     * 
     * 
     */
    public List<ProfileFlowAccess> getFlowAccesses() {
        // Calling this getter only to read creates an empty list as a side effect; output is
        // unchanged, because an empty list writes nothing.
        if (flowAccesses == null) {
            flowAccesses = new ArrayList<ProfileFlowAccess>();
        }
        return this.flowAccesses;
    }

    /**
     * Gets the value of the layoutAssignments property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the layoutAssignments property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLayoutAssignments().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileLayoutAssignment }
     * 
     * 
     */
    public List<ProfileLayoutAssignment> getLayoutAssignments() {
        // Entry order is preserved in the output, as with every list in this class.
        if (layoutAssignments == null) {
            layoutAssignments = new ArrayList<ProfileLayoutAssignment>();
        }
        return this.layoutAssignments;
    }

    /**
     * Gets the value of the loginFlows property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the loginFlows property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLoginFlows().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LoginFlow }
     * 
     * 
     */
    public List<LoginFlow> getLoginFlows() {
        // Items are stored by reference with nothing copied on add, so later changes to a
        // LoginFlow object show up in this profile.
        if (loginFlows == null) {
            loginFlows = new ArrayList<LoginFlow>();
        }
        return this.loginFlows;
    }

    /**
     * Gets the value of the loginHours property.
     * 
     * @return
     *     possible object is
     *     {@link ProfileLoginHours }
     *     
     */
    public ProfileLoginHours getLoginHours() {
        // May be null; unlike the list properties, this one is not created lazily.
        return loginHours;
    }

    /**
     * Sets the value of the loginHours property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProfileLoginHours }
     *     
     */
    public void setLoginHours(ProfileLoginHours value) {
        // Null removes loginHours from the output.
        this.loginHours = value;
    }

    /**
     * Gets the value of the loginIpRanges property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the loginIpRanges property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLoginIpRanges().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileLoginIpRange }
     * 
     * 
     */
    public List<ProfileLoginIpRange> getLoginIpRanges() {
        // Entries are not checked here for overlapping or reversed ranges.
        if (loginIpRanges == null) {
            loginIpRanges = new ArrayList<ProfileLoginIpRange>();
        }
        return this.loginIpRanges;
    }

    /**
     * Gets the value of the objectPermissions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the objectPermissions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjectPermissions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileObjectPermissions }
     * 
     * 
     */
    public List<ProfileObjectPermissions> getObjectPermissions() {
        // With no setter, filling the list through this getter is the only way to set object
        // permissions from Java.
        if (objectPermissions == null) {
            objectPermissions = new ArrayList<ProfileObjectPermissions>();
        }
        return this.objectPermissions;
    }

    /**
     * Gets the value of the pageAccesses property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pageAccesses property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPageAccesses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileApexPageAccess }
     * 
     * 
     */
    public List<ProfileApexPageAccess> getPageAccesses() {
        // Removing items through the returned list removes them from the marshalled profile as
        // well.
        if (pageAccesses == null) {
            pageAccesses = new ArrayList<ProfileApexPageAccess>();
        }
        return this.pageAccesses;
    }

    /**
     * Gets the value of the profileActionOverrides property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the profileActionOverrides property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProfileActionOverrides().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileActionOverride }
     * 
     * 
     */
    public List<ProfileActionOverride> getProfileActionOverrides() {
        // This getter never replaces an existing list, so a reference taken earlier stays in use.
        if (profileActionOverrides == null) {
            profileActionOverrides = new ArrayList<ProfileActionOverride>();
        }
        return this.profileActionOverrides;
    }

    /**
     * Gets the value of the recordTypeVisibilities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the recordTypeVisibilities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRecordTypeVisibilities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileRecordTypeVisibility }
     * 
     * 
     */
    public List<ProfileRecordTypeVisibility> getRecordTypeVisibilities() {
        // Each call after the first costs only a null check.
        if (recordTypeVisibilities == null) {
            recordTypeVisibilities = new ArrayList<ProfileRecordTypeVisibility>();
        }
        return this.recordTypeVisibilities;
    }

    /**
     * Gets the value of the tabVisibilities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tabVisibilities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTabVisibilities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileTabVisibility }
     * 
     * 
     */
    public List<ProfileTabVisibility> getTabVisibilities() {
        // Because the list is created on read, a profile with no tab visibilities holds an empty
        // list after any read, with no effect on output.
        if (tabVisibilities == null) {
            tabVisibilities = new ArrayList<ProfileTabVisibility>();
        }
        return this.tabVisibilities;
    }

    /**
     * Gets the value of the userLicense property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserLicense() {
        // Returns null when userLicense was not present or never set.
        return userLicense;
    }

    /**
     * Sets the value of the userLicense property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserLicense(String value) {
        // Stored as given, with no trimming or validation.
        this.userLicense = value;
    }

    /**
     * Gets the value of the userPermissions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the userPermissions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUserPermissions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProfileUserPermission }
     * 
     * 
     */
    public List<ProfileUserPermission> getUserPermissions() {
        if (userPermissions == null) {
            userPermissions = new ArrayList<ProfileUserPermission>();
        }
        // Same lazy pattern as the other lists: created once, then the same instance on every
        // call.
        return this.userPermissions;
    }

}
