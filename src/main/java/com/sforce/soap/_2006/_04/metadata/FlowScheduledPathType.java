package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowScheduledPathType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowScheduledPathType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AsyncAfterCommit"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "FlowScheduledPathType")
@XmlEnum
public enum FlowScheduledPathType {

    /**
     * With one constant, fromValue accepts exactly "AsyncAfterCommit". Any other string, including
     * a case variant, throws.
     */
    @XmlEnumValue("AsyncAfterCommit")
    ASYNC_AFTER_COMMIT("AsyncAfterCommit");
    private final String value;

    FlowScheduledPathType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The loop works unchanged if constants are added. Null input throws IllegalArgumentException,
     * since equals(null) is false.
     */
    public static FlowScheduledPathType fromValue(String v) {
        for (FlowScheduledPathType c: FlowScheduledPathType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
