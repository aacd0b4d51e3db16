package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the fields directly (FIELD access), so these getters and setters are
 * bypassed during marshalling and unmarshalling, and any logic added to them will not run then.
 * The XML elements are written in the propOrder sequence, not in field declaration order. Each
 * propOrder entry must match a field name exactly, including the spelling of
 * enableCustomeSideBarOnAllPages. If a field is renamed without updating this list, JAXB rejects
 * the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserInterfaceSettings", propOrder = {
    "alternateAlohaListView",
    "dynamicMruActionsOff",
    "enableAsyncRelatedLists",
    "enableClickjackUserPageHeaderless",
    "enableCollapsibleSections",
    "enableCollapsibleSideBar",
    "enableCustomObjectTruncate",
    "enableCustomeSideBarOnAllPages",
    "enableDeleteFieldHistory",
    "enableExternalObjectAsyncRelatedLists",
    "enableHoverDetails",
    "enableInlineEdit",
    "enableNewPageLayoutEditor",
    "enablePersonalCanvas",
    "enablePrintableListViews",
    "enableProfileCustomTabsets",
    "enableQuickCreate",
    "enableRelatedListHovers",
    "enableTabOrganizer"
})
public class UserInterfaceSettings
    extends Metadata
{

    // Every property is a Boolean wrapper, so null stands for "not set". A null field produces no
    // element on output, which is different from writing false. Switching to primitive boolean
    // would always emit the element.
    protected Boolean alternateAlohaListView;
    protected Boolean dynamicMruActionsOff;
    protected Boolean enableAsyncRelatedLists;
    protected Boolean enableClickjackUserPageHeaderless;
    protected Boolean enableCollapsibleSections;
    protected Boolean enableCollapsibleSideBar;
    protected Boolean enableCustomObjectTruncate;
    // The field name is the XML element name under FIELD access, so it must stay exactly as
    // written to match the propOrder entry and the wire format.
    protected Boolean enableCustomeSideBarOnAllPages;
    protected Boolean enableDeleteFieldHistory;
    protected Boolean enableExternalObjectAsyncRelatedLists;
    protected Boolean enableHoverDetails;
    protected Boolean enableInlineEdit;
    protected Boolean enableNewPageLayoutEditor;
    protected Boolean enablePersonalCanvas;
    protected Boolean enablePrintableListViews;
    protected Boolean enableProfileCustomTabsets;
    protected Boolean enableQuickCreate;
    protected Boolean enableRelatedListHovers;
    protected Boolean enableTabOrganizer;

    /**
     * Gets the value of the alternateAlohaListView property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isAlternateAlohaListView() {
        // This returns null when the element was absent or never set. Unboxing it directly, as in
        // if (s.isAlternateAlohaListView()), then throws NullPointerException.
        // Boolean.TRUE.equals(...) treats null as false. The JavaBeans "is" prefix is only
        // recognised for primitive boolean, so bean introspection tools do not see this as a
        // readable property.
        return alternateAlohaListView;
    }

    /**
     * Sets the value of the alternateAlohaListView property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setAlternateAlohaListView(Boolean value) {
        // Passing null clears the property, and the element is then left out of the marshalled
        // XML.
        this.alternateAlohaListView = value;
    }

    /**
     * Gets the value of the dynamicMruActionsOff property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isDynamicMruActionsOff() {
        // This is a negative flag, so TRUE means the feature is off. Null means unset, not false.
        return dynamicMruActionsOff;
    }

    /**
     * Sets the value of the dynamicMruActionsOff property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setDynamicMruActionsOff(Boolean value) {
        // This setter stores the value as given with no check. Null, TRUE and FALSE are all
        // accepted.
        this.dynamicMruActionsOff = value;
    }

    /**
     * Gets the value of the enableAsyncRelatedLists property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableAsyncRelatedLists() {
        return enableAsyncRelatedLists;
    }

    /**
     * Sets the value of the enableAsyncRelatedLists property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableAsyncRelatedLists(Boolean value) {
        this.enableAsyncRelatedLists = value;
    }

    /**
     * Gets the value of the enableClickjackUserPageHeaderless property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableClickjackUserPageHeaderless() {
        return enableClickjackUserPageHeaderless;
    }

    /**
     * Sets the value of the enableClickjackUserPageHeaderless property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableClickjackUserPageHeaderless(Boolean value) {
        this.enableClickjackUserPageHeaderless = value;
    }

    /**
     * Gets the value of the enableCollapsibleSections property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableCollapsibleSections() {
        return enableCollapsibleSections;
    }

    /**
     * Sets the value of the enableCollapsibleSections property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableCollapsibleSections(Boolean value) {
        this.enableCollapsibleSections = value;
    }

    /**
     * Gets the value of the enableCollapsibleSideBar property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableCollapsibleSideBar() {
        return enableCollapsibleSideBar;
    }

    /**
     * Sets the value of the enableCollapsibleSideBar property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableCollapsibleSideBar(Boolean value) {
        this.enableCollapsibleSideBar = value;
    }

    /**
     * Gets the value of the enableCustomObjectTruncate property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableCustomObjectTruncate() {
        return enableCustomObjectTruncate;
    }

    /**
     * Sets the value of the enableCustomObjectTruncate property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableCustomObjectTruncate(Boolean value) {
        this.enableCustomObjectTruncate = value;
    }

    /**
     * Gets the value of the enableCustomeSideBarOnAllPages property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableCustomeSideBarOnAllPages() {
        // The getter and setter names follow the field spelling; renaming them alone does not
        // change the XML element, which comes from the field.
        return enableCustomeSideBarOnAllPages;
    }

    /**
     * Sets the value of the enableCustomeSideBarOnAllPages property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableCustomeSideBarOnAllPages(Boolean value) {
        this.enableCustomeSideBarOnAllPages = value;
    }

    /**
     * Gets the value of the enableDeleteFieldHistory property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableDeleteFieldHistory() {
        return enableDeleteFieldHistory;
    }

    /**
     * Sets the value of the enableDeleteFieldHistory property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableDeleteFieldHistory(Boolean value) {
        this.enableDeleteFieldHistory = value;
    }

    /**
     * Gets the value of the enableExternalObjectAsyncRelatedLists property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableExternalObjectAsyncRelatedLists() {
        return enableExternalObjectAsyncRelatedLists;
    }

    /**
     * Sets the value of the enableExternalObjectAsyncRelatedLists property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableExternalObjectAsyncRelatedLists(Boolean value) {
        this.enableExternalObjectAsyncRelatedLists = value;
    }

    /**
     * Gets the value of the enableHoverDetails property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableHoverDetails() {
        return enableHoverDetails;
    }

    /**
     * Sets the value of the enableHoverDetails property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableHoverDetails(Boolean value) {
        this.enableHoverDetails = value;
    }

    /**
     * Gets the value of the enableInlineEdit property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableInlineEdit() {
        return enableInlineEdit;
    }

    /**
     * Sets the value of the enableInlineEdit property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableInlineEdit(Boolean value) {
        this.enableInlineEdit = value;
    }

    /**
     * Gets the value of the enableNewPageLayoutEditor property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableNewPageLayoutEditor() {
        return enableNewPageLayoutEditor;
    }

    /**
     * Sets the value of the enableNewPageLayoutEditor property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableNewPageLayoutEditor(Boolean value) {
        this.enableNewPageLayoutEditor = value;
    }

    /**
     * Gets the value of the enablePersonalCanvas property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnablePersonalCanvas() {
        return enablePersonalCanvas;
    }

    /**
     * Sets the value of the enablePersonalCanvas property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnablePersonalCanvas(Boolean value) {
        this.enablePersonalCanvas = value;
    }

    /**
     * Gets the value of the enablePrintableListViews property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnablePrintableListViews() {
        return enablePrintableListViews;
    }

    /**
     * Sets the value of the enablePrintableListViews property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnablePrintableListViews(Boolean value) {
        this.enablePrintableListViews = value;
    }

    /**
     * Gets the value of the enableProfileCustomTabsets property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableProfileCustomTabsets() {
        return enableProfileCustomTabsets;
    }

    /**
     * Sets the value of the enableProfileCustomTabsets property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableProfileCustomTabsets(Boolean value) {
        this.enableProfileCustomTabsets = value;
    }

    /**
     * Gets the value of the enableQuickCreate property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableQuickCreate() {
        return enableQuickCreate;
    }

    /**
     * Sets the value of the enableQuickCreate property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableQuickCreate(Boolean value) {
        this.enableQuickCreate = value;
    }

    /**
     * Gets the value of the enableRelatedListHovers property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableRelatedListHovers() {
        return enableRelatedListHovers;
    }

    /**
     * Sets the value of the enableRelatedListHovers property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableRelatedListHovers(Boolean value) {
        this.enableRelatedListHovers = value;
    }

    /**
     * Gets the value of the enableTabOrganizer property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableTabOrganizer() {
        // This is the last property in propOrder, so its element is written last.
        return enableTabOrganizer;
    }

    /**
     * Sets the value of the enableTabOrganizer property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableTabOrganizer(Boolean value) {
        this.enableTabOrganizer = value;
    }

}
