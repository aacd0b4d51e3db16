/*
 * Compress data modes, each carrying a display name that toString returns and parse matches
 * case-insensitively; getDefault picks COMPRESS.
 */
package com.ellefen.jdbc.sforce.adapter;

/**
 * This enumeration holds the supported compress data modes.
 */
public enum SfCompressDataMode {
	COMPRESS("Compress"),
	NONE("None");
	private final String displayName;
	
	SfCompressDataMode(String displayName) {
		this.displayName = displayName;
	}
	
	@Override
	public String toString() {
		return displayName;
	}
	
	static SfCompressDataMode getDefault() {
		return COMPRESS;
	}
	
	/**
	 * Unmatched text yields null, e.g. "none" gives NONE but "zip" gives null; a null value
	 * throws, since equalsIgnoreCase is called on it.
	 */
	public static SfCompressDataMode parse(String value)
	{
		SfCompressDataMode parsedValue = null;
		if (value.equalsIgnoreCase(COMPRESS.toString()))
		{
			parsedValue = COMPRESS;
		}
		else if (value.equalsIgnoreCase(NONE.toString()))
		{
			parsedValue = NONE;
		}
		return parsedValue;
	}
}
