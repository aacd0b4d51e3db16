package com.ellefen.sforce.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Properties;

/**
 * This class is responsible for loading a properties resource that belongs to a class.
 * 
 * 
 */

public class ResourceProperties
{
    /**
     * This revision string is never read by the class code.
     */
    private static String footprint="$Revision$"; 
    private Class resourceOwner;
    private String resourceName;
    private InputStream resourceStream;

    /**
     * Constructor for <code>ResourceProperties</code>
     * 
     * @param owner - resource owner class
     * @param resource - resource name
     */
    public ResourceProperties(Class owner, String resource){
        resourceOwner = owner;
        resourceName = resource;
    }

    /**
     * Load properties from a resource.
     * 
     * @return - A properties object
     * @throws DecodingException - unable to find or load resource
     */
    public Properties loadProperties() throws DecodingException
    {
        InputStream istream = null;

        // A missing resource, a read failure and a failed privileged action all end in the same
        // error 1028, naming the resource by package and name; for example, package
        // com.ellefen.sforce.util and name x.properties give com.ellefen.sforce.util.x.properties.
        try
        {
            istream = openResource();
            if (istream == null)
            {
                throw new DecodingException(1028, resourceOwner.getPackage().getName() + "." + resourceName);
            }

            Properties props = new Properties();
            props.load(istream);

            return props;
        }
        catch (IOException ioe)
        {
            throw new DecodingException(1028, resourceOwner.getPackage().getName() + "." + resourceName);
        }
        catch (PrivilegedActionException pae)
        {
            throw new DecodingException(1028, resourceOwner.getPackage().getName() + "." + resourceName);
        }
        finally
        {
            // The stream is closed on every path, including after a failed load; an error while
            // closing is ignored.
            if (istream != null)
            try
            {
                istream.close();
            }
            catch (IOException ioe)
            {
            }
        }
    }

    /**
     * Try to find resource and get io stream
     * 
     * @return - resource stream
     * @throws PrivilegedActionException - unable to find or open resource
     */
    public synchronized InputStream openResource() throws PrivilegedActionException
    {
        // The stream leaves the privileged action only through the resourceStream field, so the
        // method is synchronized; without it, two concurrent calls could return each other's
        // stream.
        AccessController.doPrivileged(
        new PrivilegedExceptionAction() {
            public Object run()
            {
                resourceStream = FileUtils.getResourceAsStream(resourceOwner, resourceName);
                return null;
            }
        }
                                     );

        // loadProperties reports a null result as error 1028.
        return resourceStream;
    }
}
