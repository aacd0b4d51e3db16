package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order on output. It must keep matching the schema sequence, or
 * strict readers reject the document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SurveySettings", propOrder = {
    "enableIndustriesCxmEnabled",
    "enableSurvey",
    "enableSurveyOwnerCanManageResponse"
})
public class SurveySettings
    extends Metadata
{

    // All three flags are Boolean rather than boolean so that null can mean the element was
    // absent. Any of them may be null after unmarshalling.
    protected Boolean enableIndustriesCxmEnabled;
    protected Boolean enableSurvey;
    protected Boolean enableSurveyOwnerCanManageResponse;

    /**
     * Gets the value of the enableIndustriesCxmEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableIndustriesCxmEnabled() {
        // May return null. Boolean.TRUE.equals(isEnableIndustriesCxmEnabled()) treats an unset
        // value as false without the unboxing NullPointerException.
        return enableIndustriesCxmEnabled;
    }

    /**
     * Sets the value of the enableIndustriesCxmEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableIndustriesCxmEnabled(Boolean value) {
        this.enableIndustriesCxmEnabled = value;
    }

    /**
     * Gets the value of the enableSurvey property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSurvey() {
        // May return null when enableSurvey was not present. An if statement on the raw result
        // throws NullPointerException in that case.
        return enableSurvey;
    }

    /**
     * Sets the value of the enableSurvey property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSurvey(Boolean value) {
        this.enableSurvey = value;
    }

    /**
     * Gets the value of the enableSurveyOwnerCanManageResponse property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSurveyOwnerCanManageResponse() {
        return enableSurveyOwnerCanManageResponse;
    }

    /**
     * Sets the value of the enableSurveyOwnerCanManageResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSurveyOwnerCanManageResponse(Boolean value) {
        this.enableSurveyOwnerCanManageResponse = value;
    }

}
