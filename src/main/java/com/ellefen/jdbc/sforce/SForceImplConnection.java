/*
 * Connection for this driver that reports its product names, declares bulk load support and
 * creates bulk load and metadata objects bound to itself. Type lookups go through the default
 * SfTypeFactory: JDBC type codes map to the external native name, and the driver's own codes map
 * to the internal native name.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.jdbc.extensions.DDBulkLoad;
import com.ellefen.jdbc.sforce.adapter.SfTypeFactory;
import com.ellefen.jdbc.base.BulkLoadImpl;
import com.ellefen.jdbc.base.BaseDatabaseMetaData;
import com.ellefen.sforce.phoenix.api.ApiConnection;

import java.sql.SQLException;

public class SForceImplConnection extends ApiConnection
{
  public static final String PRODUCT_NAME = "SForce";
  public static final String PRODUCT_DISPLAY_NAME = "Salesforce";

  @Override
  public String getProductName ()
  {
      return PRODUCT_NAME;
  }

  @Override
  public String getProductDisplayName ()
  {
      return PRODUCT_DISPLAY_NAME;
  }

	@Override
	public boolean supportsBulkLoad() {
		return true;
	}

	@Override
	public DDBulkLoad createBulkLoadObject() throws SQLException {
		return new BulkLoadImpl(this);
	}

	/**
	 * Maps a JDBC type code to the external native name, whereas describeCode below returns the
	 * internal name.
	 */
	public String getTypeName(final int jdbcType) {
		return SfTypeFactory.DEFAULT_FACTORY.getType(jdbcType).getExternalNativeName();
	}

	/**
	 * The internal name of the native type of a type code of the driver's type factory.
	 */
	@Override
	public String describeCode(int typeCode) {
		return SfTypeFactory.DEFAULT_FACTORY.getType(typeCode).getInternalNativeName();
	}

	@Override
	public BaseDatabaseMetaData newDatabaseMetaData() throws SQLException {
		// Each call builds a new metadata object tied to this connection.
		return new SForceDatabaseMetaData(this);
	}
}
