package com.ellefen.sforce.phoenix.api.io;

/**
 * The row of a parent relation joined to the current row of a reader. It is positioned together
 * with that reader and has no cursor of its own.
 */
public interface RecordReference extends Record
{
  String footprint = "$Revision$";
}
