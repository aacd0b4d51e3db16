package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PardotEinsteinSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PardotEinsteinSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableCampaignInsight" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableEngagementScore" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PardotEinsteinSettings", propOrder = {
    "enableCampaignInsight",
    "enableEngagementScore"
})
public class PardotEinsteinSettings
    extends Metadata
{

    // Both elements are optional, so the fields are Boolean: null omits the element, and
    // Boolean.FALSE writes false. Field access means JAXB ignores the accessors and uses the field
    // names as element names.
    protected Boolean enableCampaignInsight;
    protected Boolean enableEngagementScore;

    /**
     * Gets the value of the enableCampaignInsight property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCampaignInsight() {
        // May return null when the element was absent. Unboxing it without a check throws
        // NullPointerException.
        return enableCampaignInsight;
    }

    /**
     * Sets the value of the enableCampaignInsight property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCampaignInsight(Boolean value) {
        // Passing null removes the element from the output.
        this.enableCampaignInsight = value;
    }

    /**
     * Gets the value of the enableEngagementScore property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableEngagementScore() {
        // May return null. Compare with Boolean.TRUE.equals(...) to treat null as off.
        return enableEngagementScore;
    }

    /**
     * Sets the value of the enableEngagementScore property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableEngagementScore(Boolean value) {
        this.enableEngagementScore = value;
    }

}
