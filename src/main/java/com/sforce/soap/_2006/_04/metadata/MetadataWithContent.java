package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MetadataWithContent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MetadataWithContent">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="content" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetadataWithContent", propOrder = {
    "content"
})
@XmlSeeAlso({
    // These subtypes also carry binary content and inherit fullName from Metadata. They are found
    // through this list when an element is typed as MetadataWithContent or as Metadata.
    ApexClass.class,
    ApexComponent.class,
    ApexPage.class,
    ApexTrigger.class,
    Certificate.class,
    ContentAsset.class,
    DataMapping.class,
    DiscoveryAIModel.class,
    DiscoveryStory.class,
    Document.class,
    EclairGeoData.class,
    EmailTemplate.class,
    FieldServiceMobileExtension.class,
    InboundCertificate.class,
    NetworkBranding.class,
    Orchestration.class,
    Scontrol.class,
    SiteDotCom.class,
    StaticResource.class,
    UiPlugin.class,
    UserAuthCertificate.class,
    WaveDashboard.class,
    WaveDataflow.class,
    WaveLens.class,
    WaveRecipe.class
})
public class MetadataWithContent
    extends Metadata
{

    // JAXB writes the bytes as base64 text. The element is optional, so a null array is omitted,
    // while an empty array is written as an empty element.
    protected byte[] content;

    /**
     * Gets the value of the content property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getContent() {
        // Returns the stored array itself, not a copy, so changes made through it show up in this
        // object.
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setContent(byte[] value) {
        // The cast has no effect, and only the reference is kept. Changing the caller's array
        // after this call changes what gets marshalled.
        this.content = ((byte[]) value);
    }

}
