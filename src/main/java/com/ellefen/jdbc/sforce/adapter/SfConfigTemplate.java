/*
 * Defines the driver's configuration options. Public constants give each option's name, default,
 * bounds or allowed values, and the private constructor of the single shared INSTANCE registers
 * every option with the inherited template through getTemplate().add. The add overload follows the
 * shape of the default: a value with a minimum and maximum, a string default with an array of
 * allowed strings, or a boolean default. The last argument is a validator or normalizer, or null
 * when none applies. For the string choices, each _INDEX constant equals the position of its value
 * in the matching _VALUES array.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.props.DriverProperties;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The Configuration Properties Template for the Driver-specific options.
 */
public class SfConfigTemplate extends DriverProperties {

    /**
     * Default for ArrayNormalizationThreshold, which is registered with the range 0 to
     * Integer.MAX_VALUE, so any non-negative int is accepted.
     */
    public static final int ARRAY_NORMALIZATION_THRESHOLD_DEFAULT = 12;

    public static final String AUDIT_COLUMNS_PROPERTY = "AuditColumns";

    public static final String AUDIT_COLUMNS_NONE = "None";
    public static final String AUDIT_COLUMNS_ALL = "All";
    public static final String AUDIT_COLUMNS_AUDIT_ONLY = "AuditOnly";
    public static final String AUDIT_COLUMNS_MASTER_ONLY = "MasterOnly";
    /**
     * Each index equals the position of its value in AUDIT_COLUMNS_VALUES, so
     * AUDIT_COLUMNS_VALUES[AUDIT_COLUMNS_MASTER_ONLY_INDEX] is "MasterOnly"; the array and the
     * indexes have to change together.
     */
    public static final int AUDIT_COLUMNS_NONE_INDEX = 0;
    public static final int AUDIT_COLUMNS_ALL_INDEX = 1;
    public static final int AUDIT_COLUMNS_AUDIT_ONLY_INDEX = 2;
    public static final int AUDIT_COLUMNS_MASTER_ONLY_INDEX = 3;
    /**
     * Six slots: the four named choices at indexes 0 to 3, followed by two null entries.
     */
    public static final String[] AUDIT_COLUMNS_VALUES = {
            AUDIT_COLUMNS_NONE, AUDIT_COLUMNS_ALL, AUDIT_COLUMNS_AUDIT_ONLY,
            AUDIT_COLUMNS_MASTER_ONLY, null, null};

    public static final String DEFAULT_AUDIT_COLUMNS = AUDIT_COLUMNS_ALL;

    public static final int COMPRESS_MAP_DEFAULT_SIZE = 10240;

    /**
     * The currency and percent choices use the same two strings, "Decimal" and "Double", but are
     * kept as separate constants and arrays.
     */
    public static final int CURRENCY_DESCRIBE_TYPE_MIN_INDEX = 0;
    public static final String CURRENCY_DESCRIBE_TYPE_PROPERTY = "CurrencyDescribeType";

    public static final String CURRENCY_DESCRIBE_TYPE_DECIMAL = "Decimal";
    public static final String CURRENCY_DESCRIBE_TYPE_DOUBLE = "Double";
    /**
     * Decimal sits at index 0 and is also the default, so the default is the first allowed value.
     */
    public static final int CURRENCY_DESCRIBE_TYPE_DECIMAL_INDEX = 0;
    public static final int CURRENCY_DESCRIBE_TYPE_DOUBLE_INDEX = 1;
    public static final String[] CURRENCY_DESCRIBE_TYPE_VALUES = {
            CURRENCY_DESCRIBE_TYPE_DECIMAL, CURRENCY_DESCRIBE_TYPE_DOUBLE};

    public static final String DEFAULT_CURRENCY_DESCRIBE_TYPE = CURRENCY_DESCRIBE_TYPE_DECIMAL;

    public static final String CUSTOM_PREFIX_DEFAULT = "Include";
    public static final String CUSTOM_SUFFIX_DEFAULT = "Include";
    public static final String DELETED_ROWS_BEHAVIOR_DEFAULT = "Exclude";
    public static final boolean ENABLE_CATALOG_SUPPORT_DEFAULT = false;
    public static final int FLATTEN_ARRAY_BASE_DEFAULT = 1;
    /**
     * FlattenArrayBase accepts only 0 or 1, and the default is 1, the upper bound.
     */
    public static final int FLATTEN_ARRAY_BASE_MIN = 0;
    public static final int FLATTEN_ARRAY_BASE_MAX = 1;
    public static final String IDENTIFIER_CASE_DEFAULT = "Upper";
    public static final boolean JSON_COLUMNS_DEFAULT = false;
    /**
     * KeywordConflictSuffix is registered with no default and the bounds 0 to 5.
     */
    public static final int KEYWORD_CONFLICT_SUFFIX_MIN = 0;
    public static final int KEYWORD_CONFLICT_SUFFIX_MAX = 5;
    public static final boolean LEGACY_VIRTUAL_KEYS_DEFAULT = false;
    public static final boolean LOCAL_TABLES_DEFAULT = false;
    public static final boolean MAP_SYSTEM_COLUMN_NAMES_DEFAULT = false;

    public static final String MULTI_SELECT_PICK_LIST_LENGTH_PROPERTY = "MultiSelectPickListLength";

    /**
     * The default of 4000 lies inside the accepted range of 255 to 4099.
     */
    public static final int MULTI_SELECT_PICK_LIST_LENGTH_DEFAULT = 4000;
    public static final int MULTI_SELECT_PICK_LIST_LENGTH_MIN = 255;
    public static final int MULTI_SELECT_PICK_LIST_LENGTH_MAX = 4099;

    public static final String NUMBER_FIELD_MAPPING_PROPERTY = "NumberFieldMapping";

    public static final String NUMBER_FIELD_MAPPING_EMULATE_INTEGER = "EmulateInteger";
    public static final String NUMBER_FIELD_MAPPING_ALWAYS_DOUBLE = "AlwaysDouble";
    public static final String NUMBER_FIELD_MAPPING_ALWAYS_DECIMAL = "AlwaysDecimal";
    /**
     * The indexes follow the array order below: EmulateInteger is 0, AlwaysDouble is 1 and
     * AlwaysDecimal is 2; EmulateInteger is also the default.
     */
    public static final int NUMBER_FIELD_MAPPING_EMULATE_INTEGER_INDEX = 0;
    public static final int NUMBER_FIELD_MAPPING_ALWAYS_DOUBLE_INDEX = 1;
    public static final int NUMBER_FIELD_MAPPING_ALWAYS_DECIMAL_INDEX = 2;
    public static final String[] NUMBER_FIELD_MAPPING_VALUES = {
            NUMBER_FIELD_MAPPING_EMULATE_INTEGER,
            NUMBER_FIELD_MAPPING_ALWAYS_DOUBLE,
            NUMBER_FIELD_MAPPING_ALWAYS_DECIMAL};

    public static final String DEFAULT_NUMBER_FIELD_MAPPING = NUMBER_FIELD_MAPPING_EMULATE_INTEGER;

    public static final String PERCENT_DESCRIBE_TYPE_PROPERTY = "PercentDescribeType";

    public static final String PERCENT_DESCRIBE_TYPE_DECIMAL = "Decimal";
    public static final String PERCENT_DESCRIBE_TYPE_DOUBLE = "Double";
    public static final int PERCENT_DESCRIBE_TYPE_DECIMAL_INDEX = 0;
    public static final int PERCENT_DESCRIBE_TYPE_DOUBLE_INDEX = 1;
    public static final String[] PERCENT_DESCRIBE_TYPE_VALUES = {
            PERCENT_DESCRIBE_TYPE_DECIMAL, PERCENT_DESCRIBE_TYPE_DOUBLE};

    public static final String DEFAULT_PERCENT_DESCRIBE_TYPE = PERCENT_DESCRIBE_TYPE_DECIMAL;

    public static final boolean PERSIST_META_MAP_DEFAULT = false;
    public static final String POSITION_NAME_DEFAULT = "position";
    /**
     * PositionName has a string default, "position", but is registered through the same
     * default/min/max overload as the numeric options, with the bounds 1 and 20.
     */
    public static final int POSITION_NAME_MIN = 1;
    public static final int POSITION_NAME_MAX = 20;
    public static final String QUALIFY_NORMALIZED_NAMES_DEFAULT = "No";
    public static final int SCHEMA_DEPTH_MAX = 100;
    public static final int SCHEMA_DEPTH_MIN = 0;
    /**
     * SchemaDepth defaults to its maximum of 100, and 0 is the lowest value accepted.
     */
    public static final int SCHEMA_DEPTH_DEFAULT = 100;
    public static final String SCHEMA_FORMAT_DEFAULT = "Mixed";
    public static final boolean SHOW_INTERNAL_TABLES_DEFAULT = false;
    public static final String SPECIAL_CHAR_BEHAVIOR_DEFAULT = "Strip";
    public static final int SUBTRACT_TABLES_MIN = 0;
    /**
     * SubtractTables has no default and is bounded from 0 to 10240.
     */
    public static final int SUBTRACT_TABLES_MAX = 10240;
    public static final boolean UPPERCASE_IDENTIFIERS_DEFAULT = true;
    public static final boolean USE_INTEGRATION_NAMES_DEFAULT = true;

    // begin singleton

    public static final SfConfigTemplate INSTANCE = new SfConfigTemplate();

    /**
     * The constructor is private, so INSTANCE is the only instance; every option is added here, so
     * a new option needs both a constant above and an add call below.
     */
    private SfConfigTemplate() {
        super("com.ellefen.jdbc.sforce.SForceLocal");

        getTemplate().add("ArrayNormalizationThreshold", "art", 72,
                ARRAY_NORMALIZATION_THRESHOLD_DEFAULT, 0, Integer.MAX_VALUE,
                null);

        // AuditColumns and CustomSuffix are the only options registered with
        // SfIncompatibleOptionsValidator.INSTANCE.
        getTemplate().add(AUDIT_COLUMNS_PROPERTY, "audc", 99,
                DEFAULT_AUDIT_COLUMNS, AUDIT_COLUMNS_VALUES,
                SfIncompatibleOptionsValidator.INSTANCE);

        getTemplate().add("CompressMap", "csm", 74, COMPRESS_MAP_DEFAULT_SIZE,
                0, Integer.MAX_VALUE, null);

        getTemplate().add(CURRENCY_DESCRIBE_TYPE_PROPERTY, "cdt", 75,
                DEFAULT_CURRENCY_DESCRIBE_TYPE,
                CURRENCY_DESCRIBE_TYPE_VALUES, null);

        getTemplate().add("CustomPrefix", "cpx", 75,
                CUSTOM_PREFIX_DEFAULT, CUSTOM_PREFIX_OPTIONS, null);

        // The default is null, so the validator argument is cast to PropertyValidator to pick the
        // default/min/max overload rather than leave a bare null for the compiler to resolve.
        getTemplate().add("CustomPrefixName", "cpxn", 75, null, 0,
                Integer.MAX_VALUE, (PropertyValidator) null);

        getTemplate().add("CustomSuffix", "csx", 99,
                CUSTOM_SUFFIX_DEFAULT, CUSTOM_SUFFIX_OPTIONS,
                SfIncompatibleOptionsValidator.INSTANCE);

        getTemplate().add("DeletedRowsBehavior", "drb", 99,
                DELETED_ROWS_BEHAVIOR_DEFAULT, DELETED_ROWS_OPTIONS, null);

        getTemplate().add("EnableCatalogSupport", "ecs", 75,
                ENABLE_CATALOG_SUPPORT_DEFAULT, null);

        getTemplate().add("FlattenArrayBase", "fab", 79,
                FLATTEN_ARRAY_BASE_DEFAULT, FLATTEN_ARRAY_BASE_MIN,
                FLATTEN_ARRAY_BASE_MAX, null);

        getTemplate().add("IdentifierCase", "idc", 75, IDENTIFIER_CASE_DEFAULT,
                IDENTIFIER_CASE_OPTIONS, null);

        getTemplate().add("JSONColumns", "jcs", 79, JSON_COLUMNS_DEFAULT,
                null);

        getTemplate().add("KeywordConflictSuffix", "kcs", 99, null, 0,
                KEYWORD_CONFLICT_SUFFIX_MAX, (PropertyValidator) null);

        getTemplate().add("LegacyVirtualKeys", "lvk", 78,
                LEGACY_VIRTUAL_KEYS_DEFAULT, null);

        getTemplate().add("LocalTables", "ltb", 75, LOCAL_TABLES_DEFAULT,
                null);

        getTemplate().add("MapSystemColumnNames", "mscn", 99,
                MAP_SYSTEM_COLUMN_NAMES_DEFAULT, null);

        getTemplate().add(MULTI_SELECT_PICK_LIST_LENGTH_PROPERTY, "mspl", 75,
                MULTI_SELECT_PICK_LIST_LENGTH_DEFAULT,
                MULTI_SELECT_PICK_LIST_LENGTH_MIN,
                MULTI_SELECT_PICK_LIST_LENGTH_MAX, null);

        getTemplate().add(NUMBER_FIELD_MAPPING_PROPERTY, "nfm", 99,
                DEFAULT_NUMBER_FIELD_MAPPING,
                NUMBER_FIELD_MAPPING_VALUES, null);

        getTemplate().add(PERCENT_DESCRIBE_TYPE_PROPERTY, "pdt", 75,
                DEFAULT_PERCENT_DESCRIBE_TYPE,
                PERCENT_DESCRIBE_TYPE_VALUES, null);

        getTemplate().add("PersistMetaMap", "pmap", 75,
                PERSIST_META_MAP_DEFAULT, null);

        getTemplate().add("PositionName", "posn", 75, POSITION_NAME_DEFAULT,
                POSITION_NAME_MIN, POSITION_NAME_MAX, null);

        getTemplate().add("QualifyNormalizedNames", "qnn", 74,
                QUALIFY_NORMALIZED_NAMES_DEFAULT, QUALIFY_NAMES_OPTIONS,
                null);

        getTemplate().add("SchemaDepth", "snd", 74, SCHEMA_DEPTH_DEFAULT,
                SCHEMA_DEPTH_MIN, SCHEMA_DEPTH_MAX, null);

        getTemplate().add("SchemaFormat", "sfmt", 74, SCHEMA_FORMAT_DEFAULT,
                SCHEMA_FORMAT_OPTIONS, null);

        getTemplate().add("ShowInternalTables", "sit", 75,
                SHOW_INTERNAL_TABLES_DEFAULT, null);

        getTemplate().add("SpecialCharBehavior", "scb", 75,
                SPECIAL_CHAR_BEHAVIOR_DEFAULT, SPECIAL_CHAR_OPTIONS, null);

        // SubtractTables is the only option here that passes a normalizer,
        // DriverProperties.NoOpNormalizer.INSTANCE, in the final slot instead of a validator or
        // null.
        getTemplate().add("SubtractTables", "subt", 75, null,
                SUBTRACT_TABLES_MIN, SUBTRACT_TABLES_MAX,
                DriverProperties.NoOpNormalizer.INSTANCE);

        // The literal true equals UPPERCASE_IDENTIFIERS_DEFAULT, and in the next call it equals
        // USE_INTEGRATION_NAMES_DEFAULT.
        getTemplate().add("UppercaseIdentifiers", "uci", 75, true,
                null);

        getTemplate().add("UseIntegrationNames", "uin", 75, true,
                null);
    }

    /**
     * Returns the parsed URI, or null when the text is not valid URI syntax, so a caller tests for
     * null instead of catching URISyntaxException.
     */
    private static URI buildURI(String uriText) {
        try {
            return new URI(uriText);
        }
        catch (URISyntaxException e) {
            // invalid syntax yields null
        }
        return null;
    }
}
