package com.ellefen.sforce.phoenix.api.parser;

/**
 * A position of the engine's parser in the statement it reads, handed to a table definition that
 * parses the native part of a CREATE TABLE from there.
 */
public interface ParseMarker {
	String footprint = "$Revision$";
}
