/*
 * Three integer kind codes; KIND_THREE (3) equals KIND_ONE | KIND_TWO.
 */
package com.ellefen.sforce.phoenix.api.type;

public interface FlagConstants {
    
    public static final int KIND_ONE = 0x01;
    
    public static final int KIND_TWO = 0x02;
    

    public static final int KIND_THREE = 0x03;
}
