/*
 * Holds ten independent on/off settings as a metadata type, each a boxed Boolean with its own
 * plain getter and setter. No method reads another field, so settings can be set in any order. A
 * null value means the setting is left out when the object is written as XML. Elements are written
 * in the propOrder sequence after any inherited from Metadata.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataDotComSettings", propOrder = {
        "enableAccountExportButtonOff",
        "enableAccountImportButtonOff",
        "enableAllowDupeContactFromLead",
        "enableAllowDupeLeadFromContact",
        "enableContactExportButtonOff",
        "enableContactImportButtonOff",
        "enableDDCSocialKeyEnabled",
        "enableDataDotComCleanEnabled",
        "enableDataDotComOptOutsEnabled",
        "enableDatacloudAPIEnabled"
})
public class DataDotComSettings
        extends Metadata {

    // Each field defaults to null rather than false, so a fresh instance expresses no settings at
    // all.
    protected Boolean enableAccountExportButtonOff;
    protected Boolean enableAccountImportButtonOff;
    protected Boolean enableAllowDupeContactFromLead;
    protected Boolean enableAllowDupeLeadFromContact;
    protected Boolean enableContactExportButtonOff;
    protected Boolean enableContactImportButtonOff;
    protected Boolean enableDDCSocialKeyEnabled;
    protected Boolean enableDataDotComCleanEnabled;
    protected Boolean enableDataDotComOptOutsEnabled;
    protected Boolean enableDatacloudAPIEnabled;

    // Returns the wrapper directly; unboxing a null result into a boolean throws
    // NullPointerException.
    public Boolean isEnableAccountExportButtonOff() {
        return enableAccountExportButtonOff;
    }

    // Passing null clears the setting so it is omitted from output, while Boolean.FALSE writes an
    // explicit false.
    public void setEnableAccountExportButtonOff(Boolean value) {
        this.enableAccountExportButtonOff = value;
    }

    public Boolean isEnableAccountImportButtonOff() {
        return enableAccountImportButtonOff;
    }

    public void setEnableAccountImportButtonOff(Boolean value) {
        this.enableAccountImportButtonOff = value;
    }

    // Each getter follows the is prefix pattern but returns Boolean, not boolean, so it can report
    // absence.
    public Boolean isEnableAllowDupeContactFromLead() {
        return enableAllowDupeContactFromLead;
    }

    public void setEnableAllowDupeContactFromLead(Boolean value) {
        this.enableAllowDupeContactFromLead = value;
    }

    public Boolean isEnableAllowDupeLeadFromContact() {
        return enableAllowDupeLeadFromContact;
    }

    public void setEnableAllowDupeLeadFromContact(Boolean value) {
        this.enableAllowDupeLeadFromContact = value;
    }

    public Boolean isEnableContactExportButtonOff() {
        return enableContactExportButtonOff;
    }

    public void setEnableContactExportButtonOff(Boolean value) {
        this.enableContactExportButtonOff = value;
    }

    public Boolean isEnableContactImportButtonOff() {
        return enableContactImportButtonOff;
    }

    public void setEnableContactImportButtonOff(Boolean value) {
        this.enableContactImportButtonOff = value;
    }

    // Getter and setter pairs are independent; changing this one has no effect on the other flags.
    public Boolean isEnableDDCSocialKeyEnabled() {
        return enableDDCSocialKeyEnabled;
    }

    public void setEnableDDCSocialKeyEnabled(Boolean value) {
        this.enableDDCSocialKeyEnabled = value;
    }

    public Boolean isEnableDataDotComCleanEnabled() {
        return enableDataDotComCleanEnabled;
    }

    public void setEnableDataDotComCleanEnabled(Boolean value) {
        this.enableDataDotComCleanEnabled = value;
    }

    public Boolean isEnableDataDotComOptOutsEnabled() {
        return enableDataDotComOptOutsEnabled;
    }

    public void setEnableDataDotComOptOutsEnabled(Boolean value) {
        this.enableDataDotComOptOutsEnabled = value;
    }

    // Last in propOrder, so this element is written after all the others of this class.
    public Boolean isEnableDatacloudAPIEnabled() {
        return enableDatacloudAPIEnabled;
    }

    public void setEnableDatacloudAPIEnabled(Boolean value) {
        this.enableDatacloudAPIEnabled = value;
    }

}
