/*
 * Extends the base message class with ten numeric identifiers, 7001 through 7010, where
 * MESSAGE_ID_n equals 7000 + n; no message text is defined here.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseMessages;

public class LocalMessages extends BaseMessages
{
    private static String footprint = "$Revision$";
    
    public static final int MESSAGE_ID_1 = 7001;
    public static final int MESSAGE_ID_2 = 7002;
    public static final int MESSAGE_ID_3 = 7003;
    public static final int MESSAGE_ID_4 = 7004;
    public static final int MESSAGE_ID_5 = 7005;
    public static final int MESSAGE_ID_6 = 7006;
    public static final int MESSAGE_ID_7 = 7007;
    public static final int MESSAGE_ID_8 = 7008;
    public static final int MESSAGE_ID_9 = 7009;
    public static final int MESSAGE_ID_10 = 7010;
}
