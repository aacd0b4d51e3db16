/*
 * Chooses the spy factory once, in a static initializer that runs when the class loads, and routes
 * createConnection to it.
 */
package com.ellefen.jdbcspysforce;

import com.ellefen.sforce.util.RuntimeUtil;

import java.sql.Connection;

public class SpyFactoryHolder
{
    private static String footprint = "$Revision: #1 $";
    public static SpyFactory factory = null;

    static
    {
        double jvmVersion = RuntimeUtil.getJavaVersion();

        // A reported version of 1.5 selects DirectSpyFactory, while 1.6 or higher selects
        // ReflectiveSpyFactory.
        if ( jvmVersion < 1.6)
        {
            factory = new DirectSpyFactory();
        }
        else
        {
            factory = new ReflectiveSpyFactory();
        }
    }
    
    public static SpyConnection createConnection(Connection delegate, SpyLogger logger) {
        return factory.createConnection(delegate, logger);
    }

}
