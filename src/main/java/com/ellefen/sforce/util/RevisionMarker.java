package com.ellefen.sforce.util;

/**
 * 
 * Holds a revision marker string in the compiled class.
 * 
 */
public class RevisionMarker
{
    /** Revision number */
    private static String footprint="$Revision$";
}
