/*
 * UTF-8 encoding for the cloud driver; the client syntax flags are passed straight to the base
 * class.
 */
package com.ellefen.jdbc.cloud;

import com.ellefen.jdbc.sforcebase.BaseEncoding;

public class Utf8Encoding extends BaseEncoding {

  static String footprint = "$Revision: #1 $";

  Utf8Encoding(int clientSyntaxFlags) {
    super(clientSyntaxFlags);
  }

  @Override
  public String getEncodingName() {
    return "utf-8";
  }

}
