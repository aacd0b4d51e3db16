/*
 * A BaseLicense subclass whose CPU-check and license-term-check hooks both return false.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.jdbc.base.BaseLicense;

public class PhoenixLicense extends BaseLicense
{

	public boolean doCPUCheck() {
		return false;
	}

  public boolean doLicenseTermCheck() {
    return false;
  }

}
