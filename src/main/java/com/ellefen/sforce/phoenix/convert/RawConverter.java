/*
 * Turns any value into a BinaryValue by passing it, with a fresh ByteBuilder, to the session's
 * createRaw. Column, length and scale play no part, and convert delegates to toRaw.
 */
package com.ellefen.sforce.phoenix.convert;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;

/**
 * Converter class for raw values.
 */
public class RawConverter extends AbstractConverter
{
  /**
   * Public, so it can be read directly as well as through getInstance.
   */
  public final static RawConverter INSTANCE = new RawConverter();

  private RawConverter()
  {
  }

  public static RawConverter getInstance()
  {
    return INSTANCE;
  }

  /**
   * Convert to raw.
   */
  public BinaryValue toRaw(AbstractRestSession session,
      ColumnMetadata column, DataValue value, long length, int scale)
  {
    // Each call starts from its own empty builder.
    ByteBuilder result = new ByteBuilder();
    return session.createRaw(result, value, false).toBinaryValue();
  }
  
  @Override
  public Object convert(AbstractRestSession session, ColumnMetadata column,
      DataValue value, long length, int scale)
  {
    return toRaw(session, column, value, length, scale);    
  }  
}
