/*
 * Holds the metadata keyword strings as interface fields, which Java makes public static final, so
 * every type that reads or writes metadata shares one spelling for each keyword.
 */
package com.ellefen.sforce.phoenix.api.metadata;

/**
 * Metadata Keywords
 */
public interface MetaKeywords {
	String MAP_DATABASE = "MapDatabase";
	String SCHEMA = "Schema";
	String TABLE = "Table";
	String UNWIND = "Unwind";
	String NORMALIZE = "Normalize";
	String COLUMN = "Column";
	String JSONIFY = "Jsonify";
	String RAW_DATA = "RawData";
	String POSITION = "Position";
	String HIERARCHY = "Hierarchy";
	String RENAME = "rename";
	/**
	 * ParentReference writes the KeyPart path attribute with this constant but reads it back with
	 * the literal "path", so the two must stay equal.
	 */
	String PATH = "path";
	String TAIL = "tail";
	String UNPATH = "unpath";
	String INDEX = "index";
	String READ_ONLY = "readOnly";
	String DATA_TYPE = "dataType";
	String LENGTH = "length";
	String CASE = "case";
	String PRECISION = "precision";
	String SCALE = "scale";
	String JSONIFIER = "jsonifier";
	String EXTENT = "extent";
	String NATIVE = "native";
	String KEY = "key";
	String DEFAULT = "default";
	String PASSTHRU = "passthru";

}
