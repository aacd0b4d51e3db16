package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.sql.dbinfo.DatabaseInfo;
import com.ellefen.sforce.phoenix.sql.dbinfo.DatabaseInfoBase;
import com.ellefen.sforce.phoenix.sql.index.IndexFactory;
import com.ellefen.sforce.phoenix.sql.lib.FileAccess;
import com.ellefen.sforce.phoenix.sql.lib.FileUtil;
import com.ellefen.sforce.phoenix.sql.lib.JdbcFileAccess;
import com.ellefen.sforce.phoenix.sql.lib.MemoryFileAccess;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;
import com.ellefen.sforce.phoenix.sql.persist.EngineLog;
import com.ellefen.sforce.phoenix.sql.persist.LobManager;
import com.ellefen.sforce.phoenix.sql.persist.StoreCollection;

import java.io.File;
import java.util.logging.Logger;

/**
 * One engine database: the map of one connection key (its schema map files in the store the
 * connection asked for), the served in-memory SQL database that holds its tables, and the
 * managers its sessions share. SessionFactory opens one per key and releases it with its last
 * session.
 */
public class Config
{
    public final int databaseId;
    private final String uniqueName;
    private final PooledConnection persistenceMode;
    /**
     * The key of the database: a path for the file store, a name for the memory and JDBC stores.
     */
    private final String path;
    public final DatabaseProperties connectionProperties;
    public final Logger logger;

    public boolean readOnly;
    public boolean limitNameLength = true;
    public boolean cachedResults;
    public boolean useFastPath;
    public boolean translateTtiTypes;
    public int defaultIsolation = 2;
    /**
     * The IdentifierCase config option of the map: 0 upper, 1 lower, 2 as the service names them.
     */
    private Integer identifierCase;

    public final NameFactory nameFactory;
    private final NameFactory.SchemaObject catalogName;
    public final StoreCollection storeManager = new StoreCollection();
    public final IndexFactory indexFactory = new IndexFactory();
    public final SchemaManager schemaManager;
    public final Features features;
    public final SessionManager sessionManager;
    public final TransactionManager txManager;
    public final EngineLog persistenceLog;
    public final LobManager lobManager;
    public final TimeoutMonitor timeoutMonitor;
    public final CheckpointTask checkpointTask;
    /**
     * The schema map of the database, set when the first session opens it.
     */
    public MetaDatabase metaRoot;
    /**
     * The served SQL database that runs the statements of the sessions.
     */
    public final ServedDatabase served;
    /**
     * The engine's own system tables, which the served database does not have.
     */
    public final DatabaseInfo dbInfo;
    private final FileAccess fileAccess;

    Config(int databaseId, PooledConnection persistenceMode, String path, DatabaseProperties props)
    {
        this.databaseId = databaseId;
        this.uniqueName = "PXDB" + databaseId;
        this.persistenceMode = persistenceMode;
        this.path = path;
        this.connectionProperties = props;
        this.logger = Logger.getLogger("datadirect.cloud.sql." + Session.getFileName(path));
        this.readOnly = props.getBooleanProperty("readonly");
        this.translateTtiTypes = props.getBooleanProperty("jdbc.translate_tti_types");
        this.nameFactory = new NameFactory(this);
        this.catalogName = nameFactory.createUnqualified("PUBLIC", false, 1);
        this.schemaManager = new SchemaManager(this);
        this.features = new Features(persistenceMode);
        this.sessionManager = new SessionManager();
        this.txManager = new TransactionManager(this);
        this.persistenceLog = new EngineLog(this);
        this.lobManager = new LobManager();
        this.timeoutMonitor = new TimeoutMonitor();
        this.checkpointTask = new CheckpointTask(this);
        this.fileAccess = openFileAccess();
        this.served = new ServedDatabase(this);
        this.dbInfo = (DatabaseInfo) DatabaseInfoBase.create(this);
    }

    /**
     * Files under a directory, memory, or the CloudDB_File table of the JDBC database named by the
     * persistence info (rows of the user id given as persistence id).
     */
    private FileAccess openFileAccess()
    {
        switch (persistenceMode)
        {
            case S_MEM:
                return new MemoryFileAccess();
            case S_JDBC:
                return new JdbcFileAccess(this, connectionProperties.getProperty("cloudpersistenceinfo"),
                        connectionProperties.getIntegerProperty("cloudpersistenceid", 0));
            default:
                return FileUtil.getInstance();
        }
    }

    public FileAccess getFileAccess()
    {
        return fileAccess;
    }

    public PooledConnection getPersistenceMode()
    {
        return persistenceMode;
    }

    public PooledConnection getConnectionType()
    {
        return persistenceMode;
    }

    public String getUniqueName()
    {
        return uniqueName;
    }

    /**
     * The store kind and key, as in "file:/data/SFORCE" or "mem:test".
     */
    public String getURI()
    {
        return persistenceMode.getPrefix() + path;
    }

    public String getPath()
    {
        return path;
    }

    /**
     * The directory of the map files, or null when the key names no directory.
     */
    public String getDirectoryName()
    {
        return new File(path).getParent();
    }

    public int getDatabaseInfo()
    {
        return databaseId;
    }

    public DatabaseProperties getProperties()
    {
        return connectionProperties;
    }

    public DatabaseProperties getSettings()
    {
        return connectionProperties;
    }

    public NameFactory.SchemaObject getCatalog()
    {
        return catalogName;
    }

    public NameFactory.SchemaObject getCatalogName()
    {
        return catalogName;
    }

    /**
     * The schema of unqualified names when the user has none: the map's default schema.
     */
    public NameFactory.SchemaObject getDefaultSchema()
    {
        return schemaManager.getDefaultSchemaName();
    }

    public int getTempFileThreshold()
    {
        return connectionProperties.getIntegerProperty("cloudresultmemoryrows", 0);
    }

    /**
     * The map files are not written when the database or its store is read-only.
     */
    public boolean isFilesReadOnly()
    {
        return readOnly || !fileAccess.isWritable();
    }

    /**
     * Triggers change tables, so they fire only in a writable database.
     */
    public boolean isTriggersEnabled()
    {
        return !readOnly;
    }

    public void setIdentifierCase(Integer identifierCase)
    {
        this.identifierCase = identifierCase;
    }

    public boolean useLowerCaseNames()
    {
        return identifierCase != null && identifierCase.intValue() == 1;
    }

    /**
     * Ends the database when its last session has gone: the served database is shut down.
     */
    void close()
    {
        timeoutMonitor.stop();
        served.shutdown();
    }
}
