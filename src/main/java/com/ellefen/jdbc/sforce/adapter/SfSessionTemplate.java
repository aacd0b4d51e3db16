/*
 * Defines the driver's connection properties and the authenticators it offers. Static
 * initialization builds INSTANCE. Its private constructor passes a class-name string to
 * SessionProperties, then calls getTemplate().add for each property. Each call gives a name, an
 * alias or null, an int flag, and a default. It then adds a numeric range, an allowed-value array,
 * or only a validator. The public constants hold the same names, defaults, bounds and value lists,
 * so other code can read them without the template. getAuthenticationModels builds a new
 * two-element array: a NoAuthenticator, then an SfOAuth2 whose name matches slot 24 of the
 * authentication method list.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.auth.Authenticator;
import com.ellefen.sforce.phoenix.api.auth.NoAuthenticator;
import com.ellefen.sforce.phoenix.api.props.DebugPathProperty;
import com.ellefen.sforce.phoenix.api.props.DefaultValueFiller;
import com.ellefen.sforce.phoenix.api.props.LogLevelValidator;
import com.ellefen.sforce.phoenix.api.props.NumericDefaultProperty;
import com.ellefen.sforce.phoenix.api.props.RangeNormalizer;
import com.ellefen.sforce.phoenix.api.props.RequiredValidator;
import com.ellefen.sforce.phoenix.api.props.SessionProperties;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * This is the property template for the driver. Each connection property is registered once with
 * its name, an optional alias, an int flag value, a default, and either a numeric range or an
 * array of allowed values, plus an optional validator. The constructor is private, so all
 * registrations live in INSTANCE. The public constants expose the same defaults and bounds to
 * other code.
 */
public class SfSessionTemplate extends SessionProperties {
   public static final String DEFAULT_USER_HASH = "";
   /**
    * Mirrors the Boolean.valueOf(false) default of AllowPortChange (alias "apc"). The constructor
    * writes that default as a literal and does not read this field.
    */
   public static final boolean DEFAULT_ALLOW_PORT_CHANGE = false;
   public static final boolean DEFAULT_APPLY_CLIENT_TIME_ZONE = false;
   /**
    * The name registered for ApplyToLabel, which is added with a null alias, so this text is its
    * only registered spelling.
    */
   public static final String APPLY_TO_LABEL_PROP = "ApplyToLabel";
   public static final boolean DEFAULT_APPLY_TO_LABEL = false;
   /**
    * Matches the name of the last registration in the constructor, whose alias is "am" and whose
    * allowed values are AUTHENTICATION_METHOD_VALUES.
    */
   public static final String AUTHENTICATION_METHOD_PROP = "AuthenticationMethod";
   /**
    * Index into AUTHENTICATION_METHOD_VALUES. If a name is inserted before slot 0, this index and
    * AUTH_OAUTH2_INDEX must shift with it.
    */
   public static final int AUTH_USER_ID_PASSWORD_INDEX = 0;
   /**
    * AUTHENTICATION_METHOD_VALUES must be at least AUTH_OAUTH2_INDEX + 1 = 25 entries long so that
    * slot 24 exists. The name stored there is also the one given to SfOAuth2 in
    * getAuthenticationModels.
    */
   public static final int AUTH_OAUTH2_INDEX = 24;
   // Indexed by the AUTH_*_INDEX constants; unused slots are null.
   public static final String[] AUTHENTICATION_METHOD_VALUES = new String[]{"UserIDPassword", null, null, null, null, null, null, null, null, null, null,
         null, null, null, null, null, null, null, null, null, null, null, null, null, "OAuth2.0"};
   /**
    * This text equals AUTHENTICATION_METHOD_VALUES[AUTH_USER_ID_PASSWORD_INDEX] and the default
    * registered for AuthenticationMethod, so keep all three equal.
    */
   public static final String USER_ID_PASSWORD = "UserIDPassword";
   /**
    * Mirrors the false default of BackupOnRefreshMap (alias "borm").
    */
   public static final boolean DEFAULT_BACKUP_ON_REFRESH_MAP = false;
   /**
    * The same text the constructor passes as the default of BinaryTruncationMethod. That entry
    * checks it against BinaryTruncationMethods, a list this class inherits rather than declares.
    */
   public static final String KEEP_VALUE = "Keep";
   /**
    * Names the entry whose default comes from DEFAULT_BULK_FETCH_THRESHOLD; the constructor reads
    * that constant rather than a literal.
    */
   public static final String BULK_FETCH_THRESHOLD_PROP = "BulkFetchThreshold";
   /**
    * BulkFetchThreshold is registered with this default and the range 0 to Integer.MAX_VALUE, so
    * 30000 sits well inside it.
    */
   public static final int DEFAULT_BULK_FETCH_THRESHOLD = 30000;
   /**
    * BulkLoadAsync is registered with a null Boolean default and no range or value list.
    */
   public static final String BULK_LOAD_ASYNC_PROP = "BulkLoadAsync";
   /**
    * The constructor reads this value as the BulkLoadBatchSize default; that entry has no name
    * constant in this class.
    */
   public static final int DEFAULT_BULK_LOAD_BATCH_SIZE = 10000;
   /**
    * Names the entry whose allowed values are CONCURRENCY_MODE_VALUES and whose default is
    * "Parallel".
    */
   public static final String BULK_LOAD_CONCURRENCY_MODE_PROP = "BulkLoadConcurrencyMode";
   /**
    * CONCURRENCY_PARALLEL and CONCURRENCY_SERIAL hold the same texts as slots 0 and 1 of
    * CONCURRENCY_MODE_VALUES.
    */
   public static final String CONCURRENCY_PARALLEL = "Parallel";
   public static final String CONCURRENCY_SERIAL = "Serial";
   /**
    * These two indexes address CONCURRENCY_MODE_VALUES: 0 gives "Parallel" and 1 gives "Serial".
    * Reordering the array means swapping these values too.
    */
   public static final int CONCURRENCY_PARALLEL_INDEX = 0;
   public static final int CONCURRENCY_SERIAL_INDEX = 1;
   public static final String[] CONCURRENCY_MODE_VALUES = new String[]{"Parallel", "Serial"};
   /**
    * Same text as CONCURRENCY_PARALLEL and the literal default the constructor gives
    * BulkLoadConcurrencyMode; change all three together.
    */
   public static final String DEFAULT_CONCURRENCY_MODE = "Parallel";
   /**
    * Names the entry registered with DEFAULT_BULK_LOAD_JOB_SIZE as default and 0 to
    * Integer.MAX_VALUE as range.
    */
   public static final String BULK_LOAD_JOB_SIZE_PROP = "BulkLoadJobSize";
   public static final int DEFAULT_BULK_LOAD_JOB_SIZE = 150000;
   /**
    * BulkLoadPollInterval reads its default and both bounds from the three constants that follow.
    */
   public static final String BULK_LOAD_POLL_INTERVAL_PROP = "BulkLoadPollInterval";
   public static final int DEFAULT_BULK_LOAD_POLL_INTERVAL = 10;
   /**
    * The minimum of 1 keeps zero out of BulkLoadPollInterval's range, while the default of 10
    * stays inside 1..2147483.
    */
   public static final int MIN_BULK_LOAD_POLL_INTERVAL = 1;
   /**
    * 2147483 is Integer.MAX_VALUE / 1000 rounded down, so any allowed value multiplied by 1000
    * still fits in an int: 2,147,483 × 1000 = 2,147,483,000.
    */
   public static final int MAX_BULK_LOAD_POLL_INTERVAL = 2147483;
   /**
    * BulkLoadThreshold uses DEFAULT_BULK_LOAD_THRESHOLD (4000) as its default, with a range of 0
    * to Integer.MAX_VALUE.
    */
   public static final String BULK_LOAD_THRESHOLD_PROP = "BulkLoadThreshold";
   public static final int DEFAULT_BULK_LOAD_THRESHOLD = 4000;
   /**
    * Names the entry whose allowed values are BULK_LOAD_VERSION_VALUES.
    */
   public static final String BULK_LOAD_VERSION_PROP = "BulkLoadVersion";
   public static final String BULK_LOAD_VERSION_V1 = "V1";
   public static final String BULK_LOAD_VERSION_V2 = "V2";
   /**
    * Index 0 gives "V1" and index 1 gives "V2" in BULK_LOAD_VERSION_VALUES. The version constants
    * above hold the same texts.
    */
   public static final int BULK_LOAD_VERSION_V1_INDEX = 0;
   public static final int BULK_LOAD_VERSION_V2_INDEX = 1;
   public static final String[] BULK_LOAD_VERSION_VALUES = new String[]{"V1", "V2"};
   /**
    * Equals slot 0 of BULK_LOAD_VERSION_VALUES and the literal "V1" default registered for
    * BulkLoadVersion.
    */
   public static final String DEFAULT_BULK_LOAD_VERSION = "V1";
   /**
    * Read by the constructor as the CatalogOptions default, inside its 0 to Integer.MAX_VALUE
    * range.
    */
   public static final int DEFAULT_CATALOG_OPTIONS = 2;
   /**
    * ConfigOptions is registered with these two bounds in place of the usual 0 to
    * Integer.MAX_VALUE, so its range tops out at 10240.
    */
   public static final int CONFIG_OPTIONS_MIN_LENGTH = 0;
   public static final int CONFIG_OPTIONS_MAX_LENGTH = 10240;
   /**
    * Mirrors the true default of ConfigOptionsMismatchIsError; the constructor uses a literal, not
    * this field.
    */
   public static final boolean DEFAULT_CONFIG_OPTIONS_MISMATCH_IS_ERROR = true;
   /**
    * ConnectionRetryCount (5) and ConnectionRetryDelay (1) both read their defaults from these
    * constants, each with a 0 to Integer.MAX_VALUE range.
    */
   public static final int DEFAULT_CONNECTION_RETRY_COUNT = 5;
   public static final int DEFAULT_CONNECTION_RETRY_DELAY = 1;
   /**
    * Mirrors the true default of ConvertNull.
    */
   public static final boolean DEFAULT_CONVERT_NULL = true;
   /**
    * Four names followed by a null fifth slot, given as CreateMap's allowed values. Its first
    * element equals DEFAULT_CREATE_MAP and the literal default registered for CreateMap.
    */
   public static final String[] CREATE_MAP_VALUES = new String[]{"NotExist", "ForceNew", "No", "Session", null};
   public static final String DEFAULT_CREATE_MAP = "NotExist";
   /**
    * Read by the constructor as the DDTDBG.JITBytesPerLine default.
    */
   public static final int DEFAULT_BYTES_PER_LINE = 16;
   public static final boolean DEFAULT_JIT_ENABLE = false;
   /**
    * Same text as the literal default of DDTDBG.JITLogLevel, the only entry registered with
    * LogLevelValidator.INSTANCE.
    */
   public static final String DEFAULT_JIT_LOG_LEVEL = "CONFIG";
   /**
    * 1048576 is 2^20, that is 1024 × 1024; it is the DDTDBG.JITMaxBytes default.
    */
   public static final int DEFAULT_JIT_MAX_BYTES = 1048576;
   /**
    * 1024 is 2^10; it is the DDTDBG.JITMaxElements default.
    */
   public static final int DEFAULT_JIT_MAX_ELEMENTS = 1024;
   /**
    * Same text as the literal default of DDTDBG.JITTraceFile.
    */
   public static final String DEFAULT_JIT_TRACE_FILE = "ElleFenJitDump";
   /**
    * The boolean ProtocolTrace defaults from here through DEFAULT_TRACE_SHOW_TIME mirror literals
    * in the constructor. Only the int defaults below are read from these constants.
    */
   public static final boolean DEFAULT_TRACE_EBCDIC = false;
   public static final boolean DEFAULT_TRACE_ENABLE = false;
   public static final boolean DEFAULT_TRACE_FILE = false;
   public static final String EMPTY_TRACE_LOCATION = "";
   /**
    * DEFAULT_TRACE_MAX_BYTES and DEFAULT_TRACE_MAX_LINE are read as the ProtocolTraceMaxBytes and
    * ProtocolTraceMaxLine defaults. Both sit at the low end of their 0 to Integer.MAX_VALUE
    * ranges.
    */
   public static final int DEFAULT_TRACE_MAX_BYTES = 0;
   public static final int DEFAULT_TRACE_MAX_LINE = 0;
   public static final String EMPTY_TRACE_PREFIX = "";
   public static final boolean DEFAULT_TRACE_SCOPE = false;
   public static final boolean DEFAULT_TRACE_SCOPE_EXIT = false;
   public static final boolean DEFAULT_TRACE_SHOW_TIME = false;
   /**
    * DebugPageLatency takes its default and both bounds from these three constants.
    */
   public static final int DEFAULT_DEBUG_PAGE_LATENCY = 0;
   public static final int MIN_DEBUG_PAGE_LATENCY = 0;
   /**
    * 3,600,000 equals 3600 × 1000.
    */
   public static final int MAX_DEBUG_PAGE_LATENCY = 3600000;
   /**
    * Same text as the literal default of DecimalRoundingMethod, checked against the inherited
    * DecimalRoundingMethods list.
    */
   public static final String ROUND_MODE = "Round";
   /**
    * Names the entry whose true default DEFAULT_ENABLE_BULK_FETCH mirrors; the constructor writes
    * true as a literal.
    */
   public static final String ENABLE_BULK_FETCH_PROP = "EnableBulkFetch";
   public static final boolean DEFAULT_ENABLE_BULK_FETCH = true;
   /**
    * Mirrors the true default of EnableBulkLoad (alias "ebl").
    */
   public static final boolean DEFAULT_ENABLE_BULK_LOAD = true;
   /**
    * Names the entry registered with alias "ehd" and a false default, mirrored by the next
    * constant.
    */
   public static final String ENABLE_HARD_DELETE_PROP = "EnableHardDelete";
   public static final boolean DEFAULT_ENABLE_HARD_DELETE = false;
   /**
    * EnableHTTPChunking and EnablePKChunking are both registered with a literal true default, as
    * these constants record.
    */
   public static final String ENABLE_HTTP_CHUNKING_PROP = "EnableHTTPChunking";
   public static final boolean DEFAULT_ENABLE_HTTP_CHUNKING = true;
   public static final String ENABLE_PK_CHUNKING_PROP = "EnablePKChunking";
   public static final boolean DEFAULT_ENABLE_PK_CHUNKING = true;
   /**
    * EnableReportParameters is registered with a false default.
    */
   public static final String ENABLE_REPORT_PARAMETERS_PROP = "EnableReportParameters";
   public static final boolean DEFAULT_ENABLE_REPORT_PARAMETERS = false;
   /**
    * Mirrors the true default of EnableSchemaMigration.
    */
   public static final boolean DEFAULT_ENABLE_SCHEMA_MIGRATION = true;
   /**
    * EnableTestProcs is registered with a false default.
    */
   public static final String ENABLE_TEST_PROCS_PROP = "EnableTestProcs";
   public static final boolean DEFAULT_ENABLE_TEST_PROCS = false;
   /**
    * Same text as the default of encryptionMethod, whose name starts with a lower-case letter. Its
    * allowed values come from the inherited EncryptionMethods list.
    */
   public static final String ENCRYPTION_METHOD_SSL = "SSL";
   /**
    * Mirrors the false default of EnforceDecimalDoubleRounding.
    */
   public static final boolean DEFAULT_ENFORCE_DECIMAL_DOUBLE_ROUNDING = false;
   /**
    * Same text as the literal default of FailoverGranularity, checked against the inherited
    * FailoverGranularities list.
    */
   public static final String FAILOVER_GRANULARITY_NON_ATOMIC = "NonAtomic";
   /**
    * Read by the constructor as the FetchSize default.
    */
   public static final int DEFAULT_FETCH_SIZE = 100;
   /**
    * Mirrors the false default of HTTPCacheShare.
    */
   public static final boolean DEFAULT_HTTP_CACHE_SHARE = false;
   /**
    * The HTTPCacheSize default and minimum are both 0; they are long only to match the long
    * maximum below.
    */
   public static final long DEFAULT_HTTP_CACHE_SIZE = 0L;
   public static final long MIN_HTTP_CACHE_SIZE = 0L;
   /**
    * 137438953472 is 2^37 (128 × 2^30), which is beyond int range, so the HTTP cache size
    * constants and the HTTPCacheSize registration are long.
    */
   public static final long MAX_HTTP_CACHE_SIZE = 137438953472L;
   /**
    * Mirrors the false default of HTTPCacheStatement.
    */
   public static final boolean DEFAULT_HTTP_CACHE_STATEMENT = false;
   /**
    * Bounds for HTTPCacheTimeout, 0..3600. The constructor passes them with a null Integer
    * default.
    */
   public static final int MIN_HTTP_CACHE_TIMEOUT = 0;
   public static final int MAX_HTTP_CACHE_TIMEOUT = 3600;
   /**
    * Mirrors the true default of InjectInClause.
    */
   public static final boolean DEFAULT_INJECT_IN_CLAUSE = true;
   /**
    * InsensitiveResultSetBufferSize defaults to 2048 within -1..Integer.MAX_VALUE.
    */
   public static final int DEFAULT_INSENSITIVE_BUFFER_SIZE = 2048;
   public static final int MIN_INSENSITIVE_BUFFER_SIZE = -1;
   /**
    * InValuesLimit's default and minimum are both 0, so the default is the lowest value in its
    * range.
    */
   public static final int DEFAULT_IN_VALUES_LIMIT = 0;
   public static final int MIN_IN_VALUES_LIMIT = 0;
   /**
    * JDBCBehavior's range is 0..1, only two values, and the default of 1 is the upper one.
    */
   public static final int DEFAULT_JDBC_BEHAVIOR = 1;
   public static final int MIN_JDBC_BEHAVIOR = 0;
   public static final int MAX_JDBC_BEHAVIOR = 1;
   /**
    * Same text as the literal default of LogConfigFile.
    */
   public static final String DEFAULT_LOG_CONFIG_FILE = "ddlogging.properties";
   /**
    * Names the entry that shares SfLoginHostEqualsServerName.INSTANCE with servername.
    */
   public static final String LOGIN_HOST_PROP = "LoginHost";
   public static final String EMPTY_LOGIN_HOST = "";
   /**
    * loginTimeout reads its default and both bounds from these constants.
    */
   public static final int DEFAULT_LOGIN_TIMEOUT = 0;
   public static final int MIN_LOGIN_TIMEOUT = -1;
   /**
    * 86400 equals 24 × 60 × 60.
    */
   public static final int MAX_LOGIN_TIMEOUT = 86400;
   /**
    * LoginTimeoutInterrupt's range 0..2 admits three values, and the default sits at the bottom.
    */
   public static final int DEFAULT_LOGIN_TIMEOUT_INTERRUPT = 0;
   public static final int MIN_LOGIN_TIMEOUT_INTERRUPT = 0;
   public static final int MAX_LOGIN_TIMEOUT_INTERRUPT = 2;
   /**
    * LogSOAP is registered with a null alias and a false default, mirrored by the next constant.
    */
   public static final String LOG_SOAP_PROP = "LogSOAP";
   public static final boolean DEFAULT_LOG_SOAP = false;
   /**
    * Names the entry bounded by MIN_MAX_DESCRIBE_OBJECTS and MAX_MAX_DESCRIBE_OBJECTS.
    */
   public static final String MAX_DESCRIBE_OBJECTS_PROP = "MaxDescribeObjects";
   public static final int DEFAULT_MAX_DESCRIBE_OBJECTS = 100;
   /**
    * 20..100 admits 81 values.
    */
   public static final int MIN_MAX_DESCRIBE_OBJECTS = 20;
   public static final int MAX_MAX_DESCRIBE_OBJECTS = 100;
   /**
    * Read as the MaxPooledStatements default, the bottom of its 0 to Integer.MAX_VALUE range.
    */
   public static final int DEFAULT_MAX_POOLED_STATEMENTS = 0;
   /**
    * Names the entry registered with RangeNormalizer.INSTANCE, the only use of that object here.
    */
   public static final String MAX_SOQL_LENGTH_PROP = "MaxSOQLLength";
   public static final int DEFAULT_MAX_SOQL_LENGTH = 20000;
   public static final int MIN_MAX_SOQL_LENGTH = 20000;
   /**
    * Same text as the literal default of OAuthPrompt, checked against the inherited
    * OAuthPromptValues list.
    */
   public static final String OAUTH_PROMPT_NONE = "None";
   /**
    * 61440 equals 60 × 1024.
    */
   public static final int MAX_OAUTH_STATE_LENGTH = 61440;
   /**
    * Names the entry bounded by MIN_PK_CHUNK_SIZE and MAX_PK_CHUNK_SIZE.
    */
   public static final String PK_CHUNK_SIZE_PROP = "PKChunkSize";
   public static final int DEFAULT_PK_CHUNK_SIZE = 100000;
   public static final int MIN_PK_CHUNK_SIZE = 1000;
   public static final int MAX_PK_CHUNK_SIZE = 250000;
   /**
    * The portnumber default of 0 equals its minimum.
    */
   public static final int DEFAULT_PORT_NUMBER = 0;
   public static final int MIN_PORT_NUMBER = 0;
   public static final int MAX_PORT_NUMBER = 65535;
   /**
    * Mirrors the true default of PreExecuteCorrelated.
    */
   public static final boolean DEFAULT_PRE_EXECUTE_CORRELATED = true;
   /**
    * ProxyPort reads its default and bounds from these three constants; the default is the
    * minimum, 0.
    */
   public static final int DEFAULT_PROXY_PORT = 0;
   public static final int MIN_PROXY_PORT = 0;
   public static final int MAX_PROXY_PORT = 65535;
   /**
    * Mirrors the false default of PushDownAggregates.
    */
   public static final boolean DEFAULT_PUSH_DOWN_AGGREGATES = false;
   /**
    * QueryTimeout defaults to 0 within -1..Integer.MAX_VALUE.
    */
   public static final int DEFAULT_QUERY_TIMEOUT = 0;
   public static final int MIN_QUERY_TIMEOUT = -1;
   /**
    * Same text as the literal default of RandomGenerator, checked against the inherited
    * RandomGenerators list. SecureRandomAlgorithm is a separate entry with no default.
    */
   public static final String SECURE_RANDOM_ALGORITHM = "SecureRandom";
   /**
    * ReadAhead defaults to 0 within 0..100, read from these three constants.
    */
   public static final int DEFAULT_READ_AHEAD = 0;
   public static final int MIN_READ_AHEAD = 0;
   public static final int MAX_READ_AHEAD = 100;
   /**
    * Same text as the literal default of ReadAheadOptimization, checked against the inherited
    * ReadAheadOptimizations list.
    */
   public static final String READ_AHEAD_SPECULATIVE = "Speculative";
   /**
    * From here through DEFAULT_RETRY_EXCEPTIONS the booleans mirror literal defaults of ReadOnly,
    * RecordRESTEvents, RefreshDirtyCache, RefreshSchema, RegisterStatementPoolMonitorMBean and
    * RetryExceptions.
    */
   public static final boolean DEFAULT_READ_ONLY = false;
   public static final boolean DEFAULT_RECORD_REST_EVENTS = false;
   public static final boolean DEFAULT_REFRESH_DIRTY_CACHE = true;
   public static final boolean DEFAULT_REFRESH_SCHEMA = false;
   public static final boolean DEFAULT_REGISTER_STATEMENT_POOL_MONITOR = false;
   public static final boolean DEFAULT_RETRY_EXCEPTIONS = false;
   /**
    * Same text as the literal default of SchemaView, checked against the inherited
    * ResultSetMetadataModes list.
    */
   public static final String SCHEMA_VIEW_BOTH = "Both";
   public static final int MAX_SCOPE_VALUE = 61440;
   /**
    * Names the entry whose false default the next constant mirrors.
    */
   public static final String SERIALIZE_CREATE_COLUMNS_PROP = "SerializeCreateColumns";
   public static final boolean DEFAULT_SERIALIZE_CREATE_COLUMNS = false;
   public static final String DEFAULT_SERVER_NAME = "";
   /**
    * Read as the StmtCallLimit default.
    */
   public static final int DEFAULT_STMT_CALL_LIMIT = 100;
   /**
    * Same text as the literal default of StmtCallLimitBehavior, checked against the inherited
    * StmtCallLimitBehaviors list.
    */
   public static final String STMT_CALL_LIMIT_ERROR_ALWAYS = "ErrorAlways";
   /**
    * Same text as the literal default of StringTruncationMethod, checked against the inherited
    * StringTruncationMethods list.
    */
   public static final String STRING_TRUNCATE = "Truncate";
   public static final long DEFAULT_TIMESTAMP_FACTOR = 0L;
   public static final long MIN_TIMESTAMP_FACTOR = -1000000000L;
   public static final long MAX_TIMESTAMP_FACTOR = 1000000000L;
   /**
    * Two names followed by two null slots, given as TransactionMode's allowed values. The first
    * element equals DEFAULT_TRANSACTION_MODE and the literal default.
    */
   public static final String[] TRANSACTION_MODE_VALUES = new String[]{"NoTransactions", "Ignore", null, null};
   public static final String DEFAULT_TRANSACTION_MODE = "NoTransactions";
   /**
    * Mirror the true defaults of UseSystemProxyOptions and ValidateServerCertificate.
    */
   public static final boolean DEFAULT_USE_SYSTEM_PROXY_OPTIONS = true;
   public static final boolean DEFAULT_VALIDATE_SERVER_CERTIFICATE = true;
   /**
    * Same text as the literal default of WSCompressData, checked against the inherited
    * WSCompressModes list.
    */
   public static final String WS_COMPRESS_DATA_COMPRESS = "Compress";
   public static final int DEFAULT_WS_FETCH_SIZE = 2000;
   public static final int MIN_WS_FETCH_SIZE = 0;
   public static final int MAX_WS_FETCH_SIZE = 2000;
   /**
    * WSPoolSize defaults to 1 within 0..1000.
    */
   public static final int DEFAULT_WS_POOL_SIZE = 1;
   public static final int MIN_WS_POOL_SIZE = 0;
   public static final int MAX_WS_POOL_SIZE = 1000;
   /**
    * Read as the WSRetryCount default, the bottom of its 0 to Integer.MAX_VALUE range.
    */
   public static final int DEFAULT_WS_RETRY_COUNT = 0;
   public static final int DEFAULT_WS_TIMEOUT = 120;
   public static final int MIN_WS_TIMEOUT = 0;
   /**
    * This is the same bound as MAX_BULK_LOAD_POLL_INTERVAL, Integer.MAX_VALUE / 1000.
    */
   public static final int MAX_WS_TIMEOUT = 2147483;
   /**
    * Keep this declaration after every static array the constructor reads:
    * CONCURRENCY_MODE_VALUES, BULK_LOAD_VERSION_VALUES, CREATE_MAP_VALUES, TRANSACTION_MODE_VALUES
    * and AUTHENTICATION_METHOD_VALUES. Static fields initialize in textual order, so moving this
    * line above them would run the constructor while those arrays are still null.
    */
   public static final SfSessionTemplate INSTANCE = new SfSessionTemplate();

   /**
    * Registers every connection property once, for the single shared INSTANCE. Boolean and text
    * defaults are written as literals rather than through the constants above, so change such a
    * constant and its literal together.
    */
   private SfSessionTemplate() {
      // Java requires the super call to come first. Every later registration goes through
      // getTemplate(), so the superclass must provide that template before any add runs.
      super("com.ellefen.jdbc.sforce.SForceLocal");
      // The only entry whose name begins with an underscore, and the only one registered with
      // UserHashNormalizer.INSTANCE; it has no alias.
      this.getTemplate().add("_userhash", null, 9, "", 0, Integer.MAX_VALUE, UserHashNormalizer.INSTANCE);
      // Four-argument registrations like this one carry no default and no range, only a name,
      // alias, flag and validator or null.
      this.getTemplate().add("AccessKey", "ak", 8, null);
      // The only entry registered with RefreshTokenCleaner.INSTANCE. Its lower-case name also
      // appears in the list built by getAuthenticationModels.
      this.getTemplate().add("AccessToken", "atok", 32, RefreshTokenCleaner.INSTANCE);
      // The casts on null arguments, such as (Object)null, (Boolean)null, (Integer)null,
      // (Map)null, (URI)null and (PropertyValidator)null, pick which add overload is called at
      // compile time. Dropping one can make the call ambiguous or bind it to a different overload.
      this.getTemplate().add("AccountingInfo", "ai", 32, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      // Boolean entries with a default use the five-argument form: name, alias, flag, Boolean
      // default, null.
      this.getTemplate().add("AllowPortChange", "apc", 8, Boolean.valueOf(false), null);
      this.getTemplate().add("alternateservers", "asrv", 32, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("ApplicationName", "an", 32, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("ApplyClientTimeZone", "actz", 8, Boolean.valueOf(false), null);
      this.getTemplate().add("ApplyToLabel", null, 8, Boolean.valueOf(false), null);
      this.getTemplate().add("AuthHeader", "ah", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("AuthParam", "ap", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("AuthURI", "o2au", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("BackupOnRefreshMap", "borm", 8, Boolean.valueOf(false), null);
      // A null default cast to Boolean keeps this on the Boolean overload, so the entry has no
      // default value.
      this.getTemplate().add("BatchPerformanceWorkaround", "bpw", 32, (Boolean)null, (PropertyValidator)null);
      this.getTemplate().add("BinaryTruncationMethod", "btm", 11, "Keep", BinaryTruncationMethods, null);
      // Int constants such as DEFAULT_BULK_FETCH_THRESHOLD are compile-time constants. They hold
      // their values before any static initializer runs, so only the array fields depend on
      // declaration order.
      this.getTemplate().add("BulkFetchThreshold", "bft", 32, Integer.valueOf(DEFAULT_BULK_FETCH_THRESHOLD), 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("BulkLoadAsync", "bla", 32, (Boolean)null, (PropertyValidator)null);
      this.getTemplate().add("BulkLoadBatchSize", "blbs", 32, Integer.valueOf(DEFAULT_BULK_LOAD_BATCH_SIZE), 0, Integer.MAX_VALUE, null);
      // Allowed values come from CONCURRENCY_MODE_VALUES, and the literal default must stay one of
      // its elements.
      this.getTemplate().add("BulkLoadConcurrencyMode", "blcm", 32, "Parallel", CONCURRENCY_MODE_VALUES, null);
      this.getTemplate().add("BulkLoadJobSize", "bljs", 32, Integer.valueOf(DEFAULT_BULK_LOAD_JOB_SIZE), 0, Integer.MAX_VALUE, null);
      // Unlike most integer entries here, this one does not admit 0.
      this.getTemplate().add("BulkLoadPollInterval", "blpi", 32, Integer.valueOf(DEFAULT_BULK_LOAD_POLL_INTERVAL), MIN_BULK_LOAD_POLL_INTERVAL, MAX_BULK_LOAD_POLL_INTERVAL, null);
      this.getTemplate().add("BulkLoadThreshold", "blth", 32, Integer.valueOf(DEFAULT_BULK_LOAD_THRESHOLD), 0, Integer.MAX_VALUE, null);
      // The literal default "V1" must stay an element of BULK_LOAD_VERSION_VALUES.
      this.getTemplate().add("BulkLoadVersion", "blv", 32, "V1", BULK_LOAD_VERSION_VALUES, null);
      this.getTemplate().add("CatalogIncludesSynonyms", "cis", 8, (Boolean)null, (PropertyValidator)null);
      this.getTemplate().add("CatalogOptions", "co", 32, Integer.valueOf(DEFAULT_CATALOG_OPTIONS), 0, Integer.MAX_VALUE, null);
      // Registered with a null default and the inherited ClientCredentialsModes list, so no mode
      // is preset.
      this.getTemplate().add("ClientCredentialsMode", "clcm", 9, null, ClientCredentialsModes, null);
      this.getTemplate().add("ClientHostName", "chn", 32, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      // ClientID and ClientSecret carry no default or range. Their lower-case names are in the
      // list built by getAuthenticationModels.
      this.getTemplate().add("ClientID", "cid", 33, null);
      this.getTemplate().add("ClientSecret", "clse", 33, null);
      this.getTemplate().add("ClientTimeZone", "ctz", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("ClientUser", "cu", 32, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("ConfigOptions", "cfgo", 0, (Object)null, CONFIG_OPTIONS_MIN_LENGTH, CONFIG_OPTIONS_MAX_LENGTH, (PropertyValidator)null);
      this.getTemplate().add("ConfigOptionsMismatchIsError", "comie", 8, Boolean.valueOf(true), null);
      this.getTemplate().add("ConnectionRetryCount", "crc", 32, Integer.valueOf(DEFAULT_CONNECTION_RETRY_COUNT), 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("ConnectionRetryDelay", "crd", 32, Integer.valueOf(DEFAULT_CONNECTION_RETRY_DELAY), 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("ConvertNull", "cn", 32, Boolean.valueOf(true), null);
      // The literal default "NotExist" is the first element of CREATE_MAP_VALUES and equals
      // DEFAULT_CREATE_MAP.
      this.getTemplate().add("CreateMap", "cm", 32, "NotExist", CREATE_MAP_VALUES, null);
      this.getTemplate().add("CryptoProtocolVersion", "cpv", 32, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      // With a null alias and a null Integer default, the casts are what select the
      // Integer-bounded overload.
      this.getTemplate().add("D2CDatastoreID", (String)null, 8, (Integer)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      // DatabaseName is the only entry using DefaultValueFiller.INSTANCE.
      this.getTemplate().add("DatabaseName", "db", 35, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)DefaultValueFiller.INSTANCE);
      // Every DDTDBG entry is registered with no alias.
      this.getTemplate().add("DDTDBG.JITAlertErrorCodes", (String)null, 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("DDTDBG.JITAlertExceptMsgs", (String)null, 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("DDTDBG.JITAlertSQLStates", (String)null, 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("DDTDBG.JITBytesPerLine", null, 8, Integer.valueOf(DEFAULT_BYTES_PER_LINE), 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("DDTDBG.JITEBCDIC", (String)null, 8, (Boolean)null, (PropertyValidator)null);
      this.getTemplate().add("DDTDBG.JITEnable", null, 8, Boolean.valueOf(false), null);
      // The validator is passed without a cast because a non-null argument already fixes the
      // overload.
      this.getTemplate().add("DDTDBG.JITLogLevel", null, 8, "CONFIG", 0, Integer.MAX_VALUE, LogLevelValidator.INSTANCE);
      this.getTemplate().add("DDTDBG.JITMaxBytes", null, 8, Integer.valueOf(DEFAULT_JIT_MAX_BYTES), 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("DDTDBG.JITMaxElements", null, 8, Integer.valueOf(DEFAULT_JIT_MAX_ELEMENTS), 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("DDTDBG.JITTraceFile", null, 8, "ElleFenJitDump", 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("DDTDBG.ProtocolTraceEBCDIC", null, 8, Boolean.valueOf(false), null);
      this.getTemplate().add("DDTDBG.ProtocolTraceEnable", null, 8, Boolean.valueOf(false), null);
      this.getTemplate().add("DDTDBG.ProtocolTraceFile", null, 8, Boolean.valueOf(false), null);
      this.getTemplate().add("DDTDBG.ProtocolTraceLocation", null, 8, "", 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("DDTDBG.ProtocolTraceMaxBytes", null, 8, Integer.valueOf(DEFAULT_TRACE_MAX_BYTES), 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("DDTDBG.ProtocolTraceMaxLine", null, 8, Integer.valueOf(DEFAULT_TRACE_MAX_LINE), 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("DDTDBG.ProtocolTracePrefix", null, 8, "", 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("DDTDBG.ProtocolTraceScope", null, 8, Boolean.valueOf(false), null);
      this.getTemplate().add("DDTDBG.ProtocolTraceScopeExit", null, 8, Boolean.valueOf(false), null);
      this.getTemplate().add("DDTDBG.ProtocolTraceShowTime", null, 8, Boolean.valueOf(false), null);
      this.getTemplate().add("DebugPageLatency", null, 8, Integer.valueOf(DEFAULT_DEBUG_PAGE_LATENCY), MIN_DEBUG_PAGE_LATENCY, MAX_DEBUG_PAGE_LATENCY, null);
      // DebugPlayback and DebugRecord share DebugPathProperty.INSTANCE, so a change to that
      // validator affects both.
      this.getTemplate().add("DebugPlayback", "dbgplayback", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)DebugPathProperty.INSTANCE);
      this.getTemplate().add("DebugRecord", "dbgrecord", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)DebugPathProperty.INSTANCE);
      // The literal default "Round" equals ROUND_MODE.
      this.getTemplate().add("DecimalRoundingMethod", "drm", 11, "Round", DecimalRoundingMethods, null);
      // The only registration with a Map-typed default, picked by the (Map)null cast.
      this.getTemplate().add("DefaultQueryOptions", "dqo", 8, (Map)null, (PropertyValidator)null);
      this.getTemplate().add("Domain", "dom", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("EnableBulkFetch", "ebf", 32, Boolean.valueOf(true), null);
      this.getTemplate().add("EnableBulkLoad", "ebl", 32, Boolean.valueOf(true), null);
      this.getTemplate().add("EnableCipherSuites", "ecis", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("EnableHardDelete", "ehd", 8, Boolean.valueOf(false), null);
      this.getTemplate().add("EnableHTTPChunking", "ehc", 32, Boolean.valueOf(true), null);
      this.getTemplate().add("EnablePKChunking", "epkc", 32, Boolean.valueOf(true), null);
      this.getTemplate().add("EnableReportParameters", "erp", 32, Boolean.valueOf(false), null);
      this.getTemplate().add("EnableSchemaMigration", "esm", 8, Boolean.valueOf(true), null);
      this.getTemplate().add("EnableTestProcs", "etp", 32, Boolean.valueOf(false), null);
      // The default equals ENCRYPTION_METHOD_SSL.
      this.getTemplate().add("encryptionMethod", "em", 35, "SSL", EncryptionMethods, null);
      this.getTemplate().add("EnforceDecimalDoubleRounding", "eddr", 8, Boolean.valueOf(false), null);
      // FailoverGranularity has a preset default, while FailoverMode on the next line is
      // registered with null.
      this.getTemplate().add("FailoverGranularity", "fg", 32, "NonAtomic", FailoverGranularities, null);
      this.getTemplate().add("FailoverMode", "fm", 32, null, FailoverModes, null);
      this.getTemplate().add("FailoverPreconnect", "fp", 32, (Boolean)null, (PropertyValidator)null);
      // FetchSize, WSFetchSize and WSPoolSize are the only entries registered with
      // NumericDefaultProperty.INSTANCE.
      this.getTemplate().add("FetchSize", "fs", 32, Integer.valueOf(DEFAULT_FETCH_SIZE), 0, Integer.MAX_VALUE, NumericDefaultProperty.INSTANCE);
      this.getTemplate().add("GSSCredentials", "gss", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      // The only registration with a URI-typed default, picked by the (URI)null cast.
      this.getTemplate().add("HealthURI", "huri", 10, (URI)null, (PropertyValidator)null);
      this.getTemplate().add("hostNameInCertificate", "hnic", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("HTTPCacheShare", "hcsh", 9, Boolean.valueOf(false), null);
      // The Long default and the long bounds select the long-bounded overload. The upper bound
      // does not fit in an int.
      this.getTemplate().add("HTTPCacheSize", "hcsz", 9, Long.valueOf(DEFAULT_HTTP_CACHE_SIZE), MIN_HTTP_CACHE_SIZE, MAX_HTTP_CACHE_SIZE, null);
      this.getTemplate().add("HTTPCacheStatement", "hcst", 9, Boolean.valueOf(false), null);
      // No default is registered.
      this.getTemplate().add("HTTPCacheTimeout", "hcto", 9, (Integer)null, MIN_HTTP_CACHE_TIMEOUT, MAX_HTTP_CACHE_TIMEOUT, (PropertyValidator)null);
      this.getTemplate().add("ImportStatementPool", "isp", 32, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("InitializationString", "is", 32, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("InitialPoolSize", "inps", 8, (Integer)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("InjectInClause", "inc", 8, Boolean.valueOf(true), null);
      // Range starts at MIN_INSENSITIVE_BUFFER_SIZE, -1, and the default is 2048.
      this.getTemplate().add("InsensitiveResultSetBufferSize", "irsb", 32, Integer.valueOf(DEFAULT_INSENSITIVE_BUFFER_SIZE), MIN_INSENSITIVE_BUFFER_SIZE, Integer.MAX_VALUE, null);
      this.getTemplate().add("InValuesLimit", "ivl", 8, Integer.valueOf(DEFAULT_IN_VALUES_LIMIT), MIN_IN_VALUES_LIMIT, Integer.MAX_VALUE, null);
      this.getTemplate().add("IsTLSTunnel", "tlst", 32, (Boolean)null, (PropertyValidator)null);
      this.getTemplate().add("JavaDoubleToString", "jd2s", 32, (Boolean)null, (PropertyValidator)null);
      // Both bounds and the default come from the JDBC_BEHAVIOR constants, giving the two-value
      // range 0..1.
      this.getTemplate().add("JDBCBehavior", "jb", 32, Integer.valueOf(DEFAULT_JDBC_BEHAVIOR), MIN_JDBC_BEHAVIOR, MAX_JDBC_BEHAVIOR, null);
      this.getTemplate().add("KeyPassword", "kp", 9, null);
      this.getTemplate().add("Keystore", "ks", 11, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("KeystorePassword", "ksp", 9, null);
      this.getTemplate().add("LoadBalancing", "lb", 32, (Boolean)null, (PropertyValidator)null);
      this.getTemplate().add("LoadLibraryPath", "dll", 32, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      // The literal default equals DEFAULT_LOG_CONFIG_FILE.
      this.getTemplate().add("LogConfigFile", "lgcf", 32, "ddlogging.properties", 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("loginConfigName", "lcn", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      // LoginHost and servername are the only entries registered with
      // SfLoginHostEqualsServerName.INSTANCE. Changing the validator on one of them without the
      // other breaks that pairing.
      this.getTemplate().add("LoginHost", "lhn", 33, "", 0, Integer.MAX_VALUE, SfLoginHostEqualsServerName.INSTANCE);
      // The lower bound is -1, one below the default of 0.
      // QueryTimeout and InsensitiveResultSetBufferSize also take -1 as their lower bound.
      this.getTemplate().add("loginTimeout", "lt", 32, Integer.valueOf(DEFAULT_LOGIN_TIMEOUT), MIN_LOGIN_TIMEOUT, MAX_LOGIN_TIMEOUT, null);
      // Range 0..2, default 0, all read from the LOGIN_TIMEOUT_INTERRUPT constants.
      this.getTemplate().add("LoginTimeoutInterrupt", "lti", 8, Integer.valueOf(DEFAULT_LOGIN_TIMEOUT_INTERRUPT), MIN_LOGIN_TIMEOUT_INTERRUPT, MAX_LOGIN_TIMEOUT_INTERRUPT, null);
      this.getTemplate().add("LogoffURI", "o2lu", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("LogSOAP", null, 8, Boolean.valueOf(false), null);
      // The range is 20..100 and the default sits at the top. Raising the default also needs
      // MAX_MAX_DESCRIBE_OBJECTS raised.
      this.getTemplate().add("MaxDescribeObjects", "mdo", 32, Integer.valueOf(DEFAULT_MAX_DESCRIBE_OBJECTS), MIN_MAX_DESCRIBE_OBJECTS, MAX_MAX_DESCRIBE_OBJECTS, null);
      this.getTemplate().add("MaxIdleTime", "mxit", 8, (Integer)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("MaxPooledStatements", "mxpo", 32, Integer.valueOf(DEFAULT_MAX_POOLED_STATEMENTS), 0, Integer.MAX_VALUE, null);
      this.getTemplate().add("MaxPoolSize", "mxps", 8, (Integer)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      // The default equals the minimum, 20000. A lower default would fall outside this entry's own
      // range.
      this.getTemplate().add("MaxSOQLLength", "msl", 8, Integer.valueOf(DEFAULT_MAX_SOQL_LENGTH), MIN_MAX_SOQL_LENGTH, Integer.MAX_VALUE, RangeNormalizer.INSTANCE);
      this.getTemplate().add("MinPoolSize", "mnps", 8, (Integer)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("OAuthCode", "oac", 8, null);
      // The literal default equals OAUTH_PROMPT_NONE and is checked against the inherited
      // OAuthPromptValues.
      this.getTemplate().add("OAuthPrompt", "oap", 8, "None", OAuthPromptValues, null);
      // Unlike the other object entries, OAuthState and Scope have a range starting at 1 rather
      // than 0. Both cap at 61440, the value of MAX_OAUTH_STATE_LENGTH and MAX_SCOPE_VALUE.
      this.getTemplate().add("OAuthState", "oast", 8, (Object)null, 1, MAX_OAUTH_STATE_LENGTH, (PropertyValidator)null);
      // Password is registered with only a validator: no default and no range. It is the only
      // entry using RequiredValidator.INSTANCE.
      this.getTemplate().add("Password", "pwd", 33, RequiredValidator.INSTANCE);
      // The default of 100000 must stay inside 1000..250000, the MIN_ and MAX_PK_CHUNK_SIZE
      // values.
      this.getTemplate().add("PKChunkSize", "pkcs", 32, Integer.valueOf(DEFAULT_PK_CHUNK_SIZE), MIN_PK_CHUNK_SIZE, MAX_PK_CHUNK_SIZE, null);
      // Ports are bounded to 0..65535, the full unsigned 16-bit range. ProxyPort uses the same
      // bounds.
      this.getTemplate().add("portnumber", "port", 35, Integer.valueOf(DEFAULT_PORT_NUMBER), MIN_PORT_NUMBER, MAX_PORT_NUMBER, null);
      this.getTemplate().add("PreExecuteCorrelated", "pec", 8, Boolean.valueOf(true), null);
      this.getTemplate().add("ProgramID", "prog", 32, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("PropertyCycle", "pcyc", 8, (Integer)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("ProxyHost", "pxhn", 33, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("ProxyPassword", "pxpw", 33, null);
      // Same 0..65535 bounds as portnumber, read from the PROXY_PORT constants.
      this.getTemplate().add("ProxyPort", "pxpt", 33, Integer.valueOf(DEFAULT_PROXY_PORT), MIN_PROXY_PORT, MAX_PROXY_PORT, null);
      this.getTemplate().add("ProxyUser", "pxun", 33, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("PushDownAggregates", "pda", 8, Boolean.valueOf(false), null);
      this.getTemplate().add("QueryTimeout", "qt", 32, Integer.valueOf(DEFAULT_QUERY_TIMEOUT), MIN_QUERY_TIMEOUT, Integer.MAX_VALUE, null);
      // The literal default equals SECURE_RANDOM_ALGORITHM.
      this.getTemplate().add("RandomGenerator", "rand", 32, "SecureRandom", RandomGenerators, null);
      // Range 0..100 with a default of 0, from the READ_AHEAD constants.
      this.getTemplate().add("ReadAhead", "ra", 32, Integer.valueOf(DEFAULT_READ_AHEAD), MIN_READ_AHEAD, MAX_READ_AHEAD, null);
      this.getTemplate().add("ReadAheadOptimization", "rao", 8, "Speculative", ReadAheadOptimizations, null);
      this.getTemplate().add("ReadOnly", "ro", 32, Boolean.valueOf(false), null);
      this.getTemplate().add("RecordRESTEntities", "rre", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("RecordRESTEvents", "ddrx", 8, Boolean.valueOf(false), null);
      this.getTemplate().add("RedirectMethods", "rm", 9, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("RedirectURI", "o2ru", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("RefreshDirtyCache", "rdc", 33, Boolean.valueOf(true), null);
      this.getTemplate().add("RefreshSchema", "rs", 32, Boolean.valueOf(false), null);
      // Registered with no validator. Its lower-case name is in the list built by
      // getAuthenticationModels.
      this.getTemplate().add("RefreshToken", "rtok", 33, null);
      this.getTemplate().add("Region", (String)null, 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("RegisterStatementPoolMonitorMBean", "rspm", 32, Boolean.valueOf(false), null);
      this.getTemplate().add("RequestTokenURI", "rqu", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      // An Integer entry with no default; SchemaView, further down, is a separate text entry
      // checked against ResultSetMetadataModes.
      this.getTemplate().add("ResultSetMetadataOptions", "rsmdo", 32, (Integer)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("RetryExceptions", "rex", 11, Boolean.valueOf(false), null);
      this.getTemplate().add("RoleName", "role", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("SchemaMap", "smp", 35, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("SchemaView", "svw", 8, "Both", ResultSetMetadataModes, null);
      // Its lower-case name "scope" is the last entry in the list built by
      // getAuthenticationModels.
      this.getTemplate().add("Scope", "oas", 32, (Object)null, 1, MAX_SCOPE_VALUE, (PropertyValidator)null);
      this.getTemplate().add("SecretKey", "sk", 8, null);
      this.getTemplate().add("SecureRandomAlgorithm", "sra", 32, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("SecurityToken", "st", 33, null);
      this.getTemplate().add("SerializeCreateColumns", "scc", 32, Boolean.valueOf(false), null);
      // The alias text holds two space-separated names, "host" and "hostname", in a single string.
      this.getTemplate().add("servername", "host hostname", 35, "", 0, Integer.MAX_VALUE, SfLoginHostEqualsServerName.INSTANCE);
      this.getTemplate().add("ServerPath", "srvp", 35, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("ServiceName", (String)null, 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("servicePrincipalName", "spn", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("SignatureMethod", "sig", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("SpyAttributes", "spy", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("StmtCallLimit", "scl", 32, Integer.valueOf(DEFAULT_STMT_CALL_LIMIT), 0, Integer.MAX_VALUE, null);
      // The literal default equals STMT_CALL_LIMIT_ERROR_ALWAYS.
      this.getTemplate().add("StmtCallLimitBehavior", "sclb", 32, "ErrorAlways", StmtCallLimitBehaviors, null);
      this.getTemplate().add("StringTruncationMethod", "stm", 11, "Truncate", StringTruncationMethods, null);
      // The Long default and long bounds select the long overload here too. The range is
      // ±1,000,000,000 around a default of 0.
      this.getTemplate().add("TimestampFactor", "tsu", 8, Long.valueOf(DEFAULT_TIMESTAMP_FACTOR), MIN_TIMESTAMP_FACTOR, MAX_TIMESTAMP_FACTOR, null);
      this.getTemplate().add("TokenURI", "o2tu", 8, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      // The literal default equals the first element of TRANSACTION_MODE_VALUES.
      this.getTemplate().add("TransactionMode", "tm", 32, "NoTransactions", TRANSACTION_MODE_VALUES, null);
      this.getTemplate().add("Truststore", "ts", 11, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("TruststorePassword", "tsp", 9, null);
      // User's only alias is "logonid".
      this.getTemplate().add("User", "logonid", 35, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("UserAgent", "ua", 9, (Object)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      this.getTemplate().add("UseSystemProxyOptions", "pxup", 8, Boolean.valueOf(true), null);
      this.getTemplate().add("ValidateIsClosed", "vis", 8, (Boolean)null, (PropertyValidator)null);
      this.getTemplate().add("ValidateServerCertificate", "vsc", 8, Boolean.valueOf(true), null);
      this.getTemplate().add("Workarounds", "wa", 32, (Integer)null, 0, Integer.MAX_VALUE, (PropertyValidator)null);
      // The literal default equals WS_COMPRESS_DATA_COMPRESS.
      this.getTemplate().add("WSCompressData", "wscd", 32, "Compress", WSCompressModes, null);
      // The default of 2000 is also the maximum.
      this.getTemplate().add("WSFetchSize", "wsfs", 32, Integer.valueOf(DEFAULT_WS_FETCH_SIZE), MIN_WS_FETCH_SIZE, MAX_WS_FETCH_SIZE, NumericDefaultProperty.INSTANCE);
      // Default 1 within 0..1000, read from the WS_POOL_SIZE constants.
      this.getTemplate().add("WSPoolSize", "wsps", 32, Integer.valueOf(DEFAULT_WS_POOL_SIZE), MIN_WS_POOL_SIZE, MAX_WS_POOL_SIZE, NumericDefaultProperty.INSTANCE);
      this.getTemplate().add("WSRetryCount", "wsrc", 32, Integer.valueOf(DEFAULT_WS_RETRY_COUNT), 0, Integer.MAX_VALUE, null);
      // The default of 120 must stay within 0..2147483.
      this.getTemplate().add("WSTimeout", "wst", 32, Integer.valueOf(DEFAULT_WS_TIMEOUT), MIN_WS_TIMEOUT, MAX_WS_TIMEOUT, null);
      // The allowed values come from the 25-slot array in which only slots 0 and 24 hold names.
      // The default "UserIDPassword" is slot 0.
      this.getTemplate().add("AuthenticationMethod", "am", 35, "UserIDPassword", AUTHENTICATION_METHOD_VALUES, null);
   }

   // Returns null when the text is not a valid URI.
   private static URI buildURI(String uri) {
      // A null argument does not lead to the null return. The URI constructor throws
      // NullPointerException for it, and only URISyntaxException is caught.
      try {
         // Parses the text by the URI syntax rules. For example, "a b" contains a space, so the
         // constructor throws URISyntaxException and the method returns null.
         return new URI(uri);
      } catch (URISyntaxException ignored) {
         // The exception's reason and error index are discarded, so the caller learns only that
         // parsing failed.
         return null;
      }
   }

   /**
    * Overrides the SessionProperties method. The returned order is fixed: index 0 is the
    * NoAuthenticator and index 1 the SfOAuth2 instance.
    */
   @Override
   public Authenticator[] getAuthenticationModels() {
      // A new array and new authenticators are built on every call, so no two callers get the same
      // instances. "OAuth2.0" matches AUTHENTICATION_METHOD_VALUES[AUTH_OAUTH2_INDEX]. The final
      // array names, in lower case, properties registered in the constructor: AccessToken,
      // RefreshToken, ClientID, ClientSecret and Scope. Keep it in step with those names. The
      // token path keeps a literal "{host}" placeholder rather than a server name.
      return new Authenticator[]{new NoAuthenticator(), new SfOAuth2("OAuth2.0", null, null, false, false, null, "{host}/services/oauth2/token", null, null, null, null, null, null, new String[]{"accesstoken", "refreshtoken", "clientid", "clientsecret", "scope"})};
   }
}
