package com.ellefen.jdbcspysforce;

import java.io.PrintWriter;
import java.util.Properties;

public interface SpyConfig
{
    public static String footprint = "$Revision: #1 $";
    /**
     * Values returned by getLogInputStreamMode and getLogLobsMode. PropertiesSpyConfig returns
     * MODE_NO_SINGLE_READ only for the input stream setting.
     */
    public final static int MODE_YES = 1;
    public final static int MODE_NO = 2;
    public final static int MODE_NO_SINGLE_READ = 3;
    public void setProperties(Properties props);
    public PrintWriter getLogWriter();
    public String getLoad();
    public Boolean getTimestamp();
    public Integer getLogInputStreamMode();
    public Integer getLogLobsMode();
    public Integer getLineLimit();
    public boolean isLogThreadName();
}
