/*
 * Holds one product family name for a forecasting displayed-family entry; JAXB reads and writes
 * the productFamily field directly as the single child element, and the two accessors only get or
 * set it.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingDisplayedFamilySettings", propOrder = {
    "productFamily"
})
public class ForecastingDisplayedFamilySettings {
    protected String productFamily;

    public String getProductFamily() {
        return productFamily;
    }

    public void setProductFamily(String value) {
        productFamily = value;
    }
}
