package com.ellefen.sforce.portal.impl.util;

import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.sql.Driver;

/**
 * Reads a resource that lies beside the driver's class. When the resource itself is missing, its
 * ".gz" form is read instead; getResourceName() tells which one was found.
 */
public class DriverResourceStream extends FilterInputStream
{
  private final String resourceName;

  public DriverResourceStream(Driver driver, String path) throws FileNotFoundException
  {
    super(null);
    String name = path;
    InputStream stream = driver.getClass().getResourceAsStream(name);
    if (stream == null)
    {
      name = path + ".gz";
      stream = driver.getClass().getResourceAsStream(name);
    }
    if (stream == null)
      throw new FileNotFoundException(path);
    this.in = stream;
    this.resourceName = name;
  }

  public String getResourceName()
  {
    return resourceName;
  }
}
