package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Path to an object, nested subobject, or field, stored as a compact byte sequence.
 * A path is a sequence of segments; each segment is a name or an integer index,
 * followed by the SqlType ordinal of the entry.
 * <p>
 * In the string form, names are written as-is (escaped where needed), types follow a slash
 * either as a type character (L, M, T, S, P, H, V, U, X, J, *) or as a decimal ordinal, and
 * list, map and tuple types are followed by a decimal index.
 */
public class MetaPath implements Comparable, Cloneable, Iterable<MetaPath.MetaEntry>
{
	/** Encoded path.  Strings are stored as a varint length followed by UTF-8 bytes
	 * (a single zero byte for an empty string); types and indexes are stored as varints.
	 */
	private final byte[] pathBytes;

	/** Cached hash value of pathBytes. */
	private final int _hash;

	/** Number of segments in the path; a map type counts twice. */
	private short segmentCount;

	/** Type of the last entry. */
	private short lastType;


	/** Path with a single named entry of the given type. */
	public MetaPath(String fieldName, int type) {
		// Ordinals at or below Row, or above the last alias, are rejected, so every stored type
		// can index SqlType.values() when decoded.
		if (type <= SqlType.ROW_ORDINAL || type > SqlType.VAR_CHAR_IGNORE_CASE_ALIAS_ORDINAL) {
			throw new IllegalArgumentException("MetaPath(String,int): Incorrect type");
		}
		if (fieldName == null  ||  fieldName.length() == 0) {
			throw new IllegalArgumentException(
					"MetaPath(String,int): Cannot have null or empty path element");
		}
		// The encoding is name length, UTF-8 bytes, then the type varint; for example "ab" with
		// ordinal 5 gives 02 61 62 05.
		pathBytes = appendVarInt(appendStringBytes(null, fieldName), type);
		_hash = computeHash();
		// A map counts as two segments here but only once in countEntries.
		segmentCount = (short)(type == SqlType.MAP_ORDINAL ? 2 : 1);
		lastType = (short)type;
		// toString decodes the whole path, so with assertions enabled a malformed encoding fails
		// here rather than later.
		assert !toString().isEmpty();
	}
	/** Appended construction, for when we know the parent path. */
	public MetaPath(MetaPath prefix, String fieldName, int type) {
		if (type <= SqlType.ROW_ORDINAL || type > SqlType.VAR_CHAR_IGNORE_CASE_ALIAS_ORDINAL) {
			throw new IllegalArgumentException("MetaPath(MetaPath,String,int): Incorrect type");
		}
		if (fieldName == null  ||  fieldName.length() == 0) {
			throw new IllegalArgumentException(
					"MetaPath(MetaPath,String,int): Cannot have null or empty path element");
		}
		// The new name decodes as a name only if the prefix ends with a type that a name follows,
		// that is, not list, map, tuple, set, position, hierarchy or variant.
		this.pathBytes = appendVarInt(appendStringBytes(prefix.pathBytes, fieldName), type);
		_hash = computeHash();
		segmentCount = (short)(prefix.segmentCount + (type == SqlType.MAP_ORDINAL ? 2 : 1));
		lastType = (short)type;
		assert !toString().isEmpty();
	}
	public MetaPath(MetaPath prefix, int index, int type) {
		if (type <= SqlType.ROW_ORDINAL || type > SqlType.VAR_CHAR_IGNORE_CASE_ALIAS_ORDINAL) {
			throw new IllegalArgumentException("MetaPath(MetaPath,int,int): Incorrect type");
		}
		byte[] pathBytes = prefix.getPathBytes();
		if (index >= 0) {		//A negative index adds no index segment
			// Decoders expect an index after a list, map or tuple type and nowhere else, so an
			// index should be given exactly when the prefix ends with one of those types.
			pathBytes = appendVarInt(prefix.getPathBytes(), index);
		}
		this.pathBytes = appendVarInt(pathBytes, type);
		_hash = computeHash();
		segmentCount = (short)(prefix.segmentCount + (type == SqlType.MAP_ORDINAL ? 2 : 1));
		lastType = (short)type;
		assert !toString().isEmpty();
	}

	/** Construct a path by replacing the leading prefix of existingPath with newPrefix. */
	public MetaPath(MetaPath prefix, MetaPath newPrefix, MetaPath existingPath) {
		// existingPath must start with prefix; its bytes after the prefix are copied after
		// newPrefix. Example: a 4-byte prefix, 6-byte newPrefix and 10-byte existingPath give 12
		// bytes.
		pathBytes = new byte[existingPath.pathBytes.length - prefix.pathBytes.length + newPrefix.pathBytes.length];
		System.arraycopy(newPrefix.pathBytes, 0, pathBytes, 0, newPrefix.pathBytes.length);
		System.arraycopy(existingPath.pathBytes, prefix.pathBytes.length, pathBytes, newPrefix.pathBytes.length,
				existingPath.pathBytes.length-prefix.pathBytes.length);
		_hash = computeHash();
		// Not recomputed from the bytes, so the count is right only when prefix and newPrefix have
		// the same segment count.
		segmentCount = existingPath.segmentCount;
		lastType = existingPath.lastType;
		assert !toString().isEmpty();
	}

	/** Copy of a path with the last (single-byte) type replaced by newType. */
	public MetaPath(MetaPath prefix, SqlType newType) {
		if (newType.ordinal() <= SqlType.ROW_ORDINAL || newType.ordinal() > SqlType.VAR_CHAR_IGNORE_CASE_ALIAS_ORDINAL) {
			throw new IllegalArgumentException("MetaPath(String,PxSqlType): Incorrect type");
		}
		this.pathBytes = new byte[prefix.pathBytes.length];
		// All bytes but the last are kept and the last becomes the new ordinal; this holds only
		// while the old and new types each encode in one byte (ordinal below 128).
		System.arraycopy(prefix.pathBytes, 0, pathBytes, 0, pathBytes.length-1);
		pathBytes[pathBytes.length-1] = (byte)newType.ordinal();
		_hash = computeHash();
		lastType = (short)newType.ordinal();
		segmentCount = prefix.segmentCount;
		assert !toString().isEmpty();
	}

	/** Construct a MetaPath from a prefix and an entry encountered in traversing another path. */
	public MetaPath(MetaPath prefix, MetaEntry entry) {
		short type = (short)entry.type.ordinal();
		if (type <= SqlType.ROW_ORDINAL || type > SqlType.VAR_CHAR_IGNORE_CASE_ALIAS_ORDINAL) {
			throw new IllegalArgumentException("MetaPath(MetaPath,MetaEntry): Incorrect type");
		}
		byte[] pathBytes;
		// No name bytes means the entry was an index, or a type that directly follows another
		// type.
		if (entry.nameBytes == null) {
			pathBytes = prefix.pathBytes;
			if (entry.index >= 0)
				pathBytes = appendVarInt(prefix.pathBytes, entry.index);
		}
		else {
			// A zero-length name entry decodes to an empty name, which the other constructors also
			// reject.
			if (entry.name.isEmpty())
				throw new IllegalArgumentException(
						"MetaPath(MetaPath,MetaEntry): Cannot have null or empty path element");
			pathBytes = appendStringBytes(prefix.pathBytes, entry.name);
		}
		this.pathBytes = appendVarInt(pathBytes, type);
		_hash = computeHash();
		segmentCount = (short)(prefix.segmentCount + ((type == SqlType.MAP_ORDINAL) ? 2 : 1));
		lastType = type;
		assert !toString().isEmpty();
	}

	/** Use a completed pathBytes array and compute the segment metrics from it. */
	private MetaPath(byte[] pathBytes) {
		this.pathBytes = pathBytes;
		_hash = computeHash();
		// Segment count and last type cannot be read off the array length, so the bytes are
		// decoded to find them.
		computeSegments();
		assert !toString().isEmpty();
	}

	/** Copy constructor. */
	private MetaPath(MetaPath other) {
		// The byte array is shared, not copied; no method of this class writes into an array after
		// construction.
		this.pathBytes = other.pathBytes;
		this._hash = other._hash;
		this.segmentCount = other.segmentCount;
		this.lastType = other.lastType;
		assert !toString().isEmpty();
	}


	/** Get raw serialized path as bytes. */
	public byte[] getPathBytes() {
		return pathBytes;
	}

	/** Return path as a String. */
	@Override
	public String toString() {
		// parse accepts only type characters or decimal ordinals, not the spelled-out type names
		// written in this quoted form; toRawString writes the form parse reads.
		return formatBytes(new StringBuilder(), pathBytes, true);
	}

	/** Return path, optionally appended to a caller-specified StringBuilder */
	public String formatTo(StringBuilder result) {
		if (result == null)
			result = new StringBuilder();
		return formatBytes(result, pathBytes, true);
	}

	/** Cached number of segments in the path. */
	public int getSegmentCount() {
		return segmentCount;
	}

	/** Return the type of the last element */
	public int getType() {
		return (int)lastType;
	}

	/** Format an encoded path as a string.
	 * @param result builder to append to
	 * @param pathBytes encoded path
	 * @param quote whether to quote names, spell out type names and always write indexes in parentheses
	 * @return the contents of the builder */
	public static String formatBytes(StringBuilder result, byte[] pathBytes, boolean quote) {
		int offset = 0;
		// Decoder states: 1 expects a name, 0 a type, 2 an index. Every path starts with a name.
		int state = 1;
		while (offset < pathBytes.length) {
			switch (state) {
				case 0://type
					result.append('/');
					int spc = readVarInt(pathBytes,offset);
					offset += varIntSize(pathBytes, offset);
					char chr = SqlType.values()[spc].getTypeChar();
					if (quote)
						result.append(SqlType.values()[spc]);
					else if (chr >= '0'  &&  chr <= '9')		//Digit type chars would be confused with ordinals
						result.append(spc);
					else
						result.append(chr);
					// List, map and tuple are followed by an index; set, position, hierarchy and
					// variant by another type; any other type by a name.
					if (spc == SqlType.LIST_ORDINAL || spc == SqlType.MAP_ORDINAL || spc == SqlType.TUPLE_ORDINAL)
						state = 2;
					else if (spc == SqlType.SET_ORDINAL  ||  spc == SqlType.POSITION_ORDINAL
							||  spc == SqlType.HIERARCHY_ORDINAL  ||  spc == SqlType.VARIANT_ORDINAL)
						state = 0;	//Another type follows directly
					else
						state = 1;
					break;
				case 1://string
					String seg = new String(readBytes(pathBytes, offset), StandardCharsets.UTF_8);
					offset += entrySize(pathBytes, offset);
					if (quote)
						result.append('"');
					if (needsQuoting(seg, quote))
						appendEscaped(result, seg, quote);
					else
						result.append(seg);
					if (quote)
						result.append('"');
					state = 0;
					break;
				default://int
					int ndx = readVarInt(pathBytes, offset);
					offset += varIntSize(pathBytes, offset);
					if (quote)
						result.append('(');
					// Unquoted, index 0 is written as nothing, which parse reads back as 0 because
					// no digits follow the type character.
					if (quote  ||  ndx>0)
						result.append(ndx);
					if (quote)
						result.append(')');
					state = 0;
					break;
			}
		}
		return result.toString();
	}

	/** Whether any character of the sequence needs escaping. */
	private static boolean needsQuoting(CharSequence seq, boolean quote) {
		int l = seq.length();
		for (int i=0; i<l; i++) {
			if (needsEscape(seq.charAt(i), quote))
				return true;
		}
		return false;
	}

	/** Slashes, backslashes, braces and non-printable or non-ASCII characters need escaping; guillemets do not.
	 * A double quote needs escaping only when quoted. */
	private static boolean needsEscape(char chr, boolean quoted) {
		// A slash would end a name when parsed and a backslash would start an escape, so both are
		// always escaped.
		if (chr == '/'  ||  chr == '\\'
				||  chr == '{'  ||  chr == '}')
			return true;
		if (chr == '"')
			return quoted;
		if (chr == '\u00ab'  ||  chr == '\u00bb')
			return false;
		if (chr <= ' '  ||  chr > '~')
			return true;
		return false;
	}
	/** Append value to result, writing characters that need escaping as Unicode escapes.
	 *
	 * @param value text to be escaped
	 * @return whether any character was escaped
	 * */
	private static boolean appendEscaped(StringBuilder result, CharSequence value, boolean quoted) {
		int len = value.length();
		boolean escaped = false;
		for (int i=0; i<len; i++) {
			char chr = value.charAt(i);
			if (needsEscape(chr, quoted)) {
				appendUnicodeEscape(result, chr);
				escaped = true;
			}
			else
				result.append(chr);
		}
		return escaped;
	}

	/** Escape a path segment; returns the value unchanged if nothing needed escaping. */
	public static String escape(CharSequence value) {
		StringBuilder result = new StringBuilder();
		return (appendEscaped(result, value, false) ? result : value).toString();
	}

	/** Append the escaped form of s to result.
	 *
	 * @param quote whether double quotes are escaped too
	 */
	public static StringBuilder appendEscapedTo(StringBuilder result, CharSequence s, boolean quote) {
		appendEscaped(result, s, quote);
		return result;
	}

	/** Replace \\uXXXX escapes with the characters they stand for.
	 *
	 * @return The input value before escaping
	 */
	public static String unescape(CharSequence value)
	{
		if (value == null)
			return null;
		if (value.length() == 0)
			return "";

		StringBuilder bld = new StringBuilder();
		int ndx = 0;
		while (ndx < value.length()) {
			char ch = value.charAt(ndx++);
			if (ch == '\\') {
				ch = value.charAt(ndx++);
				if (ch != 'u')
					throw new IllegalArgumentException(
						String.format("Character at offset %d in MetaPath is not 'u'",
								ndx-1));
				if (ndx+4 > value.length()) {
					throw new IllegalArgumentException(
							"Not enough characters at end of string to satisfy Unicode escape sequence");
				}
				// Hex digits must be uppercase, as appendUnicodeEscape writes them; hexValue
				// rejects a to f.
				ch = (char)(hexValue(value, ndx++)*0x1000
						+   hexValue(value, ndx++)*0x100
						+   hexValue(value, ndx++)*0x10
						+   hexValue(value, ndx++));
			}
			bld.append(ch);
		}
		return bld.toString();
	}

	/** Join the names of the path with the given separator.
	 *
	 * @param hier separator character
	 * @return the joined names
	 */
	public String joinNames(char hier) {
		return join(hier, false, 0, null);
	}

	/** The names of the path joined by '/', the form the REST URI patterns and query options use. */
	public String getPathString() {
		return joinNames('/');
	}

	/** Join the names, and optionally the indexes, of the path.
	 *
	 * @param hier separator to use
	 * @param indexes whether to append nonzero indexes as well
	 * @param indexBase when 0, indexes are written one less than stored
	 * @param zerofound Out: set when a zero index was found
	 * @return String joining path values
	 */
	public String join(char hier, boolean indexes, int indexBase, boolean[] zerofound) {
		if (null != zerofound)
			zerofound[0] = false;

		int offset = 0;
		StringBuilder sb = new StringBuilder();
		int ndx = 0;
		String str;
		int state = 1;
		while (offset < pathBytes.length) {
			switch (state) {
				case 0: //type
					ndx = readVarInt(pathBytes, offset);
					offset += varIntSize(pathBytes, offset);
					if (ndx == SqlType.LIST_ORDINAL || ndx == SqlType.MAP_ORDINAL || ndx == SqlType.TUPLE_ORDINAL)
						state = 2;
					else if (ndx == SqlType.SET_ORDINAL  ||  ndx == SqlType.POSITION_ORDINAL
							||  ndx == SqlType.HIERARCHY_ORDINAL  ||  ndx == SqlType.VARIANT_ORDINAL)
						state = 0;	//Another type follows directly
					else
						state = 1;
					break;
				case  1://string
					str = new String(readBytes(pathBytes, offset), StandardCharsets.UTF_8);
					offset += entrySize(pathBytes, offset);
					if (sb.length() > 0)
						sb.append(hier);
					state = 0;
					sb.append(str);
					break;
				default: //int
					ndx = readVarInt(pathBytes, offset);
					state = 0;
					// Example with indexBase 0 and hier '.': name "a" with stored index 3 gives
					// "a.2". A stored 0 is never written and only sets zerofound.
					if (indexes) {
						if (ndx == 0) {
							if (null != zerofound) {
								zerofound[0] = true;
							}
						} else {
							if (indexBase == 0)
								ndx--;
							sb.append(hier);
							sb.append(ndx);
						}
					}
					offset += varIntSize(pathBytes, offset);
					break;
			}
		}
		return sb.toString();
	}

	/** Translate string representation of path to encoded form.
	 *
	 * @param value Path to be stored, must end with a type
	 * @return Allocated byte array of proper size
	 */
	private static byte[] parse(CharSequence value) {
		byte[] result = null;
		int endsWithType = 0;
		int offset = 0;
		int spc = 0;
		int index = 0;
		int state = 1;
		StringBuilder ident = new StringBuilder(value.length());
		while (offset < value.length()) {
			switch (state) {
				case 0://type
					if (value.charAt(offset) != '/') {
						throw new IllegalArgumentException(String.format(
								"Character at offset %d in MetaPath is not slash; MetaPath serialization is malformed",
								offset));
					}
					offset++;
					spc = 0;
					//A type is either a decimal ordinal or a single type character
					boolean expectedToken = true;
				// Digits accumulate into an ordinal; a type character is accepted only before any
				// digit, so "/12" is ordinal 12 and "/L" is a list.
				typeloop:
					while (offset < value.length()) {
						char chr = value.charAt(offset);
						if (chr >= '0'  &&  chr <= '9') {
							spc = spc*10 + chr-'0';
							offset++;
							expectedToken = false;
						} else {
							if (expectedToken) {
								switch (chr) {
									case 'H':
										spc = SqlType.HIERARCHY_ORDINAL;
										break;
									case 'J':
										spc = SqlType.JSON_ORDINAL;
										break;
									case 'L':
										spc = SqlType.LIST_ORDINAL;
										break;
									case 'M':
										spc = SqlType.MAP_ORDINAL;
										break;
									case 'P':
										spc = SqlType.POSITION_ORDINAL;
										break;
									case 'S':
										spc = SqlType.SET_ORDINAL;
										break;
									case 'V':
										spc = SqlType.VARIANT_ORDINAL;
										break;
									case 'T':
										spc = SqlType.TUPLE_ORDINAL;
										break;
									case 'U':
										spc = SqlType.UDT_ORDINAL;
										break;
									case 'X':
										spc = SqlType.RAW_ORDINAL;
										break;
									case '*':
										spc = SqlType.SIMPLE_ORDINAL;
										break;
									default:
										throw new IllegalArgumentException(
												String.format(
														"Type at '%c' offset %d in MetaPath is not recognized",
														value.charAt(offset), offset));
								}
								// After a run of digits, the non-digit that ends it is left
								// unconsumed for the next state.
								offset++;
							}
							break typeloop;
						}
					}

					result = appendVarInt(result, spc);
					if (spc == SqlType.LIST_ORDINAL || spc == SqlType.MAP_ORDINAL || spc == SqlType.TUPLE_ORDINAL) {
						state = 2;
					}
					else if (spc == SqlType.SET_ORDINAL  ||  spc == SqlType.POSITION_ORDINAL  ||  spc == SqlType.HIERARCHY_ORDINAL
							||  spc == SqlType.VARIANT_ORDINAL)
						state = 0;		//Another type follows directly
					else
						state = 1;
					endsWithType = 1;
					break;
				case 1://string
					ident.setLength(0);
					while (offset < value.length()) {
						char chr = value.charAt(offset);
						if (chr == '/')
							break;
						offset++;
						if (chr == '\\') {
							if (value.charAt(offset++) != 'u')
								throw new IllegalArgumentException(
										String.format("Character at offset %d in MetaPath is not 'u'",
												offset));
							if (offset+4 > value.length()) {
								throw new IllegalArgumentException(
										"Not enough characters at end of string to satisfy Unicode escape sequence");
							}
							chr = (char) (hexValue(value, offset++) * 0x1000
									+ hexValue(value, offset++) * 0x100
									+ hexValue(value, offset++) * 0x10
									+ hexValue(value, offset++));
						}
						ident.append(chr);
					}
					// An empty name, as with a slash at the very start, is stored as a single zero
					// byte.
					result = appendStringBytes(result, ident);
					state = 0;
					endsWithType = 0;
					break;
				default://index
					index = 0;
					while (offset < value.length()) {
						char chr = value.charAt(offset);
						if (chr < '0'  ||  chr > '9')
							break;
						offset++;
						index = 10*index + chr-'0';
					}
					// When no digits are read the index is 0, matching the unquoted form that
					// omits index 0.
					result = appendVarInt(result, index);
					state = 0;
					endsWithType = 0;
					break;
			}
		}
		// This also rejects empty input, where the loop never runs and result would stay null.
		if (endsWithType == 0)
			throw new IllegalArgumentException("Path must end with a type");
		return result;
	}

	/** Return hex digit value as 0..15 */
	private static int hexValue(CharSequence seq, int ofs) {
		char chr = seq.charAt(ofs);
		if (chr >= '0'  &&  chr <= '9')
			return chr-'0';
		if (chr >= 'A'  &&  chr <= 'F')
			return chr-'A'+10;
		throw new IllegalArgumentException(String.format(
				"Character at %d is not a hex digit but is U+%04x", ofs, (int)chr));
	}

	/** Append c as a \\uXXXX escape. */
	private static void appendUnicodeEscape(StringBuilder result, char c) {
		// Four hex digits, most significant first: cidx goes 12, 8, 4, 0.
		int cidx = 16;
		result.append("\\u");
		while (cidx > 0) {
			cidx -= 4;
			result.append("0123456789ABCDEF".charAt((c >> cidx) & 15));
		}
	}

	/** Compute cached segment count and last type from pathBytes. */
	private void computeSegments() {
		int offset = 0;
		int state = 1;
		segmentCount = 0;
		while (offset < pathBytes.length) {
			switch(state) {
				case 1:
					offset += entrySize(pathBytes, offset);
					state = 0;
					break;
				case 0:
					lastType = (short)readVarInt(pathBytes, offset);
					offset += varIntSize(pathBytes, offset);
					if (lastType  ==  SqlType.SET_ORDINAL  ||  lastType == SqlType.POSITION_ORDINAL
							||  lastType == SqlType.HIERARCHY_ORDINAL || lastType == SqlType.VARIANT_ORDINAL) {
						state = 0;
						segmentCount++;
					}
					else if (lastType == SqlType.LIST_ORDINAL || lastType == SqlType.TUPLE_ORDINAL) {
						state = 2;
						segmentCount++;
					}
					else if (lastType == SqlType.MAP_ORDINAL) {
						state = 2;
						segmentCount+=2;		    //Maps count double
					} else {
						state = 1;
						segmentCount++;
					}
					break;
				default://state 2
					offset += varIntSize(pathBytes, offset);
					state = 0;
					break;
			}
		}
	}

	/** Return the path as an unquoted string using type characters. */
	public String toRawString() {
		return formatBytes(new StringBuilder(),pathBytes,false);
	}

	/** Parse the string representation into a MetaPath.
	 *
	 * @param value path string with possible Unicode escapes
	 * @return MetaPath with parsed elements, or null for null input
	 */
	public static MetaPath fromString(CharSequence value) {
		if (value == null)
			return null;
		return new MetaPath(parse(value));
	}

	/** Append variable-length integer to a byte[] array to encode a sequence. */
	private static byte[] appendVarInt(byte[] result, int spc) {
		if (spc < 0)
			throw new IllegalArgumentException(String.format("Cannot store negative integer %d as variable-length", spc));
		// Big-endian base 128: every byte but the last has its high bit set. Example: 300 encodes
		// as 0x82 0x2C.
		if (spc < 0x0080) {            //7бит
			result = concat(result, new byte[] {
					(byte)spc
			});
		}
		else if (spc < 0x4000) {    //7+7бит
			result = concat(result, new byte[] {
					(byte)(0x0080 | 0x007f & (spc >> 7)),
					(byte)(0x007f & spc)});
		}
		else if (spc < 0x0020_0000) {   //7+7+7бит
			result = concat(result, new byte[] {
					(byte)(0x0080 | 0x007f & (spc >> 14)),
					(byte)(0x0080 | 0x007f & (spc >> 7)),
					(byte)(0x007f & spc)});
		}
		else if (spc < 0x1000_0000) {   //7+7+7+7бит
			result = concat(result, new byte[] {
					(byte)(0x0080 | 0x007f & (spc >> 21)),
					(byte)(0x0080 | 0x007f & (spc >> 14)),
					(byte)(0x0080 | 0x007f & (spc >> 7)),
					(byte)(0x007f & spc)});
		}
		else {        //7+7+7+7+3бит
			// Five bytes at most; the first one carries only the top bits of a non-negative int.
			result = concat(result, new byte[] {
					(byte)(0x0080 | 0x007f & (spc >> 28)),
					(byte)(0x0080 | 0x007f & (spc >> 21)),
					(byte)(0x0080 | 0x007f & (spc >> 14)),
					(byte)(0x0080 | 0x007f & (spc >> 7)),
					(byte)(0x007f & spc)});
		}
		return result;
	}

	/** Read variable-length integer, most significant 7 bits first. */
	public static int readVarInt(byte[] pathBytes, int ndx) {
		// Example: for 0x82 0x2C the result starts at 2, then becomes 2<<7 | 0x2C = 300. A varint
		// cut off by the end of the array throws ArrayIndexOutOfBoundsException.
		int result = pathBytes[ndx]&0x7f;
		while ((pathBytes[ndx]&0x80) > 0)
			result =((pathBytes[++ndx]&0x7f) | (result << 7));
		return result;
	}
	/** Get size of variable-length integer value.  The last byte has a high bit of zero. */
	public static int varIntSize(byte[] pathBytes, int ndx) {
		int size = 1;
		while ((pathBytes[ndx]&0x80) > 0) {
			size++;
			ndx++;
		}
		return size;
	}

	/** Append a string as its length followed by its UTF-8 bytes; an empty string is a single zero.
	 *
	 * @param result array to append to, may be null
	 * @param value string to append
	 * @return the new array
	 */
	private static byte[] appendStringBytes(byte[] result, CharSequence value) {
		if (value.length() == 0) {
			result = appendVarInt(result, 0);
		}
		else {
			byte[] suffix = CoreUtils.getBytesUtf8(value);
			// The length is the UTF-8 byte count, not the char count; "é" is stored as 02 C3 A9.
			result = appendVarInt(result, suffix.length);
			result = concat(result, suffix);
		}
		return result;
	}

	/** Read the bytes of a string entry; empty if the length is zero. */
	public static byte[] readBytes(byte[] pathBytes, int ndx) {
		byte[] result;
		if (pathBytes[ndx] == 0)
			result = new byte[0];
		else {
			int len = readVarInt(pathBytes, ndx);
			ndx += varIntSize(pathBytes, ndx);
			result = new byte[len];
			System.arraycopy(pathBytes, ndx, result, 0, result.length);
		}
		return result;
	}
	/** Size of a string entry, to skip to the next entry. */
	public static int entrySize(byte[] pathBytes, int ndx) {
		if (pathBytes[ndx] == 0)
			return 1;
		// The size is the length prefix plus the payload; a 300-byte name takes 2 + 300 = 302
		// bytes.
		return varIntSize(pathBytes, ndx) + readVarInt(pathBytes, ndx);
	}
	/** Return a new array with suffix appended to src; src may be null. */
	private static byte[] concat(byte[] src, byte... suffix) {
		// Returns src itself, possibly null, when there is nothing to append.
		if (suffix.length == 0)
			return src;
		if (src == null) {
			src = new byte[suffix.length];
			System.arraycopy(suffix, 0, src, 0, suffix.length);
		} else {
			int l = src.length;
			byte[] dest = new byte[l + suffix.length];
			System.arraycopy(src, 0, dest, 0, l);
			System.arraycopy(suffix, 0, dest, l, suffix.length);
			src = dest;
		}
		return src;
	}

	@Override
	public boolean equals(Object other) {
		// Only the bytes are compared, since segmentCount and lastType are derived from them.
		if (!(other instanceof MetaPath))
			return false;
		MetaPath that = (MetaPath)other;
		byte[] thatBytes = that.pathBytes;
		if (this.pathBytes.length != thatBytes.length)
			return false;
		for (int ndx=0; ndx<this.pathBytes.length; ndx++) {
			if (this.pathBytes[ndx] != thatBytes[ndx])
				return false;
		}

		return true;
	}

	/** Equality that allows either argument to be null.
	 *
	 * @param first
	 * @param second
	 * @return true if both are null or equal
	 */
	public static boolean equalsNullSafe(MetaPath first, MetaPath second) {
		return first == second  ||  first != null  &&  first.equals(second);
	}

	/** Does this path begin with the given path? */
	public boolean startsWith(MetaPath prefix) {
		if (prefix == null) {
			throw new IllegalArgumentException("Table path of null matches every field");
		}
		byte[] prefixBytes = prefix.pathBytes;
		// A complete path ends with a type varint, so a matching byte prefix also ends on an entry
		// boundary of this path.
		if (prefixBytes.length > this.pathBytes.length)
			return false;
		for (int ndx=0; ndx<prefixBytes.length; ndx++) {
			if (prefixBytes[ndx] != this.pathBytes[ndx])
				return false;
		}
		return true;
	}

	/** Whether the first uhl bytes of uhb match the start of this path. */
	public boolean hasPrefix(byte[] uhb, int uhl) {
		// uhl bytes may end inside an entry. A null array, or one shorter than uhl, never matches.
		if (uhb == null  ||  pathBytes.length < uhl  ||  uhb.length < uhl)
			return false;
		for (int ndx=0; ndx<uhl; ndx++) {
			if (uhb[ndx] != pathBytes[ndx])
				return false;
		}
		return true;
	}

	/** Compare paths byte by byte, shorter first on a common prefix. */
	public int compareBytes(MetaPath that) {
		int result = 0;
		byte[] thatBytes = that.pathBytes;
		int len = Math.min(this.pathBytes.length, thatBytes.length);
		for (int ndx=0; ndx<len; ndx++) {
			byte chr1 = this.pathBytes[ndx];
			byte chr2 = thatBytes[ndx];
			// Bytes compare as signed values, so a byte of 0x80 or more sorts before 0x00 to 0x7F;
			// for example 0x82 against 0x05 gives -126 - 5 = -131.
			if (chr1 != chr2)
				return chr1 - chr2;

		}
		result = this.pathBytes.length - thatBytes.length;
		return result;
	}

	/** Compute hash over the unsigned path bytes. */
	private int computeHash() {
		int hash = 0;
		int len = pathBytes.length;
		// Starts from 0 and uses unsigned bytes with multiplier 31; equal byte arrays give equal
		// hashes, as equals requires.
		for (int ndx=0;  ndx < len;  ndx++)
			hash = 31*hash + (pathBytes[ndx]&0x0ff);
		return hash;
	}

	@Override
	public int hashCode() {
		return _hash;
	}

	/** Copy of this path. */
	public MetaPath copy() {
		return new MetaPath(this);
	}

	/** Resolve the field described by this path, starting from the given object.
	 *
	 * @param object Type containing the attributes
	 * @param asTable not used
	 * @return Field for the path, or null if the first field is missing or has another type
	 */
	public BaseMetaField resolveField(MetaObject object, boolean asTable) {
		byte[] b = pathBytes;
		int ndx = 0;
		// The first segment is always a name, and it is decoded before its type.
		String segstr = new String(readBytes(b, ndx), StandardCharsets.UTF_8);
		ndx += entrySize(b, ndx);
		int typeOrdinal = readVarInt(b, ndx);
		ndx += varIntSize(b, ndx);
		BaseMetaField result = object.getField(segstr);
		// A one-entry path returns the field without checking its type; deeper paths continue only
		// when the field's recorded type matches the type in the path.
		if (ndx == b.length)
			return result;
		else if (result == null  ||  result.getMetaPath().getType() != typeOrdinal)
			return null;
		else {
			return resolveFrom(result, typeOrdinal, ndx);
		}
	}

	/**
	 * Walk the rest of the path from a resolved field.
	 *
	 * @param prevfield field resolved so far
	 * @param prevtype type of that field
	 * @param ndx offset of the next segment within pathBytes
	 */
	private BaseMetaField resolveFrom(BaseMetaField prevfield, int prevtype, int ndx) {
		int segtype = prevtype;
		BaseMetaField ntlfield = prevfield;
		byte[] b = pathBytes;
	loop:
		for (; ndx < b.length; ndx += varIntSize(b, ndx)) {
			int segndx;
			if (segtype == SqlType.SET_ORDINAL) {
				// A set has no index and always goes to child 0.
				ntlfield = ((ComplexField)ntlfield).getFieldAt(0);
				segtype = readVarInt(b,ndx);
			} else if (segtype == SqlType.LIST_ORDINAL) {
				// A list skips its stored index and also takes child 0.
				ndx += varIntSize(b, ndx);
				ntlfield = ((ComplexField)ntlfield).getFieldAt(0);
				segtype = readVarInt(b,ndx);
			} else if (segtype == SqlType.MAP_ORDINAL  ||  segtype == SqlType.TUPLE_ORDINAL) {
				// For map and tuple, the stored index picks the child.
				segndx = readVarInt(b, ndx);
				ndx += varIntSize(b, ndx);
				ntlfield = ((ComplexField)ntlfield).getFieldAt(segndx);
				segtype = readVarInt(b,ndx);
			} else if (segtype == SqlType.UDT_ORDINAL) {
				String segstr = new String(readBytes(b, ndx), StandardCharsets.UTF_8);
				ndx += entrySize(b, ndx);
				ntlfield = ((ComplexField)ntlfield).getFieldByName(segstr);
				segtype = readVarInt(b,ndx);
			} else if (segtype == SqlType.VARIANT_ORDINAL) {
				// The type after a variant selects the child. SIMPLE takes the first non-complex
				// child; any other type takes the first complex child whose kind matches. Types
				// above MAP_ALIAS_ORDINAL get a null kind. With no match the field is kept and the
				// walk goes on.
				segtype = readVarInt(b,ndx);
				ComplexKind disc = (segtype > SqlType.MAP_ALIAS_ORDINAL) ? null : ComplexKind.fromOrdinal(segtype);
				for (BaseMetaField vfield : ((ComplexField)ntlfield).children()) {
					if (segtype == SqlType.SIMPLE_ORDINAL) {
						if (!vfield.isComplex()) {
							ntlfield = vfield;
							continue loop;
						}
					} else if (vfield.isComplex()) {
						if (((ComplexField) vfield).fieldType == disc) {
							ntlfield = vfield;
							continue loop;
						}
					}
				}
				//No matching variant: keep the current field
			}
			else
				throw new IllegalArgumentException(
						String.format("Path at offset %d is inconsistent for %s.%s", ndx, ntlfield.getOwner(), toString()));
		}
		return ntlfield;
	}


	/** Return true if any of the types in the path is the one passed in.
	 *
	 * @param fieldType type ordinal to look for
	 *
	 * @return whether the type occurs in the path
	 */
	public boolean containsType(int fieldType) {
		byte[] b = pathBytes;
		int ndx = 0;
		int state = 1;
		int type = 0;
		while (ndx < b.length) {
			switch (state) {
				case 0://type
					type = readVarInt(b,ndx);
					// Checked before the state update, so the scan stops at the first occurrence.
					if (type == fieldType)
						return true;
					ndx += varIntSize(b, ndx);
					if (type  ==  SqlType.LIST_ORDINAL || type == SqlType.MAP_ORDINAL || type == SqlType.TUPLE_ORDINAL)
						state = 2;
					else if (type  ==  SqlType.SET_ORDINAL  ||  type == SqlType.POSITION_ORDINAL  ||  type == SqlType.HIERARCHY_ORDINAL
							||  type == SqlType.VARIANT_ORDINAL)
						state = 0;
					else
						state = 1;
					break;
				case 1://string
					ndx += entrySize(b, ndx);
					state = 0;
					break;
				default://int
					ndx += varIntSize(b, ndx);
					state = 0;
					break;
			}
		}
		return false;
	}

	/** Return the entries of the path as an array.
	 *
	 * @return array of MetaEntry objects, one for each type in the path
	 */
	public MetaEntry[] toArray() {
		List<MetaEntry> list = new ArrayList<MetaEntry>();
		for (MetaEntry maye: this) {
			list.add(maye);
		}
		Object[] maya = list.toArray();
		// copyOf with MetaEntry[].class gives an array of the right runtime type; list.toArray()
		// alone returns Object[].
		return Arrays.copyOf(maya, maya.length, MetaEntry[].class);

	}

	/** Iterate over the path entry by entry. */
	@Override
	public Iterator<MetaEntry> iterator() {
		return new MetaPathIterator(this,null);
	}

	/**
	 * Count the types in the path.
	 *
	 * @return number of entries
	 */
	public int countEntries() {
		int count = 0;
		byte[] b = pathBytes;
		int ndx = 0;
		int state = 1;
		int spc = 0;
		while (ndx < b.length) {
			switch (state) {
				case 0://type
					spc = readVarInt(b,ndx);
					ndx += varIntSize(b, ndx);
					if (spc == SqlType.LIST_ORDINAL  ||  spc == SqlType.MAP_ORDINAL  ||  spc == SqlType.TUPLE_ORDINAL)
						state = 2;
					else if (spc == SqlType.SET_ORDINAL  ||  spc == SqlType.POSITION_ORDINAL  ||  spc == SqlType.HIERARCHY_ORDINAL
							||  spc == SqlType.VARIANT_ORDINAL)
						state = 0;
					else
						state = 1;
					count++;
					break;
				case 1://string
					ndx += entrySize(b, ndx);
					state = 0;
					break;
				default://int index
					ndx += varIntSize(b, ndx);
					state = 0;
					break;
			}
		}
		return count;
	}

	public Iterator<MetaEntry> resumeIterator(Iterator<MetaEntry> prev) {
		// prev's offset, state and last type are reused on this path's bytes, which is meaningful
		// only when this path begins with the bytes prev has already consumed. Passing an iterator
		// of another class throws ClassCastException.
		if (prev != null)
			return new MetaPathIterator(this,(MetaPathIterator) prev);
		else
			return new MetaPathIterator(this,null);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns a copy sharing the byte array; never throws CloneNotSupportedException.
		return copy();
	}

	@Override
	public int compareTo(Object other) {
		// A non-MetaPath argument throws ClassCastException.
		return compareBytes((MetaPath) other);
	}

	/** Iterator returning one path entry per type in the path. */
	private static class MetaPathIterator implements Cloneable, Iterator {
		private final byte[] pathBytes;
		private int			 offset;
		private int 		 state;
		private SqlType		 lastType;

		private MetaPathIterator(MetaPath cloneOf, MetaPathIterator prev) {
			this.pathBytes  = cloneOf.pathBytes;
			this.offset	 	= (prev == null ? 0 : prev.offset);
			this.state		= (prev == null ? 1 : prev.state);
			// The first entry reports Row as its parent type.
			this.lastType	= (prev == null ? SqlType.Row : prev.lastType);
		}

		private MetaPathIterator(MetaPathIterator that) {
			this.pathBytes  = that.pathBytes;
			this.offset	 = that.offset;
			this.state = that.state;
			this.lastType = that.lastType;
		}

		public boolean hasNext() {
			return (offset < pathBytes.length);
		}

		public MetaPathIterator copy() {
			return new MetaPathIterator(this);
		}

		public MetaEntry nextEntry() {
			if (offset >= pathBytes.length)
				throw new NoSuchElementException();
			// -1 and null mark an entry with no index or no name; both stay that way for a type
			// that directly follows another type.
			int ndx = -1;
			int spc;
			byte[] nameBytes = null;
			//Read segments until a type completes the entry
			while (offset < pathBytes.length) {
				switch (state) {
					case 0://type
						spc = readVarInt(pathBytes, offset);
						offset += varIntSize(pathBytes, offset);
						if (spc == SqlType.LIST_ORDINAL  ||  spc == SqlType.MAP_ORDINAL  ||  spc == SqlType.TUPLE_ORDINAL)
							state = 2;
						else if (spc == SqlType.SET_ORDINAL  ||  spc == SqlType.POSITION_ORDINAL  ||  spc == SqlType.HIERARCHY_ORDINAL
								||  spc == SqlType.VARIANT_ORDINAL)
							state = 0;
						else
							state = 1;
						SqlType entryType = SqlType.values()[spc];
						MetaEntry maye = new MetaEntry(entryType, nameBytes, ndx, lastType);
						lastType = entryType;
						return maye;
					case 1: //string
						nameBytes = readBytes(pathBytes, offset);
						offset += entrySize(pathBytes, offset);
						state = 0;
						break;
					default://int
						ndx = readVarInt(pathBytes, offset);
						offset += varIntSize(pathBytes, offset);
						state = 0;
						break;
				}
			}
			throw new NoSuchElementException();
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException("remove");
		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			return copy();
		}

		@Override
		public Object next() {
			return nextEntry();
		}
	}

	/** One entry of a path: its type, its name or index, and the type of the entry before it. */
	public static class MetaEntry {
		public final SqlType type;
		public final byte[] nameBytes;
		public final int index;
		public final String name;
		public final SqlType parentType;

		private MetaEntry(SqlType type, byte[] nameBytes, int index, SqlType parentType) {
			this.type = type;
			this.nameBytes = nameBytes;
			this.index = index;
			this.parentType = parentType;
			this.name = (nameBytes == null ? null : new String(nameBytes, StandardCharsets.UTF_8));
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			if (nameBytes == null)
				builder.append(index);
			else
				builder.append(this.name);
			builder.append(':').append(type);
			return builder.toString();

		}
		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof MetaEntry))
				return false;
			MetaEntry that = (MetaEntry)obj;
			// parentType is ignored, so entries with different parents can be equal; name is
			// derived from nameBytes and so need not be compared.
			return this.type == that.type
					&&  this.index == that.index
					&&  Arrays.equals(this.nameBytes, that.nameBytes);
		}
		@Override
		public int hashCode() {
			// Uses only fields that equals compares, and name always agrees when nameBytes do.
			return type.ordinal() ^ (Integer.reverse(index) | (nameBytes == null ? 0 : name.hashCode()));
		}

	}
}
