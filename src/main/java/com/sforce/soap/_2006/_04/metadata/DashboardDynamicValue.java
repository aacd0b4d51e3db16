/*
 * Carries a field name with optional extra text and a flag, bound to XML with elements written in
 * the order additionalInfo, fieldName, isDynamicUser.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardDynamicValue", propOrder = {
        "additionalInfo",
        "fieldName",
        "isDynamicUser"
})
public class DashboardDynamicValue {

    protected String additionalInfo;
    @XmlElement(required = true)
    protected String fieldName;
    // Boxed so that null can mean the element is absent; callers that unbox it must check for null
    // first.
    protected Boolean isDynamicUser;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String value) {
        this.additionalInfo = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String value) {
        this.fieldName = value;
    }

    // Returns the wrapper as is, so the result may be null rather than false.
    public Boolean isIsDynamicUser() {
        return isDynamicUser;
    }

    public void setIsDynamicUser(Boolean value) {
        this.isDynamicUser = value;
    }

}
