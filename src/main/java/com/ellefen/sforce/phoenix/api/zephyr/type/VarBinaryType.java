package com.ellefen.sforce.phoenix.api.zephyr.type;

/**
 * Inherits all Base64 and literal handling from BinaryType. INSTANCE is a separate instance from
 * BinaryType.INSTANCE.
 */
public class VarBinaryType extends BinaryType {
  public static final VarBinaryType INSTANCE = new VarBinaryType();
}
