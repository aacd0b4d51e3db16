/*
 * Builds ZephyrType column definitions from configuration properties. The constructor scans every
 * property whose key starts with "*type.", upper-cases the rest of the key as the input column
 * name, and hands the value to defineType. defineType splits that value into output column, type
 * name, size and attribute flags. It then works out a width, a fractional or scale length and a
 * collation, and calls an inherited builder chosen by the SqlType constant, passing the converter
 * that constant carries. A global "*casesensitive" property sets the default case handling, which
 * per-type flags can override.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.core.OrderedProperties;
import com.ellefen.sforce.phoenix.api.type.CollationRegistry;
import com.ellefen.sforce.phoenix.api.type.StringCollation;
import com.ellefen.sforce.phoenix.api.type.TypeDefinition;
import com.ellefen.sforce.phoenix.api.type.TypeFactory;
import com.ellefen.sforce.phoenix.api.zephyr.type.BaseTypeConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.BinaryConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.BinaryType;
import com.ellefen.sforce.phoenix.api.zephyr.type.BitHandler;
import com.ellefen.sforce.phoenix.api.zephyr.type.BooleanHandler;
import com.ellefen.sforce.phoenix.api.zephyr.type.ByteType;
import com.ellefen.sforce.phoenix.api.zephyr.type.DateConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.DateHandler;
import com.ellefen.sforce.phoenix.api.zephyr.type.DateTimeConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.DateTimeType;
import com.ellefen.sforce.phoenix.api.zephyr.type.DecimalConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.DecimalType;
import com.ellefen.sforce.phoenix.api.zephyr.type.DoubleConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.DoubleType;
import com.ellefen.sforce.phoenix.api.zephyr.type.EnumConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.FloatConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.FloatType;
import com.ellefen.sforce.phoenix.api.zephyr.type.IntegerType;
import com.ellefen.sforce.phoenix.api.zephyr.type.LegacyDateConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.LongType;
import com.ellefen.sforce.phoenix.api.zephyr.type.ObjectConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.ShortType;
import com.ellefen.sforce.phoenix.api.zephyr.type.StringConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.EnumType;
import com.ellefen.sforce.phoenix.api.zephyr.type.StringHandler;
import com.ellefen.sforce.phoenix.api.zephyr.type.TextConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.TimeConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.TimeType;
import com.ellefen.sforce.phoenix.api.zephyr.type.UnsignedByteType;
import com.ellefen.sforce.phoenix.api.zephyr.type.UnsignedIntType;
import com.ellefen.sforce.phoenix.api.zephyr.type.UnsignedShortConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.UuidConverter;
import com.ellefen.sforce.phoenix.api.zephyr.type.VarBinaryType;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.util.BooleanUtil;

import java.util.Map;

public class ZephyrTypeFactory extends TypeFactory<ZephyrType> {
	
	static {
		// Makes sure the SQL type definitions are initialised first.
		final ColumnType defaultType = ColumnType.DEFAULT_STRING_TYPE;
	}

	public ZephyrTypeFactory(final OrderedProperties props) {
		// Read once before the loop, so every definition without an "i" or "I" flag shares this
		// default.
		final boolean caseSensitive = BooleanUtil.toBoolean((String) props.get("*casesensitive"));
		// Entries are used as raw types, so each key and each value must be a String or the casts
		// throw ClassCastException.
		for (final Map.Entry entry : props.entrySet()) {
			if (((String) entry.getKey()).startsWith("*type.")) {
				// The six-character prefix is dropped and the rest upper-cased, so key
				// "*type.amount" gives input column "AMOUNT".
				defineType(caseSensitive, ((String) entry.getKey()).substring(6).toUpperCase(), (String) entry.getValue());
			}
		}
	}
	
	// Definition format: output column, type, optional size[.scale], optional attribute flags.
	private ZephyrType defineType(final boolean caseSensitive, final String inCol, final String definition) {
		// Tabs are removed and the value is split on commas into at most eight pieces, so any
		// commas after the seventh stay in the last piece. At least two pieces are needed; with
		// only one, reading the type name throws ArrayIndexOutOfBoundsException.
		final String[] valueMapArray = definition.trim().replace("\t", "").split(",", 8);
		final String outCol = valueMapArray[0].trim().toUpperCase();
		// valueOf matches the trimmed name exactly and is case-sensitive, so "decimal" or an
		// unknown name throws IllegalArgumentException and never reaches the switch.
		final SqlType inTypeName = SqlType.valueOf(valueMapArray[1].trim());
		boolean typeCaseSensitive = caseSensitive;
		final String otherAttributes = (valueMapArray.length > 3) ? valueMapArray[3] : ""; 
		// Flags are found by case-sensitive substring search over the whole fourth field; "i" is
		// tested first, so a field holding both "i" and "I" ends up case-insensitive.
		if (otherAttributes.contains("i")) typeCaseSensitive = false; else if (otherAttributes.contains("I")) typeCaseSensitive = true;
		final boolean forceLarge = otherAttributes.contains("l");
		// -2 marks that there is no size field at all, which keeps it apart from indexOf's -1,
		// meaning a size without a dot.
		final int sepIndex = (valueMapArray.length > 2) ? valueMapArray[2].indexOf('.') : -2;
		final int initialSize;
		final Integer decimalLength;
		if ((sepIndex != -2) && (valueMapArray[2].trim().length() != 0)) {
			if (sepIndex == -1) {
				// MAX becomes (1 << 24) - 1 = 16777215; any other text must parse as an int or
				// NumberFormatException is thrown.
				final int size = valueMapArray[2].trim().equalsIgnoreCase("MAX") ? (1 << 24) - 1 : Integer.parseInt(valueMapArray[2].trim());
				switch (inTypeName) {
				case DATETIME:
				case ELOQUADATETIME:
				case PHPDATETIME:
				case TIMESTAMP:
					decimalLength = size; 
					// Here the size counts fractional digits, and the width adds 19 characters for
					// date and time plus one for the point: size 3 gives 3 + 19 + 1 = 23, while
					// size 0 gives 19 with no point.
					initialSize = (size == 0) ? 19 : size + 19 + 1;
					break;
				case PHPTIME:
				case TIME:
					decimalLength = size; 
					// Times follow the same rule on an 8-character base: size 6 gives 6 + 8 + 1 =
					// 15, and size 0 gives 8.
					initialSize = (size == 0) ? 8 : size + 8 + 1;
					break;
				default:
					initialSize = size;
					decimalLength = null; 
				}
			} else {
				// A dotted size such as " 18.4" gives width 18 from the part before the dot. Only
				// BCD and DECIMAL keep the part after it, here a scale of 4. Every other type
				// drops it, datetime types included, so "3.0" on TIMESTAMP yields width 3 and the
				// default precision below.
				initialSize = Integer.parseInt(valueMapArray[2].substring(0, sepIndex).trim());
				decimalLength = (inTypeName == SqlType.BCD || inTypeName == SqlType.DECIMAL) ? Integer.parseInt(valueMapArray[2].substring(sepIndex + 1).trim()) : null; 
			}
		} else {
			decimalLength = null;
			// Without a size, the width is 255, or 16777215 when the "l" flag is present; "l" has
			// no effect once a size is given.
			initialSize = forceLarge ? (1 << 24) - 1 : 255;
		}
		// Only the character builders that take a collation use this value. JSON always gets the
		// default collation, and VARCHAR_IGNORECASE is passed none.
		final StringCollation initialComp = typeCaseSensitive ? CollationRegistry.defaultCollation() : CollationRegistry.caseInsensitiveCollation();
		final ZephyrType col;
		// The index is taken from the base factory's count before the builder is called.
		final int index = getCount();
		// Each branch passes the converter stored on its SqlType constant, and several constants
		// share one builder: FLOAT32 and FLOAT64 both use newDouble, and ENUM, LONGSTRING, STRING
		// and VARCHAR all use newVarChar.
		switch (inTypeName) {
		case BCD: 
			col = 
				newDecimal(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, decimalLength, definition);
			break;
		case BINARY:
			col = 
				newBinary(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, definition);
			break;
		case BIT:
			col = 
				newBit(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case BOOLEAN:
			col = 
				newBoolean(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case CHAR:
			col = 
				newChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case DATE:
			col = 
				newDate(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case DATETIME:
			col = 
				newTimestampWithTimeZone(index, inCol, outCol, inTypeName.getZephyrType(), (decimalLength == null) ? 3 : decimalLength, definition);
			break;
		case DECIMAL:
			col = 
				newDecimal(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, decimalLength, definition);
			break;
		case ELOQUADATETIME:
			col = 
				newTimestamp(index, inCol, outCol, inTypeName.getZephyrType(), (decimalLength == null) ? 3 : decimalLength, definition);
			break;
		case ENUM:
			col = 
				newVarChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case FLOAT32:
			col = 
				newDouble(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case FLOAT64:
			col = 
				newDouble(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case FUNGIBLEDATE:
			col = 
				newDate(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case GUID:
			col = 
				newBinary(index, inCol, outCol, inTypeName.getZephyrType(), 16L, definition);
			break;
		case JSON:
			col = 
				newVarChar(index, inCol, outCol, inTypeName.getZephyrType(), CollationRegistry.defaultCollation(), initialSize, definition);
			break;
		case LONGSTRING:
			col = 
				newVarChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case LONGVARBINARY:
			col = 
				newBinary(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, definition);
			break;
		case LONGVARCHAR:
			col = 
				newLongVarChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case PHPDATE:
			col = 
				newDate(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case PHPDATETIME:
			col = 
				newTimestamp(index, inCol, outCol, inTypeName.getZephyrType(), (decimalLength == null) ? 3 : decimalLength, definition);
			break;
		case PHPTIME:
		case TIME:
			col = 
				newTime(index, inCol, outCol, inTypeName.getZephyrType(), (decimalLength == null) ? 3 : decimalLength, definition);
			break;
		case SIGNED16:
			col = 
				newSmallInt(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case SIGNED32:
			col = 
				newInteger(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case SIGNED64:
			col = 
				newBigInt(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case SIGNED8:
			col = 
				newTinyInt(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case STRING:
			col = 
				newVarChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case TIMESTAMP:
			col = 
				newTimestamp(index, inCol, outCol, inTypeName.getZephyrType(), (decimalLength == null) ? 3 : decimalLength, definition);
			break;
		// Unsigned types go to the next wider signed builder, so their maxima of 255, 65535 and
		// 4294967295 stay in range: UNSIGNED8 to SmallInt, UNSIGNED16 to Integer, UNSIGNED32 to
		// BigInt.
		case UNSIGNED16:
			col = 
				newInteger(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case UNSIGNED32:
			col = 
				newBigInt(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case UNSIGNED8:
			col = 
				newSmallInt(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case VARBINARY:
			col = 
				newVarBinary(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, definition);
			break;
		case VARCHAR:
			col = 
				newVarChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case VARCHAR_IGNORECASE:
			col = 
				newVarCharIgnoreCase(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, definition);
			break;
		default:
			// Every SqlType constant has a branch above, so null comes back only if a constant is
			// added without one.
			col = null;
		}
		return col;
	}

	/**
	 * The constant names are the exact strings a definition's second field must hold, and each one
	 * binds the converter handed to the builders. Some constants share a converter, for example
	 * DATETIME and TIMESTAMP, or DATE and PHPDATE.
	 */
	private enum SqlType {
		BCD (DecimalConverter.INSTANCE), 
		BINARY (BinaryType.INSTANCE), 
		BIT (BitHandler.INSTANCE), 
		BOOLEAN (BooleanHandler.INSTANCE), 
		CHAR (FloatType.INSTANCE), 
		DATE (DateHandler.INSTANCE), 
		DATETIME (DateTimeType.INSTANCE), 
		DECIMAL (DecimalType.INSTANCE), 
		ELOQUADATETIME (LegacyDateConverter.INSTANCE), 
		ENUM (EnumType.INSTANCE), 
		FLOAT32 (FloatConverter.INSTANCE), 
		FLOAT64 (DoubleConverter.INSTANCE), 
		FUNGIBLEDATE (DateConverter.INSTANCE), 
		GUID (UuidConverter.INSTANCE), 
		JSON (BinaryConverter.INSTANCE), 
		LONGSTRING (DoubleType.INSTANCE), 
		LONGVARBINARY (ObjectConverter.INSTANCE), 
		LONGVARCHAR (TextConverter.INSTANCE), 
		PHPDATE (DateHandler.INSTANCE), 
		PHPDATETIME (DateTimeConverter.INSTANCE), 
		PHPTIME (TimeConverter.INSTANCE), 
		SIGNED8 (ByteType.INSTANCE), 
		SIGNED16 (ShortType.INSTANCE), 
		SIGNED32 (IntegerType.INSTANCE), 
		SIGNED64 (LongType.INSTANCE), 
		STRING (StringHandler.INSTANCE), 
		TIME (TimeType.INSTANCE), 
		TIMESTAMP (DateTimeType.INSTANCE), 
		UNSIGNED8 (UnsignedByteType.INSTANCE), 
		UNSIGNED16 (UnsignedShortConverter.INSTANCE), 
		UNSIGNED32 (UnsignedIntType.INSTANCE), 
		VARBINARY (VarBinaryType.INSTANCE), 
		VARCHAR (StringConverter.INSTANCE), 
		VARCHAR_IGNORECASE (EnumConverter.INSTANCE);
		
		public BaseTypeConverter<?> getZephyrType() {
			return zephyrType;
		}
		
		private SqlType(final BaseTypeConverter<?> zephyrType) {
			this.zephyrType = zephyrType;
		}
		
		private final BaseTypeConverter<?> zephyrType;
		
	}
	
	/**
	 * Every type this factory produces is a ZephyrType bound to this factory.
	 */
	@Override
	public ZephyrType createType(final TypeDefinition definition) {
		// A new ZephyrType is built on each call; nothing is cached here.
		return new ZephyrType(this, definition);
	}

}
