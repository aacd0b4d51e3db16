/*
 * Binds an integration hub settings type element with the same shape as IntegrationHubSettings
 * minus setupData and setupDefinition, leaving thirteen properties in the propOrder shown. JAXB
 * accesses the fields directly, so the getters and setters serve only Java callers and add no
 * checks or conversions. Values are stored exactly as given, including null.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegrationHubSettingsType", propOrder = {
    "canonicalName",
    "canonicalNameBindingChar",
    "description",
    "isEnabled",
    "isProtected",
    "masterLabel",
    "setupNamespace",
    "setupSimpleName",
    "uuid",
    "version",
    "versionBuild",
    "versionMajor",
    "versionMinor"
})
public class IntegrationHubSettingsType extends Metadata {
    protected String canonicalName;
    protected String canonicalNameBindingChar;
    protected String description;
    // isEnabled and isProtected are Boolean, so null means the element was not present, distinct
    // from an explicit false.
    protected Boolean isEnabled;
    protected Boolean isProtected;
    // Required only in the schema sense; an object built in code may leave masterLabel or
    // setupSimpleName null.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String setupNamespace;
    @XmlElement(required = true)
    protected String setupSimpleName;
    // Maps the field uuid to the element uUID; the propOrder list names the Java field, uuid, not
    // the element.
    @XmlElement(name = "uUID")
    protected String uuid;
    protected String version;
    // The Integer version parts are nullable and tied to the version string by no code here.
    protected Integer versionBuild;
    protected Integer versionMajor;
    protected Integer versionMinor;

    public String getCanonicalName() {
        return canonicalName;
    }
    public void setCanonicalName(String value) {
        canonicalName = value;
    }

    public String getCanonicalNameBindingChar() {
        return canonicalNameBindingChar;
    }
    public void setCanonicalNameBindingChar(String value) {
        canonicalNameBindingChar = value;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String value) {
        description = value;
    }

    // Reads as isIsEnabled since the property is already named isEnabled; it returns null when
    // unset.
    public Boolean isIsEnabled() {
        return isEnabled;
    }
    public void setIsEnabled(Boolean value) {
        isEnabled = value;
    }

    public Boolean isIsProtected() {
        return isProtected;
    }
    public void setIsProtected(Boolean value) {
        isProtected = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }
    public void setMasterLabel(String value) {
        masterLabel = value;
    }

    public String getSetupNamespace() {
        return setupNamespace;
    }
    public void setSetupNamespace(String value) {
        setupNamespace = value;
    }

    public String getSetupSimpleName() {
        return setupSimpleName;
    }
    public void setSetupSimpleName(String value) {
        setupSimpleName = value;
    }

    // Because binding is by field, renaming getUUID or setUUID leaves the XML unchanged.
    public String getUUID() {
        return uuid;
    }
    public void setUUID(String value) {
        uuid = value;
    }

    public String getVersion() {
        return version;
    }
    public void setVersion(String value) {
        version = value;
    }

    public Integer getVersionBuild() {
        return versionBuild;
    }
    public void setVersionBuild(Integer value) {
        versionBuild = value;
    }

    public Integer getVersionMajor() {
        return versionMajor;
    }
    public void setVersionMajor(Integer value) {
        versionMajor = value;
    }

    public Integer getVersionMinor() {
        return versionMinor;
    }
    public void setVersionMinor(Integer value) {
        versionMinor = value;
    }
}
