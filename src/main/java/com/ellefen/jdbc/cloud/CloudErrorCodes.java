/*
 * Adds five public integer message identifiers, numbered 7001 through 7005, to the shared message
 * catalogue inherited from BaseLocalMessages.
 */
package com.ellefen.jdbc.cloud;

import com.ellefen.jdbc.sforcebase.BaseLocalMessages;

public class CloudErrorCodes extends BaseLocalMessages {


	static String footprint = "$Revision: #1 $";
	public static final int MSG_ID_7001 = 7001;
	public static final int MSG_ID_7002 = 7002;
	public static final int MSG_ID_7003 = 7003;
	public static final int MSG_ID_7004 = 7004;
	public static final int MSG_ID_7005 = 7005;


}
