/*
 * Translates JDBC call escapes into a plain CALL statement for a cloud connection and maps JDBC
 * types to call types.
 */
package com.ellefen.jdbc.cloud;

import com.ellefen.jdbc.sforcebase.BaseCallTranslator;
import com.ellefen.jdbc.sforcebase.CallEscape;

public class CloudCallSyntax extends BaseCallTranslator {

  static String footprint = "$Revision: #1 $";
  private CloudConnection owner;

  CloudCallSyntax(CloudConnection owner) {
    this.owner = owner;
  }


  @Override
  public int getCallType(int jdbcType) {
    int callType;
    // Only type 8209 maps to call type 2; every other type gets 1.
    switch (jdbcType) {
      case 8209:
        callType = 2;
        break;
      default:
        callType = 1;
    }
    return callType;
  }

  @Override
  public String buildCallSyntax(CallEscape call) {
    // Use native CALL syntax for the db
    StringBuilder syntax = new StringBuilder();
    // Procedure "p" with arguments "1, 2" gives "CALL p(1, 2)". The argument text is appended
    // unchanged.
    syntax.append("CALL ");
    syntax.append(call.getProcedureName()); // Function call
    syntax.append("(");
    syntax.append(call.getArguments()); // Args
    syntax.append(")");

    return syntax.toString();
  }
}
