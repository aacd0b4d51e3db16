/*
 * Builds and serves the driver's database metadata for a Salesforce connection. Options read once
 * in the constructor decide whether standard fields map to SYS_ prefixed or plain column names,
 * and how fromField turns server field descriptions into driver types. initializeNativeMetaData
 * loads the server's object descriptions, minus excludedObjectNames, into one SfMetaPackage, and
 * postInitialize then registers this object with the session's binding interceptor. The type
 * getters resolve ids through the shared type factory, where type ids are the native index plus
 * one. Static tables built at class load hold the standard names and type ids, and also raise a
 * JVM-wide StAX limit.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.AbstractDatabaseMetadata;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaPackage;
import com.ellefen.sforce.phoenix.api.schematool.SObjectTable;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.sforce.soap.partner.Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class SfMetaData extends AbstractDatabaseMetadata {

  // constants which are not casing-related
  static String footprint = "$Revision$"; //$NON-NLS-1$

  static final int version = 5;
  /**
   * Written with NAMESPACE_PREFIX by persistNativeAttributes as the namespace of the persisted
   * metadata XML.
   */
  static final String NAMESPACE_URI = "http://datadirect.com/cloud/native/sforce"; //$NON-NLS-1$

  static final String AUDIT = "audit"; //$NON-NLS-1$
  static final String CUSTOM = "custom"; //$NON-NLS-1$
  static final String APEX_TYPE = "apexType"; //$NON-NLS-1$
  static final String SFORCE_NAME = "sforceName"; //$NON-NLS-1$
  static final String KEY_PREFIX = "keyPrefix"; //$NON-NLS-1$
  static final String CAN_RETRIEVE = "canRetrieve"; //$NON-NLS-1$
  static final String LABEL = "label"; //$NON-NLS-1$
  static final String DEFAULT_VALUE = "default"; //$NON-NLS-1$
  /**
   * Used instead of the plain names below whenever MapSystemColumnNames is true, so a standard
   * column's name depends on the connection.
   */
  static final String ROWID_COLUMN   = "ROWID";   //Id //$NON-NLS-1$
  static final String SYS_NAME_COLUMN   = "SYS_NAME";   //Name //$NON-NLS-1$
  static final String SYS_IS_DELETED_COLUMN   = "SYS_ISDELETED";   //IsDeleted //$NON-NLS-1$
  static final String SYS_CREATED_DATE_COLUMN = "SYS_CREATEDDATE"; //CreatedDate //$NON-NLS-1$
  static final String SYS_CREATED_BY_ID_COLUMN = "SYS_CREATEDBYID"; //CreatedById //$NON-NLS-1$
  static final String SYS_LAST_MODIFIED_DATE_COLUMN = "SYS_LASTMODIFIEDDATE"; //LastModifiedDate //$NON-NLS-1$
  static final String SYS_LAST_MODIFIED_BY_ID_COLUMN = "SYS_LASTMODIFIEDBYID"; //LastModifiedById //$NON-NLS-1$
  static final String SYS_SYSTEM_MODSTAMP_COLUMN = "SYS_SYSTEMMODSTAMP"; //SystemModstamp //$NON-NLS-1$
  static final String SYS_LAST_ACTIVITY_DATE_COLUMN = "SYS_LASTACTIVITYDATE"; //LastActivityDate //$NON-NLS-1$
  static final String SYS_OWNER_ID_COLUMN   = "SYS_OWNERID"; //OwnerId //$NON-NLS-1$
  
  /**
   * Plain column names, used when MapSystemColumnNames is false; each is its server field name in
   * upper case.
   */
  static final String ID_COLUMN   = "ID";   //Id //$NON-NLS-1$
  static final String NAME_COLUMN   = "NAME";   //Name //$NON-NLS-1$
  static final String IS_DELETED_COLUMN   = "ISDELETED";   //IsDeleted //$NON-NLS-1$
  static final String CREATED_DATE_COLUMN = "CREATEDDATE"; //CreatedDate //$NON-NLS-1$
  static final String CREATED_BY_ID_COLUMN = "CREATEDBYID"; //CreatedById //$NON-NLS-1$
  static final String LAST_MODIFIED_DATE_COLUMN = "LASTMODIFIEDDATE"; //LastModifiedDate //$NON-NLS-1$
  static final String LAST_MODIFIED_BY_ID_COLUMN = "LASTMODIFIEDBYID"; //LastModifiedById //$NON-NLS-1$
  static final String SYSTEM_MODSTAMP_COLUMN = "SYSTEMMODSTAMP"; //SystemModstamp //$NON-NLS-1$
  static final String LAST_ACTIVITY_DATE_COLUMN = "LASTACTIVITYDATE"; //LastActivityDate //$NON-NLS-1$
  static final String OWNER_ID_COLUMN   = "OWNERID"; //OwnerId //$NON-NLS-1$
  /**
   * Server field names as spelled in object descriptions; every lookup against them is
   * case-sensitive.
   */
  static final String ID_FIELD = "Id"; //$NON-NLS-1$
  static final String NAME_FIELD = "Name"; //$NON-NLS-1$
  static final String IS_DELETED_FIELD = "IsDeleted"; //$NON-NLS-1$
  static final String CREATED_DATE_FIELD = "CreatedDate"; //$NON-NLS-1$
  static final String CREATED_BY_ID_FIELD = "CreatedById"; //$NON-NLS-1$
  static final String LAST_MODIFIED_DATE_FIELD = "LastModifiedDate"; //$NON-NLS-1$
  static final String LAST_MODIFIED_BY_ID_FIELD = "LastModifiedById"; //$NON-NLS-1$
  static final String SYSTEM_MODSTAMP_FIELD = "SystemModstamp"; //$NON-NLS-1$
  static final String LAST_ACTIVITY_DATE_FIELD = "LastActivityDate"; //$NON-NLS-1$
  static final String OWNER_ID_FIELD = "OwnerId"; //$NON-NLS-1$
  static final String MASTER_RECORD_ID_FIELD = "MasterRecordId"; //$NON-NLS-1$
  
  /**
   * Read once from MapSystemColumnNames; every column helper below uses it to choose between the
   * SYS_ tables and the plain tables.
   */
  private final boolean mapSystemColumnNames;
  /**
   * These flags hold the options of this instance's connection, which fromField maps with.
   */
  private final boolean useEmulatedInteger;
  private final boolean currencyDescribeFlag;
  private final boolean percentDescribeFlag;
  private final boolean useAlwaysDecimal;

  /**
   * Precision that getTypePrecision reports for type id 2, taken from the
   * MultiSelectPickListLength option.
   */
  private final int multiSelectPickListLength;

  /**
   * Both name maps are keyed by the same ten standard fields: standardFieldNames gives the plain
   * column and standardColumnNames the SYS_ column.
   */
  private static final HashMap<String, String> standardFieldNames;
  private static final HashMap<String, String> standardColumnNames;
  private static final HashMap<String, Integer> standardColumnTypesSys;
  private static final HashMap<String, Integer> standardColumnTypes;
  /**
   * Objects that addStandardAffectedTables adds to its map when they exist in the loaded package.
   */
  private static final String[] standardAffectedTableNames;

  // objects left out when the object descriptions are retrieved from the server
  static final HashSet<String> excludedObjectNames = new HashSet<String>();

  int counter;

  static final String NAMESPACE_PREFIX = "sf"; //$NON-NLS-1$

  static {
    // The two type maps give a column the same type id in either naming mode, e.g. CREATEDDATE and
    // SYS_CREATEDDATE both map to 16.
    standardColumnTypesSys = new HashMap<String, Integer>();
    standardColumnTypesSys.put(ROWID_COLUMN, 13);
    standardColumnTypesSys.put(SYS_NAME_COLUMN, 22);
    standardColumnTypesSys.put(SYS_IS_DELETED_COLUMN, 6);
    standardColumnTypesSys.put(SYS_CREATED_DATE_COLUMN, 16);
    standardColumnTypesSys.put(SYS_CREATED_BY_ID_COLUMN, 4);
    standardColumnTypesSys.put(SYS_LAST_ACTIVITY_DATE_COLUMN, 14);
    standardColumnTypesSys.put(SYS_LAST_MODIFIED_DATE_COLUMN, 16);
    standardColumnTypesSys.put(SYS_LAST_MODIFIED_BY_ID_COLUMN, 4);
    standardColumnTypesSys.put(SYS_OWNER_ID_COLUMN, 4);
    standardColumnTypesSys.put(SYS_SYSTEM_MODSTAMP_COLUMN, 16);
    
    standardColumnTypes = new HashMap<String, Integer>();
    standardColumnTypes.put(ID_COLUMN, 13);
    standardColumnTypes.put(NAME_COLUMN, 22);
    standardColumnTypes.put(IS_DELETED_COLUMN, 6);
    standardColumnTypes.put(CREATED_DATE_COLUMN, 16);
    standardColumnTypes.put(CREATED_BY_ID_COLUMN, 4);
    standardColumnTypes.put(LAST_ACTIVITY_DATE_COLUMN, 14);
    standardColumnTypes.put(LAST_MODIFIED_DATE_COLUMN, 16);
    standardColumnTypes.put(LAST_MODIFIED_BY_ID_COLUMN, 4);
    standardColumnTypes.put(OWNER_ID_COLUMN, 4);
    standardColumnTypes.put(SYSTEM_MODSTAMP_COLUMN, 16);
    
    standardFieldNames = new HashMap<String,String>();
    standardFieldNames.put(ID_FIELD, ID_COLUMN);
    standardFieldNames.put(NAME_FIELD, NAME_COLUMN);
    standardFieldNames.put(IS_DELETED_FIELD, IS_DELETED_COLUMN);
    standardFieldNames.put(CREATED_DATE_FIELD, CREATED_DATE_COLUMN);
    standardFieldNames.put(CREATED_BY_ID_FIELD, CREATED_BY_ID_COLUMN);
    standardFieldNames.put(LAST_MODIFIED_DATE_FIELD, LAST_MODIFIED_DATE_COLUMN);
    standardFieldNames.put(LAST_MODIFIED_BY_ID_FIELD, LAST_MODIFIED_BY_ID_COLUMN);
    standardFieldNames.put(SYSTEM_MODSTAMP_FIELD, SYSTEM_MODSTAMP_COLUMN);
    standardFieldNames.put(LAST_ACTIVITY_DATE_FIELD, LAST_ACTIVITY_DATE_COLUMN);
    standardFieldNames.put(OWNER_ID_FIELD, OWNER_ID_COLUMN);
    
    standardColumnNames = new HashMap<String,String>();
    standardColumnNames.put(ID_FIELD, ROWID_COLUMN);
    standardColumnNames.put(NAME_FIELD, SYS_NAME_COLUMN);
    standardColumnNames.put(IS_DELETED_FIELD, SYS_IS_DELETED_COLUMN);
    standardColumnNames.put(CREATED_DATE_FIELD, SYS_CREATED_DATE_COLUMN);
    standardColumnNames.put(CREATED_BY_ID_FIELD, SYS_CREATED_BY_ID_COLUMN);
    standardColumnNames.put(LAST_MODIFIED_DATE_FIELD, SYS_LAST_MODIFIED_DATE_COLUMN);
    standardColumnNames.put(LAST_MODIFIED_BY_ID_FIELD, SYS_LAST_MODIFIED_BY_ID_COLUMN);
    standardColumnNames.put(SYSTEM_MODSTAMP_FIELD, SYS_SYSTEM_MODSTAMP_COLUMN);
    standardColumnNames.put(LAST_ACTIVITY_DATE_FIELD, SYS_LAST_ACTIVITY_DATE_COLUMN);
    standardColumnNames.put(OWNER_ID_FIELD, SYS_OWNER_ID_COLUMN);

    standardAffectedTableNames = new String[] {
      "Attachment",                                                                            //$NON-NLS-1$
      "ContentVersion",                                                                        //$NON-NLS-1$
      "EntitySubscription",                                                                    //$NON-NLS-1$
      "Event",                                                                                 //$NON-NLS-1$
      "FeedPost",                                                                              //$NON-NLS-1$
      "Group",                                                                                 //$NON-NLS-1$
      "NewsFeed",                                                                              //$NON-NLS-1$
      "Note",                                                                                  //$NON-NLS-1$
      "ProcessInstance",                                                                       //$NON-NLS-1$
      "Task",                                                                                  //$NON-NLS-1$
      "User",                                                                                  //$NON-NLS-1$
      "UserProfileFeed"                                                                        //$NON-NLS-1$
    };
    
    // Skipped when initializeNativeMetaData fetches object descriptions; the set is static, so
    // every instance shares it.
    excludedObjectNames.add("DataCloudAddress");
    // Runs once, from the static initializer, so the system property is set for the whole JVM
    // before any SfMetaData is constructed.
    adjustMaxStAXChildElements();
  }

  // raises the StAX child element limit to at least 1000000
  private static void adjustMaxStAXChildElements() {
    int maxChildElements = 1000000;
    // Only ever raises the value; a property already at or above the limit is left as it was.
    if (CoreUtils.parseNonNegativeInt(System.getProperty("com.ellefen.sforce.externals.org.apache.cxf.stax.maxChildElements")) < maxChildElements)
      System.setProperty("com.ellefen.sforce.externals.org.apache.cxf.stax.maxChildElements", Integer.toString(maxChildElements));
  }

  /**
   * NumberFieldMapping feeds both useEmulatedInteger and useAlwaysDecimal, so at most one of them
   * is true; each describe flag is true only when its option equals 1.
   */
  SfMetaData(MetaDatabase metaDb, ConnectionContext context, ConfigOptions config) {
    super(metaDb, context, config);
    mapSystemColumnNames = config.getBoolean("MapSystemColumnNames"); //$NON-NLS-1$ 
    this.useEmulatedInteger = "EmulateInteger".equals(config.getString("NumberFieldMapping"));        //$NON-NLS-1$ 
    this.currencyDescribeFlag = config.getInteger("CurrencyDescribeType").intValue() == 1;	
    this.percentDescribeFlag = config.getInteger("PercentDescribeType").intValue() == 1;	
	multiSelectPickListLength = config.getInteger("MultiSelectPickListLength").intValue();	
    this.useAlwaysDecimal = "AlwaysDecimal".equals(config.getString("NumberFieldMapping"));        //$NON-NLS-1$ 
  }

  @Override
  protected void persistNativeAttributes(XMLStreamWriter writer) throws XMLStreamException {
    writer.writeNamespace(NAMESPACE_PREFIX, NAMESPACE_URI);
  }

  /***********************************************************************************************************************************
   * Initializes the Native Metadata object with a single SfMetaPackage built from the object descriptions retrieved from the
   * server through the given session.
   * 
   * @param session
   *          an existing session, expected to be an SfSession.
   *********************************************************************************************************************************/
  @Override
  protected void initializeNativeMetaData(AbstractRestSession session) {
    // The cast means the caller must pass an SfSession; any other session type throws
    // ClassCastException.
    SfSession sess = (SfSession) session;
    ArrayList<MetaPackage> packages = new ArrayList<>();

    // Create a new MetaPackage. 
    SfMetaPackage smp = new SfMetaPackage(this);
    // The descriptions fetched from the server go into this single package, and setPackages is
    // given a list that holds only it.
    smp.initialize(sess.getObjectDescriptionsFromServer(excludedObjectNames));
    packages.add(smp);
    setPackages(packages);
  }

  // (non-Javadoc)
  // @see
  // com.ellefen.sforce.phoenix.api.AbstractDatabaseMetadata#postInitialize(com.ellefen.sforce.phoenix.api.AbstractRestSession,
  // java.util.ArrayList)
  @Override
  public void postInitialize(AbstractRestSession session, ArrayList<SObjectTable> sTables) {
    // The superclass's post-initialization runs first; only after that is this metadata registered
    // with the session's binding interceptor.
    super.postInitialize(session, sTables);
    ((SfSession) session).setMetadataOnBindingInterceptor(this);
  }

  /**
   * Exact, case-sensitive match against the name column of the current mode; with
   * MapSystemColumnNames off, SYS_NAME is not a name column.
   */
  boolean isNameColumn(String col) {
    if (col.equals(mapSystemColumnNames ? SYS_NAME_COLUMN : NAME_COLUMN))
      return true;
    return false;
  }

  /**
   * True only for the ten standard columns of the current mode; e.g. CREATEDDATE counts only when
   * MapSystemColumnNames is false.
   */
  boolean isStandardColumn(String col) {
    return (mapSystemColumnNames ? standardColumnTypesSys : standardColumnTypes).containsKey(col);
  }

  /**
   * Same rule as isNameColumn, matching ROWID when system names are mapped and ID otherwise.
   */
  boolean isIdColumn(String col) {
    if (col.equals(mapSystemColumnNames ? ROWID_COLUMN : ID_COLUMN))
      return true;
    return false;
  }
  
  /**
   * Callers must pass a column for which isStandardColumn is true; for any other column, get
   * returns null and unboxing it to int throws.
   */
  int getStandardColumnType(String col) {
    return (mapSystemColumnNames ? standardColumnTypesSys : standardColumnTypes).get(col);
  }
  
  /**
   * Checks field names, not column names, so the naming mode does not matter; both name maps have
   * the same keys.
   */
  boolean isStandardField(String fieldName) {
    return standardFieldNames.containsKey(fieldName);
  }

  /**
   * For example, CreatedDate gives SYS_CREATEDDATE when MapSystemColumnNames is true and
   * CREATEDDATE when it is false; a non-standard field gives null.
   */
  String mapStandardFieldNameToColumnName(String fieldName) {
    return (mapSystemColumnNames ? standardColumnNames : standardFieldNames).get(fieldName);
  }

  /**
   * Looks each listed object up in the first package, which initializeNativeMetaData fills. Each
   * object found is put with value 3, replacing any existing entry; objects that are absent are
   * not added.
   */
  void addStandardAffectedTables(HashMap<String, Integer> affectedTableMap) {
    for (String affectedTableName : standardAffectedTableNames) {
      if (getPackage(0).getMetaObject(affectedTableName) != null)
        affectedTableMap.put(affectedTableName, Integer.valueOf(3));
    } // for({affected Table names})
  } // addStandardAffectedTables()

  /**
   * Every type getter goes through this cast, so the factory must hold an SfType for each id asked
   * for.
   */
  private SfType getTypeInfo(int typeId) {
    return (SfType) factory.getTypeFactory().getType(typeId);
  }

  @Override
  public Boolean getTypeAutoIncrement(int typeId) {
    return getTypeInfo(typeId).isAutoIncrement();
  }

  /**
   * This method and getTypeFixedPrecScale answer FALSE for every type id without consulting the
   * type table.
   */
  @Override
  public Boolean getTypeCaseSensitive(int typeId) {
    return Boolean.FALSE;
  } // getTypeCaseSensitive()

  @Override
  public Boolean getTypeFixedPrecScale(int typeId) {
    return Boolean.FALSE;
  } // getTypeFixedPrecScale()

  @Override
  public int getTypeId(int nativeTypeIndex) {
    // Type ids are the native index plus one, e.g. index 0 gives type id 1; getTypeIdCount covers
    // the same range.
    return nativeTypeIndex + 1;
  }

  @Override
  public int getTypeIdCount() {
    // Same count as getNativeTypeCount, which is the factory's count less one.
    return this.getNativeTypeCount(); //NOTE: there is an additional (Unknown) type;
  }

  @Override
  public String getTypeLocalName(int typeId) {
    return getTypeName(typeId);
  }

  @Override
  public Integer getTypeMaxScale(int typeId) {
    return getTypeInfo(typeId).getMaxScale();
  }

  @Override
  public Integer getTypeMinScale(int typeId) {
    return getTypeInfo(typeId).getMinScale();
  }

  @Override
  public String getTypeName(int typeId) {
    return getTypeInfo(typeId).getExternalNativeName();
  }

  @Override
  public Integer getTypeNullable(int typeId) {
    return getTypeInfo(typeId).isNullable() ? 1 : 0;
  }

  @Override
  public Integer getTypeNumPrecRadix(int typeId) {
    Integer value = null;
    SfType type = getTypeInfo(typeId);
    // Only the seven listed numeric native types report a radix; every other type yields null.
    switch (type.getNativeTypeId()) {
    case SfTypes.CURRENCY_TYPE_ID:
    case SfTypes.INT_TYPE_ID:
    case SfTypes.DOUBLE_TYPE_ID:
    case SfTypes.PERCENT_TYPE_ID:
    case SfTypes.CURRENCY_DOUBLE_TYPE_ID:
    case SfTypes.PERCENT_DOUBLE_TYPE_ID:
    case SfTypes.NUMBER_DECIMAL_TYPE_ID:
      value = type.getPrecisionRadix();
      break;
    default:
    }
      return value;
    }

  @Override
  public Integer getTypePrecision(int typeId) {
    Integer ret = null;
    // Type id 2 takes its precision from the MultiSelectPickListLength option, so the value
    // follows the connection setting rather than the type table.
    if (typeId == 2) {
      ret = multiSelectPickListLength;
    }
    else {
      ret = getTypeInfo(typeId).getPrecision();
    } // else
    return ret;
  } // getTypePrecision(( int ))

  @Override
  public Integer getTypeRank(int typeId) {
    return getTypeInfo(typeId).getRank();
  }

  @Override
  public int getTypeSqlType(int typeId) {
    return getTypeInfo(typeId).getSqlType();
  }

  @Override
  public Boolean getTypesUnsignedAttribute(int typeId) {
    return getTypeInfo(typeId).getUnsignedAttributes();
  }

  @Override
  public String getTypeCreateParams(int typeId) {
    return getTypeInfo(typeId).getCreateParams();
  }

  @Override
  public int getExpectedVersion() {
    return version;
  }

  @Override
  public String getRowIdColumnName() {
    return mapSystemColumnNames ? ROWID_COLUMN : ID_COLUMN;
  }
    
  /**
   * True only when NumberFieldMapping is EmulateInteger and the field has scale 0 and precision 9
   * or less; e.g. precision 9 qualifies and precision 10 does not.
   */
  private boolean emulateInteger(Field field) {
    return this.useEmulatedInteger
      && 0 == field.getScale()
      && 9 >= field.getPrecision();
  } // emulateInteger()

  /**
   * Returns the field's own precision when its type is nullable or has size 93, otherwise the type's JDBC precision.
   */
  @Override
  public Integer getColumnPrecision(MetaField metaField) {
    DataTypeInfo typeInfo = metaField.getHSqlType();
    int precision;
    if (typeInfo.isNullable() || 93 == typeInfo.getSize()) {
      precision = metaField.getPrecision();
    } else {
      precision = typeInfo.getJDBCPrecision();
    } // else
    return ValueConverter.cachedInteger(precision);
  }
    
  @Override
  public Integer getColumnScale(MetaField metaField) {
    DataTypeInfo typeInfo = metaField.getHSqlType();
    // Same condition as getColumnPrecision; when it fails, the scale is null instead of a value
    // taken from the type.
    return typeInfo.isNullable() || 93 == typeInfo.getSize() ? ValueConverter.cachedInteger(metaField
        .getScale()) : null;
  }

  @Override
  public String getDatabaseVersion() {
    return factory.getVersion();
  }

  @Override
  public String getNativeAdapterVersion() {
    String nativeVersion = factory.getBuildNumber();
    // When the build number is "????", the result is derived from the driver version string
    // instead.
    if (nativeVersion.equals("????")){ //$NON-NLS-1$ 
      String rawDriverVersion = factory.getDriverVersion().trim();
      // Keeps the text before the first '(', then the part after the last '.', e.g. "a.b.c (x)"
      // gives "a.b.c" and then "c". With no '.', lastIndexOf returns -1, so the whole number is
      // kept.
      String versionNbr = rawDriverVersion.split("\\(")[0].trim(); //$NON-NLS-1$ 

      int versionStringLength = versionNbr.length();
      nativeVersion = versionNbr.substring(versionNbr.lastIndexOf('.') + 1, versionStringLength);
    }
    return nativeVersion;
  }

  @Override
  protected MetaPackage createNativePackage() {
     // Returns a new, uninitialized package bound to this metadata, unlike the package that
     // initializeNativeMetaData fills from the server.
     return new SfMetaPackage(this);
  }

	@Override
	public int getNativeTypeCount() {
		// The factory holds one more type than the count reported here.
		return factory.getTypeFactory().getCount() - 1;
	}

	@Override
	public String getNativeTypeName(int internalNativeTypeId) {
		// Unlike getTypeId, passes the id to the factory without adding one.
		return factory.getTypeFactory().getType(internalNativeTypeId).getExternalNativeName();
	}
	
	/**
	 * True for the seven audit fields only; Id, Name and OwnerId are standard fields but not audit
	 * fields. Matching is case-sensitive, and the label must not be null.
	 */
	static boolean isAuditField(String label) {
	    if (label.compareTo(IS_DELETED_FIELD) == 0 || 
	        label.compareTo(CREATED_BY_ID_FIELD) == 0 ||
	        label.compareTo(CREATED_DATE_FIELD) == 0 ||
	        label.compareTo(LAST_MODIFIED_BY_ID_FIELD) == 0 ||
	        label.compareTo(LAST_MODIFIED_DATE_FIELD) == 0 ||
	        label.compareTo(LAST_ACTIVITY_DATE_FIELD) == 0 ||
	        label.compareTo(SYSTEM_MODSTAMP_FIELD) == 0)
	      return true;
	    return false;
	}
	
  /**
   * Chooses a driver type in three stages: a base type from the field's type, then the currency
   * and percent overrides, then refinement of string and textarea types. The ordinal tests depend
   * on the declaration order of the field type enum.
   */
  public SfType fromField(Field field) {
    SfType ret;
    // EmulateInteger is tested first, so an ordinal-10 field with scale 0 and precision 9 or less
    // becomes int. A larger field falls through to lookup by its type value, because AlwaysDecimal
    // cannot also be set.
    if (emulateInteger(field) && field.getType().ordinal() == 10)
      ret = SfTypeFactory.DEFAULT_FACTORY.getTypeByInternalNativeName("int");
    else if (useAlwaysDecimal && field.getType().ordinal() == 10)
      ret = SfTypeFactory.DEFAULT_FACTORY.numberDecimalType;
    else
      ret = SfTypeFactory.DEFAULT_FACTORY.getTypeByInternalNativeName(field.getType().value());
    // Runs after the base choice and replaces it for ordinals 7 and 11 when the matching describe
    // option equals 1.
    if (currencyDescribeFlag && field.getType().ordinal() == 7)
      ret = SfTypeFactory.DEFAULT_FACTORY.currencyDoubleType;
	if (percentDescribeFlag && field.getType().ordinal() == 11)
	  ret = SfTypeFactory.DEFAULT_FACTORY.percentDoubleType;
    // A type value the factory does not know gives null, which is mapped to the unknown type.
    if (ret == null)
      ret = SfTypeFactory.DEFAULT_FACTORY.unknownType;
    else if (ret.getNativeTypeId() == SfTypes.STRING_TYPE_ID) {
      // Auto-number string fields get their own type; other string fields keep the plain string
      // type.
      if (field.isAutoNumber())
        ret = SfTypeFactory.DEFAULT_FACTORY.autonumberType;
    } else if (ret.getNativeTypeId() == SfTypes.TEXTAREA_TYPE_ID && field.getLength() != 255){
        // Reached only for textareas whose length is not 255. These become the html type when
        // isHtmlFormatted is TRUE, and the long text area type when it is FALSE or null, e.g. a
        // length of 32768 that is not HTML-formatted gives long text area.
        Boolean htmlFormatted = field.isHtmlFormatted();
        if (htmlFormatted != null && htmlFormatted)
          ret = SfTypeFactory.DEFAULT_FACTORY.htmlType;
        else
          ret = SfTypeFactory.DEFAULT_FACTORY.longTextAreaType;
    } // else if
    return ret;
  } // fromField(( Field ))

  @Override
  public int getDefaultRefreshMode() {
    return 1;
  }
  
} // SfMetaData( AbstractDatabaseMetadata )
