/*
 * Holds the code and message of a fault sent by the service, filled from XML straight into its
 * fields; InvalidFieldFault, InvalidIdFault and the password faults inherit both values unchanged.
 */
package com.sforce.soap.partner.fault;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ApiFault complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApiFault", propOrder = {
    "exceptionCode",
    "exceptionMessage"
})
public class ApiFault {

    // Bound as a schema string, so the element text is read into one of the ExceptionCode
    // constants.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ExceptionCode exceptionCode;
    // Required, and written after the code as the propOrder list fixes.
    @XmlElement(required = true)
    protected String exceptionMessage;

    /**
     * Gets the value of the exceptionCode property.
     * 
     */
    public ExceptionCode getExceptionCode() {
        return exceptionCode;
    }

    /**
     * Gets the value of the exceptionMessage property.
     * 
     */
    public String getExceptionMessage() {
        return exceptionMessage;
    }

}
