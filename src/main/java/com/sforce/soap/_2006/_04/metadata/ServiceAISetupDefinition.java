/*
 * Holds one setup definition as four fields bound to XML by field access, with elements written in
 * propOrder order. Two of the fields are enums serialized as strings, and name and
 * supportedLanguages are free text.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceAISetupDefinition", propOrder = {
    "appSourceType",
    "name",
    "setupStatus",
    "supportedLanguages"
})
public class ServiceAISetupDefinition
    extends Metadata
{

    // XmlSchemaType string makes this enum appear in XML as a plain string element rather than a
    // structured type.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ApplicationSourceType appSourceType;
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ServiceAISetupDefStatus setupStatus;
    // Unlike the other three fields, this one is optional and stays null when absent. It is a
    // single string, not a list, so how several languages are separated inside it is left to
    // callers.
    protected String supportedLanguages;

    public ApplicationSourceType getAppSourceType() {
        return appSourceType;
    }

    public void setAppSourceType(ApplicationSourceType value) {
        this.appSourceType = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public ServiceAISetupDefStatus getSetupStatus() {
        return setupStatus;
    }

    public void setSetupStatus(ServiceAISetupDefStatus value) {
        this.setupStatus = value;
    }

    public String getSupportedLanguages() {
        return supportedLanguages;
    }

    public void setSupportedLanguages(String value) {
        this.supportedLanguages = value;
    }

}
