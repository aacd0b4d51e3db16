package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Each constant's string is its XML text. CSAT and NPS have no XmlEnumValue, so JAXB writes their
 * constant names, which here equal their strings. Renaming either constant changes the XML it
 * produces.
 */
@XmlType(name = "SurveyQuestionType")
@XmlEnum
public enum SurveyQuestionType {


    /**
     * Multi-choice question type
     * 
     */
    @XmlEnumValue("MultiChoice")
    MULTI_CHOICE("MultiChoice"),

    /**
     * Radio button question type
     * 
     */
    @XmlEnumValue("RadioButton")
    RADIO_BUTTON("RadioButton"),

    /**
     * Free text response question type
     * 
     */
    @XmlEnumValue("FreeText")
    FREE_TEXT("FreeText"),

    /**
     * Date response question type
     * 
     */
    @XmlEnumValue("Date")
    DATE("Date"),

    /**
     * Rating response question type
     * 
     */
    @XmlEnumValue("Rating")
    RATING("Rating"),

    /**
     * CSAT response question type
     * 
     */
    CSAT("CSAT"),

    /**
     * Slider response question type
     * 
     */
    @XmlEnumValue("Slider")
    SLIDER("Slider"),

    /**
     * Picklist response question type
     * 
     */
    @XmlEnumValue("Picklist")
    PICKLIST("Picklist"),

    /**
     * NPS response question type
     * 
     */
    NPS("NPS"),

    /**
     * StackRank response question type
     * 
     */
    @XmlEnumValue("StackRank")
    STACK_RANK("StackRank"),

    /**
     * Currency response question type
     * 
     */
    @XmlEnumValue("Currency")
    CURRENCY("Currency"),

    /**
     * Number response question type
     * 
     */
    @XmlEnumValue("Number")
    NUMBER("Number"),

    /**
     * DateTime response question type
     * 
     */
    @XmlEnumValue("DateTime")
    DATE_TIME("DateTime"),

    @XmlEnumValue("Toggle")
    TOGGLE("Toggle"),

    /**
     * MultiSelectPicklist question type
     * 
     */
    @XmlEnumValue("MultiSelectPicklist")
    MULTI_SELECT_PICKLIST("MultiSelectPicklist"),

    /**
     * Image question type
     * 
     */
    @XmlEnumValue("Image")
    IMAGE("Image"),

    @XmlEnumValue("Boolean")
    BOOLEAN("Boolean"),

    /**
     * Short text response question type
     * 
     */
    @XmlEnumValue("ShortText")
    SHORT_TEXT("ShortText"),

    @XmlEnumValue("Attachment")
    ATTACHMENT("Attachment"),

    @XmlEnumValue("Matrix")
    MATRIX("Matrix");
    /**
     * value() and fromValue() both use this string, so it must stay identical to the XmlEnumValue
     * text, or to the name for CSAT and NPS.
     */
    private final String value;

    SurveyQuestionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive: "DateTime" gives DATE_TIME, but "datetime", "Date
     * Time" or null throw IllegalArgumentException. No constant is returned as a fallback.
     */
    public static SurveyQuestionType fromValue(String v) {
        for (SurveyQuestionType c: SurveyQuestionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
