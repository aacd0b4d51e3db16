package com.ellefen.sforce.phoenix.api.auth;

import com.ellefen.sforce.phoenix.api.metadata.DatabaseMetadata;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

/**
 * Context interface for interpreting input options and custom patterns
 */
public interface AuthContext {

	/**
	 * Supplies options and metadata to authenticators and turns credential patterns into strings.
	 */
	ConfigOptions getOptions();
	DatabaseMetadata getMetaMap();
	String buildStringFromPattern(String [] tokens);
	
}
