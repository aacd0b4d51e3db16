package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.core.ConnectionProperties;
import com.ellefen.sforce.phoenix.api.type.BaseDataType;
import com.ellefen.sforce.phoenix.api.type.Collation;
import com.ellefen.sforce.phoenix.api.type.Collations;
import com.ellefen.sforce.phoenix.api.type.DataType;
import com.ellefen.sforce.phoenix.api.type.DataTypeFactory;
import com.ellefen.sforce.phoenix.api.zephyr.type.BcdType;
import com.ellefen.sforce.phoenix.api.zephyr.type.BinaryType;
import com.ellefen.sforce.phoenix.api.zephyr.type.BitType;
import com.ellefen.sforce.phoenix.api.zephyr.type.BooleanType;
import com.ellefen.sforce.phoenix.api.zephyr.type.CharType;
import com.ellefen.sforce.phoenix.api.zephyr.type.DateTimeType;
import com.ellefen.sforce.phoenix.api.zephyr.type.DateType;
import com.ellefen.sforce.phoenix.api.zephyr.type.DecimalType;
import com.ellefen.sforce.phoenix.api.zephyr.type.EloquaDateTimeType;
import com.ellefen.sforce.phoenix.api.zephyr.type.EnumType;
import com.ellefen.sforce.phoenix.api.zephyr.type.Float32Type;
import com.ellefen.sforce.phoenix.api.zephyr.type.Float64Type;
import com.ellefen.sforce.phoenix.api.zephyr.type.FungibleDateType;
import com.ellefen.sforce.phoenix.api.zephyr.type.GuidType;
import com.ellefen.sforce.phoenix.api.zephyr.type.JsonType;
import com.ellefen.sforce.phoenix.api.zephyr.type.LongStringType;
import com.ellefen.sforce.phoenix.api.zephyr.type.LongVarBinaryType;
import com.ellefen.sforce.phoenix.api.zephyr.type.LongVarCharType;
import com.ellefen.sforce.phoenix.api.zephyr.type.PhpDateTimeType;
import com.ellefen.sforce.phoenix.api.zephyr.type.PhpDateType;
import com.ellefen.sforce.phoenix.api.zephyr.type.PhpTimeType;
import com.ellefen.sforce.phoenix.api.zephyr.type.Signed16Type;
import com.ellefen.sforce.phoenix.api.zephyr.type.Signed32Type;
import com.ellefen.sforce.phoenix.api.zephyr.type.Signed64Type;
import com.ellefen.sforce.phoenix.api.zephyr.type.Signed8Type;
import com.ellefen.sforce.phoenix.api.zephyr.type.StringType;
import com.ellefen.sforce.phoenix.api.zephyr.type.TimeType;
import com.ellefen.sforce.phoenix.api.zephyr.type.Unsigned16Type;
import com.ellefen.sforce.phoenix.api.zephyr.type.Unsigned32Type;
import com.ellefen.sforce.phoenix.api.zephyr.type.Unsigned8Type;
import com.ellefen.sforce.phoenix.api.zephyr.type.VarBinaryType;
import com.ellefen.sforce.phoenix.api.zephyr.type.VarCharIgnoreCaseType;
import com.ellefen.sforce.phoenix.api.zephyr.type.VarCharType;
import com.ellefen.sforce.phoenix.api.zephyr.type.ZephyrType;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.util.TextUtil;

import java.util.Map;

/**
 * Builds column types from the "*type." entries of the connection properties, one column per
 * entry.
 */
public class ColumnTypeFactory extends DataTypeFactory {
	
	static {
		// Makes sure the SQL type definitions are initialised first.
		final ColumnType defaultType = ColumnType.DEFAULT_STRING_TYPE;
	}

	/**
	 * Key "*type.name" defines input column NAME (the six-character prefix is cut and the rest
	 * upper-cased); the value is the definition. Keys and values must be Strings or the casts
	 * throw.
	 */
	public ColumnTypeFactory(final ConnectionProperties props) {
		final boolean caseSensitive = TextUtil.toBoolean((CharSequence) props.get("*casesensitive"));
		for (final Map.Entry entry : props.entrySet()) {
			if (((String) entry.getKey()).startsWith("*type.")) {
				defineType(caseSensitive, ((String) entry.getKey()).substring(6).toUpperCase(), (String) entry.getValue());
			}
		}
	}
	
	// Definition format: output column, type, optional size[.scale], optional attribute flags.
	private ZephyrColumn defineType(final boolean caseSensitive, final String inCol, final String definition) {
		// Tabs are removed anywhere, even inside names. At most 8 fields are split off; only the
		// first four are read here, and the full text is handed on to each column.
		final String[] valueMapArray = definition.trim().replace("\t", "").split(",", 8);
		final String outCol = valueMapArray[0].trim().toUpperCase();
		// valueOf needs the exact upper-case constant name and throws IllegalArgumentException for
		// any other. A definition without a comma throws ArrayIndexOutOfBoundsException.
		final SqlType inTypeName = SqlType.valueOf(valueMapArray[1].trim());
		boolean typeCaseSensitive = caseSensitive;
		final String otherAttributes = (valueMapArray.length > 3) ? valueMapArray[3] : ""; 
		// "i" is tested first, so it wins when both "i" and "I" are given. With neither, the
		// connection-wide setting applies.
		if (otherAttributes.contains("i")) typeCaseSensitive = false; else if (otherAttributes.contains("I")) typeCaseSensitive = true;
		// "l" only matters when no size is given. It then selects 16,777,215 instead of 255.
		final boolean forceLarge = otherAttributes.contains("l");
		// -2 means there is no size field at all, which is different from -1, a size with no '.'.
		final int sepIndex = (valueMapArray.length > 2) ? valueMapArray[2].indexOf('.') : -2;
		final int initialSize;
		final Integer decimalLength;
		if ((sepIndex != -2) && (valueMapArray[2].trim().length() != 0)) {
			if (sepIndex == -1) {
				// "MAX" means (1 << 24) - 1 = 16,777,215. Any other non-numeric text throws
				// NumberFormatException.
				final int size = valueMapArray[2].trim().equalsIgnoreCase("MAX") ? (1 << 24) - 1 : Integer.parseInt(valueMapArray[2].trim());
				switch (inTypeName) {
				case DATETIME:
				case ELOQUADATETIME:
				case PHPDATETIME:
				case TIMESTAMP:
					// For timestamps the size is the number of fractional-second digits. The
					// display width is 19 for "yyyy-MM-dd HH:mm:ss", plus the '.' and the digits.
					// For example, 3 gives 23 and 0 gives 19.
					decimalLength = size; 
					initialSize = (size == 0) ? 19 : size + 19 + 1;
					break;
				case PHPTIME:
				case TIME:
					// Same rule on the 8-character "HH:mm:ss". For example, 3 gives 12 and 0 gives
					// 8.
					decimalLength = size; 
					initialSize = (size == 0) ? 8 : size + 8 + 1;
					break;
				default:
					initialSize = size;
					decimalLength = null; 
				}
			} else {
				// "precision.scale", for example "10.2", gives size 10 and scale 2. Only BCD and
				// DECIMAL keep the scale. Timestamp and time types given this form fall back to 3
				// fractional digits below.
				initialSize = Integer.parseInt(valueMapArray[2].substring(0, sepIndex).trim());
				decimalLength = (inTypeName == SqlType.BCD || inTypeName == SqlType.DECIMAL) ? Integer.parseInt(valueMapArray[2].substring(sepIndex + 1).trim()) : null; 
			}
		} else {
			decimalLength = null;
			// An empty or missing size field gives the default width.
			initialSize = forceLarge ? (1 << 24) - 1 : 255;
		}
		final Collation initialComp = typeCaseSensitive ? Collations.caseSensitive() : Collations.caseInsensitive();
		final ZephyrColumn col;
		final int index = getCount();
		switch (inTypeName) {
		case BCD: 
			col = 
				(ZephyrColumn) newDecimal(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, decimalLength, definition);
			break;
		case BINARY:
			col = 
				(ZephyrColumn) newBinary(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, definition);
			break;
		case BIT:
			col = 
				(ZephyrColumn) newBit(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case BOOLEAN:
			col = 
				(ZephyrColumn) newBoolean(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case CHAR:
			col = 
				(ZephyrColumn) newChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case DATE:
			col = 
				(ZephyrColumn) newDate(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case DATETIME:
			col = 
				(ZephyrColumn) newTimestampWithTimeZone(index, inCol, outCol, inTypeName.getZephyrType(), (decimalLength == null) ? 3 : decimalLength, definition);
			break;
		case DECIMAL:
			col = 
				(ZephyrColumn) newDecimal(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, decimalLength, definition);
			break;
		case ELOQUADATETIME:
			col = 
				(ZephyrColumn) newTimestamp(index, inCol, outCol, inTypeName.getZephyrType(), (decimalLength == null) ? 3 : decimalLength, definition);
			break;
		case ENUM:
			col = 
				(ZephyrColumn) newVarChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case FLOAT32:
			col = 
				(ZephyrColumn) newDouble(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case FLOAT64:
			col = 
				(ZephyrColumn) newDouble(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case FUNGIBLEDATE:
			col = 
				(ZephyrColumn) newDate(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case GUID:
			col = 
				(ZephyrColumn) newBinary(index, inCol, outCol, inTypeName.getZephyrType(), 16L, definition);
			break;
		case JSON:
			col = 
				(ZephyrColumn) newVarChar(index, inCol, outCol, inTypeName.getZephyrType(), Collations.caseSensitive(), initialSize, definition);
			break;
		case LONGSTRING:
			col = 
				(ZephyrColumn) newVarChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case LONGVARBINARY:
			col = 
				(ZephyrColumn) newBinary(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, definition);
			break;
		case LONGVARCHAR:
			col = 
				(ZephyrColumn) newLongVarChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case PHPDATE:
			col = 
				(ZephyrColumn) newDate(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case PHPDATETIME:
			col = 
				(ZephyrColumn) newTimestamp(index, inCol, outCol, inTypeName.getZephyrType(), (decimalLength == null) ? 3 : decimalLength, definition);
			break;
		case PHPTIME:
		case TIME:
			col = 
				(ZephyrColumn) newTime(index, inCol, outCol, inTypeName.getZephyrType(), (decimalLength == null) ? 3 : decimalLength, definition);
			break;
		case SIGNED16:
			col = 
				(ZephyrColumn) newSmallInt(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case SIGNED32:
			col = 
				(ZephyrColumn) newInteger(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case SIGNED64:
			col = 
				(ZephyrColumn) newBigInt(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case SIGNED8:
			col = 
				(ZephyrColumn) newTinyInt(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case STRING:
			col = 
				(ZephyrColumn) newVarChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case TIMESTAMP:
			col = 
				(ZephyrColumn) newTimestamp(index, inCol, outCol, inTypeName.getZephyrType(), (decimalLength == null) ? 3 : decimalLength, definition);
			break;
		case UNSIGNED16:
			// Each unsigned type maps to the next wider signed type so that its full range fits.
			// UNSIGNED8 maps to smallint, UNSIGNED16 to integer, and UNSIGNED32 to bigint.
			col = 
				(ZephyrColumn) newInteger(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case UNSIGNED32:
			col = 
				(ZephyrColumn) newBigInt(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case UNSIGNED8:
			col = 
				(ZephyrColumn) newSmallInt(index, inCol, outCol, inTypeName.getZephyrType(), definition);
			break;
		case VARBINARY:
			col = 
				(ZephyrColumn) newVarBinary(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, definition);
			break;
		case VARCHAR:
			col = 
				(ZephyrColumn) newVarChar(index, inCol, outCol, inTypeName.getZephyrType(), initialComp, initialSize, definition);
			break;
		case VARCHAR_IGNORECASE:
			// No collation is passed here, so the case flags do not affect this type.
			col = 
				(ZephyrColumn) newVarCharIgnoreCase(index, inCol, outCol, inTypeName.getZephyrType(), initialSize, definition);
			break;
		default:
			// Every SqlType constant has a case above, so this is reached only for a constant
			// added without one.
			col = null;
		}
		// Only the first column flagged "z", "y" or "j" is kept for that flag. Later ones with the
		// same flag are ignored.
		if ((customTypeDefinitionTypeCol == null) && otherAttributes.contains("z")) {
			customTypeDefinitionTypeCol = col;
		}
		if ((customTypeDefinitionIsolationCol == null) && otherAttributes.contains("y")) {
			customTypeDefinitionIsolationCol = col;
		}
		if ((customTypeDefinitionCharsetCol == null) && otherAttributes.contains("j")) {
			customTypeDefinitionCharsetCol = col;
		}
		return col;
	}

	private enum SqlType {
		BCD (BcdType.INSTANCE), 
		BINARY (BinaryType.INSTANCE), 
		BIT (BitType.INSTANCE), 
		BOOLEAN (BooleanType.INSTANCE), 
		CHAR (CharType.INSTANCE), 
		DATE (DateType.INSTANCE), 
		DATETIME (DateTimeType.INSTANCE), 
		DECIMAL (DecimalType.INSTANCE), 
		ELOQUADATETIME (EloquaDateTimeType.INSTANCE), 
		ENUM (EnumType.INSTANCE), 
		FLOAT32 (Float32Type.INSTANCE), 
		FLOAT64 (Float64Type.INSTANCE), 
		FUNGIBLEDATE (FungibleDateType.INSTANCE), 
		GUID (GuidType.INSTANCE), 
		JSON (JsonType.INSTANCE), 
		LONGSTRING (LongStringType.INSTANCE), 
		LONGVARBINARY (LongVarBinaryType.INSTANCE), 
		LONGVARCHAR (LongVarCharType.INSTANCE), 
		PHPDATE (PhpDateType.INSTANCE), 
		PHPDATETIME (PhpDateTimeType.INSTANCE), 
		PHPTIME (PhpTimeType.INSTANCE), 
		SIGNED8 (Signed8Type.INSTANCE), 
		SIGNED16 (Signed16Type.INSTANCE), 
		SIGNED32 (Signed32Type.INSTANCE), 
		SIGNED64 (Signed64Type.INSTANCE), 
		STRING (StringType.INSTANCE), 
		TIME (TimeType.INSTANCE), 
		TIMESTAMP (DateTimeType.INSTANCE), 
		UNSIGNED8 (Unsigned8Type.INSTANCE), 
		UNSIGNED16 (Unsigned16Type.INSTANCE), 
		UNSIGNED32 (Unsigned32Type.INSTANCE), 
		VARBINARY (VarBinaryType.INSTANCE), 
		VARCHAR (VarCharType.INSTANCE), 
		VARCHAR_IGNORECASE (VarCharIgnoreCaseType.INSTANCE);
		
		public ZephyrType<?> getZephyrType() {
			return zephyrType;
		}
		
		private SqlType(final ZephyrType<?> zephyrType) {
			this.zephyrType = zephyrType;
		}
		
		private final ZephyrType<?> zephyrType;
		
	}
	
	/**
	 * Every base type this factory produces is wrapped in a ZephyrColumn bound to this factory.
	 */
	public ZephyrColumn createWrapper(final BaseDataType inWrappee) {
		return new ZephyrColumn(this, inWrappee);
	}

	@Override
	public DataType createType(final BaseDataType inType) {
		return createWrapper(inType);
	}

}
