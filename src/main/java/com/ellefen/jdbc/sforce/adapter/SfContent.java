/*
 * Collects the text of a bulk request body, keeping it in a StringBuilder until it passes 256 *
 * 1024 characters and then moving it to a temporary file written as UTF-8. The calls run in a
 * fixed order: append as often as needed, finishLoad once to close the file writer or fix the text
 * in contentText, getRequestEntity to wrap the file or the text as a text/csv HTTP entity, and
 * close to release the streams and delete the file. The SfError passed in supplies the logger for
 * temp-file messages, and each IOException is rethrown through ErrorFactory.ioException.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.org.apache.http.entity.AbstractHttpEntity;
import com.ellefen.sforce.externals.org.apache.http.entity.ContentType;
import com.ellefen.sforce.externals.org.apache.http.entity.InputStreamEntity;
import com.ellefen.sforce.externals.org.apache.http.entity.StringEntity;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.logging.Level;

public class SfContent {
    static String footprint = "$Revision$";

    /**
     * tempFile and writer stay null until the content spills to disk; after that, builder is null
     * and every later append goes through writer.
     */
    private File tempFile;
    private Writer writer;
    private FileInputStream tempFileInput;
    private StringBuilder builder = new StringBuilder();
    private String contentText;
    private final SfError error;

    /**
     * Measured in chars held by builder, not bytes: 256 * 1024 = 262,144.
     */
    private static final int THRESHOLD = 256 * 1024;
    private static final ContentType CSV_CONTENT_TYPE = ContentType.create("text/csv", CoreUtils.UTF8);

    SfContent(SfError error) {
        super();
        this.error = error;
    }

    /**
     * The size is checked before appending, so memory can exceed THRESHOLD by one chunk. With
     * 262,000 chars held, appending 10,000 leaves 272,000 in the builder, and only the next call
     * spills. Once content has spilled, this must not be called after finishLoad, because writer
     * is then null and builder is already null.
     */
    void append(CharSequence cs) throws ApiException {
        if (writer != null) {
            try {
                writer.append(cs);
            } catch (IOException e) {
                throw ErrorFactory.ioException(e);
            }
        } else if (builder.length() > THRESHOLD) {
            createTempFile();
            try {
                // The buffered text is written first so the file keeps the original order, and
                // builder is then dropped so the large buffer is no longer held.
                writer.append(builder);
                builder = null;
                writer.append(cs);
            } catch (IOException e) {
                throw ErrorFactory.ioException(e);
            }
        } else {
            builder.append(cs);
        }
    }

    /**
     * After this call, the content lives either in tempFile, if it spilled, or in contentText.
     */
    void finishLoad() throws ApiException {
        // Close the writer or get the contentText
        if (writer != null) {
            try {
                writer.flush();
                writer.close();
                writer = null;
            } catch (IOException e) {
                throw ErrorFactory.ioException(e);
            }
        } else {
            contentText = builder.toString();
        }
    }

    /**
     * Each step nulls its field after closing, so a repeated call skips what is already released.
     * Failing to delete the file is only logged at FINE, not thrown.
     */
    void close() throws ApiException {
        try {
            if (writer != null) {
                writer.close();
                writer = null;
            }
            if (tempFileInput != null) {
                tempFileInput.close();
                tempFileInput = null;
            }
            if (tempFile != null) {
                if (!tempFile.delete()) {
                    if (error.logBuilder.isLoggable(Level.FINE)) {
                        error.logBuilder.log(Level.FINE,
                            "Bulk temp file could not be deleted: "
                            + tempFile.getCanonicalPath());
                    }
                }
                tempFile = null;
            }
        } catch (IOException e) {
            throw ErrorFactory.ioException(e);
        }
    }

    /**
     * Gives the file path when the content spilled, otherwise the text, which is still null if
     * finishLoad has not run.
     */
    String getContentForLog() throws ApiException {
        String result;
        if (tempFile != null) {
            try {
                result = tempFile.getCanonicalPath();
            } catch (IOException e) {
                throw ErrorFactory.ioException(e);
            }
        } else {
            result = contentText;
        }
        return result;
    }

    /**
     * writer wraps osw, which wraps fos, so closing writer closes the whole chain; if writer was
     * never built, fos alone is closed. The partial file is removed, and errors during this
     * cleanup are dropped so the original IOException is the one rethrown.
     */
    private void createTempFile() throws ApiException {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        try {
            // A null suffix makes File.createTempFile use ".tmp" in the default temporary-file
            // directory.
            tempFile = File.createTempFile("BULK", null);
            if (error.logBuilder.isLoggable(Level.FINER)) {
                error.logBuilder.log(Level.FINER,
                    "Bulk temp file created: "
                    + tempFile.getCanonicalPath());
            }
            fos = new FileOutputStream(tempFile);
            osw = new OutputStreamWriter(fos, "utf-8");
            writer = new BufferedWriter(osw);
        } catch (IOException e) {
            try {
                if (writer != null) {
                    writer.close();
                    writer = null;
                } else if (fos != null){
                    fos.close();
                }
                if (tempFile != null) {
                    tempFile.delete();
                    tempFile = null;
                }
            } catch (IOException e1) {
                // ignored
            }
            throw ErrorFactory.ioException(e);
        }
    }

    /**
     * The file stream is kept in tempFileInput so close() can release it, and the entity length is
     * the file size in bytes. The text branch relies on finishLoad having set contentText.
     */
    AbstractHttpEntity getRequestEntity() throws ApiException {
        AbstractHttpEntity entity = null;
        try {
            if (tempFile != null) {
                tempFileInput = new FileInputStream(tempFile);
                long len = tempFile.length();
                entity = new InputStreamEntity(tempFileInput, len,
                    CSV_CONTENT_TYPE);
            } else {
                entity = new StringEntity(contentText, CSV_CONTENT_TYPE);
            }
        } catch (IOException e) {
            throw ErrorFactory.ioException(e);
        }
        return entity;
    }

}
