package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.ResponseBody;
import com.ellefen.sforce.phoenix.api.type.HexCodec;
import com.ellefen.sforce.phoenix.api.type.NumberUtil;
import com.ellefen.sforce.portal.impl.show.ShowFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Manager class for the debug record mode.
 * Driver traffic is captured either as individual snapshot files named "snapshot.%05d.txt",
 * or appended as compressed records to a single .rec file. A .rec file can be converted
 * into a .zip file containing the snapshots.
 */
@SuppressWarnings("squid:S2095")
public class DebugRecorder
{
    /**
     * Must equal the four magic bytes written by writeRecordHeader.
     */
    public static final int    RECORD_MAGIC          = 0x72656331;
    public static final String RECORD_EXTENSION      = ".rec";

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, computed in long.
     */
    public static final long ONE_DAY_MILLIS = 24L * 60L * 60L * 1000L;

    private DebugRecorder()
    {
    }

    static void writeSnapshot(File snapshotDir, int recordCount, ByteBuilder builder) throws IOException
    {
        // if we're recording from the beginning, delete any previous snapshots
        if (recordCount == 0)
        {
            // Starting a fresh recording removes old snapshot.*.txt files; files without the .txt
            // suffix are kept. A failed delete throws and no snapshot is written.
            File[] toDelete = snapshotDir.listFiles((dir, name) -> name.startsWith("snapshot.") && name.endsWith(".txt"));
            if (toDelete != null && toDelete.length > 0)
            {
                for (File file : toDelete)
                    Files.delete(file.toPath());
            }
        }

        // An existing snapshot with the same number is overwritten.
        try (FileOutputStream os = new FileOutputStream(new File(snapshotDir, snapshotFileName(recordCount))))
        {
            os.write(builder.toByteArray());
        }
    }

    static void appendRecord(File recordFile, int recordCount, ByteBuilder builder) throws IOException
    {
        try (FileOutputStream os = new FileOutputStream(recordFile, true))
        {
            // prepend recording with explanation about what this file is.
            if (recordFile.length() == 0)
            {
                String explanation = String.format("This file is a performance-optimized log of driver activity created with DebugRecord=%s. To convert into a .zip file for inspection, use the --rec2zip option.", recordFile.getAbsoluteFile());
                // The explanation goes in as an uncompressed record with count -1, which
                // readNextRecord skips. Append mode never truncates, so a zero length means the
                // file is new or empty.
                writeRecordHeader(os, -1, explanation.getBytes(StandardCharsets.UTF_8));
            }

            // Each snapshot is gzip-compressed on its own, so records can be read and decompressed
            // one at a time.
            byte[] buffer = builder.toByteArray();
            byte[] bytes;
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream())
            {
                try (GZIPOutputStream gos = new GZIPOutputStream(baos))
                {
                    gos.write(buffer);
                }
                bytes = baos.toByteArray();
            }

            writeRecordHeader(os, recordCount, bytes);
        }
    }

    private static void writeRecordHeader(OutputStream os, int recordCount, byte[] buffer) throws IOException
    {
        // The header is 12 bytes, all big-endian: 4 magic bytes matching RECORD_MAGIC, the record
        // count, then the payload length. Example: length 300 is written as 00 00 01 2C, and count
        // -1 as FF FF FF FF.
        os.write(new byte[] {
                // magic "rec1" | record count | payload length
                0x72, 0x65, 0x63, 0x31, (byte)(recordCount >> 24), (byte)(recordCount >> 16), (byte)(recordCount >> 8), (byte) recordCount,
                (byte)(buffer.length >> 24), (byte)(buffer.length >> 16), (byte)(buffer.length >> 8), (byte) (buffer.length)
        });
        os.write(buffer);
    }

    static int nextReplayCount(String name)
    {
        name = "com.ellefen.replay." + name;
        // This is a per-name counter kept in JVM system properties. The first call returns 0 and
        // each later call returns one more.
        int replayCount = (System.getProperty(name) != null) ? 1 + NumberUtil.parseInt(System.getProperty(name)) : 0;
        System.setProperty(name, Integer.toString(replayCount));
        return replayCount;
    }

    static String snapshotFileName(int recordCount)
    {
        // Example: 7 gives snapshot.00007.txt.
        return String.format("snapshot.%05d.txt", recordCount);
    }

    /**
     * Prefers the .txt name. When neither file exists, the .txt name is returned anyway, so
     * callers must check existence.
     */
    static File findSnapshot(File snapshotDir, int recordCount)
    {
        // Auto pick snapshot. We know two possible names: "snapshot.%05d" and "snapshot.%05d.txt".
        File f = new File(snapshotDir, snapshotFileName(recordCount));
        if (f.exists())
            return f;

        f = new File(snapshotDir, String.format("snapshot.%05d", recordCount));
        if (f.exists())
            return f;

        // neither exists; return the default name
        return new File(snapshotDir, snapshotFileName(recordCount));
    }

    static ByteBuilder buildRecord(String version, OperationType operation, long timestamp, String query, HttpRequestBase request, CloseableHttpResponse response, boolean filterSecrets, ResponseBody entity, ConnectionContext connection) throws IOException
    {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        long endTime = System.currentTimeMillis();

        // Build message string.
        ByteBuilder sb = new ByteBuilder();

        // getSessionId and getTimestampName read this first line by position, so the leading token
        // and the date format must keep their lengths.
        sb.appendText(version).appendChar(' ').appendText(f.format(endTime)).appendText(" 3\n");
        sb.appendText(request.getMethod()).appendChar(' ').appendText(request.getURI().toString()).appendChar('\n');

        byte[] responseBytes = entity.getBytes(-1);
        sb.appendText("# Operation=").appendText(operation.toString()).appendChar('\n');
        sb.appendText("# Duration=").appendText(ShowFormat.formatDuration(endTime - timestamp)).appendChar('\n');
        // The size line appears only for a non-empty body.
        if (responseBytes.length > 0)
            sb.appendText(String.format("# Response=%d\n", responseBytes.length));

        sb.appendText("# Driver=").appendText(connection.getDriver()).appendChar(':').appendText(connection.getDriverVersion()).appendChar('\n');
        if (!CoreUtils.isEmpty(query))
        {
            sb.appendText("# SQL=");
            // Escaped so the SQL stays on one line.
            escapeString(sb, query);
            sb.appendChar('\n');
        }

        for (Header h : request.getAllHeaders())
        {
            // Authorization headers are dropped, compared ignoring case; all other headers are
            // written as is.
            if (filterSecrets && h.getName().equalsIgnoreCase("Authorization")) // Hide auth tokens.
                continue;

            sb.appendText(h.getName()).appendChar('=');
            if (h.getValue() != null)
                sb.appendText(h.getValue());
            sb.appendChar('\n');
        }

        if (request instanceof HttpEntityEnclosingRequestBase)
        {
            HttpEntityEnclosingRequestBase eer = (HttpEntityEnclosingRequestBase) request;
            if (eer.getEntity() != null)
            {
                InputStream entityStream = eer.getEntity().getContent();
                byte[] bytes = CoreUtils.readAllBytes(entityStream, null);
                entityStream.close();

                if (bytes.length > 0)
                {
                    // A request body is written as its byte count on one line, then the raw bytes.
                    sb.appendText(Integer.toString(bytes.length)).appendChar('\n');
                    sb.appendBytes(bytes).appendChar('\n');
                }
            }
        }
        // A blank line, then the status as a three-digit code, protocol and reason phrase.
        sb.appendText(String.format("\n%03d %s %s\n", response.getStatusLine().getStatusCode(), response.getStatusLine().getProtocolVersion(), response.getStatusLine().getReasonPhrase()));

        for (Header h : response.getAllHeaders())
        {
            sb.appendText(h.getName()).appendChar('=');
            if (h.getValue() != null)
                sb.appendText(h.getValue());
            sb.appendChar('\n');
        }
        // A blank line separates the response headers from the body.
        sb.appendChar('\n');

        // Reserve room for the response body.
        sb.ensureCapacity(responseBytes.length);

        sb.appendBytes(responseBytes);
        return sb;
    }

    /**
     * Encode a string to the given appendable, escaping control and non-ASCII characters.
     *
     * @param json the data to be encoded.
     */
    static void escapeString(Appendable appendable, String json)
    {
        // Write errors from the Appendable are ignored, so the output may be cut short.
        try
        {
            for (int i = 0; i < json.length(); i++)
            {
                char ch = json.charAt(i);
                switch (ch)
                {
                    case '\\':
                        appendable.append("\\\\");
                        break;

                    case '\n':
                        appendable.append("\\n");
                        break;

                    case '\r':
                        appendable.append("\\r");
                        break;

                    case '\t':
                        appendable.append("\\t");
                        break;

                    case 0:
                        appendable.append("\\0");
                        break;

                    default:
                        if (ch >= ' ' && ch < 0x7f)
                            appendable.append(ch);
                        else
                            appendable.append("\\u").append(HexCodec.toHexQuad(ch));
                        break;
                }
            }
        }
        catch (IOException ignored)
        {
        }
    }

    /**
     * Convert a record file (*.rec) into a zip file (*.zip).
     *
     * @param pathToRecord the path to the file to convert.
     * @param pathToZip the output filename (optional). If not specified, the .rec extension is replaced with a .zip extension.
     */
    public static RecordConversion convertToZip(String pathToRecord, String pathToZip) throws IOException
    {
        File record = new File(pathToRecord);

        if (!record.isFile())
            throw new IOException("Cannot open DebugRecord file " + record.getAbsolutePath());
        if (!record.getName().endsWith(RECORD_EXTENSION))
            throw new IOException("DebugRecord filename must end in " + RECORD_EXTENSION);

        // The default output swaps the .rec suffix for .zip, so trace.rec becomes trace.zip.
        if (pathToZip == null)
            pathToZip = pathToRecord.substring(0, pathToRecord.length() - RECORD_EXTENSION.length()) + ".zip";

        File zip = new File(pathToZip);
        if (!zip.getName().endsWith(".zip"))
            throw new IOException("Zip output filename must end in .zip");

        Map<String, String> sessions = new HashMap<>();
        int recordCount = 0;

        // Stream each record from the record file into the zip.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip)))
        {
            // Start reading the record file.
            try (FileInputStream fis = new FileInputStream(record))
            {
                RecordEntry entry = readNextRecord(fis, record);
                while (entry != null)
                {
                    String ses = getSessionId(entry);
                    // Each session id maps to a directory named after its first record's
                    // timestamp, and later records of that session go there. ZipOutputStream
                    // refuses a repeated directory and sequence pair as a duplicate entry.
                    String draftDirectoryName = sessions.get(ses);
                    if (draftDirectoryName == null)
                    {
                        // This is the first time we've seen this session ID. Record the timestamp of
                        // the session in the zip (for clarity) and add to our map of sessions.
                        draftDirectoryName = getTimestampName(entry);
                        sessions.put(ses, draftDirectoryName);
                        zos.putNextEntry(new ZipEntry(draftDirectoryName + '/'));
                        zos.closeEntry();
                    }

                    ZipEntry zipEntry = new ZipEntry(String.format("%s/snapshot.%05d.txt", draftDirectoryName, entry.sequence));
                    zos.putNextEntry(zipEntry);
                    zos.write(entry.content);
                    zos.closeEntry();

                    recordCount++;

                    entry = readNextRecord(fis, record);
                }
            }
        }
        return new RecordConversion(zip, sessions, recordCount);
    }

    /**
     * Extract the session ID from the record.
     *
     * @param entry the entry we're reading.
     * @return the session ID;
     */
    static String getSessionId(RecordEntry entry)
    {
        // The session id is the first token of the record's first line (the version argument of
        // buildRecord), read up to the first space with hyphens dropped. It must hold exactly 32
        // other characters, as a 36-character hyphenated id does.
        char[] sesCharacters = new char[32]; // Session ID is "xxx-xx-x..." (with the hyphens)
        for (int i = 0, j = 0; (char) entry.content[j] != ' '; j++)
        {
            char ch = (char) entry.content[j];
            if (ch != '-')
                sesCharacters[i++] = ch;
        }

        return String.valueOf(sesCharacters);
    }

    /**
     * Extract the timestamp from the record. The timestamp is formatted as a path-safe name: "yyyyMMdd-HHmmssSSS".
     *
     * @param entry the entry we're reading.
     * @return a folder-safe name.
     */
    static String getTimestampName(RecordEntry entry)
    {
        char[] sesCharacters = new char[18];  // Timestamp is "yyyyMMdd-HHmmssSSS"
        // Columns 37 to 59 hold the date-time of the first line when the leading token is 36
        // characters plus one space. Dropping '-', ':' and '.' leaves 18 characters, with 'T'
        // turned into '-'. So yyyy-MM-ddTHH:mm:ss.SSS becomes yyyyMMdd-HHmmssSSS. The zone suffix
        // lies past column 59 and is left out.
        for (int k = 37, i = 0; k <= 59; k++)
        {
            char ch = (char) entry.content[k];
            if (ch == '-' || ch == ':')
                continue;

            if (ch == '.')
                continue;

            sesCharacters[i++] = (ch == 'T') ? '-' : ch;
        }

        return String.valueOf(sesCharacters);
    }

    /**
     * Reads a single record. Returns null if there are no more records.
     *
     * @param fis the record stream to read from.
     * @param file the filename we're currently reading from.
     * @return the entry (if there are any more items to read).
     */
    static RecordEntry readNextRecord(FileInputStream fis, File file) throws IOException
    {
        // Every record has a 12-byte header.
        RecordEntry entry = null;
        while (entry == null)
        {
            byte[] recordPrefix = new byte[12];
            recordPrefix = CoreUtils.readAllBytes(fis, recordPrefix);
            // An empty read is a clean end of file; a partial header means the file is truncated.
            if (recordPrefix.length == 0)
                return null;
            if (recordPrefix.length < 12)
                throw new IOException(file.getAbsolutePath() + " file is too short");

            int magic = readInt(recordPrefix, 0);
            int sequence = readInt(recordPrefix, 4);
            int totalRecordSize = readInt(recordPrefix, 8);

            if (magic != RECORD_MAGIC)
                throw new IOException(file.getAbsolutePath() + " is not a DebugRecord file");

            // Read all of the content
            byte[] content = new byte[totalRecordSize];
            content = CoreUtils.readAllBytes(fis, content);
            // Records with sequence -1 carry the uncompressed explanation and are skipped, so the
            // loop moves on to the next header.
            if (sequence != -1)
            {
                // A sequence of -1 marks the explanation header; other records are gzip-compressed.
                try (GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(content)))
                {
                    entry = new RecordEntry(sequence, gis);
                }
            }
        }
        return entry;
    }

    /**
     * Read an integer from the buffer.
     */
    static int readInt(byte[] buffer, int offset)
    {
        // Big-endian. Masking with 0xFF keeps each byte from sign-extending, so FF FF FF FF reads
        // as -1.
        return (((buffer[offset]) & 0xFF) << 24) |
                (((buffer[offset + 1]) & 0xFF) << 16) |
                (((buffer[offset + 2]) & 0xFF) << 8) |
                ((buffer[offset + 3]) & 0xFF);
    }

    /**
     * A single record.
     */
    private static class RecordEntry
    {
        final int sequence;
        final byte[] content;

        RecordEntry(int sequence, InputStream is) throws IOException
        {
            this.sequence = sequence;
            byte[] buffer = new byte[1024];
            int length = 0;
            while (true)
            {
                int bytesRead = is.read(buffer, length, buffer.length - length);
                // A read returning 0 or -1 ends the copy.
                if (bytesRead < 1)
                    break;

                length += bytesRead;
                // The buffer doubles when full (1024, then 2048, and so on) and is trimmed to the
                // bytes read at the end.
                if (length == buffer.length)
                    buffer = Arrays.copyOf(buffer, buffer.length << 1);
            }

            this.content = Arrays.copyOf(buffer, length);
        }
    }

    /**
     * The result of a record conversion (record file into its constituent snapshots in a zip format).
     * @see #convertToZip(String, String)
     */
    public static class RecordConversion
    {
        /**
         * The filename of the output file that was created.
         */
        public final String filePath;

        /**
         * The number of sessions extracted from the file (each session is offset from the root of the zip file).
         */
        public final int sessionCount;

        /**
         * The number of records converted.
         */
        public final int recordCount;

        public RecordConversion(File file, Map<String, String> sessions, int recordCount)
        {
            this.filePath = file.getAbsolutePath();
            // Counts distinct session ids, one zip directory each.
            this.sessionCount = sessions.size();
            this.recordCount = recordCount;
        }
    }
}
