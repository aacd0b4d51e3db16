package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for FlowTransactionModel.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowTransactionModel">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Automatic"/>
 *     &lt;enumeration value="NewTransaction"/>
 *     &lt;enumeration value="CurrentTransaction"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FlowTransactionModel")
@XmlEnum
public enum FlowTransactionModel {

    /**
     * Constant names differ from the XML strings. The XmlEnumValue and the constructor argument
     * must stay identical for fromValue and marshalling to agree.
     */
    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic"),
    @XmlEnumValue("NewTransaction")
    NEW_TRANSACTION("NewTransaction"),
    @XmlEnumValue("CurrentTransaction")
    CURRENT_TRANSACTION("CurrentTransaction");
    private final String value;

    FlowTransactionModel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over the three constants with exact, case-sensitive matching. Null or unknown
     * text throws IllegalArgumentException.
     */
    public static FlowTransactionModel fromValue(String v) {
        for (FlowTransactionModel c: FlowTransactionModel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
