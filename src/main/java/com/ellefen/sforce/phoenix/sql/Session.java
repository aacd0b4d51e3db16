/*
 * Holds one client connection's SQL session state and runs each client request against it.
 * executeResult and dispatchResult pick a branch by request mode. Statements go through
 * executeStatement, which wraps each run in transaction manager actions, the wait gate and the
 * call budget, then may commit or roll back on its own. Transaction state is spread over the row
 * buffer, SessionState, and the isolation and read-only fields; commit, rollbackTxn and
 * finishTransaction update them together. The static connect method turns a connect request into a
 * new session and an acknowledgement, and a JVM-wide daemon pool runs asynchronous fetches.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.BaseURLParser;
import com.ellefen.jdbc.base.DriverNames;
import com.ellefen.sforce.jdbcx.base.BaseDataSource;
import com.ellefen.sforce.phoenix.api.ApiConnection;
import com.ellefen.sforce.phoenix.api.ApiErrors;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ApiExceptionFactory;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.NativeMetaData;
import com.ellefen.sforce.phoenix.api.props.PropertyNames;
import com.ellefen.sforce.phoenix.api.props.SessionProperties;
import com.ellefen.sforce.phoenix.api.type.NumberUtil;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.jdbc.RevisionInfo;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.lib.ArrayUtil;
import com.ellefen.sforce.phoenix.sql.lib.Library;
import com.ellefen.sforce.phoenix.sql.lib.ListStack;
import com.ellefen.sforce.phoenix.sql.lib.ObjectIterator;
import com.ellefen.sforce.phoenix.sql.lib.RowBuffer;
import com.ellefen.sforce.phoenix.sql.lib.StringUtil;
import com.ellefen.sforce.phoenix.sql.lib.WaitGate;
import com.ellefen.sforce.phoenix.sql.lib.WarningList;
import com.ellefen.sforce.phoenix.sql.lib.java.JavaSupport;
import com.ellefen.sforce.phoenix.sql.map.Constants;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;
import com.ellefen.sforce.phoenix.sql.persist.PersistentStore;
import com.ellefen.sforce.phoenix.sql.result.LobRequest;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.rights.Grantee;
import com.ellefen.sforce.phoenix.sql.rights.User;
import com.ellefen.sforce.phoenix.sql.types.Blob;
import com.ellefen.sforce.phoenix.sql.types.Clob;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;
import com.ellefen.sforce.portal.impl.props.CreateMapProperties;
import com.ellefen.sforce.portal.impl.props.PropertyParseException;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
import com.ellefen.sforce.portal.impl.props.PropertyStringParser;
import com.ellefen.sforce.portal.impl.props.PropertySchema;
import com.ellefen.sforce.util.DecodingException;
import com.ellefen.sforce.util.ResourceProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

@SuppressWarnings("unchecked")
public class Session implements SqlSession
{
    /**
     * Set as the last step of disconnect. Once it is true, commit, rollbackTxn, setAutoCommit and
     * resetSession return early, and dispatchResult answers with an error result.
     */
    private volatile boolean isClosed;
    /**
     * Shared engine configuration. disconnect sets it to null, so no engine-backed call works on a
     * closed session.
     */
    public Config engine;
    /**
     * User the session was opened with. resetSession restores it, and commit starts a due
     * checkpoint only when this user is not a system user.
     */
    private final User initialUser;
    private User currentUser;
    private Grantee grantedRights;
    public boolean defaultReadOnly;
    /**
     * Isolation restored at each transaction boundary. The constructor replaces the initial 2 with
     * the engine default, and the setters map 1 to 2.
     */
    int defaultIsolation = 2;
    /**
     * Isolation of the current transaction. Outside a transaction it equals defaultIsolation
     * unless applyIsolationLevel changed it.
     */
    int isolationLevel = 2;
    /**
     * True only while isolationLevel is 1. Both setters map 1 to 2 first, so only the constructor
     * can set it, from an engine default of 1. While it is true, isReadOnly reports true and
     * checkWritable throws.
     */
    boolean isReadUncommitted;
    /**
     * Row buffer size when the latest action began. It is taken before beginAction opens the
     * action.
     */
    int savedRowCount;
    long pendingTxnCount;
    /**
     * executeStatement assigns a fresh id before each non-transactional statement. clockRefresh
     * and CallBudget compare against it to notice that the transaction changed.
     */
    long transactionId;
    long statsCount;
    long statsTotal;
    boolean useFastPath;
    boolean pendingFlag;
    /**
     * When false and the row buffer is empty, commit only restores the default read-only and
     * isolation settings and never calls the transaction manager.
     */
    boolean txnStarted;
    /**
     * dispatchResult clears it at the start of every request, and only the two batch branches set
     * it.
     */
    boolean batchMode;
    // A prepared batch runs: its rows' remote changes are sent together at its end (endBatch).
    boolean paramBatch;
    /**
     * executeStatement tests it before the run, after the wait gate and after the run. When it is
     * set, the transaction rolls back and an error result is returned. An interrupt while waiting
     * on the gate also sets it.
     */
    volatile boolean cancelled;
    /**
     * When set after a run, executeStatement clears it, waits on the gate again and runs the
     * statement once more.
     */
    volatile boolean retryRequested;
    /**
     * Pending changes of the open transaction. Its size is what savepoints record and what each
     * action remembers in savedRowCount, and finishTransaction and endBatch clear it.
     */
    RowBuffer rowBuffer;
    volatile boolean closeRequested;
    public Library preparedCache;
    public Library cursorRegistry;
    Library tempRegistry;
    /**
     * executeStatement blocks on it before each run and before each retry. CallBudget.tick sets
     * its count to 0 when a budget runs out.
     */
    public WaitGate waitGate = new WaitGate();
    /**
     * Statement of the last transactional run. canReuseStatement compares against it, and
     * finishTransaction clears it so nothing is reused across transactions.
     */
    Command lastStatement;
    CallBudget callBudget;
    /**
     * Null makes getCalendar use the JVM default zone.
     */
    final String timeZoneId;
    /**
     * Timeout given at creation; resetSession returns queryTimeout to it.
     */
    final int initialTimeout;
    int queryTimeout;
    int rawOffsetSeconds;
    boolean retainWarnings;
    /**
     * When nonzero, executeStatements uses it as the row limit of one request and then resets it
     * to 0. Prepared executions of mode 35 ignore it.
     */
    private int maxRowsOverride;
    private final long sessionId;
    int lastUpdateCount = -1;
    private boolean cachedResults;
    /**
     * Taken from the first adapter's SchemaView option when that adapter is a REST session, else
     * 0.
     */
    public byte schemaView;
    public SchemaManager.Schema currentSchema;
    /**
     * resetSchema clears it whenever the session returns to the user's initial schema.
     */
    public SchemaManager.Schema pendingSchema;
    /**
     * One parser per session. parseStatement and parseSingle reset it with new text, so each parse
     * replaces the text getParserText returns.
     */
    SqlParser parser;
    /**
     * While either this flag or inProcedure is set, checkWriteAllowed skips the read-only check.
     */
    boolean inBatch;
    boolean inProcedure;
    boolean nativeMode = false;
    /**
     * Per-session transaction state: auto-commit, read-only, savepoints with their transaction
     * ids, the row limit, the nesting depth, the current statement and the last identity value.
     */
    public SessionState state;
    /**
     * Changed only while the persistence log has a temp directory; setTempFileThreshold turns
     * negative values into 0.
     */
    int tempFileThreshold;
    long bytesTransferred;
    int fetchCount;
    /**
     * connect replaces it with the cloudasyncqueuesize property when that property is present.
     */
    int defaultFetchSize = 1;
    public CursorManager cursorManager;
    public StatementFactory statementFactory;
    public final Logger logger;
    public final QueuedLogger logBuilder;

    /**
     * Passed to the adapter context as its call limit before each statement request, each batch
     * and each line of a string batch. setStmtCallLimit stores the value the adapter context
     * returns for the requested limit.
     */
    int stmtCallLimit;
    /**
     * Passed to the adapter context as its maximum depth together with the call limit.
     */
    int fetchLimit = 2;
    /**
     * Parsed by connect from cloudappworkarounds. A value that is not an integer fails the
     * connect, and a missing one gives 0.
     */
    public int appWorkarounds;

    int pendingSegment;
    /**
     * Adapter context of the session. The constructor makes this session its owner, and disconnect
     * closes its first adapter.
     */
    public final AdapterContext ioManager;
    /**
     * Set by connect from the client time zone; getCurrentTime reads its zone offset.
     */
    public Calendar clientCalendar;
    public boolean clientApplyTimezone;

    /**
     * Scratch array that getCharBuffer replaces with a larger one when needed. Nothing here ever
     * makes it smaller.
     */
    private char[] charBuffer = new char[0];

    /**
     * Fallback configuration file that initLogging tries, relative to the working directory, when
     * the named file is missing.
     */
    public static final String LOGGING_PROPERTIES = "ddlogging.properties";
    /**
     * Read and set only inside the class-locked initLogging, so the configuration is loaded at
     * most once per JVM.
     */
    private static boolean loggingInitialized;
    public static String loggingConfigPath;
    /**
     * Prefix of the version string in a connect acknowledgement. The static block fills it and
     * keeps the placeholder when the resource cannot be decoded.
     */
    public static String buildId;
    /**
     * Cached by getAppDataDir only after a usable folder is found.
     */
    static File appDataDir;

    /**
     * dispatchResult sets it for the length of a request and removes it in its finally block, so
     * current sees this session only while a request is running.
     */
    static final ThreadLocal<Session> currentSession = new ThreadLocal<Session>();

    /**
     * Once set, mergeResult passes true to registerResult for every cursor result. No method of
     * this class clears it again.
     */
    public void keepWarnings()
    {
        retainWarnings = true;
    }

    /**
     * Loads the build id from a properties resource stored with RevisionInfo. A missing key gives
     * the placeholder through the default value, and a decoding failure gives the same
     * placeholder.
     */
    static
    {
        try {
            java.util.Properties props = new ResourceProperties(RevisionInfo.class, "cloud.properties").loadProperties();
            buildId = props.getProperty("buildid", "????");
        } catch (DecodingException ex) {
            buildId = "????";
        }
    }

    // Unbounded pool of daemon threads; a shutdown hook stops it when the JVM exits.
    private static ThreadPoolExecutor createExecutor()
    {
        // Core size 0 and an unbounded maximum: idle threads end after 60 seconds,
        // the SynchronousQueue hands every task straight to a thread,
        // and AbortPolicy throws when a task cannot be accepted.
        final ThreadPoolExecutor pool = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            new SessionThreadFactory(),
            new ThreadPoolExecutor.AbortPolicy());

        Runtime runtime = Runtime.getRuntime();

        // On JVM exit the hook calls shutdown, which lets running tasks finish but refuses new
        // ones. With the synchronous hand-off there are no queued tasks left behind.
        Thread shut = new Thread() {
            @Override
            public void run() {
                pool.shutdown();
            }
        };

        // The hook's name uses the same counter as the pool threads, so its number never repeats
        // one of theirs.
        shut.setName("px-shutdown-" + SessionThreadFactory.nextThreadNumber());
        runtime.addShutdownHook(shut);

        return pool;
    }

    /**
     * One pool shared by every session in the JVM; execute and executeResult submit to it.
     */
    static ExecutorService executor = createExecutor();

    public static void execute(Runnable task)
    {
        executor.execute(task);
    }


    /**
     * Made by executeResult for the first asynchronous fetch and reused after that. While its
     * hasMore flag is set, each later request first serves from it, cancels it or drains it.
     */
    AsyncResultQueue streamingFetcher;

    /**
     * Three independent counters, indexed by the STAT_ constants below.
     */
    private AtomicLong[] counters =
        new AtomicLong[] { new AtomicLong(), new AtomicLong(), new AtomicLong() };

    /**
     * Index -1 adds nothing and returns the number of counters, 3. Any other index adds atomically
     * and returns the new total, so addStat(STAT_FETCHES, 0) reads the fetch count. An index past
     * 2 throws ArrayIndexOutOfBoundsException.
     */
    public long addStat(int i, long add)
    {
        if (i == -1)
            return counters.length;
        return counters[i].addAndGet(add);
    }

    public static final int STAT_FETCHES = 0;
    public static final int STAT_UPDATES = 1;
    public static final int STAT_ROUNDTRIPS = 2;

    private final long createdAtMillis = System.currentTimeMillis();

    long clockUnused;

    /**
     * Transaction id and wall-clock time captured by clockRefresh. Every current date and time
     * value inside one transaction is derived from this single clockMillis, so all of them agree.
     */
    long clockTxnId, clockMillis;
    /**
     * Values cached per transaction and rebuilt lazily after clockRefresh drops them.
     */
    private DateTimeImpl cachedDateTime, cachedLocalDateTime, cachedUtcDateTime;
    private TimeOfDayImpl cachedLocalTime, cachedUtcTime;
    /**
     * Created by the first addWarning and capped at ten entries there.
     */
    WarningList warnings;
    private Calendar calendar, utcCalendar;
    ColumnType.Info dateFormatInfo;
    SessionCache typeMapper;
    SimpleDateFormat monthFormat, monthNameFormat;
    /**
     * Reseeded by nextRandom; currentRandom continues from whatever seed it last had.
     */
    Random randomGenerator = new Random();
    long lastSeq = -1L;
    DatabaseProperties connProperties;

    /**
     * Builds a session from the engine's defaults for isolation, cached results and fast path,
     * then creates the state object, parser, cursor manager and statement factory. A negative
     * threshold means the engine's temp file threshold is used.
     */
    Session(Config engine, User user, boolean autoCommit, boolean readOnly, long sessionId, String timeZoneId,
            int timeout, AdapterContext ioManager, int threshold)
    {
        logger = engine.logger;
        logBuilder = new QueuedLogger(logger);
        this.sessionId = sessionId;
        this.engine = engine;
        this.currentUser = user;
        initialUser = user;
        this.timeZoneId = timeZoneId;
        this.initialTimeout = timeout;
        queryTimeout = timeout;
        this.ioManager = ioManager;
        rowBuffer = new RowBuffer(32, true);
        preparedCache = new Library();
        cursorRegistry = new Library();
        tempRegistry = new Library();
        defaultIsolation = this.engine.defaultIsolation;
        cachedResults = this.engine.cachedResults;
        isolationLevel = defaultIsolation;
        useFastPath = this.engine.useFastPath;
        this.defaultReadOnly = readOnly;
        // True only when the engine's default isolation is 1.
        isReadUncommitted = isolationLevel == 1;
        state = new SessionState(this);
        // Stores one of the two canonical Boolean instances instead of boxing a new value.
        state.autoCommit = autoCommit ? Boolean.TRUE : Boolean.FALSE;
        state.readOnly = this.defaultReadOnly;
        parser = new SqlParser(this, new SessionCache(this.engine));
        if (threshold < 0)
            threshold = this.engine.getTempFileThreshold();
        setTempFileThreshold(threshold);
        Integer schemaViewOption = null;
        // schemaView comes from the first adapter's "SchemaView" option when it is a
        // AbstractRestSession. Otherwise it is 0.
        if (ioManager != null)
        {
            // Registers this session as the owner before anything reads the adapter's options.
            ioManager.setOwnerSession(this);
            if (ioManager.getTableCount() > 0 && ioManager.getTable(0) instanceof AbstractRestSession)
                schemaViewOption = ((AbstractRestSession) ioManager.getTable(0)).getOptions().getInteger("SchemaView");
        }
        schemaView = schemaViewOption == null ? (byte) 0 : schemaViewOption.byteValue();
        // Starts in the initial schema of the user the session was opened with.
        resetSchema();
        cursorManager = new CursorManager(this.engine, this);
        statementFactory = new StatementFactory(this.engine);
        callBudget = new CallBudget();
    }

    /**
     * Returns the session serving the calling thread's request, or null when the thread is not
     * inside dispatchResult.
     */
    public static Session current()
    {
        return currentSession.get();
    }

    /**
     * Drops any pending schema and returns to the current user's initial schema, so currentUser
     * must be set first.
     */
    void resetSchema()
    {
        pendingSchema = null;
        currentSchema = currentUser.getInitialSchema();
    }

    @Override
    public long getSessionId()
    {
        return sessionId;
    }

    @Override
    public void close()
    {
        // A background fetch that is still producing rows is cancelled and waited for before
        // teardown, so it cannot use the session while disconnect clears it.
        if (streamingFetcher != null && streamingFetcher.hasMore)
            streamingFetcher.cancelAndWait();
        disconnect();
    }

    /**
     * Tears the session down in this order: close all cursors, release waiting statements, reset
     * prepared statements, deregister the session, release the engine, roll back the open
     * transaction, then close the first adapter and log DISCONNECT. Errors from closing or logging
     * are swallowed so that isClosed is still set. A second call returns at once.
     */
    public synchronized void disconnect()
    {
        if (isClosed)
            return;

        // The adapter is looked up before teardown and closed only after the rollback.
        BaseDataAdapter io = ioManager.getTable(0);

        cursorManager.closeAllNavigators();

        cursorManager.waitGate.release();
        statementFactory.reset();

        engine.sessionManager.removeSession(this);

        SessionFactory.releaseEngine(engine);

        rollbackTxn(false);
        try
        {
            // A REST session adapter is closed through closeInternal; any other adapter through
            // close.
            if (io instanceof AbstractRestSession)
                ((AbstractRestSession) io).closeInternal();
            else
                io.close();
        }
        catch (SqlException ex)
        {
            // Ignored: the session is being closed anyway.
        }

        try
        {
            engine.persistenceLog.logCommand(this, "DISCONNECT");
        }
        catch (SqlException ex)
        {
            // Ignored: the session is being closed anyway.
        }

        // References are dropped before the flag is set. After that, the synchronized methods that
        // test isClosed return without touching the cleared fields.
        rowBuffer.clear();
        this.engine = null;
        currentUser = null;
        state.savepoints = null;
        state.lastIdentity = null;

        isClosed = true;
    }

    @Override
    public boolean isClosed()
    {
        return isClosed;
    }

    /**
     * Sets the default isolation level; read uncommitted (1) is treated as read committed (2).
     */
    @Override
    public synchronized void setTransactionIsolation(int level)
    {
        if (level == 1)
            level = 2;
        // Setting the current default again does nothing. With no transaction started, the new
        // level applies at once; otherwise only the default changes and commit or rollback applies
        // it at the end of the transaction. Example: default 2, set 8 inside a transaction:
        // isolationLevel stays 2 until finishTransaction.
        if (level == defaultIsolation)
            return;
        defaultIsolation = level;
        if (!isTxnStarted())
        {
            isolationLevel = defaultIsolation;
            isReadUncommitted = (level == 1);
        }
    }

    /**
     * Changes the isolation of the next transaction and throws error 3701 once a transaction has
     * started. commit, finishTransaction and resetSession call it with the default to undo
     * per-transaction changes.
     */
    public void applyIsolationLevel(int isoLevel)
    {
        if (isTxnStarted())
            throw ErrorFactory.error(3701);
        if (isoLevel == 1)
            isoLevel = 2;
        if (isolationLevel != isoLevel)
        {
            isolationLevel = isoLevel;
            isReadUncommitted = (isoLevel == 1);
        }
    }

    @Override
    public synchronized int getTransactionIsolation()
    {
        return isolationLevel;
    }

    /**
     * Last identity value; resetSession resets it to the default number and disconnect sets it to
     * null.
     */
    void setLastNumber(Number number)
    {
        state.lastIdentity = number;
    }

    public Number getLastNumber()
    {
        return state.lastIdentity;
    }

    public Config getEngine()
    {
        return engine;
    }

    public String getUsername()
    {
        return currentUser.getName().getNameString();
    }

    public User getCurrentUser()
    {
        return currentUser;
    }

    public Grantee getCurrentRights()
    {
        return currentUser;
    }

    public Grantee getGrantedRights()
    {
        return grantedRights;
    }

    public void setCurrentUser(User user)
    {
        currentUser = user;
    }

    public void setGrantedRights(Grantee rights)
    {
        this.grantedRights = rights;
    }

    int getMaxRows()
    {
        return state.maxRows;
    }

    public int getMaxRowsOverride()
    {
        return maxRowsOverride;
    }

    void setMaxRowsOverride(int maxRows)
    {
        maxRowsOverride = maxRows;
    }

    void refreshCurrentUser()
    {
        currentUser.refresh();
    }

    /**
     * Passes only when the transaction is neither read-only nor at read-uncommitted isolation.
     * Otherwise it throws error 3706, the same code executeStatement returns for an isQuery
     * statement in read-only mode.
     */
    void checkWritable()
    {
        if (!state.readOnly && !isReadUncommitted)
            return;
        throw ErrorFactory.error(3706);
    }

    /**
     * Inside a batch or a procedure the read-only check is skipped entirely.
     */
    void checkWriteAllowed()
    {
        if (!inBatch && !inProcedure)
            checkWritable();
    }

    public long getTransactionId()
    {
        return transactionId;
    }

    /**
     * Forwards a row plan with its target tables and column map to the transaction manager for
     * this session.
     */
    public void dispatchPlan(
            Table rtable,
            PersistentStore otable,
            Row plan,
            int[] colMap
    )
    {
        if (cancelled)
        {
        }
        engine.txManager.dispatchPlan(this, rtable, otable, plan, colMap);
    }

    /**
     * Same forwarding as dispatchPlan, through the transaction manager's optimized entry point.
     */
    void dispatchPlanOptimized(
            Table rtable,
            PersistentStore otable,
            Row plan,
            int[] colMap
    )
    {
        engine.txManager.dispatchPlanOptimized(this, rtable, otable, plan, colMap);
        if (cancelled)
        {
        }
    }

    /**
     * Changes the auto-commit mode; a pending transaction is committed when the mode changes.
     */
    @Override
    public synchronized void setAutoCommit(boolean autoCommit)
    {
        // Does nothing on a closed session.
        if (isClosed)
            return;

        // In pure passthrough mode the setting goes straight to the adapter of the current schema,
        // and the session flag changes only when that adapter exists. No commit is made on this
        // path.
        if (engine.metaRoot.isPurePassthrough())
        {
            String schema = getCurrentSchema().name;
            BaseDataAdapter nativeAdapter = findAdapter(schema);
            if (nativeAdapter != null)
            {
                PassthroughExecutor executor = new PassthroughExecutor(null, null, nativeAdapter);
                executor.setAutoCommit(autoCommit);
                state.autoCommit = Constants.getBoolean(autoCommit);
            }
            return;
        }

        // When the mode actually changes, in either direction, pending work is committed before
        // the flag flips. Setting the current value is a no-op.
        if (state.autoCommit.booleanValue() != autoCommit)
        {
            commit(false);
            state.autoCommit = Constants.getBoolean(autoCommit);
        }
    }

    /**
     * Remembers the row buffer position and opens an action in the transaction manager, like the
     * statement loop in executeStatement does, but without the wait gate or call budget.
     */
    public void beginStatement(Command cmd)
    {
        savedRowCount = rowBuffer.size();
        engine.txManager.beginAction(this, cmd);
        engine.txManager.beginActionResume(this);
    }

    /**
     * Ends the statement on the cursor manager's wait gate. A mode 2 result wakes the waiters on
     * this transaction and rolls the action back. Any other result stores its update count (mode
     * 1) or the default number in diagnostics slot 2 and completes the open actions.
     */
    public void handleResult(Result result)
    {
        cursorManager.waitGate.endStatement();
        if (result.mode == 2)
        {
            cursorManager.waitGate.wakeUp(transactionId);
            engine.txManager.rollbackAction(this);
        }
        else
        {
            state.diagnostics[2] = result.mode == 1 ? Integer.valueOf(result.getUpdateCount())
                    : Constants.DEFAULT_NUMBER;
            engine.txManager.completeActions(this);
        }
    }

    /**
     * True only for the same statement object as the last transactional run, and only when the
     * isolation level is 4 or 8 or the statement has no parameters.
     */
    public boolean canReuseStatement(Command cmd)
    {
        if (lastStatement == cmd)
        {
            if (isolationLevel == 4 || isolationLevel == 8)
                return true;
            if (cmd.getParamIdentifiers().length == 0)
                return true;
        }
        return false;
    }

    public void notifyListeners()
    {
        engine.txManager.notifyListeners(this);
    }

    @Override
    public synchronized void onTransactionBoundary()
    {
    }

    /**
     * Starting on a closed session throws error 1303. If the transaction manager refuses to begin,
     * the session rolls back and throws error 4861.
     */
    @Override
    public synchronized void beginTransaction()
    {
        if (isClosed)
            throw ErrorFactory.error(1303);

        if (!engine.txManager.beginTransaction(this))
        {
            rollbackTxn(false);
            throw ErrorFactory.error(4861);
        }
    }

    /**
     * Does nothing on a closed session or while nested (depth above 0). With no started
     * transaction and an empty row buffer it only restores the default read-only and isolation
     * settings. Otherwise the transaction manager must accept the commit, or everything rolls back
     * and error 4861 is thrown. In pure passthrough mode the current schema's adapter commits
     * before finishTransaction clears session state. A non-system user's commit may then start a
     * due checkpoint.
     */
    @Override
    public synchronized void commit(boolean keepCursors)
    {
        if (isClosed)
            return;
        if (state.depth > 0)
            return;  // Nested statements defer commit/rollback.
        if (!txnStarted && rowBuffer.size() == 0)
        {
            state.readOnly = defaultReadOnly;
            applyIsolationLevel(defaultIsolation);
            return;
        }
        if (!engine.txManager.prepareCommit(this))
        {
            rollbackTxn(keepCursors);
            throw ErrorFactory.error(4861);
        }

        if (engine.metaRoot.isPurePassthrough())
        {
            String schema = getCurrentSchema().name;
            BaseDataAdapter nativeAdapter = findAdapter(schema);
            if (nativeAdapter != null)
            {
                PassthroughExecutor executor = new PassthroughExecutor(null, null, nativeAdapter);
                executor.commit();
            }
        }
        finishTransaction(true, keepCursors);
        if (engine == null)
            return;
        if (!initialUser.isSystem() && engine.persistenceLog.isCheckpointDue())
            engine.checkpointTask.start();
    }

    /**
     * Nested calls are ignored, as in commit. In pure passthrough mode the current schema's
     * adapter rolls back first, then the transaction manager undoes the session's changes, and
     * finishTransaction clears state. keepCursors only decides whether the transaction's read-only
     * and isolation settings survive.
     */
    @Override
    public synchronized void rollbackTxn(boolean keepCursors)
    {
        if (isClosed)
            return;
        if (state.depth > 0)
            return;  // Nested statements defer commit/rollback.

        if (engine.metaRoot.isPurePassthrough())
        {
            String schema = getCurrentSchema().name;
            BaseDataAdapter nativeAdapter = findAdapter(schema);
            if (nativeAdapter != null)
            {
                PassthroughExecutor executor = new PassthroughExecutor(null, null, nativeAdapter);
                executor.rollback();
            }
        }
        engine.txManager.rollback(this);
        finishTransaction(false, keepCursors);
    }

    /**
     * Shared end of commit and rollback. It clears savepoints and their ids, the row buffer, lock
     * state, transaction cursors and LOB results, forgets lastStatement, and logs pending identity
     * sequences through refreshClock. Transaction cursors close even when csrHold is set; the flag
     * only keeps read-only and isolation. The outcome is written to the persistence log only when
     * its level is above 0.
     */
    private void finishTransaction(
            boolean commit,
            boolean csrHold
    )
    {
        state.savepoints.clear();
        state.savepointTimestamps.clear();
        rowBuffer.clear();
        cursorManager.waitGate.clearLocks();
        cursorManager.closeTransactionNavigators();
        cursorManager.clearLobResults();
        lastStatement = null;
        refreshClock();
        if (!csrHold)
        {
            state.readOnly = defaultReadOnly;
            applyIsolationLevel(defaultIsolation);
        }

        TxnEvent evt = commit ? TxnEvent.COMMIT : TxnEvent.ROLLBACK;
        if (engine.persistenceLog.getLogLevel() > 0)
            engine.persistenceLog.logTransaction(this, evt, null, Result.SUCCESS, 1);
    }

    /**
     * Returns the session to its connect-time settings: it rolls back, closes all cursors, resets
     * the wait gate and prepared statements, switches auto-commit on, and restores the user,
     * schema, timeout, row limit override, cached results, isolation and fast path.
     * defaultReadOnly and pending warnings are left as they are.
     */
    @Override
    public synchronized void resetSession()
    {
        if (isClosed)
            return;
        rollbackTxn(false);
        cursorManager.closeAllNavigators();
        cursorManager.waitGate.reset();
        cursorManager.clearLobResults();
        statementFactory.reset();
        state.lastIdentity = Constants.DEFAULT_NUMBER;
        state.autoCommit = Boolean.TRUE;
        setTempFileThreshold(engine.getTempFileThreshold());
        currentUser = initialUser;
        resetSchema();
        setQueryTimeout(initialTimeout);
        maxRowsOverride = 0;
        cachedResults = engine.cachedResults;
        applyIsolationLevel(defaultIsolation);
        useFastPath = engine.useFastPath;
    }

    /**
     * Records a savepoint at the current row buffer position, replacing any savepoint of the same name.
     */
    @Override
    public synchronized void setSavepoint(String name)
    {
        // The value stored is the row buffer size, and the current transaction id goes to a
        // parallel list at the same index. Example: with 5 rows buffered, setSavepoint("a") stores
        // 5. Setting "a" again after 8 rows removes the old pair and appends 8, so "a" moves to
        // the end.
        int existing = state.savepoints.getIndex(name);
        if (existing != -1)
        {
            state.savepoints.remove(name);
            state.savepointTimestamps.remove(existing);
        }
        state.savepoints.add(name, ValueConverter.cachedInteger(rowBuffer.size()));
        state.savepointTimestamps.add(transactionId);
    }

    @Override
    public synchronized void rollbackToSavepoint(String name)
    {
        if (isClosed)
            return;
        // The transaction manager receives the savepoint's list index, not its stored row count.
        // An unknown name throws error 4821 carrying the name.
        int valid = state.savepoints.getIndex(name);
        if (valid < 0)
            throw ErrorFactory.error(4821, name);
        engine.txManager.rollbackToSavepoint(this, valid);
    }

    /**
     * Asks for a rollback to savepoint index 0, the earliest savepoint in the list. A closed
     * session does nothing.
     */
    public synchronized void rollbackAll()
    {
        if (isClosed)
            return;
        engine.txManager.rollbackToSavepoint(this, 0);
    }

    /**
     * Forwards index and value to the transaction manager's partial rollback; a closed session
     * does nothing.
     */
    public synchronized void setStatCounter(int index, long value)
    {
        if (isClosed)
            return;
        engine.txManager.rollbackPartial(this, index, value);
    }

    /**
     * Removes the named savepoint and all savepoints set after it.
     */
    @Override
    public synchronized void releaseSavepoint(String name)
    {
        // Entries are removed from the end while the list is longer than the named index. Example:
        // with a, b and c set, releasing b (index 1) removes c and then b, leaving only a. An
        // unknown name throws error 4821.
        int valid = state.savepoints.getIndex(name);
        if (valid < 0)
            throw ErrorFactory.error(4821, name);
        while (state.savepoints.size() > valid)
        {
            state.savepoints.remove(state.savepoints.size() - 1);
            state.savepointTimestamps.removeLast();
        }
    }

    public boolean isTxnStarted()
    {
        return txnStarted;
    }

    /**
     * With the flag set, executeStatement refuses every statement while nested (depth above 0),
     * returning error 6000.
     */
    public void markForceCommit()
    {
        state.forceCommit = Boolean.TRUE;
    }

    public void setCachedResults(boolean newSetting)
    {
        cachedResults = newSetting;
    }

    public boolean isCachedResults()
    {
        return cachedResults;
    }

    /**
     * Sets the read-only state of the current transaction.
     */
    public void setReadOnly(boolean flag)
    {
        // Clearing read-only on a read-only engine throws error 455, and any change inside a
        // started transaction throws error 3701. Only the transaction state changes, and
        // finishTransaction returns it to the default.
        if (!flag && engine.readOnly)
            throw ErrorFactory.error(455);
        if (isTxnStarted())
            throw ErrorFactory.error(3701);
        state.readOnly = flag ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Sets the default read-only state of the session.
     *
     * @see #setReadOnly
     */
    @Override
    public synchronized void setReadOnlyMode(boolean flag)
    {
        // Changes the default. The current state follows at once only while no transaction has
        // started; otherwise it follows at the next boundary.
        if (!flag && engine.readOnly)
            throw ErrorFactory.error(455);
        defaultReadOnly = flag;
        if (!isTxnStarted())
            state.readOnly = defaultReadOnly;
    }

    public boolean isReadOnly()
    {
        return state.readOnly || isReadUncommitted;
    }

    /**
     * Default read-only state, ignoring the isolation level.
     */
    @Override
    public synchronized boolean isDefaultReadOnly()
    {
        return defaultReadOnly;
    }

    @Override
    public synchronized boolean getAutoCommit()
    {
        return state.autoCommit.booleanValue();
    }

    @Override
    public synchronized int getMaxBufferSize()
    {
        // Fixed at 512 * 1024 = 524288 whatever the settings.
        return 512 * 1024;
    }

    @Override
    public String getEngineName()
    {
        return engine.getUniqueName();
    }

    public boolean isUserAllowed()
    {
        return currentUser.isAllowed();
    }

    public long getCreatedAtMillis()
    {
        return createdAtMillis;
    }

    public int getPendingRowCount()
    {
        return rowBuffer.size();
    }

    public long getStatsCount()
    {
        return statsCount;
    }

    public Command parseStatement(String sql, int nativeFlag)
    {
        // The shared parser is reset first, so any earlier parse text is replaced.
        parser.reset(sql);
        return parser.compileStatement(nativeFlag);
    }

    /**
     * Compiles one statement with nativeFlag 0 and gives it the largest sequence. A check that its
     * sequence is lower than a schema change timestamp can therefore never mark it stale.
     */
    public Command parseSingle(String sql)
    {
        parser.reset(sql);
        Command cmd = parser.compileStatement(0);
        cmd.setSequence(Long.MAX_VALUE);
        return cmd;
    }

    /**
     * Entry point for a client request. It serves the background fetch when one is active, starts
     * a new one when asked, and otherwise dispatches synchronously. The request and response are
     * logged at CONFIG level.
     */
    @Override
    public Result executeResult(Result tokenized)
    {
        long time = System.currentTimeMillis();

        Result result = null;
        int queueCapacity = 0;
        // While a background fetch still has rows, a fetch (mode 13) or close (mode 40) carrying
        // its result id is served from it; its start time acts as that id. A mode 32 request
        // cancels it and then dispatches normally. Any other request first takes drainResults, and
        // that drained result is returned in place of dispatching whenever it is not null.
        if (streamingFetcher != null && streamingFetcher.hasMore)
        {
            if (tokenized.mode == 13
                && tokenized.getResultId() == streamingFetcher.startTime)
            {
                result = streamingFetcher.nextResultBlocking();
            }
            else if (tokenized.mode == 40
                && tokenized.getResultId() == streamingFetcher.startTime)
            {
                result = streamingFetcher.cancelAndWait();
            }
            else if (tokenized.mode == 32)
            {
                streamingFetcher.cancelAndWait();
            }
            else
                result = streamingFetcher.drainResults();
        }

        // Only a mode 35 or 34 request that asks for async and a positive fetch size starts a
        // background fetch. Its first block comes back now, and later blocks come through fetch
        // requests matched above.
        if (result == null)
        {
            // Asynchronous fetch for executions that ask for a positive fetch size.
            if (tokenized.useAsync == 1
                && (tokenized.mode == 35
                    || tokenized.mode == 34)
                && tokenized.getFetchSize() > 0)
            {
                if (streamingFetcher == null)
                    streamingFetcher = new AsyncResultQueue(this);

                streamingFetcher.prepare(tokenized);
                // Runs on the shared pool, which hands each task straight to a thread, creating
                // one if none is idle.
                executor.execute(streamingFetcher);
                result = streamingFetcher.nextResult();
                queueCapacity = streamingFetcher.queueCapacity;
            }
            else
                result = dispatchResult(tokenized);
        }

        // The engine check matters because a close request reaches disconnect, which sets engine
        // to null before this code runs. A failure while logging is itself logged and never
        // changes the result.
        if (logger.isLoggable(Level.CONFIG))
        {
            try
            {
                QueuedLogger logBuilder = new QueuedLogger(logger);
                logBuilder.startLogMessage(!result.isError(), time);
                if (engine != null)
                {
                    logBuilder.addLogPair("databaseID", Integer.valueOf(engine.databaseId))
                        .addLogPair("sessionID", Long.valueOf(sessionId));
                    if (queueCapacity != 0)
                        logBuilder.addLogPair("queueCapacity", Integer.valueOf(queueCapacity));
                }
                tokenized.appendLog(logBuilder, true);
                result.appendLog(logBuilder, false);
                logBuilder.log(Level.CONFIG, "Session.execute");
            }
            catch (Exception ex)
            {
                logger.logp(Level.CONFIG, logger.getName(), "Session.execute", "error while logging", ex);
            }
        }
        return result;
    }

    /**
     * Executes a request received from the client connection.
     *
     * @param cmd the request
     * @return the response to the request
     */
    public synchronized Result dispatchResult(Result cmd)
    {
        // A closed session answers with error 1353 instead of throwing.
        if (isClosed)
            return Result.newErrorResult(ErrorFactory.error(1353));

        // Makes this session visible through current() to code run for the request. The finally
        // block removes it, early returns included.
        currentSession.set(this);

        Result result;
        try
        {
            // Metadata requests go straight to the current schema's adapter in pure passthrough
            // mode. Otherwise their metadata type is parsed and they continue through the mode
            // switch.
            if (cmd.getMainString() != null && cmd.getMainString().startsWith("DDMETADATA"))
            {
                if (engine.metaRoot.isPurePassthrough())
                {
                    return runPassthroughMetadata(cmd);
                }
                cmd.setMetadataType(DdMetadataParser.parseType(cmd.getMainString()));
            }

            // Per-request resets: result properties come from the request, the row limit is
            // cleared, and both batch flags are off unless a batch branch turns them on.
            state.resultProperties = cmd.resultSetProperties;
            state.maxRows = 0;
            batchMode = false;
            paramBatch = false;
            JavaSupport.resetThreadContext();

            switch (cmd.mode)
            {
                case 6:
                    return setSessionInfo(cmd);

                case 7:
                    return getSessionInfo(cmd.getStatementReturnType());

                case 8:
                    // Each row of the batch holds SQL text run as its own statement, with no
                    // parameters.
                    batchMode = true;
                    ioManager.setCallLimit(stmtCallLimit);
                    ioManager.setMaxDepth(fetchLimit);
                    return mergeResult(cmd, executeStringBatch(cmd));

                case 9:
                    // Rows of one prepared statement. paramBatch stops executeStatement from
                    // committing each row so that endBatch can send and commit all rows together.
                    batchMode = true;
                    paramBatch = true;
                    ioManager.setCallLimit(stmtCallLimit);
                    ioManager.setMaxDepth(fetchLimit);
                    return mergeResult(cmd, endBatch(executeParamBatch(cmd)));

                case 13:
                    return cursorManager.fetchRows(cmd.getResultId(), cmd.getUpdateCount(), cmd.getFetchSize());

                case 18:
                    return bindParameter((LobRequest) cmd);

                case 22:
                {
                    // Compiles a bulk job request. executeCached starts the job, and the response
                    // pairs the statement with the job's result.
                    Command toks = statementFactory.compile(this, cmd);
                    Result jobResult = executeCached(toks);
                    return Result.newJobResponse(toks, jobResult);
                }
                case 24:
                    return executeOperation(cmd);

                case 25:
                    return executeOperationAlt(cmd);

                case 32:
                    // The session is disconnected here, so engine is null for anything that runs
                    // after this branch.
                    close();
                    return Result.SUCCESS;

                case 33:
                    // Action types 0 and 6 commit and 1 and 7 roll back; 6 and 7 keep the
                    // transaction's read-only and isolation settings. 2 rolls back to and 4
                    // releases the savepoint named in the main string, 12 begins a transaction,
                    // and any other value does nothing.
                    switch (cmd.getActionType())
                    {
                        case 0:
                            commit(false);
                            break;

                        case 1:
                            rollbackTxn(false);
                            break;

                        case 2:
                            rollbackToSavepoint(cmd.getMainString());
                            break;

                        case 4:
                            releaseSavepoint(cmd.getMainString());
                            break;

                        case 6:
                            commit(true);
                            break;

                        case 7:
                            rollbackTxn(true);
                            break;

                        case 12:
                            beginTransaction();
                            break;

                        default:
                            break;
                    }
                    return Result.SUCCESS;

                case 34:
                    ioManager.setCallLimit(stmtCallLimit);
                    ioManager.setMaxDepth(fetchLimit);
                    return mergeResult(cmd, executeStatements(cmd));

                case 35:
                {
                    // An update count of -1 means no row limit, stored as 0. Unlike
                    // executeStatements, the one-shot override is not used here.
                    int maxRows = cmd.getUpdateCount();

                    if (maxRows == -1)
                        state.maxRows = 0;
                    else
                        state.maxRows = maxRows;

                    ioManager.setCallLimit(stmtCallLimit);
                    ioManager.setMaxDepth(fetchLimit);
                    Command toks = cmd.statement;
                    // A missing statement, or one compiled before the last schema change, is
                    // fetched again by id and cached on the request. An unknown id gives error
                    // 1252.
                    if (toks == null || toks.sequence < engine.schemaManager.schemaChangeTimestamp)
                    {
                        long id = cmd.getStatementId();
                        toks = statementFactory.getStatement(this, id);

                        cmd.setStatement(toks);

                        if (toks == null)
                            return Result.newErrorResult(ErrorFactory.error(1252));
                    }
                    return mergeResult(cmd, executeStatement(toks, (Object[]) cmd.values, cmd.queryTimeout));
                }
                case 36:
                    statementFactory.freeStatement(cmd.getStatementId());
                    return Result.SUCCESS;

                case 37:
                {
                    Command toks = statementFactory.compile(this, cmd);
                    Result prepared = Result.newPrepareResponse(toks);
                    // Prepared results of statement types 85 and 7 are also registered with the
                    // cursor manager.
                    if (toks.getType() == 85 || toks.getType() == 7)
                        cursorManager.registerPreparedResult(cmd, prepared);
                    return mergeResult(cmd, prepared);
                }
                case 38:
                    // Attribute 10027 sets a savepoint named by the main string; other attributes
                    // are accepted and ignored.
                    switch (cmd.getAttributeId())
                    {
                        case 10027:
                            setSavepoint(cmd.getMainString());
                            break;

                        default:
                            break;
                    }
                    return Result.SUCCESS;

                case 40:
                    closeCursor(cmd.getResultId());
                    return Result.SUCCESS;

                case 41:
                    return mergeResult(cmd, fetchCursorRows(cmd));

                default:
                    // An unknown mode gives an error result rather than an exception, returned
                    // after the try block.
                    result = Result.newErrorResult(ErrorFactory.runtimeError(201, "Session"));
                    break;
            }
        }
        catch (Throwable ex)
        {
            // Any throwable becomes an SQL error result. For a prepare request the SQL text is
            // left out when the engine's param spec setting is 1.
            String sql = cmd.getMainString();
            if (cmd.mode == 37
                && engine.getSettings().getParamSpec() == 1)
                sql = null;
            return Result.newSqlErrorResult(ex, sql);
        }
        finally
        {
            currentSession.remove();
        }

        return result;
    }

    // Sends a metadata request straight to the adapter of the current schema.
    private Result runPassthroughMetadata(Result src)
    {
        // The adapter is found by the current schema's name, and the request's main string is
        // passed through as the command.
        String schema = getCurrentSchema().name;
        BaseDataAdapter nativeAdapter = findAdapter(schema);
        PassthroughExecutor executor = new PassthroughExecutor(null, src.getMainString(), nativeAdapter);
        return executor.execute();
    }

    private Result mergeResult(Result cmd, Result result)
    {
        // A mode 3 result is registered with the cursor manager, and whatever registerResult
        // returns is sent instead.
        if (result.mode == 3)
            result = cursorManager.registerResult(cmd, result, retainWarnings);

        // Pending warnings are drained onto the response. An update count result is first replaced
        // by a new mode 1 result with the same count, so warnings are attached to a fresh object
        // rather than one that may be shared, such as Result.UPDATE_ONE.
        if (warnings != null && warnings.size() > 0)
        {
            if (result.mode == 1)
                result = new Result(1, result.getUpdateCount());
            result.addWarnings(drainWarnings());
        }

        return result;
    }

    @Override
    public RowSetNavigatorClient getNavigator(long id, int pos, int count)
    {
        return cursorManager.getNavigatorClient(id, pos, count);
    }

    @Override
    public synchronized void closeCursor(long id)
    {
        cursorManager.closeNavigator(id);
    }

    /**
     * Runs a script of one or more statements. A compile failure anywhere returns an error result
     * before any statement runs.
     */
    public Result executeStatements(Result cmd)
    {
        String script = cmd.getMainString();
        int maxRows = cmd.getUpdateCount();

        // -1 means no limit. Otherwise the request's limit applies unless a one-shot override is
        // pending, which then wins and is cleared.
        if (maxRows == -1)
            state.maxRows = 0;
        else if (maxRowsOverride == 0)
            state.maxRows = maxRows;
        else
        {
            state.maxRows = maxRowsOverride;    // Used once, then cleared.
            maxRowsOverride = 0;
        }

        List<Command> seStatements;
        try
        {
            seStatements = parser.compileStatements(script, cmd, this);
        }
        catch (Throwable ex)
        {
            return Result.newErrorResult(ex);
        }

        // A script with several statements drops the result properties, and a statement of group
        // 2003 anywhere rejects the whole script before anything runs.
        if (seStatements.size() > 1)
        {
            state.resultProperties = null;
            for (Command toks : seStatements)
                if (toks.getGroup() == 2003)
                    return Result.newErrorResult(ApiErrors.unsupportedCommand("Compound SELECT"));
        }

        Result lastResult = null;
        Result copy = null;
        for (Command seStatement : seStatements)
        {
            seStatement.setGeneratedColumnInfo(cmd.getGeneratedKeyIndexes(), cmd.getGeneratedKeyNames());
            lastResult = executeStatement(seStatement, Constants.EMPTY_ARRAY, cmd.queryTimeout);

            // Statements run in order and stop at the first mode 2 result, whose result is then
            // returned.
            if (lastResult.mode == 2)
                break;
            if (lastResult.mode == 1)
            {
                // Sum the update counts of all statements.
                if (copy == null)
                {
                    // Update counts are summed. Example: counts 1, 3 and 2 give one result of 6.
                    // The shared UPDATE_ONE is copied before it can be changed; any other first
                    // result object becomes the running total and is changed in place.
                    if (lastResult == Result.UPDATE_ONE)
                    {
                        copy = new Result(1, 1);
                        continue;
                    }
                    copy = lastResult;
                    continue;
                }
                copy.updateCount = lastResult.updateCount + copy.updateCount;
            }
        }
        // The total is returned only when the last statement also produced an update count;
        // otherwise the last result wins.
        if (copy != null && lastResult.mode == 1)
            return copy;
        return lastResult;
    }

    /**
     * Runs one SQL string with no parameters and a 0 timeout. Only SqlException is turned into an
     * error result; any other exception reaches the caller.
     */
    public Result executeDirect(String sql)
    {
        try
        {
            return executeStatement(parseSingle(sql), Constants.EMPTY_ARRAY, 0);
        }
        catch (SqlException ex)
        {
            return Result.newErrorResult(ex);
        }
    }

    /**
     * Runs one compiled statement in the session's transaction. A non-transactional statement gets
     * a new transaction id and runs at once, without the wait gate, call budget or implicit
     * commit. A transactional one runs in a loop: open an action, check for cancel, arm the
     * budget, wait on the gate, run, pass the result to handleResult, and repeat while a retry is
     * requested.
     */
    public Result executeStatement(
            Command toks,
            Object[] parameters,
            int execTimeout
    )
    {
        if (cancelled)
        {
            rollbackTxn(false);
            return Result.newErrorResult(ErrorFactory.error(4861));
        }

        // While nested (depth above 0), isQuery statements and every statement after
        // markForceCommit are refused with error 6000.
        if (state.depth > 0 && (state.forceCommit || toks.isQuery()))
            return Result.newErrorResult(ErrorFactory.error(6000));

        // An isQuery statement fails with error 3706 in read-only mode and otherwise first commits
        // the open work. A commit failure is only written to the persistence log.
        if (toks.isQuery())
        {
            if (isReadOnly())
                return Result.newErrorResult(ErrorFactory.error(3706));
            try
            {
                commit(false);
            }
            catch (SqlException ex)
            {
                engine.persistenceLog.logMessage("Exception at commit");
            }
        }

        // Recorded in the state. The loop reads it back after beginAction and fails with error
        // 1252 when it has become null.
        state.currentStatement = toks;

        if (!toks.isTransactional())
        {
            transactionId = engine.txManager.nextTransactionId();
            state.setParameters(parameters);
            if (engine.persistenceLog.getLogLevel() >= 2)
                engine.persistenceLog.logStatement(this, toks, parameters, Result.SUCCESS, 2);
            Result result = toks.execute(this);
            state.currentStatement = null;
            return result;
        }

        Result result;
        while (true)
        {
            // Taken again on each pass so a retry starts from the current buffer position.
            savedRowCount = rowBuffer.size();
            engine.txManager.beginAction(this, toks);
            toks = state.currentStatement;

            if (toks == null)
                return Result.newErrorResult(ErrorFactory.error(1252));

            if (cancelled)
            {
                rollbackTxn(false);
                state.currentStatement = null;
                return Result.newErrorResult(ErrorFactory.error(4861));
            }

            // The value passed as execTimeout sets the call budget; 0 arms nothing.
            callBudget.arm(execTimeout);
            try
            {
                // An interrupt while waiting is treated as a cancel.
                waitGate.waitForRelease();
            }
            catch (InterruptedException ex)
            {
                cancelled = true;
            }

            // If the budget ran out while the statement waited, it is not run. Error 4872 goes
            // through handleResult like a normal result, and the loop ends so the implicit commit
            // or rollback below still applies.
            if (callBudget.takeAbort())
            {
                result = Result.newErrorResult(ErrorFactory.error(4872));
                handleResult(result);
                break;
            }

            if (cancelled)
            {
                rollbackTxn(false);
                state.currentStatement = null;
                return Result.newErrorResult(ErrorFactory.error(4861));
            }

            engine.txManager.beginActionResume(this);
            state.setParameters(parameters);

            result = toks.execute(this);
            if (engine.persistenceLog.getLogLevel() >= 2)
                engine.persistenceLog.logStatement(this, toks, parameters, result, 2);

            // Saved for canReuseStatement before handleResult closes the action.
            lastStatement = state.currentStatement;
            handleResult(result);
            // A cancel noticed after the run rolls back and wraps the run's own exception in error
            // 4861.
            if (cancelled)
            {
                rollbackTxn(false);
                state.currentStatement = null;
                return Result.newErrorResult(ErrorFactory.error(result.getException(), 4861, null));
            }
            if (!retryRequested)
                break;
            retryRequested = false;

            try
            {
                waitGate.waitForRelease();
            }
            catch (InterruptedException ex)
            {
                cancelled = true;
            }
        }

        // Implicit commit in auto-commit mode (the rows of a prepared batch commit together in
        // endBatch) or after a catalog change; rollback on error.
        if (state.depth == 0 && (state.autoCommit && !paramBatch || toks.isQuery()))
        {
            try
            {
                // A failure to commit or roll back replaces the statement's result with error 4861
                // carrying the exception.
                if (result.mode == 2)
                    rollbackTxn(false);
                else
                    commit(false);
            }
            catch (Exception ex)
            {
                state.currentStatement = null;
                return Result.newErrorResult(ErrorFactory.error(4861, ex));
            }
        }

        state.currentStatement = null;
        return result;
    }

    /**
     * Runs a prepared statement once per parameter row. The statement is re-resolved by id when it
     * is missing or older than the last schema change.
     */
    private Result executeParamBatch(Result cmd)
    {
        Command toks = cmd.statement;
        if (toks == null || toks.sequence < engine.schemaManager.schemaChangeTimestamp)
        {
            long queryId = cmd.getStatementId();
            toks = statementFactory.getStatement(this, queryId);
            if (toks == null)
                return Result.newErrorResult(ErrorFactory.error(1252));
        }

        engine.txManager.beginActionResume(this);

        Result rn, neo, st;
        int i = 0; // number of executed rows
        RowSetNavigator nav = cmd.prepareNavigator();
        // When canExecuteParameterBatch is true, the whole navigator goes to unsupported, and that
        // result is returned as it is.
        if (toks.canExecuteParameterBatch()) {
            return toks.unsupported(this, nav);
        } else {
            // One count per row. An update count is stored as is, a data or mode 43 result as -2,
            // and the generated keys of all update count rows are gathered into one data result.
            // The first mode 2 result stops the batch: the counts are trimmed to the rows before
            // it and the error becomes the batch status. Example: 4 rows with the third failing
            // give counts for rows 1 and 2. Any other mode throws.
            int[] ia = new int[nav.getSize()];
            neo = null;
            st = null;
            if (toks.hasGeneratedColumns())
                neo = Result.newDataResult(toks.generatedResultMetaData());
            while (nav.hasNext()) {
                rn = executeStatement(toks, nav.nextRow(), cmd.queryTimeout);
                if (rn.isUpdateCount()) {
                    if (toks.hasGeneratedColumns()) {
                        RowSetNavigator from = rn.getChainedResult().getNavigator();
                        while (from.hasNext()) {
                            Object[] row = from.nextRow();
                            neo.getNavigator().addRow(row);
                        }
                    }
                    ia[i++] = rn.getUpdateCount();
                    continue;
                }
                if (rn.isData()) {
                    ia[i++] = -2;
                    continue;
                }
                if (rn.mode == 43) {
                    ia[i++] = -2;
                    continue;
                }
                if (rn.mode != 2) {
                    throw ErrorFactory.runtimeError(201, "Session");
                }
                ia = ArrayUtil.copyRange(ia, 0, i);
                st = rn;
                break;
            }
            return Result.newBatchedExecuteResponse(ia, neo, st);
        }
    }

    /**
     * Runs each row's first column as a separate SQL statement and classifies the results like
     * executeParamBatch, except that no generated keys are gathered.
     */
    private Result executeStringBatch(Result cmd)
    {
        Result rn, st;
        int i = 0; // number of executed rows
        RowSetNavigator nav = cmd.prepareNavigator();
        int[] ia = new int[nav.getSize()];
        st = null;
        while (nav.hasNext()) {
            String sql = (String) nav.nextRow()[0];
            // Each line is a statement of its own and has the call budget of a statement run alone.
            ioManager.setCallLimit(stmtCallLimit);
            // A throwable from parsing or running becomes an error result, which is then
            // classified like any other result.
            try {
                rn = executeStatement(parseSingle(sql), Constants.EMPTY_ARRAY, cmd.queryTimeout);
            } catch (Throwable ex) {
                rn = Result.newErrorResult(ex);
            }
            if (rn.isUpdateCount()) {
                ia[i++] = rn.getUpdateCount();
                continue;
            }
            if (rn.isData()) {
                ia[i++] = -2;
                continue;
            }
            if (rn.mode == 43) {
                ia[i++] = -2;
                continue;
            }
            if (rn.mode != 2) {
                throw ErrorFactory.runtimeError(201, "Session");
            }
            ia = ArrayUtil.copyRange(ia, 0, i);
            st = rn;
            break;
        }
        return Result.newBatchedExecuteResponse(ia, null, st);
    }

    /**
     * In auto-commit the rows of a prepared batch keep their remote changes in the row buffer, and
     * the batch sends them together at its end, as a statement of many rows does: the call limit
     * is armed once for the whole request. A change the service refuses fails the whole batch with
     * its error, as it fails such a statement.
     */
    private Result endBatch(Result result)
    {
        // Outside auto-commit the changes stay buffered until the client commits.
        if (!state.autoCommit)
            return result;
        try
        {
            // Sends every buffered row starting at position 0, clears the buffer, and then
            // commits.
            RemoteChange.apply(this, rowBuffer, 0);
            rowBuffer.clear();
            commit(false);
        }
        catch (ApiException ex)
        {
            // The per-row counts are discarded: the response carries an empty count array and the
            // service's error as its status.
            rollbackTxn(false);
            return Result.newBatchedExecuteResponse(new int[0], null, Result.newErrorResult(ex));
        }
        return result;
    }

    private Result fetchCursorRows(Result cmd)
    {
        // The action type carries the row offset within the registered result.
        final long id = cmd.getResultId();
        final int offset = cmd.getActionType();
        final Result result = cursorManager.getResult(id);

        // An unknown result id gives error 3601.
        if (result == null)
            return Result.newErrorResult(ErrorFactory.error(3601));

        final Object[] params = (Object[]) cmd.values;
        final ColumnType[] sintColumnTypes = cmd.metaData.columnTypes;
        // The registered result's statement must be a ProcedureRef. Its target supplies the base
        // table and column map, and a failed cast is turned into an error result by
        // dispatchResult.
        final ProcedureDefinition target = ((ProcedureRef) result.getStatement()).target;
        final Table rt = target.getBaseTable();
        final int[] colMap = target.getBaseColumnMap();

        // The session's reusable cursor statement is aimed at this result before it runs with the
        // request's values as parameters.
        state.cursorStatement.setTarget(result, offset, rt, sintColumnTypes, colMap);

        return executeStatement(state.cursorStatement, params, cmd.queryTimeout);
    }

    /**
     * The statement must be a BulkJobStatement; the caller pairs createJob's result with it in a
     * job response.
     */
    Result executeCached(Command toks) throws SqlException {
        return ((BulkJobStatement) toks).createJob();
    }

    /**
     * Re-resolves a stale or missing statement as mode 35 does, then adds the request's rows to
     * the bulk job. Any throwable becomes an error result without SQL text.
     */
    private Result executeOperation(Result cmd)
    {
        Command toks = cmd.statement;

        if (toks == null || toks.sequence < engine.schemaManager.schemaChangeTimestamp)
        {
            long id = cmd.getStatementId();
            toks = statementFactory.getStatement(this, id);
            cmd.setStatement(toks);
            if (toks == null)
                return Result.newErrorResult(ErrorFactory.error(1252));
        }
        try
        {
            return ((BulkJobStatement) toks).addBatchRows(cmd);
        }
        catch (Throwable ex)
        {
            return Result.newSqlErrorResult(ex, null);
        }
    }

    /**
     * Same re-resolution as executeOperation, then ends the bulk job.
     */
    private Result executeOperationAlt(Result cmd)
    {
        Command toks = cmd.statement;

        if (toks == null || toks.sequence < engine.schemaManager.schemaChangeTimestamp)
        {
            long id = cmd.getStatementId();
            toks = statementFactory.getStatement(this, id);
            cmd.setStatement(toks);
            if (toks == null)
                return Result.newErrorResult(ErrorFactory.error(1252));
        }
        try
        {
            return ((BulkJobStatement) toks).endBulkJob(cmd);
        }
        catch (Throwable ex)
        {
            return Result.newSqlErrorResult(ex, null);
        }
    }

    /**
     * Midnight of the current day in the session zone, in seconds since the epoch. Example:
     * clockMillis 90,000,000 is 90,000 s; an offset of -7200 s gives 82,800 s, and whole days of
     * 86,400 s leave 0. The local date is day 0 although UTC is already day 1. The value is fixed
     * for the whole transaction.
     */
    @Override
    public synchronized DateTimeImpl getCurrentDate()
    {
        clockRefresh();
        if (cachedDateTime == null)
        {
            long millis = clockMillis / 1000;
            millis += getCalendar().getTimeZone().getOffset(clockMillis) / 1000;
            millis /= 24 * 60 * 60;    // Days since the epoch.
            millis *= 24 * 60 * 60;

            cachedDateTime = new DateTimeImpl(millis, 0, 0);
        }
        return cachedDateTime;
    }

    /**
     * Both forms are cached per transaction, and the zone offset is read from clientCalendar. With
     * zone, the seconds come from the session calendar's local time and the offset is recorded.
     * Without zone, the offset is added to the UTC seconds and 0 is recorded. Nanos come from the
     * clock's milliseconds: 250 ms gives 250,000,000.
     */
    synchronized TimeOfDayImpl getCurrentTime(boolean withZone)
    {
        clockRefresh();
        int offset = clientCalendar.getTimeZone().getOffset(this.clockMillis) / 1000;
        if (withZone)
        {
            if (cachedLocalTime == null)
            {
                int localSeconds = (int) LogTimestamp.getLocalMillis(getCalendar(), this.clockMillis) / 1000;
                int nanos = (int) (this.clockMillis % 1000) * 1000000;
                cachedLocalTime = new TimeOfDayImpl(localSeconds, nanos, offset);
            }
            return cachedLocalTime;
        }
        else
        {
            if (cachedUtcTime == null)
            {
                long millis = this.clockMillis;
                int utcSeconds = (int) (millis / 1000);
                int nanos = (int) (millis % 1000) * 1000000;
                cachedUtcTime = new TimeOfDayImpl(utcSeconds + offset, nanos, 0);
            }
            return cachedUtcTime;
        }
    }

    /**
     * @see #getCurrentTime
     */
    synchronized DateTimeImpl getCurrentTimestamp(boolean withZone)
    {
        // Both forms use the same epoch seconds of the transaction clock. Only the recorded offset
        // differs: the session zone's offset, or 0.
        clockRefresh();
        int nanos;
        int offset = getCalendar().getTimeZone().getOffset(clockMillis) / 1000;
        if (withZone)
        {
            if (cachedLocalDateTime == null)
            {
                nanos = (int) (clockMillis % 1000) * +1000000;
                cachedLocalDateTime = new DateTimeImpl(clockMillis / 1000, nanos, offset);
            }
            return cachedLocalDateTime;
        }
        else
        {
            if (cachedUtcDateTime == null)
            {
                nanos = (int) (clockMillis % 1000) * +1000000;
                cachedUtcDateTime = new DateTimeImpl(clockMillis / 1000, nanos, 0);
            }
            return cachedUtcDateTime;
        }
    }

    /**
     * Reads the wall clock on every call instead of the transaction clock. Without zone, the
     * offset is folded into the seconds: an offset of +3600 turns 1,000 s into 4,600 s with offset
     * 0.
     */
    synchronized DateTimeImpl getSystemTimestamp(boolean withZone)
    {
        long millis = System.currentTimeMillis();
        long seconds = millis / 1000;
        int nanos = (int) (millis % 1000) * +1000000;
        int offset = getCalendar().getTimeZone().getOffset(millis) / 1000;
        if (!withZone)
        {
            seconds += offset;
            offset = 0;
        }
        return new DateTimeImpl(seconds, nanos, offset);
    }

    // The clock is read once per transaction; cached values are dropped when the transaction changes.
    private void clockRefresh()
    {
        // A changed transaction id takes a fresh clock reading and drops every cached value, so
        // they are rebuilt from the same reading.
        if (clockTxnId != transactionId)
        {
            clockTxnId = transactionId;
            clockMillis = System.currentTimeMillis();
            cachedDateTime = null;
            cachedLocalDateTime = null;
            cachedUtcDateTime = null;
            cachedLocalTime = null;
            cachedUtcTime = null;
        }
    }

    /**
     * Fills the single row of a session attributes result. Column 0 holds the type, and the value
     * goes in column 1 for isolation, column 2 for auto-commit and read-only, and column 3 for the
     * catalog name. An unknown type leaves the value columns unset.
     */
    private Result getSessionInfo(int infoType)
    {
        Result result = Result.newSessionAttributesResult();
        Object[] rowData = result.getSingleRowData();
        rowData[0] = infoType;

        switch (infoType)
        {
            case 0:
                rowData[1] = ValueConverter.cachedInteger(isolationLevel);
                break;

            case 1:
                rowData[2] = state.autoCommit;
                break;

            case 2:
                rowData[2] = state.readOnly;
                break;

            case 3:
                rowData[3] = engine.getCatalog().name;
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Reads the same column layout as getSessionInfo. An SqlException from a setter becomes an
     * error result; a wrong value type throws a ClassCastException, which dispatchResult turns
     * into an error result.
     */
    private Result setSessionInfo(Result cmd)
    {
        Object[] sessionInfo = cmd.getSessionAttributes();
        int infoType = (Integer) sessionInfo[0];

        try
        {
            switch (infoType)
            {
                case 0:
                    setTransactionIsolation((Integer) sessionInfo[1]);
                    break;

                case 1:
                    setAutoCommit((Boolean) sessionInfo[2]);
                    break;

                case 2:
                    setReadOnlyMode((Boolean) sessionInfo[2]);
                    break;

                case 3:
                    setCatalog((String) sessionInfo[3]);
                    break;

                default:
                    break;
            }
        }
        catch (SqlException ex)
        {
            return Result.newErrorResult(ex);
        }
        return Result.SUCCESS;
    }

    /**
     * Same ids as getSessionInfo, but id 2 reports defaultReadOnly rather than the transaction's
     * state. Unknown ids give null.
     */
    @Override
    public synchronized Object getInfoValue(int id)
    {
        switch (id)
        {
            case 0:
                return ValueConverter.cachedInteger(isolationLevel);

            case 1:
                return state.autoCommit;

            case 2:
                return defaultReadOnly;

            case 3:
                return engine.getCatalog().name;

            default:
                return null;
        }
    }

    /**
     * Same ids and setters as setSessionInfo; unknown ids are ignored.
     */
    @Override
    public synchronized void setInfoValue(int id, Object value)
    {
        switch (id)
        {
            case 0:
                setTransactionIsolation((Integer) value);
                break;

            case 1:
                setAutoCommit((Boolean) value);
                break;

            case 2:
                setReadOnlyMode((Boolean) value);
                break;

            case 3:
                setCatalog((String) value);
                break;

            default:
                break;
        }
    }

    @Override
    public Blob createBlob(long blobId)
    {
        // An id of 0 from the LOB manager means no LOB was made and throws error 3474. A created
        // LOB is recorded with the cursor manager.
        final long lobId = engine.lobManager.createBlob(this, blobId);

        if (lobId == 0L)
            throw ErrorFactory.error(3474);

        cursorManager.addLob(lobId);

        return new Blob(lobId);
    }

    @Override
    public Clob createClob(long clobId)
    {
        final long lobId = engine.lobManager.createClob(this, clobId);

        if (lobId == 0L)
            throw ErrorFactory.error(3474);

        cursorManager.addLob(lobId);

        return new Clob(lobId);
    }

    public void processResult(Result cmd)
    {
        cursorManager.registerLobResult(cmd);
    }

    @Override
    public void setStreamValue(LobRequest resultLob, InputStream is)
    {
        cursorManager.setStreamValue(resultLob, is);
    }

    /**
     * Sends a LOB request to the engine's LOB manager by subtype. 1 and 2 read and write bytes, 3
     * and 4 read and write characters, 9 truncates, 10 returns the length, 11 a sub-LOB and 12
     * releases. Subtypes 5 to 8 throw error 1551, and any other value a runtime error. Block
     * lengths are narrowed to int for reads and writes.
     */
    Result bindParameter(LobRequest resultLob)
    {
        long lobId = resultLob.getLobId();

        switch (resultLob.getSubType())
        {
            case 1:
                return engine.lobManager.getBytes(lobId, resultLob.getOffset(),
                        (int) resultLob.getBlockLength());

            case 2:
                return engine.lobManager.setBytes(lobId, resultLob.getOffset(),
                        resultLob.getByteArray(),
                        (int) resultLob.getBlockLength());

            case 3:
                return engine.lobManager.getChars(lobId, resultLob.getOffset(),
                        (int) resultLob.getBlockLength());

            case 4:
                return engine.lobManager.setChars(lobId, resultLob.getOffset(),
                        resultLob.getCharArray(),
                        (int) resultLob.getBlockLength());

            case 5:
            case 6:
            case 7:
            case 8:
                throw ErrorFactory.error(1551);

            case 9:
                return engine.lobManager.truncate(lobId, resultLob.getOffset());

            case 10:
                return engine.lobManager.getLength(lobId);

            case 11:
                return engine.lobManager.getSubLob(lobId, resultLob.getOffset(),
                        resultLob.getBlockLength());

            case 12:
                return engine.lobManager.releaseLob(lobId);

            default:
                throw ErrorFactory.runtimeError(201, "Session");
        }
    }

    @Override
    public String getUrl()
    {
        // Built from a fixed jdbc: prefix, a fixed subprotocol and the engine's URI.
        return new StringBuilder().append("jdbc:").append("hsqldb:").append(engine.getURI()).toString();
    }

    boolean isInBatch()
    {
        return inBatch;
    }

    boolean isInProcedure()
    {
        return inProcedure;
    }

    public boolean isNativeMode()
    {
        return nativeMode;
    }

    public void setNativeMode(boolean nativeMode)
    {
        this.nativeMode = nativeMode;
    }

    public void setSchema(String name)
    {
        // The name is unquoted before lookup; pendingSchema is not touched.
        currentSchema = engine.schemaManager.getSchema(
            CoreUtils.unquote(name)
        );
    }

    public void setCatalog(String name)
    {
        // Only the engine's own catalog name is accepted, as a no-op; any other name throws error
        // 4840.
        if (engine.getCatalog().name.equals(name))
            return;
        else
            throw ErrorFactory.error(4840);
    }

    SchemaManager.Schema resolveSchema(String name)
    {
        // A null name means the current schema.
        return (name == null)
            ? currentSchema
            : engine.schemaManager.getSchema(name);
    }

    public String resolveSchemaName(String name)
    {
        return (name == null)
            ? currentSchema.name
            : engine.schemaManager.getSchemaName(name);
    }

    public void setCurrentSchema(SchemaManager.Schema abstractSchema)
    {
        this.currentSchema = abstractSchema;
    }

    public SchemaManager.Schema getCurrentSchema()
    {
        return this.currentSchema;
    }

    public int getTempFileThreshold()
    {
        return tempFileThreshold;
    }

    public void setTempFileThreshold(int threshold)
    {
        String folder = engine.persistenceLog.getTempDirectoryPath();
        // Example: with a temp directory, -5 is stored as 0; without one, the call changes
        // nothing.
        if (folder != null)  // Only applies when a temp directory is configured.
        {
            if (threshold < 0)
                threshold = 0;
            this.tempFileThreshold = threshold;
        }
    }

    public long getBytesTransferred()
    {
        return bytesTransferred;
    }

    public int getFetchCount()
    {
        return fetchCount;
    }

    /**
     * Adds a warning to the session; at most ten are kept, the oldest is dropped first,
     * and an equal earlier warning is replaced.
     */
    @Override
    public void addWarning(ApiException sqlWarning)
    {
        // The list is trimmed before the duplicate check. Example: with ten stored warnings where
        // the new one equals the fifth, the oldest and then the fifth are removed and the new one
        // is appended, leaving nine.
        if (warnings == null)
            warnings = new WarningList();
        if (warnings.size() > 9)
            warnings.removeFirst();
        int existing = warnings.indexOf(sqlWarning);
        if (existing >= 0)
            warnings.remove(existing);
        warnings.add(sqlWarning);
    }

    public SqlException[] drainWarnings()
    {
        // Returns the stored warnings and clears them; the shared empty array when none were ever
        // added.
        if (warnings == null)
            return SqlException.EMPTY_ARRAY;

        SqlException[] temp = new SqlException[warnings.size()];
        warnings.toArray(temp);
        warnings.clear();
        return temp;
    }

    /**
     * @return a pending warning, or null if none
     */
    public SqlException peekWarning()
    {
        if (warnings == null || warnings.size() == 0)
            return null;

        return (SqlException) warnings.peek();
    }

    public void clearWarnings()
    {
        if (warnings != null)
            warnings.clear();
    }

    @Override
    public int getQueryTimeout()
    {
        return queryTimeout;
    }

    public void setQueryTimeout(int seconds)
    {
        this.queryTimeout = seconds;
    }

    @Override
    public int getRawOffsetSeconds()
    {
        // Ensures the calendar, and so rawOffsetSeconds, exists before the value is read.
        getCalendar();  // Initializes rawOffsetSeconds.
        return rawOffsetSeconds;
    }

    @Override
    public Calendar getCalendar()
    {
        // Built once. A null zone id means the JVM default zone, and an id TimeZone cannot resolve
        // gives GMT. The raw offset ignores daylight saving, so a zone one hour east of UTC
        // reports 3600 all year.
        if (calendar == null)
        {
            if (timeZoneId == null)
                calendar = new GregorianCalendar();
            else
            {
                TimeZone tz = TimeZone.getTimeZone(timeZoneId);
                calendar = new GregorianCalendar(tz);
            }
            rawOffsetSeconds = calendar.getTimeZone().getRawOffset() / 1000;
        }
        return calendar;
    }

    @Override
    public Calendar getUtcCalendar()
    {
        if (utcCalendar == null)
            utcCalendar = new GregorianCalendar(CoreUtils.UTC);
        return utcCalendar;
    }

    @Override
    public SimpleDateFormat getMonthFormat()
    {
        // Formats full English month names in UTC, built once and reused.
        if (monthNameFormat == null)
        {
            monthNameFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
            monthNameFormat.setCalendar(getUtcCalendar());
        }
        return monthNameFormat;
    }

    public ColumnType.Info getDateFormatInfo()
    {
        // Built on first use from this session.
        if (dateFormatInfo == null)
            dateFormatInfo = ColumnType.createInfo(this);

        return dateFormatInfo;
    }

    public double nextRandom(long seed)
    {
        // Reseeding makes the result depend only on the seed: the same seed returns the same
        // double each time, and later currentRandom calls continue that sequence.
        randomGenerator.setSeed(seed);
        return currentRandom();
    }

    public double currentRandom()
    {
        return randomGenerator.nextDouble();
    }

    @Override
    public SessionCache getTypeMapper()
    {
        // A separate cache from the one the parser was given in the constructor.
        if (typeMapper == null)
            typeMapper = new SessionCache(engine);
        return typeMapper;
    }

    @Override
    public DatabaseProperties getConnectionProperties()
    {
        // Built once, holding a single flag copied from the engine.
        if (connProperties == null)
        {
            connProperties = new DatabaseProperties();
            connProperties.setBoolean("jdbc.translate_tti_types", engine.translateTtiTypes);
        }
        return connProperties;
    }

    /**
     * Logs the identity sequences pending on the cursor manager and clears them.
     */
    void refreshClock()
    {
        // Sequences are written to the persistence log in the order the list's values give them.
        ListStack deleted = cursorManager.pendingSequences;

        if (deleted == null || deleted.isEmpty())
            return;

        ObjectIterator refs = deleted.getValues().iterator();
        int size = deleted.size();

        for (int i = 0; i < size; ++i)
        {
            IdentitySequence sequence = (IdentitySequence) refs.next();
            engine.persistenceLog.logSequence(this, sequence);
        }
        cursorManager.pendingSequences.clear();
    }

    /**
     * The isolation clause is added only when the transaction's level differs from the default.
     * Example: default 2 and current 8 give START TRANSACTION ISOLATION LEVEL SERIALIZABLE; equal
     * levels give START TRANSACTION.
     */
    String buildStartTransactionSql() {
        StringBuilder sql = new StringBuilder();
        sql.append("START").append(' ')
           .append("TRANSACTION");
        if (isolationLevel != defaultIsolation) {
            sql.append(' ');
            appendIsolationLevel(sql, isolationLevel);
        }
        return sql.toString();
    }

    /**
     * Always includes the transaction's isolation clause.
     */
    String buildSetTransactionSql()
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SET").append(' ')
           .append("TRANSACTION");
        sql.append(' '); appendIsolationLevel(sql, isolationLevel);
        return sql.toString();
    }

    /**
     * Uses the default isolation, not the current transaction's.
     */
    String buildSetCharacteristicsSql()
    {
        StringBuilder sql = new StringBuilder();
        sql.append("SET").append(' ')
           .append("SESSION");
        sql.append(' ').append("CHARACTERISTICS").append(' ');
        sql.append("AS").append(' ').append("TRANSACTION").append(' ');
        appendIsolationLevel(sql, defaultIsolation);
        return sql.toString();
    }

    static void appendIsolationLevel(StringBuilder sql, int level)
    {
        sql.append("ISOLATION").append(' ');
        sql.append("LEVEL").append(' ');
        sql.append(isolationLevelName(level));
    }

    /**
     * 1 and 2 both give READ COMMITTED; every other value, including 4, gives SERIALIZABLE.
     */
    static String isolationLevelName(int level)
    {
        switch (level) {
            case 1:
            case 2:
            {
                StringBuilder sql = new StringBuilder();
                return sql.append("READ").append(' ')
                          .append("COMMITTED").toString();
            }
            default:
                return "SERIALIZABLE";
        }
    }

    /**
     * Uses the schema's SQL name as stored, with no further quoting.
     */
    String buildSetSchemaSql()
    {
        return "SET SCHEMA " + currentSchema.sqlName;
    }

    /**
     * Configures java.util.logging at most once per JVM, under the class lock.
     */
    public static synchronized void initLogging(String userLoggingFile, String idString)
    {
        // Read the logging configuration only once per JVM.
        if (loggingInitialized == false)
        {
            // Tries the given file, then the name formed from the id string, then the fixed
            // fallback name. Relative names resolve against the working directory. A file that
            // exists has its absolute path recorded, and the JVM's LogManager is reconfigured from
            // it, replacing the existing logging configuration. Failures are logged, not thrown.
            // The flag is set even when no file was found, so later calls never look again.
            String logFilename = userLoggingFile;
            if (userLoggingFile == null || userLoggingFile.length() == 0)
                logFilename = idString + ".logging.properties";
            File logConfig = new File(logFilename);

            boolean found = logConfig.exists();
            if (!found)
            {
                logConfig = new File(LOGGING_PROPERTIES);
                found = logConfig.exists();
            }
            if (found)
            {
                loggingConfigPath = logConfig.getAbsolutePath();
                LogManager manager = LogManager.getLogManager();
                try
                {
                    InputStream inputStream = new FileInputStream(logConfig);
                    try
                    {
                        manager.readConfiguration(inputStream);
                    }
                    finally
                    {
                        // Closed in finally so the stream is released even when reading the
                        // configuration fails.
                        inputStream.close();
                    }
                }
                catch (FileNotFoundException ex)
                {
                    logInitFailure(logConfig, ex);
                }
                catch (SecurityException ex)
                {
                    logInitFailure(logConfig, ex);
                }
                catch (IOException ex)
                {
                    logInitFailure(logConfig, ex);
                }
            }

            loggingInitialized = true;
        }
    }

    /**
     * Logs at CONFIG with the absolute path of the file that failed.
     */
    private static void logInitFailure(File logConfig, Exception ex)
    {
        Logger logger = Logger.getLogger("datadirect.cloud.sql");
        logger.logp(Level.CONFIG, logger.getName(), "SfSession.logInitalizeException", "Failed to initialize logging from file: " + logConfig.getAbsolutePath(), ex);
    }

    /**
     * Returns the last path component, without any directories.
     */
    public static String getFileName(String pathname)
    {
        File f = new File(pathname);
        return f.getName();
    }

    /**
     * Opens a session for a connect request and returns the connection acknowledgement.
     */
    public static Result connect(
        QueuedLogger logger,
        ApiErrors errorFactory,
        Result cmd)
    {
        // Start time for the CONFIG log written in the finally block.
        long time = System.currentTimeMillis();

        Result result = null;

        try
        {
            String jdbcUrl = cmd.getMainString();
            String propString = cmd.getSubString();

            Properties properties = PropertyStringParser.parseProperties(propString);
            DatabaseProperties databaseProperties = new DatabaseProperties(properties);

            // A connection id is generated when the client sent none.
            if (CoreUtils.isEmpty(databaseProperties.getProperty("__connectionid")))
                databaseProperties.setProperty("__connectionid", UUID.randomUUID().toString());

            String connectionString = databaseProperties.getProperty("cloudconnectionstring");
            // The client's JDBC URL is appended to the connection string. applyConnectionOptions
            // then keeps only known options under their canonical names.
            connectionString += (';' + jdbcUrl);
            databaseProperties.setProperty("cloudconnectionstring", connectionString);

            applyConnectionOptions(databaseProperties, errorFactory);

            String persistenceInfo = databaseProperties.getProperty("cloudpersistenceinfo");
            PooledConnection storeKind;
            // Non-empty persistence info selects a JDBC-backed store; otherwise a file store.
            if (persistenceInfo != null && persistenceInfo.length() > 0)
                storeKind = PooledConnection.S_JDBC;
            else
                storeKind = PooledConnection.S_FILE;

            String zoneId = databaseProperties.getProperty("cloudclienttimezone");
            // With no client zone given, the JVM default zone's id is used.
            if (zoneId == null)
                zoneId = Calendar.getInstance().getTimeZone().getID();

            TimeZone clientTimeZone = TimeZone.getTimeZone(zoneId);
            int clientOffsetLegacy = LogTimestamp.getOffsetSeconds(
                Calendar.getInstance(clientTimeZone)
            );

            String bApplyTimezone = databaseProperties.getProperty("cloudapplyclienttimezone", "false");

            String sAppWorkarounds = databaseProperties.getProperty("cloudappworkarounds");

            String adapterName = properties.getProperty("cloudadapter");

            BaseURLParser parser = DriverNames.getURLParser(adapterName);

            BaseConnectionProperties adapterProperties = new BaseConnectionProperties();

            // A parse failure fails the connect.
            try {
                // Builds an adapter URL from the subprotocol prefix, the lower-cased adapter name
                // and the merged connection string, and lets the adapter's URL parser fill
                // adapterProperties. A SQLException is converted to an API exception.
                parser.parse(adapterName,
                    "jdbc:" + BaseDataSource.getSubProtocolPrefix() + ":" + adapterName.toLowerCase() + ':' + databaseProperties.getProperty("cloudconnectionstring"),
                    adapterProperties);
            } catch (SQLException ex) {
                throw ApiExceptionFactory.fromSqlException(ex);
            }

            char[] descriptorChars = adapterProperties.getUser();
            // The user name, made into an identifier and upper-cased below, is the starting key of
            // the database; resolveSchemaPath turns it into the final key.
            String padded = ApiConnection.toJavaIdentifier(descriptorChars == null ? "" : new String(descriptorChars));

            adapterProperties.get("DATABASENAME");

            String key = padded.toUpperCase();

            ApiConnection conn = (ApiConnection) DriverNames.newConnection(adapterName);
            conn.properties = adapterProperties;

            String defaultSchema = conn.getDefaultCatalog();
            // A non-empty default catalog becomes the default schema, upper-cased when the
            // adapter's UppercaseIdentifiers option is enabled.
            if (!StringUtil.isEmpty(defaultSchema))
            {
                String configOptions = databaseProperties.getProperty("cloudconfigoptions");
                if (MetaDatabase.getFactoryByName(databaseProperties.getProperty("cloudadapter"))
                        .getConfigOptions(configOptions).isEnabled("UppercaseIdentifiers"))
                    databaseProperties.setProperty("clouddefaultschema", defaultSchema.toUpperCase());
                else
                    databaseProperties.setProperty("clouddefaultschema", defaultSchema);
            }

            try {
                key = ApiConnection.resolveSchemaPath(conn.getDatabaseName(), conn.decorateDatabase(key), adapterName, adapterProperties, null);
            } catch (SQLException sqlEx) {
                throw ApiExceptionFactory.fromSqlException(sqlEx);
            }

            String mode = getCreateMap(databaseProperties);
            databaseProperties.setProperty("CreateMap".toLowerCase(), mode);
            // A CreateMap of Session replaces the key with a hex digest of the raw property
            // string.
            if ("Session".equalsIgnoreCase(mode))
                key = CoreUtils.digestHex(propString);
            Session session = null;
            try {
                session = SessionFactory.newSession(storeKind, key, databaseProperties, clientOffsetLegacy, false);
            } catch (SqlException ex) {
                // A relative database path that cannot be opened is retried under the user's application data folder.
                if (ex.getErrorCode() == -9273 && !new File(key).isAbsolute()) {
                    // The retry uses a file store in the application data folder. If no such
                    // folder exists, or the retry fails, the original error is thrown.
                    File appDataDir = getAppDataDir();
                    if (appDataDir != null) {
                        String path = new File(appDataDir, key).getPath();
                        try {
                            session = SessionFactory.newSession(PooledConnection.S_FILE, path, databaseProperties, clientOffsetLegacy, false);
                        }
                        catch (Throwable th) {
                            throw ex;
                        }
                        // A successful fallback is reported as warning 9274 carrying the path
                        // used.
                        session.addWarning(ApiExceptionFactory.newException(9274, new Object[]{ path }));
                    }
                }
                if (session == null)
                    throw ex;
            }

            if (zoneId != null)
                session.clientCalendar = Calendar.getInstance(clientTimeZone);

            // Boolean.valueOf gives true only for the text true in any case; anything else is
            // false.
            session.clientApplyTimezone = Boolean.valueOf(bApplyTimezone);

            if (sAppWorkarounds != null) {
                try {
                    session.appWorkarounds = Integer.parseInt(sAppWorkarounds);
                } catch (NumberFormatException ex) {
                    throw new SqlException(null, "App Workarounds is invalid", "HY000", 0);
                }
            } else
                session.appWorkarounds = 0;

            // The session is read-only when the request's generate-keys field is 1.
            session.setReadOnlyMode(cmd.getGenerateKeys() == 1);
            // Fetch limit from the web call behavior; call limit from the web call count, which
            // the adapter context adjusts.
            session.setFetchLimit(cmd.getWebCallBehavior());
            session.setStmtCallLimit(cmd.getWebCallCount());
            session.defaultFetchSize = databaseProperties.getIntegerProperty("cloudasyncqueuesize", session.defaultFetchSize);

            // Native information comes from the current schema's adapter, or the first adapter.
            // The version reported is the build id, a dot, and the native adapter version.
            NativeMetaData napDef = session.getNativeInfo();
            String versionString = buildId + "." + napDef.getNativeAdapterVersion();
            String rowIdName = napDef.getRowIdColumnName();
            String databaseVersion = napDef.getDatabaseVersion();

            result = Result.newConnectionAcknowledgeResponse(
                session.getSessionId(),
                session.engine.getDatabaseInfo(),
                rowIdName,
                databaseVersion,
                versionString,
                session.isReadOnly()
            );
            // Warnings raised during connect, such as the fallback path, travel with the
            // acknowledgement.
            result.warnings = session.drainWarnings();
        }
        catch (Throwable tx)
        {
            // Any throwable becomes an error response, so result is set by either branch before
            // the finally block logs it.
            result = Result.newSqlErrorResult(tx, null);
        }
        finally
        {
            if (logger.isLoggable(Level.CONFIG))
            {
                try
                {
                    logger.startLogMessage(!result.isError(), time);
                    cmd.appendLog(logger, true);
                    result.appendLog(logger, false);
                    logger.log(Level.CONFIG, "Session.connect");
                }
                catch (Exception ex)
                {
                    logger.startLogMessage("error while logging");
                    logger.log(Level.CONFIG, "Session.execute", ex);
                }
            }
        }

        return result;
    }

    /**
     * Returns the driver's folder under the user's application data directory
     * (APPDATA, else user.home), creating it if needed.
     *
     * @return the folder, or null if it is not available
     */
    static synchronized File getAppDataDir()
    {
        // Cached only on success. When neither APPDATA nor user.home names a directory, or the
        // folder cannot be made, the field stays null and the next call searches again.
        if (appDataDir == null)
        {
            File dir = null;

            String appData = System.getenv("APPDATA");
            if (appData != null && appData.length() > 0)
            {
                dir = new File(appData);
                if (!dir.isDirectory())
                    dir = null;
            }

            if (dir == null)
            {
                String userHome = System.getProperty("user.home");
                if (userHome != null && userHome.length() > 0)
                {
                    dir = new File(userHome);
                    if (!dir.isDirectory())
                        dir = null;
                }
            }

            if (dir != null)
            {
                appDataDir = new File(dir, "Progress/Connect DataDirect/1");
                if (!appDataDir.exists())
                {
                    // A mkdirs failure is caught by the directory test that follows.
                    try { appDataDir.mkdirs(); } catch (Exception e) {}
                }

                if (!appDataDir.isDirectory())
                    appDataDir = null;
            }
        }
        return appDataDir;
    }

    public GregorianCalendar getGregorianCalendar()
    {
        return (GregorianCalendar) getCalendar();
    }

    /**
     * Returns a reusable scratch buffer of at least the given length.
     *
     * @param length the minimum length
     * @return the buffer
     */
    public char[] getCharBuffer(int length)
    {
        // The same array is returned to every caller and is not cleared between uses. Its contents
        // last only until the next call that reuses or replaces it.
        if (charBuffer.length < length)
            charBuffer = new char[length];
        return charBuffer;
    }

    public int getStmtCallLimit() {
        return stmtCallLimit;
    }

    public void setStmtCallLimit(int stmtCallLimit) {
        // Stores the value the adapter context returns for the requested limit, which may differ
        // from it.
        this.stmtCallLimit = getIoManager().checkServiceStmtCallLimit(stmtCallLimit);
    }

    public int getFetchLimit() {
        return fetchLimit;
    }

    public void setFetchLimit(int fetchLimit) {
        this.fetchLimit = fetchLimit;
    }

    public AdapterContext getIoManager() {
        return ioManager;
    }

    public BaseDataAdapter getCurrentIo()
    {
        // Looks up the adapter by the current schema's name.
        BaseDataAdapter io = ioManager.findTable(currentSchema.name);
        if (io == null)  // Falls back to the first adapter.
            io = ioManager.getTable(0);
        return io;
    }

    public BaseDataAdapter findTableFor(MetaTable table)
    {
        return ioManager.findTableFor(table);
    }

    public BaseDataAdapter findAdapter(String schema)
    {
        return ioManager.findTable(schema);
    }

    public NativeMetaData getNativeInfo()
    {
        // Uses getCurrentIo, so it falls back to the first adapter like it does.
        return getCurrentIo().getMetaMap().getNativeInfo();
    }

    @Override
    public boolean supportsFeature()
    {
        return true;
    }

    public String getParserText()
    {
        // Text of the most recent parse on the shared parser.
        return parser.scanner.sqlText;
    }

    public QueuedLogger getLogBuilder() {
        return this.logBuilder;
    }

    /**
     * Splits the connection string and config options into known connection properties
     * and config options, using canonical names and quoting values where needed.
     */
    public static void applyConnectionOptions(DatabaseProperties databaseProperties, ApiErrors errorFactory) {

        String connStr = databaseProperties.getProperty("cloudconnectionstring");
        String configOptions = databaseProperties.getProperty("cloudconfigoptions");
        String adapterName = databaseProperties.getProperty("cloudadapter");
        // Keys are looked up in the adapter's connection property template first, then in its
        // config option template.
        PropertySchema[] templates = new PropertySchema[]{
            MetaDatabase.getPropertiesByName(adapterName).getTemplate(),
            MetaDatabase.getOptionsByName(adapterName).getTemplate()
            };

        // Config options are appended after the connection string, so both are scanned as one
        // property string.
        if (!CoreUtils.isEmpty(configOptions))
        {
            connStr += (';' + configOptions);
        }

        final PropertyStringParser parser = new PropertyStringParser(connStr, true);

        int valueStart = parser.getValueStart();
        int length = parser.getLength();

        StringBuilder connSb = new StringBuilder();
        StringBuilder optionsSb = new StringBuilder();

        int consumed;
        for (; valueStart < length; valueStart += consumed)
        {
            try
            {
                // Each parseNext returns how many characters it consumed. A parse error ends the
                // scan and keeps the options found so far.
                consumed = parser.parseNext(valueStart);
            } catch (PropertyParseException x) {
                break;
            }

            PropertyDefinition pd = findOption(templates, parser.getKey().toUpperCase());

            // Keys with no definition in either template are dropped.
            if (pd != null)
            {
                // Definitions marked active go to the connection string, the rest to config
                // options. Each is written as its canonical name, an equals sign and the value,
                // quoted unless it already was. Example: two active keys give
                // name1=value1;name2=value2 with quoted values.
                StringBuilder sb = pd.isActive() ? connSb : optionsSb;

                if (sb.length() > 0) {
                    sb.append(';');
                }

                sb.append(pd.getName()).append('='); // canonical name
                String val = parser.getValue();

                if (CoreUtils.isQuoted(val)) {
                    sb.append(val);
                } else {
                    sb.append(CoreUtils.quote(val));
                }
            }
        }

        databaseProperties.setProperty("cloudconnectionstring", connSb.toString());
        // An empty options string removes the property instead of storing an empty value.
        if (optionsSb.length() == 0) {
            databaseProperties.removeProperty("cloudconfigoptions");
        } else {
            databaseProperties.setProperty("cloudconfigoptions", optionsSb.toString());
        }
    }

    /**
     * Find an option definition from an array of Property Templates (property definitions)
     * @param templates the array of property templates
     * @param optionName the option key
     * @return the first matching definition, or null
     */
    public static PropertyDefinition findOption(PropertySchema[] templates, String optionName) {
        // A null name throws IllegalArgumentException; templates are searched in array order.
        if (optionName == null) throw new IllegalArgumentException("optionName cannot be null");
        for (PropertySchema pt : templates) {
            PropertyDefinition pd = pt.findDefinition(optionName);
            if (pd != null) {
                return pd;
            }
        }
        return null;
    }

    public static String getCreateMap(DatabaseProperties databaseProperties) {
        // The adapter's session properties template supplies the default used by resolveCreateMap.
        return resolveCreateMap(databaseProperties, MetaDatabase.getPropertiesByName(databaseProperties.getProperty("cloudadapter")));
    }

    /**
     * Resolve create map based on URL and Driver Properties and Default Property Values.
     * @param dp the database properties
     * @param sp the adapter's session properties, may be null
     * @return the create map setting
     */
    public static String resolveCreateMap(DatabaseProperties dp, SessionProperties sp) {
        // A leading digit is read as an index into ModeValues. Example: 1 becomes ModeValues[1],
        // while a number at or past the table's length stays as its digit string.
        String cm = CreateMapProperties.findCreateMap(dp.getProperties());
        // Map ints to string
        if (!CoreUtils.isEmpty(cm) && Character.isDigit(cm.codePointAt(0))) {
            int mode = NumberUtil.parseInt(cm);
            if (mode < PropertyNames.ModeValues.length) {
                cm = PropertyNames.ModeValues[mode];
            }
        }
        // If no override, check the default options
        if (CoreUtils.isEmpty(cm) && sp != null) {
            // With no value given, the template's default, a Short index, is mapped through the
            // same table.
            Object defaultValue = sp.getTemplate().findDefinition("CreateMap").getDefaultValue();
            cm = PropertyNames.ModeValues[((Short) defaultValue).shortValue()];
        }

        return cm;
    }

    /**
     * Counts calls against a limit for the running statement. arm sets the limit and registers the
     * session with the engine's timeout monitor once per session. tick counts down.
     * executeStatement reads and clears the outcome with takeAbort.
     */
    class CallBudget {
        boolean armed; // registered with the engine's timeout monitor
        volatile long armedTxnId;
        volatile int remainingCalls;
        volatile boolean aborted;

        /**
         * Starts counting down from the given limit for the current transaction.
         */
        void arm(int callLimit) {
            // Clears any earlier abort. A limit of 0 leaves nothing armed, and the budget is tied
            // to the current transaction id.
            aborted = false;
            if (callLimit == 0) {
                return;
            }
            remainingCalls = callLimit;
            armedTxnId = transactionId;
            if (!armed) {
                engine.timeoutMonitor.register(Session.this);
                armed = true;
            }
        }

        /**
         * Reads and clears the abort flag and zeroes the count, so later ticks return true without
         * counting.
         */
        boolean takeAbort() {
            boolean result = aborted;
            remainingCalls = 0;
            aborted = false;
            return result;
        }

        /**
         * Returns true when nothing is counting: no budget, a stale one (aborted, or for another
         * transaction, which is then cleared), or one just used up. Using it up sets aborted and
         * drops the wait gate count to 0. Example: armed with 3, ticks return false, false, then
         * true with aborted set.
         */
        public boolean tick() {
            if (remainingCalls == 0) {
                return true;
            } else if (aborted || armedTxnId != transactionId) {
                // Tick for a finished or different transaction: disarm.
                armedTxnId = 0L;
                remainingCalls = 0;
                aborted = false;
                return true;
            } else if (--remainingCalls <= 0) {
                remainingCalls = 0;
                aborted = true;
                waitGate.setCount(0);
                return true;
            }
            return false;
        }
    }

    /**
     * Makes daemon threads at normal priority, named px- plus a JVM-wide counter. They use the
     * security manager's thread group when one is installed, otherwise the creating thread's
     * group. Being daemons, they never keep the JVM alive.
     */
    public static class SessionThreadFactory implements ThreadFactory {
        private static final AtomicInteger threadNumber
                = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;

        SessionThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null)
                    ? s.getThreadGroup()
                    : Thread.currentThread().getThreadGroup();
            namePrefix = "px-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the JVM default stack size.
            Thread t = new Thread(group, r,
                    namePrefix + nextThreadNumber(),
                    0);
            t.setDaemon(true);
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }

        public static int nextThreadNumber() {
            return threadNumber.getAndIncrement();
        }
    }


}
