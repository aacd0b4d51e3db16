/*
 * Maps two extension point names between their XML text and the enum constants. The XML text
 * differs from the constant name, so conversion goes through the stored value instead of name().
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "ExtensionPointName")
@XmlEnum
public enum ExtensionPointName {
  @XmlEnumValue("Product_Inventory_CheckInventory")
  PRODUCT_INVENTORY_CHECK_INVENTORY("Product_Inventory_CheckInventory"),
  @XmlEnumValue("Cart_Prices_Extension")
  CART_PRICES_EXTENSION("Cart_Prices_Extension");
  private final String value;

  ExtensionPointName(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  /**
   * Scans all constants and compares their stored values, so "Cart_Prices_Extension" returns
   * CART_PRICES_EXTENSION, while "CART_PRICES_EXTENSION" or null matches nothing and ends in
   * IllegalArgumentException.
   */
  public static ExtensionPointName fromValue(String v) {
    for (ExtensionPointName c : ExtensionPointName.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
