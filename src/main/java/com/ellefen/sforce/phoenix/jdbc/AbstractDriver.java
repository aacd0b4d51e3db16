/*
 * Provides an abstract connection base that reports the driver name as its product name and turns
 * a numeric type code into its internal native name by asking the driver's factory for that type.
 */
package com.ellefen.sforce.phoenix.jdbc;

public abstract class AbstractDriver
	extends com.ellefen.sforce.phoenix.api.ApiConnection
{
    private static String footprint = "$Revision$";

    @Override
    public String getProductName()
    {
       return getDriverName();
    }
    
   /**
     * Returns the internal native name for a type code.
     */

    @Override
    public String describeCode (int typeCode)
    {
        return ((com.ellefen.sforce.phoenix.api.zephyr.ZephyrType)
                com.ellefen.sforce.phoenix.api.zephyr.ZephyrDriver.getFactory
                 (getDriverName()).getTypeFactory().getType(typeCode)).getInternalNativeName();
    }
}
