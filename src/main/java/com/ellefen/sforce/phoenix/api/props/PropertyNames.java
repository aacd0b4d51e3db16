package com.ellefen.sforce.phoenix.api.props;

/**
 * Name constants for configuration properties and their legal values
 */
public interface PropertyNames
{
    /** "_userhash" (String) */
    String UserHash = "_userhash";

    /** "AccessKey" (String) - AWS Access String */
    String AccessKey = "AccessKey";

    /** "AccessToken" (String) */
    String AccessToken = "AccessToken";

    /** "AccountingInfo" (String) - accounting name (not user name) for financial costing */
    String AccountingInfo = "AccountingInfo";

    /** "AllowPortChange" (boolean)
     * Allows or denies port selection changes due to host name checks
     */
    String AllowPortChange = "AllowPortChange";

    /** "alternateservers" (String)
     * Defines known second level servers
     * A semi-colon separated list of servers.
     */
    String AlternateServers = "alternateservers";

    /** "ApplicationName" (String)*/
    String ApplicationName = "ApplicationName";

    /** "ApplicationUsingThreads" (boolean)*/
    String ApplicationUsingThreads = "ApplicationUsingThreads";

    /** "ApplyClientTimeZone" (String)*/
    String ApplyClientTimeZone = "ApplyClientTimeZone";

    /** "authenticationMethod" (String)*/
    String AuthenticationMethod = "authenticationMethod";

    /** "ActiveDirectoryPassword"*/
    String ActiveDirectoryPassword = "ActiveDirectoryPassword";

    /** "Auto"*/
    String AuthAuto = "Auto";

    /** "AWS"*/
    String AWS = "AWS";

    /** "Basic"*/
    String BasicAuth = "Basic";

    /** "BearerToken" */
    String BearerToken = "BearerToken";

    /** "BrowserBasedSSO" */
    String BrowserBasedSSO = "BrowserBasedSSO";

    /** "ClearText"*/
    String ClearText = "ClearText";

    /** "ClientAuthentication"*/
    String ClientAuthentication = "ClientAuthentication";

    /** "Custom"*/
    String Custom = "Custom";

    /** "DelegationToken"*/
    String DelegationToken = "DelegationToken";

    /** "Digest"*/
    String Digest = "Digest";

    /** "EncryptedPasswordAES"*/
    String EncryptedPasswordAES = "EncryptedPasswordAES";

    /** "EncryptedUIDPasswordAES"*/
    String EncryptedUIDPasswordAES = "EncryptedUIDPasswordAES";

    /** "EncryptedUserIDPassword" (String) */
    String EncryptedUserIDPassword = "EncryptedUserIDPassword";

    /** "EncryptPassword"*/
    String EncryptPassword = "EncryptPassword";

    /** "HTTPHeader"*/
    String HTTPHeader = "HTTPHeader";

    /** "Kerberos"*/
    String Kerberos = "Kerberos";

    /** "KerberosNTLM"*/
    String KerberosNTLM = "KerberosNTLM";

    /** "Kronos"*/
    String Kronos = "Kronos";

    /** "LDAP"*/
    String LDAP = "LDAP";

    /** "None"*/
    String NoneAuth = "None";

    /** "NTLM"*/
    String NTLM = "NTLM";

    /** "NTLM2Java"*/
    String NTLM2Java = "NTLM2Java";

    /** "NTLMJava"*/
    String NTLMJava = "NTLMJava";

    /** "OAuth"*/
    String OAuth = "OAuth";

    /** "OAuth1"*/
    String OAuth1 = "OAuth1";

    /** "OAuth2"*/
    String OAuth2 = "OAuth2";

    /** "OAuth2.0"*/
    String OAuth20 = "OAuth2.0";

    /** "OAuth2Embedded"*/
    String OAuth2Embedded = "OAuth2Embedded";

    /** "OracleWalletCredentials"*/
    String OracleWalletCredentials = "OracleWalletCredentials";

    /** "OSCKA"    (String) */
    String OSCKA = "OSCKA";

    /** "Plain"*/
    String Plain = "Plain";

    /** "ServiceAccount" */
    String ServiceAccount = "ServiceAccount";

    /** "SSL"      (String) */
    String AuthSSL = "SSL";

    /** "SSLUIDPassword"*/
    String SSLUIDPassword = "SSLUIDPassword";

    /** "Token"*/
    String Token = "Token";

    /** "Type2"*/
    String Type2 = "Type2";

    /** "Type4"*/
    String Type4 = "Type4";

    /** "UnixNTLM"*/
    String UnixNTLM = "UnixNTLM";

    /** "UnixNTLMv2"*/
    String UnixNTLMv2 = "UnixNTLMv2";

    /** "URLParameter"*/
    String URLParameter = "URLParameter";

    /** "UserIDPassword" (String) */
    String UserIDPassword = "UserIDPassword";

    /**
     * "AuthHeader" (String)<br>
     * Used in HTTPHeader Authentication
     */
    String AuthHeader = "AuthHeader";

    /** "AuthParam"  (String) */
    String AuthParam = "AuthParam";

    /** "AuthURI"    (String) */
    String AuthURI = "AuthURI";

    /** "BackupOnRefreshMap" (boolean) */
    String BackupOnRefreshMap = "BackupOnRefreshMap";

    /** "BatchPerformanceWorkaround" (boolean)*/
    String BatchPerformanceWorkaround = "BatchPerformanceWorkaround";

    /** "BinaryTruncationMethod" (String) */
    String BinaryTruncationMethod = "BinaryTruncationMethod";
    /** "Keep"*/
    String BinaryTruncationKeep = "Keep";
    /** "AsNull"*/
    String BinaryTruncationAsNull = "AsNull";
    /** "Error"*/
    String BinaryTruncationError = "Error";

    /** An array of legal values for the BinaryTruncationMethod property */
    String[] BinaryTruncationMethods = {
        BinaryTruncationKeep,
        BinaryTruncationAsNull,
        BinaryTruncationError
    };
    /**
     * Each index is the position of its value in BinaryTruncationMethods: Keep 0, AsNull 1, Error
     * 2. Reordering or inserting into that array means renumbering these.
     */
    int BinaryTruncationKeepIndex = 0;
    int BinaryTruncationAsNullIndex = 1;
    int BinaryTruncationErrorIndex = 2;

    /** "BulkLoadBatchSize"  (int) */
    String BulkLoadBatchSize = "BulkLoadBatchSize";

    /**
     * "CatalogIncludesSynonyms" - Whether calls to meta data methods
     * such as {@link java.sql.DatabaseMetaData#getTables(String,
     * String, String, String[])} and {@link
     * java.sql.DatabaseMetaData#getColumns(String, String, String,
     * String)} return only database objects with names matching the
     * specified object name or also include synonyms for objects
     * whose names match.<br> Synonyms are described in
     * <code>REMARK</code> columns.  If a name matches, the
     * <code>REMARK</code> column value is the empty string.
     * Otherwise, it contains the synonyms for database objects that
     * match.<br>If a schema pattern was specified for the relevant
     * method, the <code>REMARK</code> column of matching synonyms
     * contains fully qualified synonym names in the form
     * <i>schema</i><code>.</code><i>synonym</i>.<br> If a schema
     * pattern was not specified, the <code>REMARK</code> column of
     * matching synonyms contains simple synonym names.
     *
     * @see java.sql.DatabaseMetaData DatabaseMetaData
     */
    String CatalogIncludesSynonyms = "CatalogIncludesSynonyms";

    /**
     * "CatalogOptions"  (int)
     * <p>Bitmask of options to control the DatabaseMetaData results.
     */
    String CatalogOptions = "CatalogOptions";

    /** "ClientCredentialsMode" (String)*/
    String ClientCredentialsMode = "ClientCredentialsMode";
    /**
     * These are the legal values for ClientCredentialsMode. "Basic" is the same string as
     * BasicAuth, so the value alone does not say which property it belongs to.
     */
    String ClientCredentialsAll = "All";
    String ClientCredentialsBasic = "Basic";
    String ClientCredentialsURL = "URL";
    /**
     * Order matters here, because the index constants below refer to these positions.
     */
    String[] ClientCredentialsModes = {
        ClientCredentialsAll,
        ClientCredentialsBasic,
        ClientCredentialsURL
    };
    /**
     * These are positions in ClientCredentialsModes: All 0, Basic 1, URL 2. Keep them in step with
     * the array.
     */
    int
        ClientCredentialsAllIndex = 0,
        ClientCredentialsBasicIndex = 1,
        ClientCredentialsURLIndex = 2;

    /** "ClientHostName"     (String) */
    String ClientHostName = "ClientHostName";
    /** "ClientID"  (String)*/
    String ClientID = "ClientID";
    /** "ClientSecret" (String)*/
    String ClientSecret = "ClientSecret";
    /** "ClientTimeZone"     (String) */
    String ClientTimeZone = "ClientTimeZone";
    /** "ClientUser"         (String) */
    String ClientUser = "ClientUser";

    /** "ConfigOptions" (String) Encoded options */
    String ConfigOptions = "ConfigOptions";

    /** "ConfigOptionsMismatchIsError" (String) */
    String ConfigOptionsMismatchIsError = "ConfigOptionsMismatchIsError";

    /** "ConnectionRetryCount"   (int)*/
    String ConnectionRetryCount = "ConnectionRetryCount";
    /** "ConnectionRetryDelay"   (int, seconds)*/
    String ConnectionRetryDelay = "ConnectionRetryDelay";
    /** "ConvertNull" (Object)*/
    String ConvertNull = "ConvertNull";


    /** "CreateMap" (property cycle)*/
    String CREATE_MAP = "CreateMap";
    /**
     * These are the values for the CreateMap property. The names carry a Mode suffix rather than a
     * CreateMap prefix, and ModeValues is the matching array.
     */
    String NotExistMode = "NotExist";
    String ForceNewMode = "ForceNew";
    String NoMode = "No";
    String SessionMode = "Session";
    String OnChangeMode = "OnChange";
    /**
     * The array holds five values, so valid indices run from 0 to 4.
     */
    String[] ModeValues = {
        NotExistMode,
        ForceNewMode,
        NoMode,
        SessionMode,
        OnChangeMode
    };

    /**
     * Each constant must equal its value's position in ModeValues. A mode added at the end gets
     * index 5, while inserting one earlier shifts every later index.
     */
    int
        NotExistModeIndex = 0,
        ForceNewModeIndex = 1,
        NoModeIndex = 2,
        SessionModeIndex = 3,
        OnChangeModeIndex = 4;

    /** "CryptoProtocolVersion"*/
    String CryptoProtocolVersion = "CryptoProtocolVersion";

    /** "D2CDatastoreID" (int)*/
    String D2CDatastoreID = "D2CDatastoreID";

    /** "DatabaseName"   (String) - cloud drivers */
    String DatabaseName = "DatabaseName";

    /** "DataSourceName"   (String) - cloud drivers */
    String DataSourceName = "DataSourceName";

    /**
     * These keys include the "DDTDBG." prefix and its dot as part of the name. Lookups need the
     * full dotted string, not the part after the dot.
     */
    String DDTDBGJITAlertErrorCodes = "DDTDBG.JITAlertErrorCodes";
    String DDTDBGJITAlertExceptMsgs = "DDTDBG.JITAlertExceptMsgs";
    String DDTDBGJITAlertSQLStates = "DDTDBG.JITAlertSQLStates";
    String DDTDBGJITBytesPerLine = "DDTDBG.JITBytesPerLine";
    String DDTDBGJITEBCDIC = "DDTDBG.JITEBCDIC";
    String DDTDBGJITEnable = "DDTDBG.JITEnable";
    String DDTDBGJITLogLevel = "DDTDBG.JITLogLevel";
    String DDTDBGJITMaxBytes = "DDTDBG.JITMaxBytes";
    String DDTDBGJITMaxElements = "DDTDBG.JITMaxElements";
    String DDTDBGJITTraceFile = "DDTDBG.JITTraceFile";
    /**
     * The ProtocolTrace keys share the same dotted prefix as the JIT keys above. They differ only
     * in the part after it.
     */
    String DDTDBGProtocolTraceEBCDIC = "DDTDBG.ProtocolTraceEBCDIC";
    String DDTDBGProtocolTraceEnable = "DDTDBG.ProtocolTraceEnable";
    String DDTDBGProtocolTraceFile = "DDTDBG.ProtocolTraceFile";
    String DDTDBGProtocolTraceLocation = "DDTDBG.ProtocolTraceLocation";
    String DDTDBGProtocolTraceMaxBytes = "DDTDBG.ProtocolTraceMaxBytes";
    String DDTDBGProtocolTraceMaxLine = "DDTDBG.ProtocolTraceMaxLine";
    String DDTDBGProtocolTracePrefix = "DDTDBG.ProtocolTracePrefix";
    String DDTDBGProtocolTraceScope = "DDTDBG.ProtocolTraceScope";
    String DDTDBGProtocolTraceScopeExit = "DDTDBG.ProtocolTraceScopeExit";
    String DDTDBGProtocolTraceShowTime = "DDTDBG.ProtocolTraceShowTime";

    /** "DebugPageLatency" */
    String DebugPageLatency = "DebugPageLatency";

    /** "DebugPlayback" directory (path) */
    String DebugPlayback = "DebugPlayback";

    /** "DebugRecord" directory or file (path) */
    String DebugRecord = "DebugRecord";

    /** "DecimalRoundingMethod" (String)*/
    String DecimalRoundingMethod = "DecimalRoundingMethod";
    /** "Keep"*/
    String DecimalRoundingKeep = "Keep";
    /** "Round"*/
    String DecimalRoundingRound = "Round";
    /** "Truncate"*/
    String DecimalRoundingTruncate = "Truncate";
    /** "Error"*/
    String DecimalRoundingError = "Error";

    /** An array of legal values for the DecimalRoundingMethod property */
    String[] DecimalRoundingMethods = {
        DecimalRoundingKeep,
        DecimalRoundingRound,
        DecimalRoundingTruncate,
        DecimalRoundingError,
    };
    /**
     * These are positions in DecimalRoundingMethods: Keep 0, Round 1, Truncate 2, Error 3. The
     * array's trailing comma adds no fifth element. "Keep" and "Error" are the same strings as the
     * BinaryTruncation values, but the indices differ, so Error is 3 here and 2 there.
     */
    int
        DecimalRoundingKeepIndex = 0,
        DecimalRoundingRoundIndex = 1,
        DecimalRoundingTruncateIndex = 2,
        DecimalRoundingErrorIndex = 3;

    /** "DefaultQueryOptions" (int) */
    String DefaultQueryOptions = "DefaultQueryOptions";
    /** "Description"        (String) */
    String Description = "Description";
    /** "Domain"  (String)*/
    String DOMAIN = "Domain";

    /** "EnableBulkLoad"     (String) */
    String EnableBulkLoad = "EnableBulkLoad";

    /** "EnableCipherSuites"  */
    String EnableCipherSuites = "EnableCipherSuites";

    /** "EnableSchemaMigration" (property cycle) */
    String EnableSchemaMigration = "EnableSchemaMigration";

    /** "encryptionMethod"   (String) */
    String EncryptionMethod = "encryptionMethod";

    /** "NoEncryption"*/
    String NoEncryption = "NoEncryption";

    /** "SSL"*/
    String EncryptionSSL = "SSL";

    /** An array of legal values for the EncryptionMethod property */
    String[] EncryptionMethods = {
        NoEncryption,
        EncryptionSSL
    };
    /**
     * These are positions in EncryptionMethods: NoEncryption 0, SSL 1. "SSL" is also the value of
     * AuthSSL, an authentication method, so the string alone does not say which property set it.
     */
    int
        NoEncryptionIndex = 0,
        EncryptionSSLIndex = 1;

    /** "EnforceDecimalDoubleRounding" (boolean) */
    String EnforceDecimalDoubleRounding = "EnforceDecimalDoubleRounding";

    /** "ExtendedOptions"        (String) */
    String ExtendedOptions = "ExtendedOptions";

    /** "FailoverGranularity" (String)*/
    String FailoverGranularity = "FailoverGranularity";
    /**
     * These are the legal values for FailoverGranularity, collected in FailoverGranularities
     * below.
     */
    String NonAtomic = "NonAtomic";
    String Atomic = "Atomic";
    String AtomicWithRepositioning = "AtomicWithRepositioning";
    String DisableIntegrityCheck = "DisableIntegrityCheck";
    /**
     * The order of this array fixes the index constants that follow.
     */
    String[] FailoverGranularities = {
        NonAtomic,
        Atomic,
        AtomicWithRepositioning,
        DisableIntegrityCheck
    };
    /**
     * NonAtomic 0 through DisableIntegrityCheck 3 must match the order in FailoverGranularities.
     */
    int
        NonAtomicIndex = 0,
        AtomicIndex = 1,
        AtomicWithRepositioningIndex = 2,
        DisableIntegrityCheckIndex = 3;

    /** "FailoverMode" (String)*/
    String FailoverMode = "FailoverMode";

    /** "Connect"*/
    String FailoverModeConnect = "Connect";

    /** "Extended"*/
    String FailoverModeExtended = "Extended";

    /** "Select"*/
    String FailoverModeSelect = "Select";
    /**
     * Connect, Extended and Select map to indices 0, 1 and 2 below, so keep this order.
     */
    String[] FailoverModes = {
        FailoverModeConnect,
        FailoverModeExtended,
        FailoverModeSelect
    };
    /**
     * "Select" here is the same string as OAuthPromptSelect. These indices are meaningful only
     * against FailoverModes.
     */
    int
        FailoverModeConnectIndex = 0,
        FailoverModeExtendedIndex = 1,
        FailoverModeSelectIndex = 2;

    /** "FailoverPreconnect" (String)*/
    String FailoverPreconnect = "FailoverPreconnect";

    /** "FetchSize"  (int) */
    String FetchSize = "FetchSize";

    /** "GSSCredentials" (String) */
    String GSSCredentials = "GSSCredentials";

    /** "HealthURI"          (String - cloud drivers) */
    String HealthURI = "HealthURI";

    /** "hostNameInCertificate" (String)*/
    String HostNameInCertificate = "hostNameInCertificate";
    /** "HTTPCacheShare"     (boolean)*/
    String HTTPCacheShare = "HTTPCacheShare";
    /** "HTTPCacheSize"  - Amount of cache in megabytes (long), 0 means infinite*/
    String HTTPCacheSize = "HTTPCacheSize";
    /** "HTTPCacheStatement" (boolean)*/
    String HTTPCacheStatement = "HTTPCacheStatement";
    /** "HTTPCacheTimeout" - Duration of an item in the cache in seconds (-1 means infinite)*/
    String HTTPCacheTimeout = "HTTPCacheTimeout";

    /** "IANAAppCodePage"    (String) - Name of the Java encoding or IANA encoding registry. */
    String IANAAppCodePage = "IANAAppCodePage";

    /** "ImportStatementPool" (path) */
    String ImportStatementPool = "ImportStatementPool";

    /** "InitializationString"   (String)*/
    String InitializationString = "InitializationString";

    /** "InitialPoolSize"    (int) */
    String InitialPoolSize = "InitialPoolSize";

    /** "InjectInClause"   (boolean)*/
    String InjectInClause = "InjectInClause";

    /** "InsensitiveResultSetBufferSize"   (int) */
    String InsensitiveResultSetBufferSize = "InsensitiveResultSetBufferSize";
    /** "InValuesLimit"      (int) */
    String InValuesLimit = "InValuesLimit";

    /** "IsTLSTunnel"    (boolean) */
    String IsTLSTunnel = "IsTLSTunnel";

    /** "JavaDoubleToString" (boolean)*/
    String JavaDoubleToString = "JavaDoubleToString";
    /** "JDBCBehavior"       (String of standard)*/
    String JDBCBehavior = "JDBCBehavior";

    /** "JVMArgs"         JVM Arguments (String) <i>property cycle</i> */
    String JVMArgs = "JVMArgs";

    /** "JVMClassPath"   JVM Classpath (String array or delimited String) */
    String JVMClassPath = "JVMClassPath";

    /** "JVMPath"         Path to the JVM shared library (String) */
    String JVMPath = "JVMPath";

    /** "KeyPassword"    (String) */
    String KeyPassword = "KeyPassword";

    /** "Keystore"        (resolvable) */
    String Keystore = "Keystore";

    /** "KeystorePassword"   (String)*/
    String KeystorePassword = "KeystorePassword";

    /** "LoadBalancing"      (boolean)*/
    String LoadBalancing = "LoadBalancing";

    /** "LoadLibraryPath"  Load Library Path (String[] or Array<String*> or Path) */
    String LoadLibraryPath = "LoadLibraryPath";

    /** "LogConfigFile"   Logging configuration file (String, resolved name) */
    String LogConfigFile = "LogConfigFile";

    /** "loginConfigName" (String)*/
    String LoginConfigName = "loginConfigName";
    /** "loginTimeout" ( seconds)*/
    String LoginTimeout = "loginTimeout";
    /** "LoginTimeoutInterrupt" (boolean) */
    String LoginTimeoutInterrupt = "LoginTimeoutInterrupt";

    /** "LogoffURI"          (String - cloud drivers) */
    String LogoffURI = "LogoffURI";

    /** "MaxIdleTime"            (int) */
    String MaxIdleTime = "MaxIdleTime";
    /** "MaxPooledStatements"    (int) */
    String MaxPooledStatements = "MaxPooledStatements";
    /** "MaxPoolSize"            (int) */
    String MaxPoolSize = "MaxPoolSize";
    /** "MinPoolSize"            (int) */
    String MinPoolSize = "MinPoolSize";

    /** "OAuthCode"          (String) */
    String OAuthCode = "OAuthCode";

    /** "OAuthPrompt"          (String, see below) */
    String OAuthPrompt = "OAuthPrompt";

    /** "Omit" */
    String OAuthPromptOmit = "Omit";
    /** "None" */
    String OAuthPromptNone = "None";
    /** "Consent" */
    String OAuthPromptConsent = "Consent";
    /** "Select" */
    String OAuthPromptSelect = "Select";
    /** "Login" */
    String OAuthPromptLogin = "Login";
    /** "Both" */
    String OAuthPromptBoth = "Both";
    /** "Force" */
    String OAuthPromptForce = "Force";
    /** "Auto" */
    String OAuthPromptAuto = "Auto";
    /**
     * Array of OAuthPrompt values
     */
    String[] OAuthPromptValues = {
        OAuthPromptOmit,
        OAuthPromptNone,
        OAuthPromptConsent,
        OAuthPromptSelect,
        OAuthPromptLogin,
        OAuthPromptBoth,
        OAuthPromptForce,
        OAuthPromptAuto
    };
    /**
     * These are positions in OAuthPromptValues, from Omit 0 to Auto 7. "None", "Select", "Both"
     * and "Auto" also appear as values of other properties, so an index here is valid only against
     * this array.
     */
    int
        OAuthPromptOmitIndex = 0,
        OAuthPromptNoneIndex = 1,
        OAuthPromptConsentIndex = 2,
        OAuthPromptSelectIndex = 3,
        OAuthPromptLoginIndex = 4,
        OAuthPromptBothIndex = 5,
        OAuthPromptForceIndex = 6,
        OAuthPromptAutoIndex = 7;

    /** "OAuthState"         (String - cloud drivers) */
    String OAuthState = "OAuthState";

    /** "Password"   (String)*/
    String Password = "Password";

    /** "portnumber"         (appropriate port) */
    String PortNumber = "portnumber";

    /** "PreExecuteCorrelated" (boolean)*/
    String PreExecuteCorrelated = "PreExecuteCorrelated";

    /** "ProgramID"     (int) */
    String ProgramID = "ProgramID";

    /** "PropertyCycle" (String) */
    String PropertyCycle = "PropertyCycle";

    /** "ProxyHost"          (String) */
    String ProxyHost = "ProxyHost";

    /** "ProxyPassword"   (String)*/
    String ProxyPassword = "ProxyPassword";

    /** "ProxyPort"          (String (int value)) */
    String ProxyPort = "ProxyPort";

    /** "ProxyUser"   (String)*/
    String ProxyUser = "ProxyUser";

    /** "PushDownAggregates" (boolean)*/
    String PushDownAggregates = "PushDownAggregates";

    /** "QueryTimeout"        ( seconds)*/
    String QueryTimeout = "QueryTimeout";

    /** "RandomGenerator"    (String)*/
    String RandomGenerator = "RandomGenerator";
    /**
     * These are the legal values for RandomGenerator, collected in RandomGenerators.
     */
    String RandomGeneratorRandom = "Random";
    String RandomGeneratorSecureRandom = "SecureRandom";
    /**
     * The two entries give the valid indices 0 and 1.
     */
    String[] RandomGenerators = {
        RandomGeneratorRandom,
        RandomGeneratorSecureRandom
    };
    /**
     * Random is at 0 and SecureRandom at 1 in RandomGenerators.
     */
    int RandomGeneratorRandomIndex = 0;
    int RandomGeneratorSecureRandomIndex = 1;

    /** "ReadAhead"              (String *) */
    String ReadAhead = "ReadAhead";

    /** "ReadAheadOptimization"              (String *) */
    String ReadAheadOptimization = "ReadAheadOptimization";
    /**
     * These are the legal values for ReadAheadOptimization.
     */
    String ReadAheadOptimizationSpeculative = "Speculative";
    String ReadAheadOptimizationCalls = "Calls";
    /**
     * The trailing comma adds no element, so the array holds two values.
     */
    String[] ReadAheadOptimizations = {
        ReadAheadOptimizationSpeculative,
        ReadAheadOptimizationCalls,
    };
    /**
     * Speculative 0 and Calls 1 match ReadAheadOptimizations.
     */
    int
        ReadAheadOptimizationSpeculativeIndex = 0,
        ReadAheadOptimizationCallsIndex = 1;

    /** "ReadOnly"           (String) */
    String ReadOnly = "ReadOnly";

    /** "RecordRESTEntities" (int) */
    String RecordRESTEntities="RecordRESTEntities";

    /** "RecordRESTEvents"   (int - 0: No recording) */
    String RecordRESTEvents="RecordRESTEvents";

    /** "RedirectMethods" (String) - cloud drivers */
    String RedirectMethods = "RedirectMethods";

    /** "RedirectURI"     (String) */
    String RedirectURI = "RedirectURI";

    /** "RefreshDirtyCache"  (boolean)*/
    String RefreshDirtyCache = "RefreshDirtyCache";
    /** "RefreshSchema"      (property cycle)*/
    String RefreshSchema = "RefreshSchema";

    /** "RefreshToken"        (String) - cloud drivers (OAuth) */
    String RefreshToken = "RefreshToken";

    /** "Region"        (String) - cloud drivers */
    String Region = "Region";

    /** "RegisterStatementPoolMonitorMBean" (boolean)*/
    String RegisterStatementPoolMonitorMBean = "RegisterStatementPoolMonitorMBean";

    /** "ReportCodepageConversionErrors" (String)*/
    String ReportCodepageConversionErrors = "ReportCodepageConversionErrors";
    /**
     * These are the legal values for ReportCodepageConversionErrors.
     */
    String ReportCodepageIgnoreErrors = "IgnoreErrors";
    String ReportCodepageReturnError = "ReturnError";
    String ReportCodepageReturnWarning = "ReturnWarning";
    /**
     * There are three values here; the trailing comma adds no fourth.
     */
    String[] ReportCodepageErrorModes = {
        ReportCodepageIgnoreErrors,
        ReportCodepageReturnError,
        ReportCodepageReturnWarning,
    };

    /**
     * IgnoreErrors 0, ReturnError 1 and ReturnWarning 2 match ReportCodepageErrorModes.
     */
    int
        ReportCodepageIgnoreErrorsIndex = 0,
        ReportCodepageReturnErrorIndex = 1,
        ReportCodepageReturnWarningIndex = 2;

    /** "RequestTokenURI" (String) - OAuth 1.0a */
    String RequestTokenURI = "RequestTokenURI";
    /** "ResultSetMetadataOptions"   (int - 0, 1, or 2) */
    String ResultSetMetadataOptions = "ResultSetMetadataOptions";

    /** "RetryExceptions" (String) - Comma delimited list of exceptions (or regular expressions) */
    String RetryExceptions = "RetryExceptions";

    /** "RoleName"  (String)*/
    String RoleName = "RoleName";
    /** "SchemaMap" */
    String SchemaMap = "SchemaMap";
    /** "SchemaView" */
    String SchemaView = "SchemaView";

    /**
     * These are the values for ResultSetMetadataOptions, declared after unrelated keys. That
     * property is described above as an int of 0, 1 or 2.
     */
    String ResultSetMetadataBoth = "Both";
    String ResultSetMetadataNative = "Native";
    String ResultSetMetadataNormalized = "Normalized";
    /**
     * The order of this array fixes the index constants below.
     */
    String[] ResultSetMetadataModes = {
        ResultSetMetadataBoth,
        ResultSetMetadataNative,
        ResultSetMetadataNormalized
    };

    /**
     * Both 0, Native 1 and Normalized 2 cover the same 0 to 2 range documented for
     * ResultSetMetadataOptions.
     */
    int
        ResultSetMetadataBothIndex = 0,
        ResultSetMetadataNativeIndex = 1,
        ResultSetMetadataNormalizedIndex = 2;

    /** "Scope" (String - OAuth) */
    String Scope = "Scope";
    /** "SecretKey"  (String)*/
    String SecretKey = "SecretKey";
    /** "SecureRandomAlgorithm" (String)*/
    String SecureRandomAlgorithm = "SecureRandomAlgorithm";
    /** "SecurityToken" (String) */
    String SecurityToken = "SecurityToken";
    /** "servername"         (String ); */
    String ServerName = "servername";
    /** "ServerPath"         (String path) */
    String ServerPath = "ServerPath";
    /** "ServerPortNumber"         (String (int value)) */
    String ServerPortNumber = "ServerPortNumber";
    /** "ServerProxyHost"          (String) */
    String ServerProxyHost = "ServerProxyHost";

    /** "ServerProxyPassword"   (String)*/
    String ServerProxyPassword = "ServerProxyPassword";

    /** "ServerProxyPort"          (String (int value)) */
    String ServerProxyPort = "ServerProxyPort";

    /** "ServerProxyUser"   (String)*/
    String ServerProxyUser = "ServerProxyUser";

    /** "ServiceName"   (String)*/
    String SERVICE_NAME="ServiceName";
    /** "servicePrincipalName"    (String)*/
    String ServicePrincipalName = "servicePrincipalName";
    /** "SignatureMethod"        (String) */
    String SignatureMethod = "SignatureMethod";
    /** "SpyAttributes"   (String)*/
    String SpyAttributes = "SpyAttributes";

    /** "SQLEngineMode" (String)*/
    String SQLEngineMode = "SQLEngineMode";
    /**
     * These are the legal values for SQLEngineMode. "Auto" is also the string for AuthAuto and
     * OAuthPromptAuto.
     */
    String SQLEngineModeAuto = "Auto";
    String SQLEngineModeServer = "Server";
    String SQLEngineModeDirect = "Direct";
    /**
     * There are three values; the trailing comma adds no fourth.
     */
    String[] SQLEngineModes = {
        SQLEngineModeAuto,
        SQLEngineModeServer,
        SQLEngineModeDirect,
    };
    /**
     * Auto 0, Server 1 and Direct 2 match SQLEngineModes.
     */
    int
        SQLEngineModeAutoIndex = 0,
        SQLEngineModeServerIndex = 1,
        SQLEngineModeDirectIndex = 2;

    /** "SQLService"    (String)*/
    String SQLService = "SQLService";

    /** "StmtCallLimit"     (int) */
    String StmtCallLimit = "StmtCallLimit";

    /** "StmtCallLimitBehavior" (String)*/
    String StmtCallLimitBehavior = "StmtCallLimitBehavior";
    /**
     * These are the legal values for StmtCallLimitBehavior.
     */
    String StmtCallLimitReturnResults = "ReturnResults";
    String StmtCallLimitErrorAlways = "ErrorAlways";
    String[] StmtCallLimitBehaviors = {
        StmtCallLimitReturnResults,
        StmtCallLimitErrorAlways,
    };
    /**
     * ReturnResults is 0 and ErrorAlways is 1. The array's trailing comma adds no third entry.
     */
    int
        StmtCallLimitReturnResultsIndex = 0,
        StmtCallLimitErrorAlwaysIndex = 1;
    /** "StringTruncationMethod" (String)*/
    String StringTruncationMethod = "StringTruncationMethod";
    /** "Keep"*/
    String StringTruncationKeep = "Keep";
    /** "AsNull"*/
    String StringTruncationAsNull = "AsNull";
    /** "Truncate"*/
    String StringTruncationTruncate = "Truncate";
    /** "Error"*/
    String StringTruncationError = "Error";

    /** An array of legal values for the StringTruncationMethod property */
    String[] StringTruncationMethods = {
        StringTruncationKeep,
        StringTruncationAsNull,
        StringTruncationTruncate,
        StringTruncationError
    };
    /**
     * These are positions in StringTruncationMethods. Unlike BinaryTruncationMethods, this array
     * includes Truncate, so Error is 3 here but 2 for binary. The two index sets are not
     * interchangeable.
     */
    int StringTruncationKeepIndex = 0;
    int StringTruncationAsNullIndex = 1;
    int StringTruncationTruncateIndex = 2;
    int StringTruncationErrorIndex = 3;

    /** "TimestampFactor" (int)*/
    String TimestampFactor = "TimestampFactor";

    /** "TokenURI" (String) */
    String TokenURI = "TokenURI";

    /** "TransactionMode" (property cycle, String)*/
    String TransactionMode = "TransactionMode";

    /**
     * These are the legal values for TransactionMode, collected in TransactionModes.
     */
    String TransactionModeNoTransactions = "NoTransactions";
    String TransactionModeIgnore = "Ignore";
    String TransactionModeBatchEmulated = "BatchEmulated";
    String TransactionModeFull = "Full";

    /** An array of legal values for the TransactionMode property */
    String[] TransactionModes = {
        TransactionModeNoTransactions,
        TransactionModeIgnore,
        TransactionModeBatchEmulated,
        TransactionModeFull,
    };
    /**
     * NoTransactions 0, Ignore 1, BatchEmulated 2 and Full 3 match TransactionModes. The array's
     * trailing comma adds no fifth entry.
     */
    int TransactionModeNoTransactionsIndex = 0;
    int TransactionModeIgnoreIndex = 1;
    int TransactionModeBatchEmulatedIndex = 2;
    int TransactionModeFullIndex = 3;

    /** "Truststore" (String)*/
    String Truststore = "Truststore";
    /** "TruststorePassword"     (String)*/
    String TruststorePassword = "TruststorePassword";

    /** "User" (String) primary authentication */
    String User = "User";

    /** "UserAgent"  (String)*/
    String USER_AGENT = "UserAgent";

    /** "UseSystemProxyOptions" (boolean)*/
    String UseSystemProxyOptions = "UseSystemProxyOptions";
    /** "ValidateIsClosed"   (boolean)*/
    String ValidateIsClosed = "ValidateIsClosed";
    /** "ValidateServerCertificate"      (boolean)*/
    String ValidateServerCertificate = "ValidateServerCertificate";
    /** "Workarounds"    (int)*/
    String Workarounds = "Workarounds";
    /** "Workarounds2"   (int) */
    String Workarounds2 = "Workarounds2";

    /** "WSCompressData" (String)*/
    String WSCompressData = "WSCompressData";
    /**
     * These are the legal values for WSCompressData. "None" is also the string for NoneAuth and
     * OAuthPromptNone.
     */
    String WSCompressCompress = "Compress";
    String WSCompressNone = "None";
    String[] WSCompressModes = {
        WSCompressCompress,
        WSCompressNone,
    };
    /**
     * Compress 0 and None 1 match WSCompressModes.
     */
    int
        WSCompressCompressIndex = 0,
        WSCompressNoneIndex = 1;

    /** "WSFetchSize"    (int) */
    String WSFetchSize = "WSFetchSize";
    /** "WSPoolSize"     (int), 0 sets pool to unlimited */
    String WSPoolSize = "WSPoolSize";
    /** "WSRetryCount"   (int) */
    String WSRetryCount = "WSRetryCount";
    /** "WSTimeout"      (int), 0 is infinite wait */
    String WSTimeout = "WSTimeout";
};
