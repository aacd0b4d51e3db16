package com.ellefen.jdbcspysforce;

import java.io.PrintWriter;
import java.util.Properties;

public interface SpyConfig
{
    public static String footprint = "$Revision: #1 $";
    /**
     * Values returned by getLogInputStreamMode and getLogLobsMode. PropertiesSpyConfig returns
     * MODE_THREE only for the input stream setting.
     */
    public final static int MODE_ONE = 1;
    public final static int MODE_TWO = 2;
    public final static int MODE_THREE = 3;
    public void setProperties(Properties props);
    public PrintWriter getLogWriter();
    public String getLoad();
    public Boolean getTimestamp();
    public Integer getLogInputStreamMode();
    public Integer getLogLobsMode();
    public Integer getLineLimit();
    public boolean isLogThreadName();
}
