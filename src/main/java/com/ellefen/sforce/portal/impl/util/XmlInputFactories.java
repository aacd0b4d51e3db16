/*
 * Creates StAX input factories with DTD and external-entity support turned off, after making sure
 * the thread's context class loader can fall back to this class's own loader. The workaround is on
 * unless the ELLEFEN.enableClassLoaderWorkaround system property says false, and that property is
 * read only once. A single wrapper loader is cached and reused while the context loader it wraps
 * stays the same.
 */
package com.ellefen.sforce.portal.impl.util;

import javax.xml.stream.XMLInputFactory;

public class XmlInputFactories
{
  // -1 until the system property is read, then 1 when enabled and 0 when disabled.
  private static int workaroundState = -1;
  private static FallbackClassLoader workaroundLoader = null;

  private XmlInputFactories()
  {
    // This class does not have instances.
  }

  public static XMLInputFactory newXMLInputFactoryInstance()
  {
    XMLInputFactory instance;

    adjustClassLoader();
    // The factory lookup here sees the context loader installed just above.
    instance = XMLInputFactory.newInstance();

    instance.setProperty(XMLInputFactory.SUPPORT_DTD, false);
    instance.setProperty("javax.xml.stream.isSupportingExternalEntities", false);

    return (instance);
  }

  static synchronized void adjustClassLoader()
  {
    if (workaroundState == -1)
    {
      int state;
      String flag;

      state = 1;
      flag = System.getProperty("ELLEFEN.enableClassLoaderWorkaround");
      if (flag != null)
      {
        state = (Boolean.parseBoolean(flag)) ? (1) : (0);
      }

      workaroundState = state;
    }

    if (workaroundState == 1)
    {
      try
      {
        ClassLoader loader;

        loader = Thread.currentThread().getContextClassLoader();
        if ((loader != workaroundLoader) &&
            (loader != XmlInputFactories.class.getClassLoader()))
        {
          if ((workaroundLoader == null) ||
              (workaroundLoader.getPrimaryLoader() != loader))
          {
            if (loader.getClass().isAssignableFrom(FallbackClassLoader.class))
            {
              // Wrap the parent rather than another FallbackClassLoader.

              loader = loader.getParent();
            }

            workaroundLoader = new FallbackClassLoader(loader,
                                                       XmlInputFactories.class.getClassLoader());
          }

          // The wrapper stays installed as the thread's context loader after this method returns.
          Thread.currentThread().setContextClassLoader(workaroundLoader);
        }
      }
      catch (Throwable ex)
      {
        // Ignore this exception.
      }
    }
  }
}
