/*
 * Serves HTML help pages out of one packed resource per driver. The resource is parsed into a
 * name-to-bytes map on first use and kept in a static cache keyed by driver instance.
 * serveHelpFile loads the cache while holding its lock, then turns the request path into an entry
 * key. It returns null when the cache has no map for the driver or no entry matches.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Driver;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HelpFileHandler
{
    private final CloudDriver driver;
    private final Caller caller;
    /**
     * Shared by all handler instances; each access happens inside synchronized (helpCache).
     */
    private final static Map<Driver, Map<String, byte[]>> helpCache = new HashMap<Driver, Map<String, byte[]>>();

    HelpFileHandler(CloudDriver driver, Caller caller)
    {
        this.driver = driver;
        this.caller = caller;
    }

    HttpResponse serveHelpFile(String path) throws IOException
    {
        Map<String, byte[]> files;
        synchronized (helpCache)
        {
            loadHelpFiles();
            files = helpCache.get(driver);
        }
        if (files == null)
            return null;
        // For example, "/help/Conn.Props.html" gives "Conn.Props", then "ConnProps", then the key
        // "connprops". Entry names must be stored in that dotless, lowercase form.
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".html"))
            name = name.substring(0, name.length() - 5);
        byte[] data = files.get(name.replace(".", "").toLowerCase());
        if (data == null)
            return null;
        // The stored bytes go to setGzipEntity unchanged; nothing is decompressed here.
        return new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.HTML).setGzipEntity(data);
    }

    private synchronized void loadHelpFiles() throws IOException
    {
        if (helpCache.containsKey(driver))
            return;
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        byte[] buffer = new byte[100];
        int len = 0;
        // For a driver in package a.b.c this gives "/a/b/c/portal/jdbchelp.bin", loaded relative
        // to the driver's class.
        final String path = String.format("/%s/portal/%s", driver.getClass().getPackage().getName().replace('.', '/'), caller == Caller.ODBC ? "odbchelp.bin" : "jdbchelp.bin");
        try (BufferedInputStream stream = new BufferedInputStream(driver.getClass().getResourceAsStream(path)))
        {
            // Entries are a zero-terminated name followed by a 3-byte big-endian length and the data.
            for (int c = stream.read();; c = stream.read())
            {
                // End of stream at any point ends parsing and caches the map, so entries read so
                // far are kept. Bytes of a name in progress are dropped.
                if (c == 0 || c == -1)
                {
                    if (c == -1)
                    {
                        helpCache.put(driver, files);
                        return;
                    }
                    String name = new String(buffer, 0, len, StandardCharsets.UTF_8);
                    len = 0;
                    c = stream.read();
                    // Each byte is masked to 0..255 and weighted 65536, 256 and 1. For example,
                    // 0x01 0x02 0x03 gives 65536 + 512 + 3 = 66051, so one entry holds at most
                    // 16,777,215 bytes.
                    c = c & 0xff;
                    int dataLen = c * 65536;
                    c = stream.read();
                    c = c & 0xff;
                    dataLen += c * 256;
                    c = stream.read();
                    c = c & 0xff;
                    dataLen += c;
                    byte[] data = new byte[dataLen];
                    int pos = 0;
                    // read may return fewer bytes than asked, so it loops until the whole entry is
                    // filled.
                    while (pos < dataLen)
                        pos += stream.read(data, pos, dataLen - pos);
                    files.put(name, data);
                }
                else
                {
                    if (len == buffer.length)
                        buffer = Arrays.copyOf(buffer, buffer.length << 1);
                    buffer[len++] = (byte) c;
                }
            }
        }
    }
}
