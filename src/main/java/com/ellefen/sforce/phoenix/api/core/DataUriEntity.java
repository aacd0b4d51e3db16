/*
 * Serves the payload of a data: URI as an HTTP entity held fully in memory. The constructor splits
 * the URI at its first comma, decodes the content as Base64 or percent-escapes, and picks a media
 * type from the URI, else from the output format, else from the first decoded byte. Content
 * length, the stream and writeTo all work from that one decoded byte array.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.entity.ContentType;
import com.ellefen.sforce.externals.org.apache.http.message.BasicHeader;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.type.Base64Text;
import com.ellefen.sforce.phoenix.api.type.NumberUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataUriEntity extends ResourceEntity
{
    private final byte[] data;

    /**
     * Supports data: URIs
     * - base64 encoding or percent-escapes
     * - spaces as '+'
     * - the media type is detected from the content when it is missing
     * 
     * @param session the session
     * @param uri the data: URI
     * @param format output format supplying a default content type
     */
    DataUriEntity(AbstractRestSession session, String uri, OutputFormat format)
    {
        // norm:  data:application/json;base64,xxxxxx
        int comma = uri.indexOf(',');
        // Without a comma there is no content part, so this fails before anything else is parsed.
        if (comma == -1)
            throw new IllegalArgumentException("\"data:\" URI Decoder: Missing comma to begin content");
        // data:
        int pos = 5;
        // trim any slashes
        while(pos < comma && uri.charAt(pos) == '/')
            pos++;
        // Example: data:text/plain;base64,... has its comma at index 22, so the media type part is
        // text/plain;base64, which becomes text/plain once the seven-character ;base64 is removed.
        String mediatype = uri.substring(pos, comma);
        boolean b64encoded = mediatype.endsWith(";base64");
        if (b64encoded)
            mediatype = mediatype.substring(0, mediatype.length() - 7);
        
        if (b64encoded)
        {
            // Decodes from just after the comma to the end of the URI.
            data = Base64Text.decode(uri, comma + 1, uri.length() - comma - 1);
        }
        else
        {
            data = decodeDataUri(uri, comma + 1);
        }
        if (mediatype.isEmpty())
        {
            if (format.getContentType() == null)
                mediatype = contentTypeFor(data.length == 0 ? 0 : data[0]).toString();
            else
                mediatype = format.getContentType();
        }
        
        contentType = new BasicHeader("Content-Type", mediatype);
    }


    /**
     * Guesses from a single byte: an object, an array or the first character of a JSON scalar
     * gives JSON, '<' gives XML, anything else plain text, so a leading space yields plain text.
     */
    private ContentType contentTypeFor(byte b)
    {
        switch(b)
        {
        case '{':
            return ContentType.APPLICATION_JSON;
        case '[': 
            return ContentType.APPLICATION_JSON;
        case '<':
            return CoreUtils.APPLICATION_XML;
        case '"':
        case 't': // true
        case 'f': // false
        case 'n': // null
        case '-':
        case '0':
        case '1':
        case '2':
        case '3':
        case '4':
        case '5':
        case '6':
        case '7':
        case '8':
        case '9':
            return ContentType.APPLICATION_JSON;
        default:
            return CoreUtils.TEXT_PLAIN;
        }
    }

    @Override
    public long getContentLength()
    {
        return data.length;
    }

    @Override
    protected InputStream openStream() throws IOException
    {
        return new ByteArrayInputStream(data);
    }
    
    @Override
    public void writeTo(OutputStream out) throws IOException
    {
        // Writes only the bytes not yet read from the stream returned by getContent: with 10 bytes
        // of data and 6 still available, copied is 4 and bytes 4 to 9 are written.
        int copied = data.length - getContent().available();
        out.write(data, copied, data.length - copied);
    }

    /**
     * Decodes from start to the end of the string: '+' becomes a space, %XX becomes the byte with
     * that hex value (%20 gives 32), and other characters go through appendChar.
     */
    static byte[] decodeDataUri(String input, int start)
    {
        int end = input.length();
        ByteBuilder bb = new ByteBuilder(end);
        while(start < end)
        {
            char c = input.charAt(start);
            switch(c)
            {
            case '+':
                bb.appendByte((byte)' ');
                start++;
                break;
            case '%':
                // Needs the percent sign plus two hex digits: with end 10, a '%' at index 8 fails
                // because 8 + 3 > 10.
                if (start + 3 > end)
                    throw new IllegalArgumentException("\"data:\" URI Decoder: Incomplete ending percent-escape value");
                int value = NumberUtil.parseIntRange(16, input, start + 1, 2);
                if (value < 0)
                    throw new IllegalArgumentException("\"data:\" URI Decoder: Illegal hex characters in percent-escape");
                bb.appendByte((byte)value);
                start += 3;
                break;
            default:
                bb.appendChar(c);
                start++;
            }
        }
        return bb.toByteArray();
    }

}
