/*
 * Product license class that inherits all of BaseLicense's behavior unchanged.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.jdbc.base.BaseLicense;

public class SForceLicense extends BaseLicense {
}
