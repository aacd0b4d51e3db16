package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WaveXmdDate complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WaveXmdDate">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="alias" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="compact" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="dateFieldDay" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldEpochDay" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldEpochSecond" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldFiscalMonth" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldFiscalQuarter" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldFiscalWeek" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldFiscalYear" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldFullYear" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldHour" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldMinute" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldMonth" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldQuarter" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldSecond" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldWeek" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateFieldYear" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="firstDayOfWeek" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="fiscalMonthOffset" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="isYearEndFiscalYear" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="showInExplorer" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="sortIndex" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WaveXmdDate", propOrder = {
    "alias",
    "compact",
    "dateFieldDay",
    "dateFieldEpochDay",
    "dateFieldEpochSecond",
    "dateFieldFiscalMonth",
    "dateFieldFiscalQuarter",
    "dateFieldFiscalWeek",
    "dateFieldFiscalYear",
    "dateFieldFullYear",
    "dateFieldHour",
    "dateFieldMinute",
    "dateFieldMonth",
    "dateFieldQuarter",
    "dateFieldSecond",
    "dateFieldWeek",
    "dateFieldYear",
    "description",
    "firstDayOfWeek",
    "fiscalMonthOffset",
    "isYearEndFiscalYear",
    "label",
    "showInExplorer",
    "sortIndex",
    "type"
})
public class WaveXmdDate {

    // alias is required by the schema. It still starts null, and setAlias accepts null.
    @XmlElement(required = true)
    protected String alias;
    // Boolean flags in this class are wrappers so that absence (null) differs from false.
    protected Boolean compact;
    // All the dateField* strings are optional and stored as given. Each is written in propOrder
    // position only when non-null.
    protected String dateFieldDay;
    protected String dateFieldEpochDay;
    protected String dateFieldEpochSecond;
    protected String dateFieldFiscalMonth;
    protected String dateFieldFiscalQuarter;
    protected String dateFieldFiscalWeek;
    protected String dateFieldFiscalYear;
    protected String dateFieldFullYear;
    protected String dateFieldHour;
    protected String dateFieldMinute;
    protected String dateFieldMonth;
    protected String dateFieldQuarter;
    protected String dateFieldSecond;
    protected String dateFieldWeek;
    protected String dateFieldYear;
    // description and label are optional plain strings. null leaves the element out.
    protected String description;
    // This is a primitive int because the schema requires the element. It defaults to 0 when never
    // set, and it cannot express absence, so 0 is always written.
    protected int firstDayOfWeek;
    // This is the same as firstDayOfWeek: it is required, it defaults to 0, and it is always
    // written. Any int, including a negative one, is accepted.
    protected int fiscalMonthOffset;
    // The field name starts with "is", so the generated accessors double the prefix, giving
    // isIsYearEndFiscalYear. propOrder uses the field name "isYearEndFiscalYear".
    protected Boolean isYearEndFiscalYear;
    protected String label;
    protected Boolean showInExplorer;
    // This is a required int with a default of 0. Two entries left unset both carry 0.
    protected int sortIndex;
    // type is required but unchecked, and it is held as a free string rather than an enum.
    @XmlElement(required = true)
    protected String type;

    /**
     * Gets the value of the alias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        // This can return null until an alias is set or unmarshalled.
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the compact property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCompact() {
        // This returns null when compact was absent. Unbox it only after a null check.
        return compact;
    }

    /**
     * Sets the value of the compact property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCompact(Boolean value) {
        this.compact = value;
    }

    /**
     * Gets the value of the dateFieldDay property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldDay() {
        return dateFieldDay;
    }

    /**
     * Sets the value of the dateFieldDay property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldDay(String value) {
        this.dateFieldDay = value;
    }

    /**
     * Gets the value of the dateFieldEpochDay property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldEpochDay() {
        return dateFieldEpochDay;
    }

    /**
     * Sets the value of the dateFieldEpochDay property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldEpochDay(String value) {
        this.dateFieldEpochDay = value;
    }

    /**
     * Gets the value of the dateFieldEpochSecond property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldEpochSecond() {
        return dateFieldEpochSecond;
    }

    /**
     * Sets the value of the dateFieldEpochSecond property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldEpochSecond(String value) {
        this.dateFieldEpochSecond = value;
    }

    /**
     * Gets the value of the dateFieldFiscalMonth property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldFiscalMonth() {
        return dateFieldFiscalMonth;
    }

    /**
     * Sets the value of the dateFieldFiscalMonth property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldFiscalMonth(String value) {
        this.dateFieldFiscalMonth = value;
    }

    /**
     * Gets the value of the dateFieldFiscalQuarter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldFiscalQuarter() {
        return dateFieldFiscalQuarter;
    }

    /**
     * Sets the value of the dateFieldFiscalQuarter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldFiscalQuarter(String value) {
        this.dateFieldFiscalQuarter = value;
    }

    /**
     * Gets the value of the dateFieldFiscalWeek property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldFiscalWeek() {
        return dateFieldFiscalWeek;
    }

    /**
     * Sets the value of the dateFieldFiscalWeek property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldFiscalWeek(String value) {
        this.dateFieldFiscalWeek = value;
    }

    /**
     * Gets the value of the dateFieldFiscalYear property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldFiscalYear() {
        return dateFieldFiscalYear;
    }

    /**
     * Sets the value of the dateFieldFiscalYear property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldFiscalYear(String value) {
        this.dateFieldFiscalYear = value;
    }

    /**
     * Gets the value of the dateFieldFullYear property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldFullYear() {
        return dateFieldFullYear;
    }

    /**
     * Sets the value of the dateFieldFullYear property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldFullYear(String value) {
        this.dateFieldFullYear = value;
    }

    /**
     * Gets the value of the dateFieldHour property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldHour() {
        return dateFieldHour;
    }

    /**
     * Sets the value of the dateFieldHour property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldHour(String value) {
        this.dateFieldHour = value;
    }

    /**
     * Gets the value of the dateFieldMinute property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldMinute() {
        return dateFieldMinute;
    }

    /**
     * Sets the value of the dateFieldMinute property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldMinute(String value) {
        this.dateFieldMinute = value;
    }

    /**
     * Gets the value of the dateFieldMonth property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldMonth() {
        return dateFieldMonth;
    }

    /**
     * Sets the value of the dateFieldMonth property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldMonth(String value) {
        this.dateFieldMonth = value;
    }

    /**
     * Gets the value of the dateFieldQuarter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldQuarter() {
        return dateFieldQuarter;
    }

    /**
     * Sets the value of the dateFieldQuarter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldQuarter(String value) {
        this.dateFieldQuarter = value;
    }

    /**
     * Gets the value of the dateFieldSecond property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldSecond() {
        return dateFieldSecond;
    }

    /**
     * Sets the value of the dateFieldSecond property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldSecond(String value) {
        this.dateFieldSecond = value;
    }

    /**
     * Gets the value of the dateFieldWeek property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldWeek() {
        return dateFieldWeek;
    }

    /**
     * Sets the value of the dateFieldWeek property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldWeek(String value) {
        this.dateFieldWeek = value;
    }

    /**
     * Gets the value of the dateFieldYear property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateFieldYear() {
        return dateFieldYear;
    }

    /**
     * Sets the value of the dateFieldYear property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateFieldYear(String value) {
        this.dateFieldYear = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the firstDayOfWeek property.
     * 
     */
    public int getFirstDayOfWeek() {
        // This returns 0 for an object where the value was never set. That is indistinguishable
        // from an explicit 0.
        return firstDayOfWeek;
    }

    /**
     * Sets the value of the firstDayOfWeek property.
     * 
     */
    public void setFirstDayOfWeek(int value) {
        // This stores any int with no range check.
        this.firstDayOfWeek = value;
    }

    /**
     * Gets the value of the fiscalMonthOffset property.
     * 
     */
    public int getFiscalMonthOffset() {
        // This returns 0 when never set, and 0 is then what gets marshalled.
        return fiscalMonthOffset;
    }

    /**
     * Sets the value of the fiscalMonthOffset property.
     * 
     */
    public void setFiscalMonthOffset(int value) {
        // This stores the value unchanged. Negative or large values are kept as given.
        this.fiscalMonthOffset = value;
    }

    /**
     * Gets the value of the isYearEndFiscalYear property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsYearEndFiscalYear() {
        // This returns null when the element was absent. The method name repeats the "is" prefix
        // from the field name.
        return isYearEndFiscalYear;
    }

    /**
     * Sets the value of the isYearEndFiscalYear property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsYearEndFiscalYear(Boolean value) {
        // Passing null removes the element from the output instead of writing false.
        this.isYearEndFiscalYear = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the showInExplorer property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShowInExplorer() {
        // This may be null. It follows the same optional-flag rule as compact.
        return showInExplorer;
    }

    /**
     * Sets the value of the showInExplorer property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShowInExplorer(Boolean value) {
        this.showInExplorer = value;
    }

    /**
     * Gets the value of the sortIndex property.
     * 
     */
    public int getSortIndex() {
        // This returns 0 when never set.
        return sortIndex;
    }

    /**
     * Sets the value of the sortIndex property.
     * 
     */
    public void setSortIndex(int value) {
        // This performs no range or uniqueness check against other entries.
        this.sortIndex = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        // This returns null until set, even though the element is required.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        // This stores the string as given. Any value, including null, is accepted.
        this.type = value;
    }

}
