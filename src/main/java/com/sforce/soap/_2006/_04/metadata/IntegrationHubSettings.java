/*
 * Models an integration hub settings metadata element as fifteen flat properties that JAXB binds
 * straight from the fields, in the listed propOrder. Each accessor just reads or writes its field;
 * nothing checks values, fills defaults or keeps related fields in step. Compared with
 * IntegrationHubSettingsType in this package, this class also carries setupData and
 * setupDefinition, placed between masterLabel and setupNamespace in the element order.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegrationHubSettings", propOrder = {
    "canonicalName",
    "canonicalNameBindingChar",
    "description",
    "isEnabled",
    "isProtected",
    "masterLabel",
    "setupData",
    "setupDefinition",
    "setupNamespace",
    "setupSimpleName",
    "uuid",
    "version",
    "versionBuild",
    "versionMajor",
    "versionMinor"
})
public class IntegrationHubSettings extends Metadata {
    protected String canonicalName;
    protected String canonicalNameBindingChar;
    protected String description;
    // The flags here and below are Boolean wrappers, so an absent element stays null rather than
    // becoming false.
    protected Boolean isEnabled;
    protected Boolean isProtected;
    // masterLabel and setupSimpleName are the only two elements marked required; the setters still
    // accept null.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String setupData;
    protected String setupDefinition;
    protected String setupNamespace;
    @XmlElement(required = true)
    protected String setupSimpleName;
    // The Java field is uuid but the XML element is uUID, so renaming the field leaves the XML
    // unchanged, while changing the name attribute changes which element binds to it.
    @XmlElement(name = "uUID")
    protected String uuid;
    // The version string and the three Integer parts are independent fields; setting versionMajor
    // to 2 does not alter version, so callers must keep them consistent themselves.
    protected String version;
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

    public String getSetupData() {
        return setupData;
    }
    public void setSetupData(String value) {
        setupData = value;
    }

    public String getSetupDefinition() {
        return setupDefinition;
    }
    public void setSetupDefinition(String value) {
        setupDefinition = value;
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

    // Accessor names use UUID while the field is uuid and the element uUID; because access is by
    // field, only the annotation decides the XML name.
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
