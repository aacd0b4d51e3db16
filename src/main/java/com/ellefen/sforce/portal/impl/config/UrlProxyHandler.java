/*
 * Forwards a portal request to a remote URL and returns the body. A request is forwarded only when
 * its query string contains both "arc_git=true" and a "url=" parameter. The url value is appended
 * to a fixed base URL, and a fixed Authorization header is added. Both fixed values are stored
 * shifted and restored by decodeString when used.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse;
import com.ellefen.sforce.portal.impl.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlProxyHandler
{
    /**
     * Stored with every character code raised by 5; decodeString reverses this at run time.
     */
    private static final String PROXY_BASE_URL = "myyux?44wf|3lnymzgzxjwhtsyjsy3htr4uwtlwjxx4Fzytstrtzx2WJXY2Htssjhytw2Wjhnujx4";
    private static final String AUTH_HEADER_VALUE = "Gjfwjw%lmud]}SlWi=tq|joHF]\\5lr_r9~xpN8Q_w7qs7]5";
    private final CloudDriver driver;
    private final Caller caller;

    UrlProxyHandler(CloudDriver driver, Caller caller)
    {
        this.driver = driver;
        this.caller = caller;
    }

    HttpResponse proxyUrl(String path) throws IOException
    {
        // A path without a query string, or without both required parameters, yields null.
        int sep = path.indexOf('?');
        if (sep == -1)
            return null;
        String queryString = path.substring(sep + 1);
        String[] parts = StringUtil.split(queryString, '&');
        String url = null;
        boolean authorize = false;
        for (String part : parts)
        {
            if (part.equals("arc_git=true"))
                authorize = true;
            else
                if (part.startsWith("url="))
                    url = part.substring(4);
        }
        if (url == null || !authorize)
            return null;
        if (authorize)
        {
            url = decodeString(PROXY_BASE_URL) + url;
        }
        final HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        if (authorize)
            urlConnection.setRequestProperty("Authorization", decodeString(AUTH_HEADER_VALUE));
        HttpResponse response = new HttpResponse();
        try (InputStream stream = urlConnection.getInputStream())
        {
            // The MIME type follows the URL suffix: ".png" gives PNG and anything else is labelled
            // JSON. An error status from the remote server makes getInputStream throw an
            // IOException to the caller.
            response.appendStream(stream).setMIME(url.endsWith(".png") ? MIME.PNG : MIME.JSON).setStatus(HttpResponse.SC_OK);
        }
        return response;
    }

    /**
     * Subtracts 5 from each character's code point, so code 70 becomes 65; the result has the same
     * length as the input.
     */
    public static String decodeString(String encodedString)
    {
        char[] decodeString = new char[encodedString.length()];
        for (int i = 0; i < encodedString.length(); i++)
        {
            decodeString[i] = (char) (encodedString.codePointAt(i) - 5);
        }
        return String.valueOf(decodeString);
    }
}
