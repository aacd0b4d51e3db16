/*
 * Base for named metadata elements: it holds the element's name and the shared vocabulary for
 * metadata XML, namely file suffixes, tag and attribute names, namespaces and bit-flag constants.
 * Its static helpers work on a StAX XMLStreamReader: requireElement checks that the current event
 * is the expected start tag, and the getAttributeValue overloads read an optional attribute with a
 * fallback. updateNameMap gives an unnamed field a generated name between « and » and registers it
 * under its distinct name, and isArtificialName recognizes that generated shape.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.portal.api.ConstantsAPI;
import com.ellefen.sforce.phoenix.api.core.RandomUtil;
import com.ellefen.sforce.phoenix.api.type.Base64Text;
import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public abstract class MetadataElement implements ConstantsAPI
{
	/**
	 * Subclasses assign it directly, as ColumnMetadata's constructors do; updateNameMap overwrites
	 * it only when it is empty.
	 */
	protected String name;
	
	/**
	 * The four suffixes name the same four kinds as the namespace constants further down.
	 */
	public static final String CONFIG_SUFFIX = ".config";
	public static final String MAP_SUFFIX = ".map";
	public static final String NATIVE_SUFFIX = ".native";
	public static final String SCRIPT_SUFFIX = ".script";
	
	/**
	 * Constants ending in _TAG are element local names and those ending in _ATTR are attribute
	 * local names, matching the tag argument of requireElement and the localName argument of
	 * getAttributeValue.
	 */
	public static final String DATABASE_TAG = "Database";
	public static final String SCHEMA_TAG = "Schema";
	public static final String USE_SCHEMA_ATTR = "UseSchema";
	public static final String USER_TAG = "User";
	public static final String PROPERTY_TAG = "Property";
	public static final String DEFAULT_SCHEMA_ATTR = "defaultSchema";
	public static final String TYPE_ATTR = "type";
	public static final String MODE_ATTR = "mode";
	public static final String MAPPING_TAG = "Mapping";
	public static final String MAP_TAG = "Map";
	public static final String TABLE_TAG = "Table";
	public static final String COLUMN_TAG = "Column";
	public static final String RELATIONSHIP_TAG = "Relationship";
	public static final String EXPORTED_KEYS_TAG = "ExportedKeys";
	public static final String IMPORTED_KEYS_TAG = "ImportedKeys";
	public static final String EXPORTED_KEY_TAG = "ExportedKey";
	public static final String IMPORTED_KEY_TAG = "ImportedKey";
	public static final String SCHEMA_ATTR = "schema";
	public static final String NATIVE_TAG = "Native";
	public static final String PACKAGE_TAG = "Package";
	public static final String PACKAGES_TAG = "Packages";
	public static final String OBJECT_TAG = "Object";
	public static final String FIELD_TAG = "Field";
	public static final String FIELDS_TAG = "Fields";
	public static final String MEMBERS_TAG = "Members";
	public static final String PARENTS_TAG = "Parents";
	public static final String PARENT_TAG = "Parent";
	public static final String PRIMARY_TABLE_NAME_TAG = "PrimaryTableName";
	public static final String CHILDREN_TAG = "Children";
	public static final String CHILD_TAG = "Child";
	public static final String OPTIONS_TAG = "Options";
	public static final String OPTION_TAG = "Option";
	public static final String OPTION_SET_TAG = "OptionSet";
	public static final String KEY_PART_TAG = "KeyPart";

	public static final String CAN_QUERY_ATTR = "canQuery";
	public static final String CAN_INSERT_ATTR = "canInsert";
	public static final String CAN_UPDATE_ATTR = "canUpdate";
	public static final String CAN_DELETE_ATTR = "canDelete";
	public static final String CAN_QUERY_DELETED_ATTR = "canQueryDeleted";
	public static final String OPTIMIZE_IN_ATTR = "optimizeIN";
	public static final String MUST_REPLACE_ATTR = "mustReplace";
	public static final String DATA_PAGE_ATTR = "dataPage";
	public static final String NAME_ATTR = "name";
	public static final String NATIVE_TYPE_ATTR = "nativeType";
	public static final String NORMALIZATION_TYPE_ATTR = "normalizationType";
	public static final String ARRAY_SIZE_ATTR = "arraySize";
	public static final String SEND_IF_EMPTY_ATTR = "sendIfEmpty";
	public static final String LOWER_ATTR = "lower";
	public static final String UPPER_ATTR = "upper";
	public static final String ARRAYS_ATTR = "arrays";
	public static final String OBJECTS_ATTR = "objects";
	public static final String NATIVE_TYPE_NAME_ATTR = "nativeTypeName";
	public static final String NULLABLE_ATTR = "nullable";
	public static final String FILTERABLE_ATTR = "filterable";
	public static final String AGGREGATABLE_ATTR = "aggregatable";
	public static final String GROUPABLE_ATTR = "groupable";
	public static final String UNIQUE_ATTR = "unique";
	public static final String UPDATEABLE_ATTR = "updateable";
	public static final String CREATEABLE_ATTR = "createable";
	public static final String GENERATED_ATTR = "generated";
	public static final String COMPUTED_ATTR = "computed";
	public static final String ECHOED_ATTR = "echoed";
	public static final String LENGTH_ATTR = "length";
	public static final String CASE_SENSITIVE_ATTR = "caseSensitive";
	public static final String PRECISION_ATTR = "precision";
	public static final String SCALE_ATTR = "scale";
	public static final String REFID_ATTR = "refid";
	public static final String ROWID_ATTR = "rowid";
	public static final String PRIMARY_KEY_ORDINAL_ATTR = "primaryKeyOrdinal";
	public static final String ID_ATTR = "id";
	public static final String EXTERNAL_ID_ATTR = "externalId";
	public static final String PARENT_COMPLEX_ATTR = "parentComplex";
	public static final String PARENT_OBJECT_ATTR = "parentObject";
	public static final String PARENT_PACKAGE_ATTR = "parentPackage";
	public static final String PARENT_FIELD_ATTR = "parentField";
	public static final String CHILD_COMPLEX_ATTR = "childComplex";
	public static final String CHILD_OBJECT_ATTR = "childObject";
	public static final String CHILD_PACKAGE_ATTR = "childPackage";
	public static final String CHILD_FIELD_ATTR = "childField";
	public static final String CASCADE_DELETE_ATTR = "cascadeDelete";
	public static final String PARENT_TAG_ATTR = "parent";
	public static final String CHILD_TAG_ATTR = "child";
	public static final String PATH_ATTR = "path";
	public static final String CHILD_KEY_PATH_ATTR = "childKeyPath";
	public static final String PARENT_KEY_PATH_ATTR = "parentKeyPath";
	public static final String KEY_PARTS_ATTR = "keyParts";
	public static final String OPTION_SET_ATTR = "optionSet";
	public static final String DEFAULT_VALUE_ATTR = "defaultValue";
	public static final String LABEL_ATTR = "label";
	public static final String REMARK_ATTR = "remark";
	public static final String IS_DEFAULT_ATTR = "isDefault";
	public static final String TABLE_TYPE_ATTR = "tableType";
	public static final String OBJECT_NAME_ATTR = "objectName";
	public static final String FIELD_NAME_ATTR = "fieldName";
	public static final String SQL_TYPE_ATTR = "sqlType";
	public static final String PRIMARY_KEY_ATTR = "primaryKey";
	public static final String FOREIGN_KEY_ATTR = "foreignKey";
	public static final String FK_SCHEMA_ATTR = "fkSchema";
	public static final String PK_SCHEMA_ATTR = "pkSchema";
	public static final String FK_TABLE_ATTR = "fkTable";
	public static final String PK_TABLE_ATTR = "pkTable";
	public static final String FK_COLUMN_ATTR = "fkColumn";
	public static final String PK_COLUMN_ATTR = "pkColumn";
	public static final String CAN_NAVIGATE_ATTR = "canNavigate";
	public static final String PARENT_TO_CHILD_ATTR = "parentToChild";
	public static final String CHILD_TO_PARENT_ATTR = "childToParent";
	public static final String VERSION_ATTR = "version";
	public static final String MIGRATION_VERSION_ATTR = "migrationVersion";
	public static final String NATIVE_VERSION_ATTR = "nativeVersion";
	public static final String NATIVE_TIMESTAMP_ATTR = "nativeTimestamp";
	public static final String VALUE_ATTR = "value";
	public static final String EXPRESSION_ATTR = "expression";
	public static final String URL_FORMATTING_ATTR = "urlFormatting";
	public static final String URL_DEFAULT_VALUE_ATTR = "urlDefaultValue";
	public static final String POST_PARAMETER_ATTR = "postParameter";
	public static final String QUERY_PARAMETER_ATTR = "queryParameter";
	public static final String FIELD_LIST_ATTR = "fieldList";

	/**
	 * Single-bit masks named by their decimal value, so FLAG_64 is 1 << 6 = 64; distinct bits can
	 * be ORed into one int and tested with &.
	 */
	protected static final int FLAG_1 = (1 << 0);
	protected static final int FLAG_2 = (1 << 1);
	protected static final int FLAG_4 = (1 << 2);
	protected static final int FLAG_8 = (1 << 3);
	protected static final int FLAG_16 = (1 << 4);
	protected static final int FLAG_32 = (1 << 5);
	protected static final int FLAG_64 = (1 << 6);
	protected static final int FLAG_128 = (1 << 7);
	protected static final int FLAG_256 = (1 << 8);
	protected static final int FLAG_512 = (1 << 9);
	protected static final int FLAG_1024 = (1 << 10);

	/**
	 * These reuse the bit positions of the FLAG_ set, so FLAG_n and ALT_FLAG_n are equal;
	 * ALT_FLAG_4096 is 1 << 12.
	 */
	protected static final int ALT_FLAG_1 = (1 << 0);
	protected static final int ALT_FLAG_2 = (1 << 1);
	protected static final int ALT_FLAG_4 = (1 << 2);
	protected static final int ALT_FLAG_8 = (1 << 3);
	protected static final int ALT_FLAG_16 = (1 << 4);
	protected static final int ALT_FLAG_32 = (1 << 5);
	protected static final int ALT_FLAG_64 = (1 << 6);
	protected static final int ALT_FLAG_128 = (1 << 7);
	protected static final int ALT_FLAG_256 = (1 << 8);
	protected static final int ALT_FLAG_512 = (1 << 9);
	protected static final int ALT_FLAG_1024 = (1 << 10);
	protected static final int ALT_FLAG_2048 = (1 << 11);
	protected static final int ALT_FLAG_4096 = (1 << 12);
	protected static final int ALT_FLAG_8192 = (1 << 13);
	protected static final int ALT_FLAG_16384 = (1 << 14);
	protected static final int ALT_FLAG_32768 = (1 << 15);
	protected static final int ALT_FLAG_65536 = (1 << 16);
	protected static final int ALT_FLAG_131072 = (1 << 17);
	protected static final int ALT_FLAG_262144 = (1 << 18);
	protected static final int ALT_FLAG_524288 = (1 << 19);
	protected static final int ALT_FLAG_1048576 = (1 << 20);
	protected static final int ALT_FLAG_2097152 = (1 << 21);
	protected static final int ALT_FLAG_4194304 = (1 << 22);
	protected static final int ALT_FLAG_8388608 = (1 << 23);
	protected static final int ALT_FLAG_33554432 = (1 << 25);
	protected static final int ALT_FLAG_67108864 = (1 << 26);
	protected static final int ALT_FLAG_134217728 = (1 << 27);
	protected static final int ALT_FLAG_268435456 = (1 << 28);
	protected static final int ALT_FLAG_536870912 = (1 << 29);

	/**
	 * These column flags use the same bit positions as ALT_FLAG_8192 to ALT_FLAG_524288. In
	 * ColumnMetadata they are tested against the mask from MetaField.getColumnFlags().
	 */
	protected static final int FLAG_HAS_EXPRESSION = 1 << 13; // hasExpression
	/**
	 * ColumnMetadata masks with both of these together and switches on the result, so only one of
	 * them set alone selects the raw or JSON path and convertor, while both set or neither falls
	 * to the default branch.
	 */
	protected static final int FLAG_RAW_DATA = 1 << 14; // isRawData
	protected static final int FLAG_JSONIFIED = 1 << 15; // isJsonified
	/**
	 * ColumnMetadata.isGenerated uses this bit so that a generated key part counts even when the
	 * table has several primary key columns.
	 */
	protected static final int FLAG_KEY_PART = 1 << 16; // isKeyPart
	/**
	 * The ColumnMetadata setters clear this bit and FLAG_DIRTY with ~ and OR it back only for
	 * true, leaving all other bits as they were; toString prints '&' instead of '*' before the key
	 * ordinal when it is set.
	 */
	protected static final int FLAG_OVERRIDDEN = 1 << 17; // isOverridden
	protected static final int FLAG_DIRTY = 1 << 19; // isDirty

	public static final String NATIVE_NAMESPACE = "http://metadata.example/cloud/native";
	public static final String MAP_NAMESPACE = "http://metadata.example/cloud/map";
	public static final String CONFIG_NAMESPACE = "http://metadata.example/cloud/config";
	public static final String SCRIPT_NAMESPACE = "http://metadata.example/cloud/script";
	
	public static final String SCHEMA_VIEW_TAG = "SchemaView";
	public static final int SCHEMA_VERSION = 2;
	public static final String MAPPED_SCHEMA_TAG = "MappedSchema";
	public static final String META_PATH_ATTR = "metaPath";
	public static final String NORMALIZER_ATTR = "normalizer";
	
	public static final String REFRESH_MAP_NEW_FLAG = "REFRESH_MAP_NEW";

	/**
	 * updateNameMap puts these marks at the first and last of the seven positions, and
	 * isArtificialName tests exactly those two positions.
	 */
	public static final char ARTIFICIAL_OPEN_CHAR = '\u00AB';
	public static final char ARTIFICIAL_CLOSE_CHAR = '\u00BB';
	private static final int ARTIFICIAL_NAME_LENGTH = 7; // open char + 5 name chars + close char

	/**
	 * Return the name of the current element (not the return value).
	 * 
	 * @return
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the name of the current element.
	 * 
	 * @param name
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Copies the name from another element
	 */
	protected void initialize(MetadataElement e)
	{
		// Only the name is copied; no other state of e is taken over.
		this.name = e.name;
	}

	protected static boolean getAttributeValue(XMLStreamReader xmlInput, String namespaceURI, String localName, boolean defaultValue)
	{
		// A missing attribute gives the default, but a present one goes through
		// Boolean.parseBoolean, which is true only for "true" in any letter case, so "yes" or "1"
		// read as false rather than as the default.
		String value = xmlInput.getAttributeValue(namespaceURI, localName);
		if (value == null)
		{
			return defaultValue;
		}
		else
		{
			return Boolean.parseBoolean(value);
		}
	}

	public static int getAttributeValue(XMLStreamReader xmlInput, String namespaceURI, String localName, int defaultValue)
	{
		// A missing attribute gives the default; a present value that is not a decimal int, such
		// as "12.0" or "abc", makes Integer.parseInt throw NumberFormatException to the caller.
		String value = xmlInput.getAttributeValue(namespaceURI, localName);
		if (value == null)
		{
			return defaultValue;
		}
		else
		{
			return Integer.parseInt(value);
		}
	}

	protected static void requireElement(XMLStreamReader xmlInput, String tag) throws XMLStreamException
	{
		// A null namespace URI matches the tag in any namespace; require throws XMLStreamException
		// unless the reader already sits on a START_ELEMENT with this local name.
		xmlInput.require(XMLStreamConstants.START_ELEMENT, null, tag);
	}

	/**
	 * Assigns a temp name if this field does not already have a name, then adds this field to <code>fieldsByName</code>.
	 * 
	 * @param field
	 *            the field (or alias) to add
	 * @param fieldsByName
	 *            the map to add the field to
	 * @return <code>true</code> if the map already contained a Field with this Field's <code>getDistinctName()</code> before this method was called
	 */
	protected static final boolean updateNameMap(BaseMetaField field, Map<String, BaseMetaField> fieldsByName)
	{
		// Only an empty name triggers generation; an existing name goes straight to registration
		// below.
		if (field.name.isEmpty())
		{
			// Index 0 and index 6 hold the marks, index 1 holds a kind character, and the
			// positions between are filled randomly below.
			char[] nameChars = new char[ARTIFICIAL_NAME_LENGTH];
			nameChars[0] = ARTIFICIAL_OPEN_CHAR;
			nameChars[nameChars.length - 1] = ARTIFICIAL_CLOSE_CHAR;

			if (field.isComplex())
			{
				// The field type's ordinal indexes SqlType.values(), and that constant's type
				// character marks the name, so complex fields of the same type share the second
				// character.
				nameChars[1] = SqlType.values()[((ComplexField) field).fieldType.getTypeOrdinal()].getTypeChar();
			}
			else
			{
				// Values below 10 are offset from '0' and the rest from 'a' - 10, so rand 3 gives
				// '3' and rand 12 gives 'c'.
				int rand = RandomUtil.nextInt(0, 9 + 26);
				int baseChar = (rand < 10 ? '0' : ('a' - 10));
				nameChars[1] = (char) (baseChar + rand);
			}

			String newName;
			do
			{
				// Each pass refills from index 2 up to the closing mark and retries while the map
				// already has that exact string as a key; with a null map the first result is
				// kept.
				newName = new String(Base64Text.fillRandom(nameChars, 2, nameChars.length - 1));
			} while (fieldsByName != null && fieldsByName.containsKey(newName));

			field.name = newName;
		}

		// With no map the result is always false. Otherwise Map.put replaces any field already
		// stored under the same distinct name, so this field wins and the caller learns of the
		// replacement only from the returned true.
		boolean hasCollision = false;

		if (fieldsByName != null)
		{
			hasCollision = (fieldsByName.put(field.getDistinctName(), field) != null);
		}

		return hasCollision;
	}

	public static boolean isArtificialName(String name)
	{
		// Only the length and the two marks are tested, so any seven-character string with « first
		// and » last counts, whether updateNameMap made it or not.
		return (name.length() == ARTIFICIAL_NAME_LENGTH && name.charAt(0) == ARTIFICIAL_OPEN_CHAR && name.charAt(ARTIFICIAL_NAME_LENGTH - 1) == ARTIFICIAL_CLOSE_CHAR);
	}
}
