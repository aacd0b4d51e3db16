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
 *         &lt;element name="customPermissions" type="{http://soap.sforce.com/2006/04/metadata}ProfileCustomPermissions" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="externalDataSourceAccesses" type="{http://soap.sforce.com/2006/04/metadata}ProfileExternalDataSourceAccess" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="fieldPermissions" type="{http://soap.sforce.com/2006/04/metadata}ProfileFieldLevelSecurity" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="layoutAssignments" type="{http://soap.sforce.com/2006/04/metadata}ProfileLayoutAssignment" maxOccurs="unbounded" minOccurs="0"/>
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
    "customPermissions",
    "description",
    "externalDataSourceAccesses",
    "fieldPermissions",
    "layoutAssignments",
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

    // Every field is bound directly (XmlAccessType.FIELD), and all must be listed in propOrder in
    // schema order. A renamed or added field that is missing from that list makes JAXB context
    // creation fail.
    protected List<ProfileApplicationVisibility> applicationVisibilities;
    protected List<ProfileCategoryGroupVisibility> categoryGroupVisibilities;
    protected List<ProfileApexClassAccess> classAccesses;
    // custom and loginHours are single optional values, and description and userLicense are
    // optional strings. Every other field here is a repeating list.
    protected Boolean custom;
    protected List<ProfileCustomPermissions> customPermissions;
    protected String description;
    protected List<ProfileExternalDataSourceAccess> externalDataSourceAccesses;
    protected List<ProfileFieldLevelSecurity> fieldPermissions;
    protected List<ProfileLayoutAssignment> layoutAssignments;
    // loginHours is one object, not a list. Null leaves the element out entirely.
    protected ProfileLoginHours loginHours;
    protected List<ProfileLoginIpRange> loginIpRanges;
    protected List<ProfileObjectPermissions> objectPermissions;
    protected List<ProfileApexPageAccess> pageAccesses;
    protected List<ProfileActionOverride> profileActionOverrides;
    protected List<ProfileRecordTypeVisibility> recordTypeVisibilities;
    protected List<ProfileTabVisibility> tabVisibilities;
    protected String userLicense;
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
        // Every list getter here allocates an empty ArrayList on first call. A never-touched list
        // and an emptied list both marshal to nothing.
        if (applicationVisibilities == null) {
            applicationVisibilities = new ArrayList<ProfileApplicationVisibility>();
        }
        // The live list is returned. Added items appear in the output in list order, and
        // duplicates are not filtered.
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
        if (categoryGroupVisibilities == null) {
            categoryGroupVisibilities = new ArrayList<ProfileCategoryGroupVisibility>();
        }
        // There is no setter for this list. To replace the contents, clear the returned list and
        // add the new items.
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
        if (classAccesses == null) {
            classAccesses = new ArrayList<ProfileApexClassAccess>();
        }
        // Entries are stored as given; a null entry is not rejected here.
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
        // Returns a Boolean that is null when the element is absent, so unboxing it in a condition
        // can throw NullPointerException.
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
        // Null is accepted and removes the custom element from the output.
        this.custom = value;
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
        if (customPermissions == null) {
            customPermissions = new ArrayList<ProfileCustomPermissions>();
        }
        // Calling this getter only to check emptiness still allocates the list, but that does not
        // change the marshalled XML.
        return this.customPermissions;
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
        if (externalDataSourceAccesses == null) {
            externalDataSourceAccesses = new ArrayList<ProfileExternalDataSourceAccess>();
        }
        // The returned list is the field itself, so changes made through it affect this Profile
        // directly.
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
        if (fieldPermissions == null) {
            fieldPermissions = new ArrayList<ProfileFieldLevelSecurity>();
        }
        // The list keeps insertion order, and that order is the order of fieldPermissions elements
        // in the output.
        return this.fieldPermissions;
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
        if (layoutAssignments == null) {
            layoutAssignments = new ArrayList<ProfileLayoutAssignment>();
        }
        // Lazy creation is not guarded against concurrent first calls on one instance.
        return this.layoutAssignments;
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
        // This getter returns null when no loginHours element was present; no empty object is
        // substituted.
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
        // The reference is stored directly, so later changes to the passed object show up in this
        // Profile.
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
        if (loginIpRanges == null) {
            loginIpRanges = new ArrayList<ProfileLoginIpRange>();
        }
        // Entries are kept as given; overlapping or repeated ranges are not detected here.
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
        if (objectPermissions == null) {
            objectPermissions = new ArrayList<ProfileObjectPermissions>();
        }
        // Order and duplicates are kept exactly as added; nothing merges entries for the same
        // object.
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
        if (profileActionOverrides == null) {
            profileActionOverrides = new ArrayList<ProfileActionOverride>();
        }
        // Items may be AppProfileActionOverride instances, which the XmlSeeAlso on
        // ProfileActionOverride registers with the context.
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
        // This getter returns null when the optional element was absent.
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
        // The value is stored as given, with no check.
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
        // The live list is returned; elements are written in list order after all other fields, as
        // propOrder requires.
        return this.userPermissions;
    }

}
