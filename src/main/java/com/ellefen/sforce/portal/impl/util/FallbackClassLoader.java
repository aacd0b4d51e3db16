/*
 * Combines two class loaders into one that asks the primary loader first and the fallback loader
 * only when the primary yields nothing or throws. Class, single-resource, stream and resource-list
 * lookups follow that order. Assertion-status changes are applied to both loaders so their
 * settings stay in step. The primary loader is also the superclass parent and can be read back,
 * which lets callers tell whether a given context loader is already wrapped.
 */
package com.ellefen.sforce.portal.impl.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

public class FallbackClassLoader extends ClassLoader
{
  private final ClassLoader primaryLoader;
  private final ClassLoader fallbackLoader;

  public FallbackClassLoader(ClassLoader primaryLoader, ClassLoader fallbackLoader)
  {
    // The primary loader becomes the parent, so inherited lookups not overridden here are
    // delegated to it.
    super(primaryLoader);
    this.primaryLoader = primaryLoader;
    this.fallbackLoader = fallbackLoader;
  }

  @Override
  public synchronized void clearAssertionStatus()
  {
    primaryLoader.clearAssertionStatus();
    fallbackLoader.clearAssertionStatus();
  }

  @Override
  public URL getResource(String name)
  {
    URL url = null;
    try
    {
      url = primaryLoader.getResource(name);
      if (url != null)
        return url;
    }
    catch (Throwable t) 
    {
      // Ignore this exception
    }
    return fallbackLoader.getResource(name);
  }

  @Override
  public InputStream getResourceAsStream(String name)
  {
    InputStream in = null;
    try
    {
      in = primaryLoader.getResourceAsStream(name);
      if (in != null)
        return in;
    }
    catch (Throwable t)
    {
      // Ignore this exception
    }
    return fallbackLoader.getResourceAsStream(name);
  }

  @Override
  public Enumeration<URL> getResources(String name) throws IOException
  {
    Enumeration<URL> urls = null;
    try
    {
      urls = primaryLoader.getResources(name);
      // An empty enumeration counts as not found, so results are never merged: either the
      // primary's list or the fallback's list is returned.
      if (urls != null && urls.hasMoreElements())
        return urls;
    }
    catch (Throwable t)
    {
      // Ignore this exception.
    }
    return fallbackLoader.getResources(name);
  }

  @Override
  public Class<?> loadClass(String name) throws ClassNotFoundException
  {
    Class<?> c = null;
    try
    {
      c = primaryLoader.loadClass(name);
      if (c != null)
        return c;
    }
    catch (Throwable t)
    {
      // Ignore this exception.
    }
    // Any Throwable from the primary is swallowed, but a ClassNotFoundException from the fallback
    // reaches the caller.
    return fallbackLoader.loadClass(name);
  }

  @Override
  public synchronized void setClassAssertionStatus(String className,
      boolean enabled)
  {
    primaryLoader.setClassAssertionStatus(className, enabled);
    fallbackLoader.setClassAssertionStatus(className, enabled);
  }

  @Override
  public synchronized void setDefaultAssertionStatus(boolean enabled)
  {
    primaryLoader.setDefaultAssertionStatus(enabled);
    fallbackLoader.setDefaultAssertionStatus(enabled);
  }

  @Override
  public synchronized void setPackageAssertionStatus(String packageName,
      boolean enabled)
  {
    primaryLoader.setPackageAssertionStatus(packageName, enabled);
    fallbackLoader.setPackageAssertionStatus(packageName, enabled);
  }

  public ClassLoader getPrimaryLoader()
  {
    return primaryLoader;
  }
}
