/*
 * Models an Aura component bundle as a metadata record. Most parts (markup, controller, helper,
 * renderer, style, design, documentation, tests, SVG) are raw byte arrays, alongside an API
 * version, a description, a bundle type, package versions and an optional AuraDefinitions list.
 * JAXB reads and writes the fields directly in the propOrder sequence, and each accessor only
 * stores or returns a reference. Package versions are the only list property and are reached
 * through a lazily created list instead of a setter.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuraDefinitionBundle", propOrder = {
    "svgContent",
    "apiVersion",
    "auraDefinitions",
    "controllerContent",
    "description",
    "designContent",
    "documentationContent",
    "helperContent",
    "markup",
    "modelContent",
    "packageVersions",
    "rendererContent",
    "styleContent",
    "testsuiteContent",
    "type"
})
public class AuraDefinitionBundle
    extends Metadata
{

    // The XML element is named SVGContent, while the field and its propOrder entry use svgContent,
    // so propOrder must keep naming the field. Like the other byte[] fields, JAXB encodes it as
    // base64 text.
    @XmlElement(name = "SVGContent")
    protected byte[] svgContent;
    // Boxed Double that is null when no API version was given.
    protected Double apiVersion;
    protected AuraDefinitions auraDefinitions;
    // The setters for these byte arrays store the reference passed in without copying, so the
    // bundle and the caller share the same array.
    protected byte[] controllerContent;
    protected String description;
    protected byte[] designContent;
    protected byte[] documentationContent;
    protected byte[] helperContent;
    protected byte[] markup;
    protected byte[] modelContent;
    protected List<PackageVersion> packageVersions;
    protected byte[] rendererContent;
    protected byte[] styleContent;
    protected byte[] testsuiteContent;
    // Stored and sent as the XML string text of its AuraBundleType constant; when it is null, the
    // type element is left out.
    @XmlSchemaType(name = "string")
    protected AuraBundleType type;

    public byte[] getSVGContent() {
        return svgContent;
    }

    public void setSVGContent(byte[] value) {
        this.svgContent = value;
    }

    public Double getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(Double value) {
        this.apiVersion = value;
    }

    public AuraDefinitions getAuraDefinitions() {
        return auraDefinitions;
    }

    public void setAuraDefinitions(AuraDefinitions value) {
        this.auraDefinitions = value;
    }

    public byte[] getControllerContent() {
        return controllerContent;
    }

    public void setControllerContent(byte[] value) {
        this.controllerContent = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public byte[] getDesignContent() {
        return designContent;
    }

    public void setDesignContent(byte[] value) {
        this.designContent = value;
    }

    public byte[] getDocumentationContent() {
        return documentationContent;
    }

    public void setDocumentationContent(byte[] value) {
        this.documentationContent = value;
    }

    public byte[] getHelperContent() {
        return helperContent;
    }

    public void setHelperContent(byte[] value) {
        this.helperContent = value;
    }

    public byte[] getMarkup() {
        return markup;
    }

    public void setMarkup(byte[] value) {
        this.markup = value;
    }

    public byte[] getModelContent() {
        return modelContent;
    }

    public void setModelContent(byte[] value) {
        this.modelContent = value;
    }

    // Creates an empty ArrayList on the first call and returns that same live list afterwards;
    // with no setter, callers add or remove versions through it.
    public List<PackageVersion> getPackageVersions() {
        if (packageVersions == null) {
            packageVersions = new ArrayList<PackageVersion>();
        }
        return this.packageVersions;
    }

    public byte[] getRendererContent() {
        return rendererContent;
    }

    public void setRendererContent(byte[] value) {
        this.rendererContent = value;
    }

    public byte[] getStyleContent() {
        return styleContent;
    }

    public void setStyleContent(byte[] value) {
        this.styleContent = value;
    }

    public byte[] getTestsuiteContent() {
        return testsuiteContent;
    }

    public void setTestsuiteContent(byte[] value) {
        this.testsuiteContent = value;
    }

    public AuraBundleType getType() {
        return type;
    }

    public void setType(AuraBundleType value) {
        this.type = value;
    }

}
