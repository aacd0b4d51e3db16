/*
 * Reports type and column attributes for the adapter's metadata. It gets them by resolving a
 * native type id either to its ZephyrType through the connection context's type factory or to its
 * SQL type code. initializeNativeMetaData must run before the version getters: it builds one
 * package from properties, has the session load it, registers it as the only package, and keeps
 * the driver version's components and text. Codes -6, 3, 4, 5, 6, 8 and 93 are the java.sql.Types
 * values for TINYINT, DECIMAL, INTEGER, SMALLINT, FLOAT, DOUBLE and TIMESTAMP.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.AbstractDatabaseMetadata;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.NativeMetaPackage;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.util.ArrayList;

public class ZephyrNativeMetaData extends AbstractDatabaseMetadata {
	private String databaseVersionString;
	/**
	 * Null until initializeNativeMetaData runs. The major, minor, patch and build getters read
	 * indexes 0 to 3 directly, so a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	private int versionNumbers[];

	public static final int CURRENT_VERSION = 2;
	public static final String PATH_ATTR = "path";
	public static final String PATHS_ATTR = "paths";
	public static final String IDENTITY_PATH_ATTR = "identityPath";
	public static final String FIELD_LIST_ATTR2 = "fieldList";
	public static final String FILTER_ATTR = "filter";
	public static final String PAGE_SIZE_ATTR = "pageSize";
	public static final String START_ROW_ATTR = "startRow";
	public static final String PAGE_NUMBER_ATTR = "pageNumber";
	public static final String PAGE_ROWS_ATTR = "pageRows";
	public static final String NEXT_PAGE_ATTR = "nextPage";
	public static final String NEXT_PARAM_ATTR = "nextParam";
	public static final String TOTAL_RESULTS_ATTR = "totalResults";
	public static final String HAS_MORE_ATTR = "hasMore";
	public static final String CAN_RETRIEVE_ATTR = "canRetrieve";
	public static final String NAME_ATTR2 = "name";
	public static final String SINGULAR_ATTR = "singular";
	public static final String PLURAL_ATTR = "plural";
	public static final String DATABASE_VERSION_NUMBER_ATTR = "databaseVersionNumber";
	public static final String EXPORT_NAME_ATTR = "exportName";
	public static final String BULKABLE_ATTR = "bulkable";
	public static final String CSV_HEADERS_ATTR = "csvHeaders";
	public static final String PARAMETER_ATTR = "parameter";
	public static final String MANDATORY_ATTR = "mandatory";
	public static final String CONTENT_ATTR = "content";
	public static final String IGNORANCE_ATTR = "ignorance";
	public static final String EXTENDED_ATTRIBUTES_ATTR = "extendedAttributes";
	public static final String NO_SERVER_ATTR = "noserver";

	public ZephyrNativeMetaData(MetaDatabase database, ConnectionContext factory, ConfigOptions adapterPoolProperties) {
		super(database, factory, adapterPoolProperties);
	}

	private ZephyrType getZephyrType(int nativeTypeId) {
		return (ZephyrType) factory.getTypeFactory().getType(nativeTypeId);
	}

	@Override
	public Boolean getTypesUnsignedAttribute(int nativeTypeId) {
		// The numeric codes, including 25, are reported as signed (FALSE). Every other code
		// returns null, meaning the attribute does not apply.
		switch (getTypeSqlType(nativeTypeId)) {
		case -6:
		case 3:
		case 4:
		case 5:
		case 6:
		case 8:
		case 25:
			return Boolean.FALSE;

		default:
			return null;
		}
	}

	@Override
	public Boolean getTypeFixedPrecScale(int nativeTypeId) {
		return Boolean.FALSE;
	}

	@Override
	public Boolean getTypeAutoIncrement(int nativeTypeId) {
		return Boolean.valueOf(false);
	}

	@Override
	public String getTypeLocalName(int nativeTypeId) {
		return getZephyrType(nativeTypeId).getExternalNativeName();
	}

	@Override
	public Integer getTypeMinScale(int nativeTypeId) {
		// Timestamps (93) get a minimum scale of 0 along with the numeric codes. Other types get
		// null.
		switch (getTypeSqlType(nativeTypeId)) {
		case -6:
		case 3:
		case 4:
		case 5:
		case 6:
		case 8:
		case 25:
		case 93:
			return Integer.valueOf(0);

		default:
			return null;
		}
	}

	@Override
	public Integer getTypeMaxScale(int nativeTypeId) {
		return getZephyrType(nativeTypeId).getScale();
	}

	@Override
	public Integer getTypeNumPrecRadix(int nativeTypeId) {
		// Each case returns directly, so the final return null is reached only for codes outside
		// both groups: the numeric set gives radix 10 and code 60 gives radix 2.
		switch (getTypeSqlType(nativeTypeId)) {
		case -6:
		case 3:
		case 4:
		case 5:
		case 6:
		case 8:
		case 25:
			return Integer.valueOf(10);

		case 60:
			return Integer.valueOf(2);
		}
		return null;
	}

	@Override
	public Integer getColumnPrecision(MetaField field) {
		int nativeTypeId = field.getNativeTypeId();
		// A precision source of 1 takes the column's own precision, and 2 takes its length, so a
		// source-2 column of length 255 reports 255. Any other source falls back to the type's
		// fixed JDBC precision.
		switch (getZephyrType(nativeTypeId).getPrecisionSource()) {
		case 1:
			return field.getPrecision();

		case 2:
			return field.getLength();
		}
		return getZephyrType(nativeTypeId).getJDBCPrecision();
	}

	@Override
	public Integer getColumnScale(MetaField field) {
		// Uses the field's own SQL type rather than the type factory. Only the numeric and
		// timestamp codes report the field's scale.
		switch (field.getSqlType()) {

		case -6:
		case 3:
		case 4:
		case 5:
		case 6:
		case 8:
		case 25:
		case 93:
			return field.getScale();
		}
		return null;
	}

	@Override
	public int getExpectedVersion() {
		return CURRENT_VERSION;
	}

	// ROWID when system column names are mapped, otherwise id
	@Override
	public String getRowIdColumnName() {
		return configOptions.getBoolean("MapSystemColumnNames") ? "ROWID" : "id";
	}

	public int[] getVersionNumbers() {
		return versionNumbers;
	}

	/**
	 * Indexes 0 to 3 of the components taken from the session's DriverVersion.
	 */
	public int getDatabaseMajorVersion() {
		return versionNumbers[0];
	}

	public int getDatabaseMinorVersion() {
		return versionNumbers[1];
	}

	public int getDatabasePatchVersion() {
		return versionNumbers[2];
	}

	public int getDatabaseBuildVersion() {
		return versionNumbers[3];
	}

	@Override
	protected void initializeNativeMetaData(AbstractRestSession session) {
		// The package is loaded through the session before it is registered, and the version is
		// read after that. The session must be a ZephyrSession, or the casts throw
		// ClassCastException.
		ArrayList packages = new ArrayList();
		NativeMetaPackage pkg = createMetaPackageFromProperties();
		((ZephyrSession) session).loadMetaPackage(pkg);

		packages.add(pkg);
		setPackages(packages);
		com.ellefen.sforce.phoenix.api.zephyr.DriverVersion version = ((ZephyrSession) session).getDriverVersion();
		versionNumbers = version.getComponents();
		databaseVersionString = version.toString();
	}

	@Override
	public String getDatabaseVersion() {
		return databaseVersionString;
	}

	@Override
	public String getNativeAdapterVersion() {
		// The adapter version is the connection context's build number, not the database version.
		return factory.getBuildNumber();
	}
	
	@Override
	public boolean combineReferenceFiltersWithContextFilter() { return false; }
}
