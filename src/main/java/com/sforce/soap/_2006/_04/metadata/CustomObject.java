package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CustomObject complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomObject", propOrder = {
    "deploymentStatus",
    "enableActivities",
    "label",
    "nameField",
    "pluralLabel",
    "sharingModel"
})
public class CustomObject
    extends Metadata
{

    @XmlSchemaType(name = "string")
    protected DeploymentStatus deploymentStatus;
    protected Boolean enableActivities;
    protected String label;
    protected CustomField nameField;
    protected String pluralLabel;
    @XmlSchemaType(name = "string")
    protected SharingModel sharingModel;

    /**
     * Sets the value of the deploymentStatus property.
     * 
     */
    public void setDeploymentStatus(DeploymentStatus value) {
        this.deploymentStatus = value;
    }

    /**
     * Sets the value of the enableActivities property.
     * 
     */
    public void setEnableActivities(Boolean value) {
        this.enableActivities = value;
    }

    /**
     * Sets the value of the label property.
     * 
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Sets the value of the nameField property.
     * 
     */
    public void setNameField(CustomField value) {
        this.nameField = value;
    }

    /**
     * Sets the value of the pluralLabel property.
     * 
     */
    public void setPluralLabel(String value) {
        this.pluralLabel = value;
    }

    /**
     * Sets the value of the sharingModel property.
     * 
     */
    public void setSharingModel(SharingModel value) {
        this.sharingModel = value;
    }

}
