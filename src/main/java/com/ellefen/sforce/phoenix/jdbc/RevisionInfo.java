/*
 * Holds only a revision keyword string and defines no behavior.
 */
package com.ellefen.sforce.phoenix.jdbc;

public class RevisionInfo
{
    static String    footprint = "$Revision$";

}
