/*
 * Connection context for the "SForce" adapter that hands the rest of the driver its own session,
 * metadata builder, native metadata, table and column definitions, expression generator, type
 * factory and request pool. A static initializer runs once per class load: it raises a StAX
 * child-element limit and sets levels on a set of CXF and SOAP loggers. The version string is
 * static, so it is shared by all instances, and only the first non-null value passed to setVersion
 * is kept.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.org.apache.cxf.common.jaxb.JAXBUtils;
import com.ellefen.sforce.externals.org.apache.cxf.wsdl.service.factory.ReflectionServiceFactoryBean;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.PhoenixRequestPool;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.io.ColumnDefinition;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.io.TableDefinition;
import com.ellefen.sforce.phoenix.api.metadata.MetaMapBuilder;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.NativeMetaData;
import com.ellefen.sforce.phoenix.api.metadata.Schema;
import com.ellefen.sforce.phoenix.api.query.NodeVisitor;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SfFactory extends ConnectionContext {

	/**
	 * Held in static finals so the levels set below stay in effect; java.util.logging keeps only
	 * weak references to named loggers, and a logger that is collected loses its level.
	 */
	static final Logger reflectionLogger;
	static final Logger sforceServiceLogger;
	static final Logger metadataServiceLogger;
	static final Logger phaseChainLogger;
	static final Logger jaxbContextLogger;
	static final Logger jaxbUtilsLogger;

	static {
		// Runs once on class load: raise the StAX limit first, then quiet the CXF and SOAP
		// loggers. The level is OFF unless ELLEFEN.cxfLoggerLevel parses; a bad value is logged at
		// CONFIG and OFF is kept.
		adjustMaxStAXChildElements();
		Level level = Level.OFF;

		// Level.parse accepts names such as "FINE" or numeric strings and throws
		// IllegalArgumentException on anything else, which the catch below handles.
		try {
			String logLevel = System.getProperty("ELLEFEN.cxfLoggerLevel");
			if (logLevel != null) {
				level = Level.parse(logLevel);
			}
		} catch (Exception e) {
			Logger rootLogger = Logger.getLogger("datadirect.cloud.adapter");
			rootLogger.log(Level.CONFIG, "Unable to process ELLEFEN.cxfLoggerLevel", e);
		}
		reflectionLogger = Logger.getLogger(ReflectionServiceFactoryBean.class.getName());
		reflectionLogger.setLevel(level);

		String jaxbUtilsName = JAXBUtils.class.getName();
		jaxbUtilsLogger = Logger.getLogger(jaxbUtilsName);
		jaxbUtilsLogger.setLevel(level);
		// Takes the package prefix in front of ".cxf", e.g.
		// "com.ellefen.sforce.externals.org.apache.cxf.common.jaxb.JAXBUtils" gives
		// "com.ellefen.sforce.externals.org.apache". The slf4j simple logger level then covers that
		// prefix.
		String[] split = jaxbUtilsName.split("\\.cxf");
		// When the class name has no ".cxf" segment, split returns a single element and no slf4j
		// property is set.
		if (split.length > 1) {
			System.setProperty("org.slf4j.simpleLogger.log." + split[0], level.getName());
		}
		jaxbContextLogger = Logger.getLogger("com.ellefen.sforce.externals.org.apache.cxf.jaxb.JAXBContextInitializer");
		jaxbContextLogger.setLevel(level);
		sforceServiceLogger = Logger.getLogger("com.sforce.soap.partner.SforceService");
		sforceServiceLogger.setLevel(level);
		metadataServiceLogger = Logger.getLogger("com.sforce.soap._2006._04.metadata.MetadataService");
		metadataServiceLogger.setLevel(level);
		phaseChainLogger = Logger.getLogger("com.ellefen.sforce.externals.org.apache.cxf.phase.PhaseInterceptorChain");
		phaseChainLogger.setLevel(level);
	}

	/**
	 * Stays null until the first setVersion call with a non-null value; the REST and async URLs
	 * embed this value.
	 */
	private static String version = null;

	public SfFactory() {
		super("SForce");
	}

	@Override
	public boolean scaleShouldBeNonNull(int jdbcDataType) {
		// java.sql.Types codes 6, 7 and 8 are FLOAT, REAL and DOUBLE; for these the scale is
		// reported as non-null.
		switch (jdbcDataType) {
		case 6:
		case 7:
		case 8:
			return true;
		default:
			return super.scaleShouldBeNonNull(jdbcDataType);
		}
	}

	@Override
	public AbstractRestSession createSession(AdapterContext config,
			ConfigOptions loginProps, ConfigOptions connProps,
			MetaDatabase registry) {
		return new SfSession(this, config, loginProps, connProps, registry);
	}

	@Override
	public MetaMapBuilder createMetaMapBuilder() {
		return new SfMetaMapBuilder(this);
	}

	@Override
	public NativeMetaData createNativeMetaData(MetaDatabase metaCache,
			ConfigOptions props) {
		return new SfMetaData(metaCache, this, props);
	}

	@Override
	public TableDefinition createTableDefinition(Schema tableInfo) {
		return new SfTableDefinition(tableInfo);
	}

	@Override
	public ColumnDefinition createColumnDefinition() {
		return new SfColumnDefinition();
	}

	@Override
	public NodeVisitor createQueryExpressionVisitorClass(
			AbstractRestSession session) {
		// A new generator is made for each call, which matters because a generator accumulates
		// text and a flag that are never reset.
		return new SfExpressionGenerator(session);
	}

	/**
	 * Sets the version only once; later calls are ignored.
	 * 
	 * @param version
	 */
	public static void setVersion(String version) {
		// A call made while the version is still unset with null leaves it unset, so a later
		// non-null call can still take effect.
		if (SfFactory.version == null) {
			SfFactory.version = version;
		}
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public SfTypeFactory getTypeFactory() {
		return SfTypeFactory.DEFAULT_FACTORY;
	}

	@Override
	public PhoenixRequestPool createRequestPool() {
		return new SfRequestPool();
	}

	@Override
	public boolean allowUsersToShareConfig() {
		return true;
	}

	@Override
	public void setDriverProperties(Properties props) {
		// Forces case-insensitive SQL and sets clouddisablefeatures to "0" in the driver
		// properties.
		props.setProperty("sql.ignore_case", "true");
		props.setProperty("clouddisablefeatures", "0");
	}

	/**
	 * Floor applied to the CXF StAX child-element limit.
	 */
	private static final int MAX_STAX_CHILD_ELEMENTS_MIN = 1000000;

	/**
	 * A configured value of exactly 50 is kept; any other value is raised to at least the floor,
	 * so 2000 becomes 1000000 while 5000000 stays. The system property is written only when the
	 * value actually changes.
	 */
	private static void adjustMaxStAXChildElements() {
		final String propName = "com.ellefen.sforce.externals.org.apache.cxf.stax.maxChildElements";
		String maxElemStr = System.getProperty(propName);
		int maxElemVal = CoreUtils.toInt(maxElemStr);
		int newElemVal = maxElemVal;
		if (maxElemVal == 50) {
			// leave it alone
		} else {
			newElemVal = Math.max(maxElemVal, MAX_STAX_CHILD_ELEMENTS_MIN);
		}
		if (maxElemVal != newElemVal) {
			System.setProperty(propName, Integer.toString(newElemVal));
		}
	}
}
