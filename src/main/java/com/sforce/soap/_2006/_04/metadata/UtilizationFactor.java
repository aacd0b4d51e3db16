/*
 * Binds the two schema strings of the UtilizationFactor type to enum constants, so JAXB reads and
 * writes the exact text.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "UtilizationFactor")
@XmlEnum
public enum UtilizationFactor {

    @XmlEnumValue("TotalAppointmentDuration")
    TOTAL_APPOINTMENT_DURATION("TotalAppointmentDuration"),
    @XmlEnumValue("NumberOfAppointments")
    NUMBER_OF_APPOINTMENTS("NumberOfAppointments");
    private final String value;

    UtilizationFactor(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order and compares the exact, case-sensitive schema text, so
     * "numberOfAppointments" or null matches nothing and ends in IllegalArgumentException.
     */
    public static UtilizationFactor fromValue(String v) {
        for (UtilizationFactor c: UtilizationFactor.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
