/*
 * The text formats a date-time value can take: ISO, epoch, and two OData variants.
 */
package com.ellefen.sforce.phoenix.api.type;

public enum DateTimeFormat {
    
    ISO,
    
    EPOCH, 
    
    ODATA2, 
    
    ODATA4
}
