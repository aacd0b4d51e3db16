/*
 * The sub-second part of a time as nanoseconds, with a precision and a text form.
 */
package com.ellefen.sforce.phoenix.api.type;

public interface FractionalTime {
    
    public int getNanos();
    
    public int getPrecision();
    
    public String toFractionString();
}
