package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 * 		Represents the type of assignment operator.
 * 
 * <p>Java class for FlowAssignmentOperator.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowAssignmentOperator">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Assign"/>
 *     &lt;enumeration value="Add"/>
 *     &lt;enumeration value="Subtract"/>
 *     &lt;enumeration value="AddItem"/>
 *     &lt;enumeration value="RemoveFirst"/>
 *     &lt;enumeration value="RemoveBeforeFirst"/>
 *     &lt;enumeration value="RemoveAfterFirst"/>
 *     &lt;enumeration value="RemoveAll"/>
 *     &lt;enumeration value="AddAtStart"/>
 *     &lt;enumeration value="RemoveUncommon"/>
 *     &lt;enumeration value="AssignCount"/>
 *     &lt;enumeration value="RemovePosition"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FlowAssignmentOperator")
@XmlEnum
public enum FlowAssignmentOperator {

    /**
     * Each XmlEnumValue string must equal the string passed to its constructor. JAXB reads the
     * annotation, while value() and fromValue read the field, so a mismatch makes the two paths
     * disagree.
     */
    @XmlEnumValue("Assign")
    ASSIGN("Assign"),
    @XmlEnumValue("Add")
    ADD("Add"),
    @XmlEnumValue("Subtract")
    SUBTRACT("Subtract"),
    @XmlEnumValue("AddItem")
    ADD_ITEM("AddItem"),
    @XmlEnumValue("RemoveFirst")
    REMOVE_FIRST("RemoveFirst"),
    @XmlEnumValue("RemoveBeforeFirst")
    REMOVE_BEFORE_FIRST("RemoveBeforeFirst"),
    @XmlEnumValue("RemoveAfterFirst")
    REMOVE_AFTER_FIRST("RemoveAfterFirst"),
    @XmlEnumValue("RemoveAll")
    REMOVE_ALL("RemoveAll"),
    @XmlEnumValue("AddAtStart")
    ADD_AT_START("AddAtStart"),
    @XmlEnumValue("RemoveUncommon")
    REMOVE_UNCOMMON("RemoveUncommon"),
    @XmlEnumValue("AssignCount")
    ASSIGN_COUNT("AssignCount"),
    @XmlEnumValue("RemovePosition")
    REMOVE_POSITION("RemovePosition");
    /**
     * Holds the exact XML text for the constant, for example "AddItem" for ADD_ITEM.
     */
    private final String value;

    FlowAssignmentOperator(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Finds the constant by a case-sensitive linear scan. "additem", an unknown string or null
     * each throw IllegalArgumentException carrying the input as its message.
     */
    public static FlowAssignmentOperator fromValue(String v) {
        for (FlowAssignmentOperator c: FlowAssignmentOperator.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
