package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB reads and writes the fields directly rather than through the accessors, because access is
 * FIELD. The propOrder list fixes the order of child elements in the XML and must name every
 * mapped field exactly once. A field renamed or added without updating this list makes the JAXB
 * context fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PromptVersion", propOrder = {
    "actionButtonLabel",
    "actionButtonLink",
    "body",
    "customApplication",
    "delayDays",
    "description",
    "dismissButtonLabel",
    "displayPosition",
    "displayType",
    "elementRelativePosition",
    "endDate",
    "header",
    "image",
    "imageAltText",
    "imageLink",
    "imageLocation",
    "indexWithIsPublished",
    "indexWithoutIsPublished",
    "isPublished",
    "masterLabel",
    "publishedByUser",
    "publishedDate",
    "referenceElementContext",
    "shouldDisplayActionButton",
    "shouldIgnoreGlobalDelay",
    "startDate",
    "stepNumber",
    "targetAppDeveloperName",
    "targetAppNamespacePrefix",
    "targetPageKey1",
    "targetPageKey2",
    "targetPageKey3",
    "targetPageKey4",
    "targetPageType",
    "targetRecordType",
    "themeColor",
    "themeSaturation",
    "timesToDisplay",
    "title",
    "uiFormulaRule",
    "userAccess",
    "userProfileAccess",
    "versionNumber",
    "videoLink"
})
public class PromptVersion {

    // Every field below with a reference type is null until set. A null field is left out of the
    // XML entirely, so most of this type is optional on the wire.
    protected String actionButtonLabel;
    protected String actionButtonLink;
    // Required by the schema, but nothing here enforces it. The setter accepts null, and the
    // element is then simply missing from the output.
    @XmlElement(required = true)
    protected String body;
    protected String customApplication;
    protected Integer delayDays;
    protected String description;
    protected String dismissButtonLabel;
    // Enum fields are declared as xsd:string. They carry the enum's mapped string value, not the
    // Java constant name.
    @XmlSchemaType(name = "string")
    protected PromptDisplayPosition displayPosition;
    // Both required and an enum; leaving it null drops a mandatory element.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected PromptDisplayType displayType;
    @XmlSchemaType(name = "string")
    protected PromptElementRelativePosition elementRelativePosition;
    // Written in xsd:date form, year-month-day with an optional time zone.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar endDate;
    protected String header;
    protected String image;
    protected String imageAltText;
    protected String imageLink;
    @XmlSchemaType(name = "string")
    protected PromptImageLocation imageLocation;
    protected String indexWithIsPublished;
    protected String indexWithoutIsPublished;
    // The Boolean wrapper gives three states: null (omitted), true and false. The getter puts the
    // boolean "is" prefix on top of the field name, hence isIsPublished.
    protected Boolean isPublished;
    // Required like body; a null value is not rejected here.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String publishedByUser;
    // Also an xsd:date; see endDate.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar publishedDate;
    protected String referenceElementContext;
    protected Boolean shouldDisplayActionButton;
    protected Boolean shouldIgnoreGlobalDelay;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startDate;
    // An Integer, so null (element omitted) is distinct from an explicit 0.
    protected Integer stepNumber;
    protected String targetAppDeveloperName;
    protected String targetAppNamespacePrefix;
    protected String targetPageKey1;
    protected String targetPageKey2;
    protected String targetPageKey3;
    protected String targetPageKey4;
    protected String targetPageType;
    protected String targetRecordType;
    @XmlSchemaType(name = "string")
    protected PromptThemeColor themeColor;
    @XmlSchemaType(name = "string")
    protected PromptThemeSaturation themeSaturation;
    protected Integer timesToDisplay;
    // Required; the setter still accepts null.
    @XmlElement(required = true)
    protected String title;
    // A nested complex type written as a child element holding its own fields; null omits it.
    protected UiFormulaRule uiFormulaRule;
    @XmlSchemaType(name = "string")
    protected PromptUserAccess userAccess;
    @XmlSchemaType(name = "string")
    protected PromptUserProfileAccess userProfileAccess;
    // A primitive int, unlike the other numbers here. It cannot be null, starts at 0 and is always
    // written, so an object whose version number was never set goes out with 0.
    protected int versionNumber;
    protected String videoLink;

    /**
     * Gets the value of the actionButtonLabel property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getActionButtonLabel() {
        return actionButtonLabel;
    }

    /**
     * Sets the value of the actionButtonLabel property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setActionButtonLabel(String value) {
        this.actionButtonLabel = value;
    }

    /**
     * Gets the value of the actionButtonLink property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getActionButtonLink() {
        return actionButtonLink;
    }

    /**
     * Sets the value of the actionButtonLink property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setActionButtonLink(String value) {
        this.actionButtonLink = value;
    }

    /**
     * Gets the value of the body property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getBody() {
        // May return null, either because it was never set or because the incoming XML lacked the
        // element, despite the required flag.
        return body;
    }

    /**
     * Sets the value of the body property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setBody(String value) {
        this.body = value;
    }

    /**
     * Gets the value of the customApplication property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getCustomApplication() {
        return customApplication;
    }

    /**
     * Sets the value of the customApplication property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setCustomApplication(String value) {
        this.customApplication = value;
    }

    /**
     * Gets the value of the delayDays property.
     *
     * @return possible object is {@link Integer}
     *
     */
    public Integer getDelayDays() {
        // Null means no value was given; unboxing it into an int throws NullPointerException.
        return delayDays;
    }

    /**
     * Sets the value of the delayDays property.
     *
     * @param value allowed object is {@link Integer}
     *
     */
    public void setDelayDays(Integer value) {
        this.delayDays = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the dismissButtonLabel property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getDismissButtonLabel() {
        return dismissButtonLabel;
    }

    /**
     * Sets the value of the dismissButtonLabel property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setDismissButtonLabel(String value) {
        this.dismissButtonLabel = value;
    }

    /**
     * Gets the value of the displayPosition property.
     *
     * @return possible object is {@link PromptDisplayPosition }
     *
     */
    public PromptDisplayPosition getDisplayPosition() {
        return displayPosition;
    }

    /**
     * Sets the value of the displayPosition property.
     *
     * @param value allowed object is {@link PromptDisplayPosition }
     *
     */
    public void setDisplayPosition(PromptDisplayPosition value) {
        this.displayPosition = value;
    }

    /**
     * Gets the value of the displayType property.
     *
     * @return possible object is {@link PromptDisplayType }
     *
     */
    public PromptDisplayType getDisplayType() {
        return displayType;
    }

    /**
     * Sets the value of the displayType property.
     *
     * @param value allowed object is {@link PromptDisplayType }
     *
     */
    public void setDisplayType(PromptDisplayType value) {
        // Passing null removes a required element from the output.
        this.displayType = value;
    }

    /**
     * Gets the value of the elementRelativePosition property.
     *
     * @return possible object is {@link PromptElementRelativePosition }
     *
     */
    public PromptElementRelativePosition getElementRelativePosition() {
        return elementRelativePosition;
    }

    /**
     * Sets the value of the elementRelativePosition property.
     *
     * @param value allowed object is {@link PromptElementRelativePosition }
     *
     */
    public void setElementRelativePosition(PromptElementRelativePosition value) {
        this.elementRelativePosition = value;
    }

    /**
     * Gets the value of the endDate property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getEndDate() {
        // Returns the stored calendar itself. XMLGregorianCalendar is mutable, so changing the
        // returned object changes this field.
        return endDate;
    }

    /**
     * Sets the value of the endDate property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setEndDate(XMLGregorianCalendar value) {
        // Stores the caller's calendar without a copy; later changes to it show up here.
        this.endDate = value;
    }

    /**
     * Gets the value of the header property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setHeader(String value) {
        this.header = value;
    }

    /**
     * Gets the value of the image property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getImage() {
        return image;
    }

    /**
     * Sets the value of the image property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setImage(String value) {
        this.image = value;
    }

    /**
     * Gets the value of the imageAltText property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getImageAltText() {
        return imageAltText;
    }

    /**
     * Sets the value of the imageAltText property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setImageAltText(String value) {
        this.imageAltText = value;
    }

    /**
     * Gets the value of the imageLink property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getImageLink() {
        return imageLink;
    }

    /**
     * Sets the value of the imageLink property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setImageLink(String value) {
        this.imageLink = value;
    }

    /**
     * Gets the value of the imageLocation property.
     *
     * @return possible object is {@link PromptImageLocation }
     *
     */
    public PromptImageLocation getImageLocation() {
        return imageLocation;
    }

    /**
     * Sets the value of the imageLocation property.
     *
     * @param value allowed object is {@link PromptImageLocation }
     *
     */
    public void setImageLocation(PromptImageLocation value) {
        this.imageLocation = value;
    }

    /**
     * Gets the value of the indexWithIsPublished property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getIndexWithIsPublished() {
        return indexWithIsPublished;
    }

    /**
     * Sets the value of the indexWithIsPublished property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setIndexWithIsPublished(String value) {
        this.indexWithIsPublished = value;
    }

    /**
     * Gets the value of the indexWithoutIsPublished property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getIndexWithoutIsPublished() {
        return indexWithoutIsPublished;
    }

    /**
     * Sets the value of the indexWithoutIsPublished property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setIndexWithoutIsPublished(String value) {
        this.indexWithoutIsPublished = value;
    }

    /**
     * Gets the value of the isPublished property.
     *
     * @return possible object is {@link Boolean}
     *
     */
    public Boolean isIsPublished() {
        // Returns Boolean, not boolean, so it can be null. Using it directly in a condition throws
        // NullPointerException when unset.
        return isPublished;
    }

    /**
     * Sets the value of the isPublished property.
     *
     * @param value allowed object is {@link Boolean}
     *
     */
    public void setIsPublished(Boolean value) {
        this.isPublished = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the publishedByUser property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getPublishedByUser() {
        return publishedByUser;
    }

    /**
     * Sets the value of the publishedByUser property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setPublishedByUser(String value) {
        this.publishedByUser = value;
    }

    /**
     * Gets the value of the publishedDate property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getPublishedDate() {
        // Returns the same mutable calendar that is stored, not a copy.
        return publishedDate;
    }

    /**
     * Sets the value of the publishedDate property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setPublishedDate(XMLGregorianCalendar value) {
        this.publishedDate = value;
    }

    /**
     * Gets the value of the referenceElementContext property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getReferenceElementContext() {
        return referenceElementContext;
    }

    /**
     * Sets the value of the referenceElementContext property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setReferenceElementContext(String value) {
        this.referenceElementContext = value;
    }

    /**
     * Gets the value of the shouldDisplayActionButton property.
     *
     * @return possible object is {@link Boolean}
     *
     */
    public Boolean isShouldDisplayActionButton() {
        // Same three-state Boolean; null is neither true nor false.
        return shouldDisplayActionButton;
    }

    /**
     * Sets the value of the shouldDisplayActionButton property.
     *
     * @param value allowed object is {@link Boolean}
     *
     */
    public void setShouldDisplayActionButton(Boolean value) {
        this.shouldDisplayActionButton = value;
    }

    /**
     * Gets the value of the shouldIgnoreGlobalDelay property.
     *
     * @return possible object is {@link Boolean}
     *
     */
    public Boolean isShouldIgnoreGlobalDelay() {
        // Null when the element was absent; check before unboxing.
        return shouldIgnoreGlobalDelay;
    }

    /**
     * Sets the value of the shouldIgnoreGlobalDelay property.
     *
     * @param value allowed object is {@link Boolean}
     *
     */
    public void setShouldIgnoreGlobalDelay(Boolean value) {
        this.shouldIgnoreGlobalDelay = value;
    }

    /**
     * Gets the value of the startDate property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getStartDate() {
        // Returns the stored mutable calendar; edits to it change this object.
        return startDate;
    }

    /**
     * Sets the value of the startDate property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    /**
     * Gets the value of the stepNumber property.
     *
     * @return possible object is {@link Integer}
     *
     */
    public Integer getStepNumber() {
        // Null and 0 are different here: null omits the element, 0 writes it.
        return stepNumber;
    }

    /**
     * Sets the value of the stepNumber property.
     *
     * @param value allowed object is {@link Integer}
     *
     */
    public void setStepNumber(Integer value) {
        this.stepNumber = value;
    }

    /**
     * Gets the value of the targetAppDeveloperName property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getTargetAppDeveloperName() {
        return targetAppDeveloperName;
    }

    /**
     * Sets the value of the targetAppDeveloperName property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setTargetAppDeveloperName(String value) {
        this.targetAppDeveloperName = value;
    }

    /**
     * Gets the value of the targetAppNamespacePrefix property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getTargetAppNamespacePrefix() {
        return targetAppNamespacePrefix;
    }

    /**
     * Sets the value of the targetAppNamespacePrefix property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setTargetAppNamespacePrefix(String value) {
        this.targetAppNamespacePrefix = value;
    }

    /**
     * Gets the value of the targetPageKey1 property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getTargetPageKey1() {
        return targetPageKey1;
    }

    /**
     * Sets the value of the targetPageKey1 property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setTargetPageKey1(String value) {
        this.targetPageKey1 = value;
    }

    /**
     * Gets the value of the targetPageKey2 property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getTargetPageKey2() {
        return targetPageKey2;
    }

    /**
     * Sets the value of the targetPageKey2 property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setTargetPageKey2(String value) {
        this.targetPageKey2 = value;
    }

    /**
     * Gets the value of the targetPageKey3 property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getTargetPageKey3() {
        return targetPageKey3;
    }

    /**
     * Sets the value of the targetPageKey3 property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setTargetPageKey3(String value) {
        this.targetPageKey3 = value;
    }

    /**
     * Gets the value of the targetPageKey4 property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getTargetPageKey4() {
        return targetPageKey4;
    }

    /**
     * Sets the value of the targetPageKey4 property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setTargetPageKey4(String value) {
        this.targetPageKey4 = value;
    }

    /**
     * Gets the value of the targetPageType property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getTargetPageType() {
        return targetPageType;
    }

    /**
     * Sets the value of the targetPageType property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setTargetPageType(String value) {
        this.targetPageType = value;
    }

    /**
     * Gets the value of the targetRecordType property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getTargetRecordType() {
        return targetRecordType;
    }

    /**
     * Sets the value of the targetRecordType property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setTargetRecordType(String value) {
        this.targetRecordType = value;
    }

    /**
     * Gets the value of the themeColor property.
     *
     * @return possible object is {@link PromptThemeColor }
     *
     */
    public PromptThemeColor getThemeColor() {
        return themeColor;
    }

    /**
     * Sets the value of the themeColor property.
     *
     * @param value allowed object is {@link PromptThemeColor }
     *
     */
    public void setThemeColor(PromptThemeColor value) {
        this.themeColor = value;
    }

    /**
     * Gets the value of the themeSaturation property.
     *
     * @return possible object is {@link PromptThemeSaturation }
     *
     */
    public PromptThemeSaturation getThemeSaturation() {
        return themeSaturation;
    }

    /**
     * Sets the value of the themeSaturation property.
     *
     * @param value allowed object is {@link PromptThemeSaturation }
     *
     */
    public void setThemeSaturation(PromptThemeSaturation value) {
        this.themeSaturation = value;
    }

    /**
     * Gets the value of the timesToDisplay property.
     *
     * @return possible object is {@link Integer}
     *
     */
    public Integer getTimesToDisplay() {
        // May be null when no display count was given.
        return timesToDisplay;
    }

    /**
     * Sets the value of the timesToDisplay property.
     *
     * @param value allowed object is {@link Integer}
     *
     */
    public void setTimesToDisplay(Integer value) {
        this.timesToDisplay = value;
    }

    /**
     * Gets the value of the title property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the uiFormulaRule property.
     *
     * @return possible object is {@link UiFormulaRule }
     *
     */
    public UiFormulaRule getUiFormulaRule() {
        // Returns the nested object itself, so edits made through it change this prompt version.
        return uiFormulaRule;
    }

    /**
     * Sets the value of the uiFormulaRule property.
     *
     * @param value allowed object is {@link UiFormulaRule }
     *
     */
    public void setUiFormulaRule(UiFormulaRule value) {
        this.uiFormulaRule = value;
    }

    /**
     * Gets the value of the userAccess property.
     *
     * @return possible object is {@link PromptUserAccess }
     *
     */
    public PromptUserAccess getUserAccess() {
        return userAccess;
    }

    /**
     * Sets the value of the userAccess property.
     *
     * @param value allowed object is {@link PromptUserAccess }
     *
     */
    public void setUserAccess(PromptUserAccess value) {
        this.userAccess = value;
    }

    /**
     * Gets the value of the userProfileAccess property.
     *
     * @return possible object is {@link PromptUserProfileAccess }
     *
     */
    public PromptUserProfileAccess getUserProfileAccess() {
        return userProfileAccess;
    }

    /**
     * Sets the value of the userProfileAccess property.
     *
     * @param value allowed object is {@link PromptUserProfileAccess }
     *
     */
    public void setUserProfileAccess(PromptUserProfileAccess value) {
        this.userProfileAccess = value;
    }

    /**
     * Gets the value of the versionNumber property.
     *
     */
    public int getVersionNumber() {
        // Returns 0 both when never set and when set to 0; the two cannot be told apart.
        return versionNumber;
    }

    /**
     * Sets the value of the versionNumber property.
     *
     */
    public void setVersionNumber(int value) {
        // Any int is accepted, including negatives; there is no range check here.
        this.versionNumber = value;
    }

    /**
     * Gets the value of the videoLink property.
     *
     * @return possible object is {@link String}
     *
     */
    public String getVideoLink() {
        return videoLink;
    }

    /**
     * Sets the value of the videoLink property.
     *
     * @param value allowed object is {@link String}
     *
     */
    public void setVideoLink(String value) {
        this.videoLink = value;
    }
}
