package com.ellefen.jdbcspysforce;

/**
 * The logger of a data source: every pooled or XA connection of the data source, and every
 * connection they hand out, writes to it, so closing one of those connections leaves it open.
 */
public class SpyLoggerForDataSource extends SpyLogger
{
	private static String footprint = "$Revision: #1 $";

	public SpyLoggerForDataSource(SpyConfig config)
	{
		super(config);
		shared = true;
	}
}
