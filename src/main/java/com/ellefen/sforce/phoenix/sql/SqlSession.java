package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;
import com.ellefen.sforce.phoenix.sql.result.LobRequest;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * What the wire layer, the result navigators and the value types need of a session: its requests,
 * transaction state, cursors, clock and calendars, and the lobs it makes (BlobFactory). The engine's Session implements it.
 */
public interface SqlSession extends BlobFactory
{
    long getSessionId();

    void close();

    boolean isClosed();

    void setTransactionIsolation(int level);

    int getTransactionIsolation();

    void setAutoCommit(boolean autoCommit);

    void onTransactionBoundary();

    void beginTransaction();

    void commit(boolean keepCursors);

    void rollbackTxn(boolean keepCursors);

    void resetSession();

    void setSavepoint(String name);

    void rollbackToSavepoint(String name);

    void releaseSavepoint(String name);

    void setReadOnlyMode(boolean flag);

    boolean isDefaultReadOnly();

    boolean getAutoCommit();

    int getMaxBufferSize();

    String getEngineName();

    /**
     * Runs one request and returns its response.
     */
    Result executeResult(Result request);

    /**
     * count rows of the open result id from row pos.
     */
    RowSetNavigatorClient getNavigator(long id, int pos, int count);

    void closeCursor(long id);

    DateTimeImpl getCurrentDate();

    Object getInfoValue(int id);

    void setInfoValue(int id, Object value);

    void setStreamValue(LobRequest resultLob, InputStream is);

    String getUrl();

    void addWarning(ApiException sqlWarning);

    int getQueryTimeout();

    /**
     * The raw offset of the session's zone, without daylight saving, in seconds.
     */
    int getRawOffsetSeconds();

    Calendar getCalendar();

    Calendar getUtcCalendar();

    SimpleDateFormat getMonthFormat();

    SessionCache getTypeMapper();

    DatabaseProperties getConnectionProperties();

    boolean supportsFeature();
}
