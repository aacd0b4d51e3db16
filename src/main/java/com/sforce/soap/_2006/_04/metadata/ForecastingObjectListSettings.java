package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ForecastingObjectListSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ForecastingObjectListSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="forecastingTypeObjectListSettings" type="{http://soap.sforce.com/2006/04/metadata}ForecastingTypeObjectListSettings" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingObjectListSettings", propOrder = {
    "forecastingTypeObjectListSettings"
})
public class ForecastingObjectListSettings
    extends Metadata
{

    // JAXB binds this field directly, so the field name is the XML element name. This class
    // extends Metadata, so any content inherited from Metadata comes before this list in the
    // output.
    protected List<ForecastingTypeObjectListSettings> forecastingTypeObjectListSettings;

    /**
     * Gets the value of the forecastingTypeObjectListSettings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastingTypeObjectListSettings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastingTypeObjectListSettings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ForecastingTypeObjectListSettings }
     * 
     * 
     */
    public List<ForecastingTypeObjectListSettings> getForecastingTypeObjectListSettings() {
        // The list is created on first call, so this getter never returns null. Later calls return
        // the same instance, so items added through an earlier reference stay in the object. An
        // empty list writes no elements.
        if (forecastingTypeObjectListSettings == null) {
            forecastingTypeObjectListSettings = new ArrayList<ForecastingTypeObjectListSettings>();
        }
        return this.forecastingTypeObjectListSettings;
    }

}
