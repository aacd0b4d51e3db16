/*
 * Stores and retrieves named files as rows of a CloudDB_File table through JDBC, each row keyed by
 * a user DSID and a name relative to the configured directory. All instances share one static
 * statement pool and buffer pool, built by the first constructor call from its URL. Each database
 * operation checks out a pooled connection, runs prepared statements picked by index, reconnects
 * and retries on SQLException, and releases the connection in a finally block. Writes are buffered
 * in memory and stored as one INSERT or UPDATE when the output stream closes, GZIP-compressed for
 * some names. Reads load the whole blob into a pooled buffer, decompressing when the row's
 * Compressed flag is nonzero.
 */
package com.ellefen.sforce.phoenix.sql.lib;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.sql.Config;
import com.ellefen.sforce.phoenix.sql.SqlException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * FileAccess implementation for standard JDBC backed connection.
 */
public class JdbcFileAccess implements FileAccess
{
    /**
     * Each SQL text is paired with an IDX constant equal to its position in STATEMENTS, because
     * connections hand out prepared statements by that index; the chain of +1 steps yields 0
     * through 7.
     */
    static final String     SQL_SELECT_FILE = "SELECT Compressed, Content FROM CloudDB_File WHERE UserDSID = ? AND Name = ?";
    static final int        IDX_SELECT_FILE = 0;
    static final String     SQL_COUNT_FILE = "SELECT COUNT(*) FROM CloudDB_File WHERE UserDSID = ? AND Name = ?";
    static final int        IDX_COUNT_FILE = IDX_SELECT_FILE + 1;
    static final String     SQL_RENAME_FILE = "UPDATE CloudDB_File SET NAME = ? WHERE UserDSID = ? AND Name = ?";
    static final int        IDX_RENAME_FILE = IDX_COUNT_FILE + 1;
    static final String     SQL_INSERT_FILE = "INSERT INTO CloudDB_File (UserDSID, Name, Compressed, Content, TimeLastModified) VALUES (?, ?, ?, ?, ?)";
    static final int        IDX_INSERT_FILE = IDX_RENAME_FILE + 1;
    static final String     SQL_DELETE_FILE = "DELETE FROM CloudDB_File WHERE UserDSID = ? AND Name = ?";
    static final int        IDX_DELETE_FILE = IDX_INSERT_FILE + 1;
    static final String     SQL_SELECT_COMPRESSED = "SELECT Compressed FROM CloudDB_File WHERE UserDSID = ? AND Name = ?";
    static final int        IDX_SELECT_COMPRESSED = IDX_DELETE_FILE + 1;
    static final String     SQL_UPDATE_FILE = "UPDATE CloudDB_File SET Compressed = ?, Content = ?, TimeLastModified = ? WHERE UserDSID = ? AND Name = ?";
    static final int        IDX_UPDATE_FILE = IDX_SELECT_COMPRESSED + 1;
    static final String     SQL_SELECT_LAST_MODIFIED = "SELECT TimeLastModified FROM CloudDB_File WHERE UserDSID = ? AND Name = ?";
    static final int        IDX_SELECT_LAST_MODIFIED = IDX_UPDATE_FILE + 1;
    
    /**
     * Order must match the IDX chain: IDX_UPDATE_FILE is 6, so SQL_UPDATE_FILE must be the seventh
     * entry. A new statement must be appended here and given the previous index plus one, or
     * getStatement would return a statement prepared from the wrong SQL.
     */
    static final String[]   STATEMENTS = new String[] {
        SQL_SELECT_FILE,
        SQL_COUNT_FILE,
        SQL_RENAME_FILE,
        SQL_INSERT_FILE,
        SQL_DELETE_FILE,
        SQL_SELECT_COMPRESSED,
        SQL_UPDATE_FILE,
        SQL_SELECT_LAST_MODIFIED,
    };
    
    /**
     * Bound as the UserDSID parameter of every statement, so one instance only reads and writes
     * rows belonging to this DSID.
     */
    final int                   userDsid;
    final Config                connection;
    /**
     * Directory name with a trailing separator, stripped from incoming names by toRelativeName
     * before they are used as the Name column.
     */
    final String                directoryPrefix;
    /**
     * Copied from the shared pool; every retry loop allows retryCount + 1 attempts before giving
     * up.
     */
    final int                   retryCount;
    final Logger                logger;
    /**
     * Static and shared by all instances; created once in initPool, so the URL given to later
     * constructors is not used.
     */
    static StatementPool        statementPool;
    /**
     * Supplies the StreamBuffer objects used by both stream classes; every acquired buffer must be
     * handed back through release.
     */
    static BufferPool           blobFactory;
    
    public JdbcFileAccess(
        Config      connection,
        String      url,
        int         userDsid
    )
    {
        this.connection = connection;
        
        // Use the directory name + seperator as the prefix
        String      dirName = connection.getDirectoryName();
        // The separator is appended only when missing, so with '/' as separator "/data" becomes
        // "/data/" while "/data/" stays as is.
        if ((! CoreUtils.isEmpty(dirName)) && (! dirName.endsWith(File.separator))) 
            dirName += File.separator;
        this.directoryPrefix = dirName;
        
        // Initiate database pool class (synchronized)
        this.userDsid = userDsid;
        this.logger = connection.logger;
        // Must run before retryCount is read, because statementPool stays null until the first
        // instance creates it.
        initPool(url);
        this.retryCount = statementPool.getRetryCount();
    }
    
    /**
     * FileAccessJDBC needs a database connection, create the static
     * connection pool if necessary.
     * 
     * @param  url          Connection URL of the database
     */
    synchronized private void initPool(String url)
    {
        // The method's own lock only excludes callers on the same instance; the class lock guards
        // the static fields across instances, so only one thread builds the pools.
        synchronized (JdbcFileAccess.class)
        {
            if (statementPool == null)
            {
                // The error factory and logger wrap this instance's logger; since the pools are
                // built only once, they keep the URL and logger of the instance that created them.
                ConnectionConfig    connThruFail = new ConnectionConfig(url, 
                    new ErrorFactory(null, new QueuedLogger(logger)));
                statementPool = new StatementPool(connThruFail, STATEMENTS, logger);
                // Buffer count and size come from the settings parsed out of the same connection
                // URL.
                blobFactory = new BufferPool(connThruFail.getBufferCount(), connThruFail.getBufferSize());
            }
        }
    }
    
    /** 
     * Get an input stream for the name file.  Reads fully the BLOB into memory
     * corresponding to this file from the database.  This will throw an exception
     * if the file is not found!
     * 
     * @param  name         Name of the stream to open
     * @return Points to an in memory copy of the file
     */
    @Override
    public InputStream getInputStream(
        String      name
    ) throws IOException
    {
        // The blob is read in the stream's constructor, so this call either returns a fully loaded
        // stream or throws.
        return new BlobInputStream(toRelativeName(name));
    }
    
    /**
     * Opens an output stream to which a file can be written.  To improve performance on large files,
     * a optional compression can be performed on the stream.
     * 
     * @param  name             Name of the stream to open
     * @param  compressionSize  If the file size exceeds this threshold and it has an
     *                          appropriate file extension, it will be compressed using GZIP
     * @return Stream to save the contents to, committed as a single insert or update statement 
     *                  when the stream is closed!
     */
    @Override
    public OutputStream openOutputStream(
        String      name,
        int         compressionSize
    ) throws IOException
    {
        // The name is made relative once; nothing touches the database until the returned stream
        // is closed.
        String      streamName = toRelativeName(name);
        return new BlobOutputStream(streamName, compressionSize);
    }
    
    /**
     * Nothing is created up front; a row only appears when an output stream for the name is
     * closed.
     */
    @Override
    public void prepareFile(String name)
    {
    }
    
    @Override
    public boolean deleteFile(
        String      name
    )
    {
        // Reports true whatever the affected row count, including when no row matched.
        deleteRecord(name);
        return true;
    }
    
    @Override
    public void rename(
        String      oldName,
        String      newName)
    {
        // Any SQLException left after the retries reaches the caller as the exception built by
        // ExceptionFactory.
        renameRecord(oldName, newName);
    }
    
    @Override
    public boolean copyFile(
        String      oldName, 
        String      newName,
        boolean     createParentDirectories
    )
    {
        // Copies a row under a new name on one connection: it counts destination rows, deletes
        // them when allowed, reads the source's Compressed and Content, reads its
        // TimeLastModified, then inserts. The result is true only when the insert ran.
        String              oldRelativeName = toRelativeName(oldName);
        String              newRelativeName = toRelativeName(newName);
        boolean             success = false;
        int                 retry = 0;
        PooledConnection    conn = null;
        
        try
        {
            boolean     done = false;
            int         rowDelCnt = 0, rowCnt = 0;
            Object      compressed, content, lastModified;
            // Checked out once outside the loop; reconnect reuses the same PooledConnection, and
            // the finally block releases it on every exit, including the early return below.
            conn = statementPool.checkout();

            while (! done)
            {
                try
                {
                    // If the destination exists, kill it and we will overwrite it
                    PreparedStatement   stmt = conn.getStatement(IDX_COUNT_FILE);
                    stmt.setInt(1, userDsid);
                    stmt.setString(2, newRelativeName);
                    ResultSet           rs = stmt.executeQuery();
                    // With createParentDirectories false an existing destination makes the method
                    // return false with nothing changed; with true the destination is deleted so
                    // the insert does not add a second row for the same DSID and name.
                    if (rs.next() && rs.getInt(1) > 0)
                    {
                        rs.close();
                        stmt.close();
                        // overwrite not allowed so exit
                        if (!createParentDirectories) {
                            return success;
                        }
                        rs = null;
                        stmt = conn.getStatement(IDX_DELETE_FILE);
                        stmt.setInt(1, userDsid);
                        stmt.setString(2, newRelativeName);
                        rowDelCnt = stmt.executeUpdate();
                    }
                    
                    // Locate the old stream
                    stmt = conn.getStatement(IDX_SELECT_FILE);
                    stmt.setInt(1, userDsid);
                    stmt.setString(2, oldRelativeName);
                    rs = stmt.executeQuery();
                    if (rs.next())
                    {
                        // Read out all columns retrieved so it can be used for new record
                        compressed = rs.getObject(1);
                        content = rs.getObject(2);
                        rs.close();
                        rs = null;
                        
                        // Get the timeLastModified
                        stmt = conn.getStatement(IDX_SELECT_LAST_MODIFIED);
                        stmt.setInt(1, userDsid);
                        stmt.setString(2, oldRelativeName);
                        rs = stmt.executeQuery();
                        if (rs.next())
                        {
                            lastModified = rs.getObject(1);
                            rs.close();
                            rs = null;
                            
                            // Now we can create the new record
                            stmt = conn.getStatement(IDX_INSERT_FILE);
                            stmt.setInt(1, userDsid);
                            stmt.setString(2, newRelativeName);
                            stmt.setObject(3, compressed);
                            stmt.setObject(4, content);
                            stmt.setObject(5, lastModified);
                            rowCnt = stmt.executeUpdate();
                            // When the source row or its timestamp is not found, done is set below
                            // with success still false; a destination row deleted above stays
                            // deleted in that case.
                            done = success = true;
                
                            if (logger.isLoggable(Level.FINER))
                            {
                                QueuedLogger    log = new QueuedLogger(logger);
                                log.startLogMessage("Copied File");
                                log.addLogPair("oldName",       oldRelativeName);
                                log.addLogPair("newName",       newRelativeName);
                                log.addLogPair("DSID",          userDsid);
                                log.addLogPair("RowsDeleted",   rowDelCnt);
                                log.addLogPair("RowsUpdated",   rowCnt);
                                log.log(Level.FINER, "FileAccessJDBC.renameFile");
                            }
                        }
                        else
                            done = true;
                    }
                    else
                        done = true;              
                    // rs is set to null after each explicit close, so this only closes a result
                    // set left open on an unexpected path.
                    StatementPool.closeResultSet(rs);
                }
                
                catch (SQLException e)
                {
                    // With retryCount 2, the first failure sets retry to 1, the second to 2, and
                    // the third throws, so the whole sequence from the count query is attempted
                    // three times.
                    if (retry >= retryCount)
                        throw ExceptionFactory.fromSqlException(e);
                    retry++;
                    conn.reconnect();
                }
            }
        }
        finally
        {
            statementPool.release(conn);
        }
        return success;
    }
    
    /**
     * Get a committer to be used along with the output stream.  The stream is already
     * saved to the database when it is closed.
     * 
     * @param  outputStream     Stream that was opened and written to
     * @return Committer object that performs no additional work
     */
    @Override
    public Committer getCommitter(
        OutputStream        outputStream
    ) throws IOException
    {
        return createCommitter(outputStream);
    }
    
    /**
     * Public variant typed to NoOpCommitter; the stream argument is not used.
     */
    public NoOpCommitter createCommitter(
        OutputStream        outputStream
    ) throws IOException
    {
        // The data is already saved by BlobOutputStream.close, so commit has nothing to do;
        // callers must close the stream for the data to be stored at all.
        return new NoOpCommitter();
    }
    
    /**
     * Dummy committer implementation that doesn't perform any functions
     */
    public class   NoOpCommitter
        implements Committer
    {
        NoOpCommitter()
        {
            // Default constructor
        }
        
        /**
         * Commits any changes previously written to an underlying stream
         */
        @Override
        public void commit() throws IOException
        {
            // no-op
        }
    }
    
    
    /** 
     * Delete the record of a file.
     * 
     * @param  name         Name of the stream to delete
     */
    private void deleteRecord(
        String      name
    )
    {
        // Change full file name to relative name for JDBC database
        String      relativeName = toRelativeName(name);
        
        int         retry = 0;
        PooledConnection    conn = null;
        
        try
        {
            boolean     done = false;
            int     rowCnt;
            conn = statementPool.checkout();
            
            while (! done)
            {
                try
                {
                    // Deleting a name with no row affects zero rows and is not treated as an
                    // error.
                    PreparedStatement   stmt = conn.getStatement(IDX_DELETE_FILE);
                    stmt.setInt(1, userDsid);
                    stmt.setString(2, relativeName);
                    rowCnt = stmt.executeUpdate();
                    done = true;
                
                    if (logger.isLoggable(Level.FINER))
                    {
                        QueuedLogger    log = new QueuedLogger(logger);
                        log.startLogMessage("Delete File");
                        log.addLogPair("name",          relativeName);
                        log.addLogPair("DSID",          userDsid);
                        log.addLogPair("RowsDeleted",   rowCnt);
                        log.log(Level.FINER, "FileAccessJDBC.deleteFile");
                    }
                }
                
                catch (SQLException e)
                {
                    if (retry >= retryCount)
                        throw ExceptionFactory.fromSqlException(e);
                    retry++;
                    conn.reconnect();
                }
            }
        }
        finally
        {
            statementPool.release(conn);
        }
    }
    
    /** 
     * Rename a file to a new name and overwriting any previous file
     * 
     * @param  oldName      Current name of the stream
     * @param  newName      New name of the stream
     */
    private void renameRecord(
        String      oldName,
        String      newName
    )
    {
        // Change full file names to relative name for JDBC database
        String      oldRelativeName = toRelativeName(oldName);
        String      newRelativeName = toRelativeName(newName);
        
        int         retry = 0;
        PooledConnection    conn = null;
        
        try
        {
            boolean     done = false;
            int         rowDelCnt;
            int         rowUpdCnt;
            conn = statementPool.checkout();

            while (! done)
            {
                try
                {
                    // If the destination exists, kill it and we will overwrite it
                    PreparedStatement   stmt = conn.getStatement(IDX_DELETE_FILE);
                    // Removing any row under the new name first keeps the DSID and name pair from
                    // ending up on two rows after the update below.
                    stmt.setInt(1, userDsid);
                    stmt.setString(2, newRelativeName);
                    rowDelCnt = stmt.executeUpdate();
                    
                    // Change the name of the file
                    stmt = conn.getStatement(IDX_RENAME_FILE);
                    stmt.setString(1, newRelativeName);
                    stmt.setInt(2, userDsid);
                    stmt.setString(3, oldRelativeName);
                    // Affects zero rows when the old name has no row; the delete above has still
                    // removed any row under the new name.
                    rowUpdCnt = stmt.executeUpdate();
                    done = true;
                
                    if (logger.isLoggable(Level.FINER))
                    {
                        QueuedLogger    log = new QueuedLogger(logger);
                        log.startLogMessage("Renamed File");
                        log.addLogPair("oldName",       oldRelativeName);
                        log.addLogPair("newName",       newRelativeName);
                        log.addLogPair("DSID",          userDsid);
                        log.addLogPair("RowsDeleted",   rowDelCnt);
                        log.addLogPair("RowsUpdated",   rowUpdCnt);
                        log.log(Level.FINER, "FileAccessJDBC.renameFile");
                    }
                }
                
                catch (SQLException e)
                {
                    if (retry >= retryCount)
                        throw ExceptionFactory.fromSqlException(e);
                    retry++;
                    conn.reconnect();
                }
            }
        }
        finally
        {
            statementPool.release(conn);
        }
    }
    
    /**
     * Does the stream with a given name exist.
     * 
     * @param  name         Name of the stream
     * @return True if the stream exists
     */
    @Override
    public boolean exists(
        String      name
    )
    {
        // Change full file name to relative name for JDBC database
        String              relativeName = toRelativeName(name);
        
        // Kept outside the loop so the finally block can close the statement that was actually
        // prepared.
        int                 query = IDX_SELECT_COMPRESSED;
        int                 numFiles = 0;
        int                 retry = 0;
        PooledConnection    conn = null;
        PreparedStatement   stmt = null;
        ResultSet           rs = null;
        
        try
        {
            boolean     done = false;
            conn = statementPool.checkout();
            
            while (! done)
            {
                try
                {
                    // Find the stream based on query by filename
                    query = IDX_SELECT_COMPRESSED;
                    stmt = conn.getStatement(query);
                    stmt.setInt(1, userDsid);
                    stmt.setString(2, relativeName);
                    // Only the number of matching rows matters; the Compressed value itself is
                    // ignored.
                    rs = stmt.executeQuery();
                    
                    // See if we found one or not
                    while (rs.next())
                        ++numFiles;
                    done = true;
                
                    if (logger.isLoggable(Level.FINER))
                    {
                        QueuedLogger    log = new QueuedLogger(logger);
                        log.startLogMessage("Exists File");
                        log.addLogPair("name",      relativeName);
                        log.addLogPair("DSID",      userDsid);
                        log.addLogPair("numFiles",  numFiles);
                        log.log(Level.FINER, "FileAccessJDBC.exists");
                    }
                }
                
                catch (SQLException e)
                {
                    if (retry >= retryCount)
                        throw ExceptionFactory.fromSqlException(e);
                    retry++;
                    conn.reconnect();
                }
            }
        }
        finally
        {
            // Result set and statement are closed before the connection goes back to the pool.
            StatementPool.closeResultSet(rs);
            conn.closeStatement(query);
            statementPool.release(conn);
        }
        
        // True as soon as at least one row matched.
        return (numFiles > 0);
    }
    
    /**
     * Gets the last modification time of the stream with a given name.
     * 
     * @param  name         Name of the stream
     * @return A Date long representing the last time the file was modified, -1 if not found
     */
    @Override
    public long lastModified(
        String      name
    )
    {
        // Change full file name to relative name for JDBC database
        String              relativeName = toRelativeName(name);
        
        // Returned unchanged when no row matches, which is how callers see a missing file.
        long                lastModified = -1;
        int                 retry = 0;
        PooledConnection    conn = null;
        PreparedStatement   stmt = null;
        ResultSet           rs = null;
        int                 query = IDX_SELECT_LAST_MODIFIED;
        
        try
        {
            boolean     done = false;
            conn = statementPool.checkout();
            
            while (! done)
            {
                try
                {
                    // Find the stream based on query by filename
                    query = IDX_SELECT_LAST_MODIFIED;
                    stmt = conn.getStatement(query);
                    stmt.setInt(1, userDsid);
                    stmt.setString(2, relativeName);
                    rs = stmt.executeQuery();
                    
                    // See if we found one or not
                    while (rs.next())
                    {
                        // If several rows match, the last one read wins; the value is the
                        // millisecond time written by BlobOutputStream.close.
                        lastModified = rs.getLong(1);
                    }
                    done = true;
                
                    if (logger.isLoggable(Level.FINER))
                    {
                        QueuedLogger    log = new QueuedLogger(logger);
                        log.startLogMessage("LastModified File");
                        log.addLogPair("name",          relativeName);
                        log.addLogPair("DSID",          userDsid);
                        log.addLogPair("lastmodifed",   lastModified);
                        log.log(Level.FINER, "FileAccessJDBC.lastmodifed");
                    }
                }
                
                catch (SQLException e)
                {
                    if (retry >= retryCount)
                        throw ExceptionFactory.fromSqlException(e);
                    retry++;
                    conn.reconnect();
                }
            }
        }
        finally
        {
            StatementPool.closeResultSet(rs);
            conn.closeStatement(query);
            statementPool.release(conn);
        }

        // return the value
        return lastModified;
    }
    
    /**
     * Strip the directory prefix name from the file name.
     * 
     * @param name  Full path name of the file
     * @return Name relative to the base directory of this connection
     */
    private String toRelativeName(
        String      name
    )
    {
        // With prefix "/data/", "/data/logs/a.script" becomes "logs/a.script", while
        // "/other/a.script" is returned unchanged.
        if ((! CoreUtils.isEmpty(directoryPrefix)) && name.startsWith(directoryPrefix))
            return name.substring(directoryPrefix.length());
        return name;
    }
    
    /**
     * Does the data source have a directory structure.
     * 
     * @return True if there is a set of nested directories, false is one flat list
     */
    @Override
    public boolean isDirectoryBased()
    {
        // Names are flat keys in one table; no directory rows exist.
        return false;
    }
    
    /**
     * Gets the data source writable.
     * 
     * @return True if you can write to the data source
     */
    @Override
    public boolean isWritable()
    {
        return true;
    }

    /**
     * Does the underlying data source lock files while being uploaded?
     * 
     * @return If the file is locked while being saved to the data source
     */
    @Override
    public boolean isLocked()
    {
        return false;
    }   

    @Override
    public String canonicalPath(String name) throws IOException 
    {
        // The name is returned as given, with no filesystem resolution.
        return name;
    }
    
    /**
     * Basically implement a Blob stream to store into memory
     */
    private class   BlobOutputStream
        extends     OutputStream
    {
        /**
         * Taken from the shared pool when the stream is created; bufferStream becomes null on
         * close and marks the stream as closed.
         */
        protected StreamBuffer      buffer = blobFactory.acquire();
        protected OutputStream      bufferStream = buffer.getOutputStream();
        private final int       threshold;
        final String            streamName;
        
        /**
         * Construct the memory based stream
         * 
         * @param  streamName     Name of the stream to open
         * @param  threshold      Compression threshold limit when compressing the data 
         */
        BlobOutputStream(
            final String    streamName,
            int             threshold
        )
        {
            this.streamName = streamName;
            this.threshold = threshold;
        }       
        
        @Override
        public void write(int b) throws IOException
        {
            // Writing after close fails instead of touching a buffer already returned to the pool.
            if(bufferStream == null) {
                throw new IOException("Stream closed");
            }
            bufferStream.write(b);
        }
        
        @Override
        public void write(byte[] b) throws IOException
        {
            if(bufferStream == null) {
                throw new IOException("Stream closed");
            }
            bufferStream.write(b);
        }
        
        @Override
        public void write(byte[] b, int off, int len) throws IOException
        {
            if(bufferStream == null) {
                throw new IOException("Stream closed");
            }
            bufferStream.write(b, off, len);
        }
        
        /**
         * Called for each failed attempt; logs the DSID, name, uncompressed size and the exception
         * at CONFIG level when enabled.
         */
        protected void logWriteError(SQLException e)
        {
            if (logger.isLoggable(Level.CONFIG))
            {   
                QueuedLogger    log = new QueuedLogger(logger);
                log.startLogMessage("error writing blob");
                log.addLogPair("dsid",      userDsid);
                log.addLogPair("stream",    streamName);
                log.addLogPair("origSize",  buffer.getSize());
                log.log(Level.CONFIG, "FileAccessJDBC.OutputStream.close", e);
            }
        }
        
        /**
         * Commit the memory data to SQL rdbms
         * 
         * @throws IOException  Any sql or other native exceptions, wrapped up
         */
        @Override
        public void close() throws IOException
        {
            // A second close returns at once because the first close set bufferStream to null.
            if(bufferStream == null) {
                return;
            }
            SqlException                    af = null;
            int                             retry = 0;
            PreparedStatement               stmt = null;
            PooledConnection                conn = null;
            StreamBuffer                    comp_buffer = null;
            
            try
            {
                boolean         insert;
                // These starting positions are always overwritten by the insert or update branch
                // before any parameter is bound.
                int             compIdx = 1, dsidIdx = 1, nameIdx = 2, timeIdx = 3, contIdx = 4;
                boolean         done = false;
                long            now;
                conn = statementPool.checkout();
                
                while (! done)
                {
                    // Reset at the start of each attempt, so a retry checks again whether the row
                    // exists before choosing insert or update.
                    int query = IDX_SELECT_COMPRESSED;
                    try
                    {
                        // See if we have file name
                        insert = false;
                        now = System.currentTimeMillis();
                        stmt = conn.getStatement(query);
                        stmt.setInt(1, userDsid);
                        stmt.setString(2, streamName);
                      
                        try (ResultSet rs = stmt.executeQuery()) {
                          while (rs.next())
                          {
                              // Despite its name, insert becomes true when a row already exists,
                              // which selects the UPDATE path; the log below reports "update" for
                              // this case.
                              insert = true;                            
                          }
                        }
                        conn.closeStatement(query);
                        
                        // Now build the insert/update statement
                        if (insert)
                        {
                            // Positions follow the UPDATE text: Compressed 1, Content 2,
                            // TimeLastModified 3, UserDSID 4, Name 5.
                            query = IDX_UPDATE_FILE;
                            compIdx = 1; 
                            contIdx = 2; 
                            timeIdx = 3;
                            dsidIdx = 4; 
                            nameIdx = 5;
                        }
                        else
                        {
                            // Positions follow the INSERT text: UserDSID 1, Name 2, Compressed 3,
                            // Content 4, TimeLastModified 5.
                            query = IDX_INSERT_FILE;
                            compIdx = 3; 
                            contIdx = 4; 
                            timeIdx = 5;
                            dsidIdx = 1; 
                            nameIdx = 2;
                        }
                
                        // Check if we want to encode the buffer
                        boolean             encode = false;
                        // With threshold 1024, a 2000-byte "a.script" is compressed and stored
                        // with flag 1, while a 2000-byte "a.txt" is stored raw with flag 0; a
                        // threshold of zero or less turns compression off.
                        if ((threshold > 0) && (buffer.getSize() >= threshold))
                            encode = streamName.endsWith(".native") || 
                                        streamName.endsWith(".config") ||
                                        streamName.endsWith(".script");
                        
                        // Save the file
                        stmt = conn.getStatement(query);
                        stmt.setInt(dsidIdx,       userDsid);
                        stmt.setString(nameIdx,    streamName);
                        stmt.setLong(timeIdx,      now);
                        stmt.setInt(compIdx,       encode ? 1 : 0);
                        if (encode) 
                        {
                            // On a retry the buffer from the previous attempt goes back to the
                            // pool first, so at most one compressed buffer is held.
                            if (comp_buffer != null)
                                blobFactory.release(comp_buffer);
                            comp_buffer = blobFactory.acquire();
                            
                            // Only the first buffer.getSize() bytes are compressed, not the whole
                            // backing array; finish writes the GZIP trailer before the resource is
                            // closed.
                            try(GZIPOutputStream gz = new GZIPOutputStream(comp_buffer.getOutputStream())) {
                                    gz.write(buffer.getBuffer(), 0, buffer.getSize());
                                    gz.finish();
                            }
                            // The length passed is the compressed size, and the flag bound above
                            // tells the reader to gunzip.
                            stmt.setBinaryStream(contIdx, comp_buffer.getInputStream(), comp_buffer.getSize());
                        }
                        else
                            stmt.setBinaryStream(contIdx, buffer.getInputStream(), buffer.getSize());
                        // The whole file goes in one statement, stamped with the time taken at the
                        // start of this attempt.
                        stmt.executeUpdate();
                        
                        if (logger.isLoggable(Level.FINER))
                        {   
                            QueuedLogger    log = new QueuedLogger(logger);
                            log.startLogMessage("Write File");
                            log.addLogPair("dsid",              userDsid);
                            log.addLogPair("stream",            streamName);
                            log.addLogPair("timelastmodified",  now);
                            log.addLogPair("method",            insert ? "update" : "insert");
                            log.addLogPair("origSize",          buffer.getSize());
                            if (comp_buffer != null) 
                                log.addLogPair("compSize",          comp_buffer.getSize());
                            log.log(Level.FINER, "FileAccessJDBC.OutputStream.close");
                        }
                        done = true;
                    }
                    
                    catch (SQLException e)
                    {
                        logWriteError(e);
                        // After the last retry only the SQLException's message is carried into the
                        // IOException.
                        if (retry >= retryCount)
                            throw new IOException(e.getMessage());
                        retry++;
                        conn.reconnect();
                    }
                    finally {
                      // Closes the statement for whichever query was assigned last in this
                      // attempt.
                      if (stmt != null)
                          conn.closeStatement(query);
                    }
                }
            }
            
            catch (SqlException e)
            {
                // A SqlException from the pool is held so the cleanup below runs first; it is
                // rethrown afterwards.
                af = e;
            }
            
            finally
            {
                // Buffers go back to the pool on every path; clearing both fields makes later
                // writes fail and later closes return at once.
                if (buffer != null) 
                {
                    blobFactory.release(buffer);
                    buffer = null;
                    bufferStream = null;
                }
                if (comp_buffer != null)
                    blobFactory.release(comp_buffer);
                
                try
                {
                    // A failure while releasing is also recorded and replaces any earlier
                    // SqlException.
                    statementPool.release(conn);
                    conn = null;
                }
                catch (SqlException e)
                {
                    af = e;
                }
            }
            
            // The recorded error is thrown directly when it already is an IOException, otherwise
            // wrapped as the cause of a new one.
            if (af != null)
            {
                // If existing IOException, throw it
                if ((Object)af instanceof IOException)
                    throw (IOException)(Object)af;
                // Otherwise wrap it in an IOException
                throw new IOException(af);
            }
        }
    }
    
    /**
     * Read a full blob from the JDBC database into a memory buffer
     * 
     */
    private class   BlobInputStream
        extends     InputStream
    {
        /**
         * After a successful constructor the stream owns this buffer until close; decodedStream
         * reads the loaded bytes from it.
         */
        protected StreamBuffer  buffer;
        protected InputStream   decodedStream;
        final String            streamName;
        
        BlobInputStream(
            final String        streamName
        ) throws IOException
        {
            this.streamName = streamName;
            
            // Acquired before the query; the finally block below returns it to the pool if no
            // decoded stream was produced.
            buffer = blobFactory.acquire();
            
            PooledConnection    conn = null;
            PreparedStatement   stmt;
            ResultSet           rs = null;
            int                 retry = 0;
            
            try
            {
                boolean     done = false;
                conn = statementPool.checkout();
                
                while (! done)
                {
                    try
                    {
                        // Find the stream based on query by filename
                        stmt = conn.getStatement(IDX_SELECT_FILE);
                        stmt.setInt(1, userDsid);
                        stmt.setString(2, streamName);
                        rs = stmt.executeQuery();
                        // A missing row is handled like a failure: reconnect and query again, and
                        // after retryCount retries throw an error built by ExceptionFactory from
                        // the DSID and name.
                        if (rs.next())
                        {                        
                            // A nonzero flag matches the encode ? 1 : 0 value bound by
                            // BlobOutputStream.close.
                            boolean         decode = rs.getInt(1) != 0;
                            InputStream     inputStream = rs.getBinaryStream(2);
                                
                            if (decode) 
                            {
                                InputStream     gzInputStream = new GZIPInputStream(inputStream);
                                // The whole decompressed content is copied into the buffer before
                                // the GZIP stream is closed, so later reads come from memory only.
                                decodedStream = buffer.readFrom(gzInputStream);
                                gzInputStream.close();
                            }
                            else
                                decodedStream = buffer.readFrom(inputStream);
                            
                            done = true;
                        
                            if (logger.isLoggable(Level.FINER))
                            {
                                QueuedLogger    log = new QueuedLogger(logger);
                                log.startLogMessage("Read File");
                                log.addLogPair("dsid",      userDsid);
                                log.addLogPair("stream",    streamName);
                                log.addLogPair("origSize",  buffer.getSize());
                                log.log(Level.FINE, "FileAccessJDBC.InputStream.constructor");
                            }
                        }
                        else
                        {
                            if (retry >= retryCount)
                                throw ExceptionFactory.newException(9151, new Object[] {userDsid, streamName});
                            retry++;
                            conn.reconnect();
                        }
                    }
                    
                    catch (SQLException e)
                    {
                        logReadError(e);
                        if (retry >= retryCount)
                            throw ExceptionFactory.fromSqlException(e);
                        retry++;
                        conn.reconnect();
                    }
                }
            }
            finally
            {
                // A null decodedStream means loading failed, so the buffer is released here and is
                // not lost when the constructor throws.
                if (decodedStream == null && buffer != null)
                {
                    blobFactory.release(buffer);
                    buffer = null;
                }
                StatementPool.closeResultSet(rs);
                conn.closeStatement(IDX_SELECT_FILE);
                statementPool.release(conn);
                conn = null;
            }
        }
        
        @Override
        public int read() throws IOException
        {
            // Reading after close fails instead of touching a buffer already returned to the pool.
            if(decodedStream == null) {
                throw new IOException("Stream closed");
            }
            return decodedStream.read();
        }
        
        @Override
        public int read(byte[] b) throws IOException
        {
            if(decodedStream == null) {
                throw new IOException("Stream closed");
            }
            return decodedStream.read(b);
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException
        {
            if(decodedStream == null) {
                throw new IOException("Stream closed");
            }
            return decodedStream.read(b, off, len);
        }

        @Override
        public void close() throws IOException
        {
            // The buffer is released once; a second close finds it null and does nothing.
            if (buffer != null) 
            {
                blobFactory.release(buffer);
                buffer = null;
                decodedStream = null;
            }
        }
        
        /**
         * Logs the DSID and stream name at CONFIG level when enabled; called for each failed
         * attempt in the constructor.
         */
        protected void logReadError(SQLException e)
        {
            logReadFailure(e);
        }
               

        private void logReadFailure(Exception e)
        {
            if (logger.isLoggable(Level.CONFIG))
            {   
                QueuedLogger    log = new QueuedLogger(logger);
                log.startLogMessage("error reading blob");
                log.addLogPair("dsid",      userDsid);
                log.addLogPair("stream",    streamName);
                log.log(Level.CONFIG, "FileAccessJDBC.IntputStream");
            }
        }
    }
}
