package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Both elements are optional and are written in the order listed, after those inherited from
 * Metadata.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoverySettings", propOrder = {
    "enableEinsteinAnswersPref",
    "enableEinsteinArticleRecommendations"
})
public class DiscoverySettings
    extends Metadata
{

    // These are Boolean objects, not primitives, so null leaves the preference out of the XML
    // rather than writing it as false.
    protected Boolean enableEinsteinAnswersPref;
    protected Boolean enableEinsteinArticleRecommendations;

    /**
     * Recupera il valore della proprietà enableEinsteinAnswersPref.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableEinsteinAnswersPref() {
        // May return null, so unboxing the result into a boolean without a check throws
        // NullPointerException.
        return enableEinsteinAnswersPref;
    }

    /**
     * Imposta il valore della proprietà enableEinsteinAnswersPref.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableEinsteinAnswersPref(Boolean value) {
        this.enableEinsteinAnswersPref = value;
    }

    /**
     * Recupera il valore della proprietà enableEinsteinArticleRecommendations.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableEinsteinArticleRecommendations() {
        return enableEinsteinArticleRecommendations;
    }

    /**
     * Imposta il valore della proprietà enableEinsteinArticleRecommendations.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableEinsteinArticleRecommendations(Boolean value) {
        this.enableEinsteinArticleRecommendations = value;
    }

}
