package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 Container for settings used by the Apex platform.
 *             
 * 
 * <p>Java class for ApexSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ApexSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableAggregateCodeCoverageOnly" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableApexAccessRightsPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableApexApprovalLockUnlock" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableApexCtrlImplicitWithSharingPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableApexPropertyGetterPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableAuraApexCtrlAuthUserAccessCheckPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableAuraApexCtrlGuestUserAccessCheckPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableCompileOnDeploy" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableDisableParallelApexTesting" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableDoNotEmailDebugLog" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableGaplessTestAutoNum" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableMngdCtrlActionAccessPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableNonCertifiedApexMdCrud" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableSecureNoArgConstructorPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApexSettings", propOrder = {
    "enableAggregateCodeCoverageOnly",
    "enableApexAccessRightsPref",
    "enableApexApprovalLockUnlock",
    "enableApexCtrlImplicitWithSharingPref",
    "enableApexPropertyGetterPref",
    "enableAuraApexCtrlAuthUserAccessCheckPref",
    "enableAuraApexCtrlGuestUserAccessCheckPref",
    "enableCompileOnDeploy",
    "enableDisableParallelApexTesting",
    "enableDoNotEmailDebugLog",
    "enableGaplessTestAutoNum",
    "enableMngdCtrlActionAccessPref",
    "enableNonCertifiedApexMdCrud",
    "enableSecureNoArgConstructorPref"
})
public class ApexSettings
    extends Metadata
{

    // Every field is a boxed Boolean because each element has minOccurs="0". Null means the
    // element is absent, and the element is then left out on marshalling, which is not the same as
    // an explicit false.
    protected Boolean enableAggregateCodeCoverageOnly;
    // Field access makes JAXB read and write these fields directly rather than through the
    // accessors. Each field name must therefore match its propOrder entry, and a mismatch makes
    // the JAXB context fail to build.
    protected Boolean enableApexAccessRightsPref;
    // propOrder fixes the element order inside the sequence. Since this type extends Metadata,
    // these elements come after the base type's content.
    protected Boolean enableApexApprovalLockUnlock;
    protected Boolean enableApexCtrlImplicitWithSharingPref;
    protected Boolean enableApexPropertyGetterPref;
    protected Boolean enableAuraApexCtrlAuthUserAccessCheckPref;
    protected Boolean enableAuraApexCtrlGuestUserAccessCheckPref;
    protected Boolean enableCompileOnDeploy;
    protected Boolean enableDisableParallelApexTesting;
    protected Boolean enableDoNotEmailDebugLog;
    protected Boolean enableGaplessTestAutoNum;
    protected Boolean enableMngdCtrlActionAccessPref;
    protected Boolean enableNonCertifiedApexMdCrud;
    protected Boolean enableSecureNoArgConstructorPref;

    /**
     * Gets the value of the enableAggregateCodeCoverageOnly property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAggregateCodeCoverageOnly() {
        // Returns null when the element was absent, and unboxing that result, as in an if test,
        // throws NullPointerException.
        return enableAggregateCodeCoverageOnly;
    }

    /**
     * Sets the value of the enableAggregateCodeCoverageOnly property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAggregateCodeCoverageOnly(Boolean value) {
        // Passing null clears the setting, so it is omitted on output instead of being sent as
        // false.
        this.enableAggregateCodeCoverageOnly = value;
    }

    /**
     * Gets the value of the enableApexAccessRightsPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableApexAccessRightsPref() {
        // These getters use the is prefix with a Boolean return. java.beans introspection treats
        // is as a getter prefix only for primitive boolean, so tools relying on it may not see
        // these properties as readable.
        return enableApexAccessRightsPref;
    }

    /**
     * Sets the value of the enableApexAccessRightsPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableApexAccessRightsPref(Boolean value) {
        // Setters store the value as given, with no checks and no effect on any other field.
        this.enableApexAccessRightsPref = value;
    }

    /**
     * Gets the value of the enableApexApprovalLockUnlock property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableApexApprovalLockUnlock() {
        return enableApexApprovalLockUnlock;
    }

    /**
     * Sets the value of the enableApexApprovalLockUnlock property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableApexApprovalLockUnlock(Boolean value) {
        this.enableApexApprovalLockUnlock = value;
    }

    /**
     * Gets the value of the enableApexCtrlImplicitWithSharingPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableApexCtrlImplicitWithSharingPref() {
        return enableApexCtrlImplicitWithSharingPref;
    }

    /**
     * Sets the value of the enableApexCtrlImplicitWithSharingPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableApexCtrlImplicitWithSharingPref(Boolean value) {
        this.enableApexCtrlImplicitWithSharingPref = value;
    }

    /**
     * Gets the value of the enableApexPropertyGetterPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableApexPropertyGetterPref() {
        return enableApexPropertyGetterPref;
    }

    /**
     * Sets the value of the enableApexPropertyGetterPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableApexPropertyGetterPref(Boolean value) {
        this.enableApexPropertyGetterPref = value;
    }

    /**
     * Gets the value of the enableAuraApexCtrlAuthUserAccessCheckPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAuraApexCtrlAuthUserAccessCheckPref() {
        return enableAuraApexCtrlAuthUserAccessCheckPref;
    }

    /**
     * Sets the value of the enableAuraApexCtrlAuthUserAccessCheckPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAuraApexCtrlAuthUserAccessCheckPref(Boolean value) {
        this.enableAuraApexCtrlAuthUserAccessCheckPref = value;
    }

    /**
     * Gets the value of the enableAuraApexCtrlGuestUserAccessCheckPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAuraApexCtrlGuestUserAccessCheckPref() {
        return enableAuraApexCtrlGuestUserAccessCheckPref;
    }

    /**
     * Sets the value of the enableAuraApexCtrlGuestUserAccessCheckPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAuraApexCtrlGuestUserAccessCheckPref(Boolean value) {
        this.enableAuraApexCtrlGuestUserAccessCheckPref = value;
    }

    /**
     * Gets the value of the enableCompileOnDeploy property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCompileOnDeploy() {
        return enableCompileOnDeploy;
    }

    /**
     * Sets the value of the enableCompileOnDeploy property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCompileOnDeploy(Boolean value) {
        this.enableCompileOnDeploy = value;
    }

    /**
     * Gets the value of the enableDisableParallelApexTesting property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDisableParallelApexTesting() {
        // The name joins enable and Disable; the value is returned exactly as stored, with no
        // inversion in this class.
        return enableDisableParallelApexTesting;
    }

    /**
     * Sets the value of the enableDisableParallelApexTesting property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDisableParallelApexTesting(Boolean value) {
        this.enableDisableParallelApexTesting = value;
    }

    /**
     * Gets the value of the enableDoNotEmailDebugLog property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDoNotEmailDebugLog() {
        // As with the other flags, null here means the element was not present, not that the
        // option is off.
        return enableDoNotEmailDebugLog;
    }

    /**
     * Sets the value of the enableDoNotEmailDebugLog property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDoNotEmailDebugLog(Boolean value) {
        this.enableDoNotEmailDebugLog = value;
    }

    /**
     * Gets the value of the enableGaplessTestAutoNum property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableGaplessTestAutoNum() {
        return enableGaplessTestAutoNum;
    }

    /**
     * Sets the value of the enableGaplessTestAutoNum property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableGaplessTestAutoNum(Boolean value) {
        this.enableGaplessTestAutoNum = value;
    }

    /**
     * Gets the value of the enableMngdCtrlActionAccessPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableMngdCtrlActionAccessPref() {
        return enableMngdCtrlActionAccessPref;
    }

    /**
     * Sets the value of the enableMngdCtrlActionAccessPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableMngdCtrlActionAccessPref(Boolean value) {
        this.enableMngdCtrlActionAccessPref = value;
    }

    /**
     * Gets the value of the enableNonCertifiedApexMdCrud property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableNonCertifiedApexMdCrud() {
        return enableNonCertifiedApexMdCrud;
    }

    /**
     * Sets the value of the enableNonCertifiedApexMdCrud property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableNonCertifiedApexMdCrud(Boolean value) {
        this.enableNonCertifiedApexMdCrud = value;
    }

    /**
     * Gets the value of the enableSecureNoArgConstructorPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSecureNoArgConstructorPref() {
        return enableSecureNoArgConstructorPref;
    }

    /**
     * Sets the value of the enableSecureNoArgConstructorPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSecureNoArgConstructorPref(Boolean value) {
        this.enableSecureNoArgConstructorPref = value;
    }

}
