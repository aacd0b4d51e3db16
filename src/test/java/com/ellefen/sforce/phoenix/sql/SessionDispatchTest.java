package com.ellefen.sforce.phoenix.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.rights.User;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;

import org.junit.Before;
import org.junit.Test;

/**
 * The request protocol of an in-process session (Session.executeResult), on a table of the served
 * database itself: no remote table, so no adapter is needed.
 */
public class SessionDispatchTest
{
    private static int databases = 100;
    private Session session;
    private User user;

    @Before
    public void open()
    {
        Config config = new Config(++databases, PooledConnection.S_MEM, "dispatch" + databases, new DatabaseProperties());
        config.schemaManager.addSchema("PUBLIC");
        user = new User(config, config.nameFactory.createUnqualified("SA", true, 11), true);
        // The schema map of a driver that is no pure passthrough (the test driver of the rest lane's tests).
        config.metaRoot = new MetaDatabase("Resttest")
        {
            @Override
            public boolean isPurePassthrough()
            {
                return false;
            }
        };
        session = new Session(config, user, true, false, 1, "UTC", 0, new AdapterContext("test"), -1);
        run("CREATE TABLE T (ID INT PRIMARY KEY, N VARCHAR(10))", 0);
    }

    private Result run(String sql, int fetchSize)
    {
        Result request = Result.newExecDirectRequest();
        request.setStatementProperties(sql, 0, fetchSize, 0, 0, 0, 0, null, null);
        return session.executeResult(request);
    }

    private int count()
    {
        RowSetNavigator rows = run("SELECT COUNT(*) FROM T", 0).getNavigator();
        rows.next();
        return ((Number) rows.getCurrentRow()[0]).intValue();
    }

    @Test
    public void requestModes()
    {
        assertEquals(3, run("INSERT INTO T VALUES (1, 'a'), (2, 'b'); INSERT INTO T VALUES (3, 'c')", 0).getUpdateCount());

        // A result larger than the fetch size: its first block now, the next by REQUESTDATA.
        Result head = run("SELECT N FROM T ORDER BY ID", 2);
        assertEquals(3, head.getNavigator().getSize());
        Result block = session.executeResult(Result.forRowsRequest(head.getNavigator().getId(), 2, 2));
        assertEquals("c", ((RowSetNavigatorClient) block.getNavigator()).getRow(0)[0]);

        // PREPARE, then a batch of its parameter rows.
        Result prepare = Result.newPrepareRequest();
        prepare.setStatementProperties("INSERT INTO T VALUES (?, ?)", 0, 0, 0, 0, 0, 0, null, null);
        Result prepared = session.executeResult(prepare);
        Result batch = Result.newPreparedExecuteRequest(prepared.resultMetaData.columnTypes, prepared.getStatementId());
        batch.initBatch();
        batch.addBatchRow(new Object[] { 4, "d" });
        batch.addBatchRow(new Object[] { 5, "e" });
        session.executeResult(batch);
        assertEquals(5, count());

        Result error = run("SELECT * FROM NOPE", 0);
        assertTrue(error.isError());
        assertEquals(-5501, error.getErrorCode());
        // An error the engine has no message for keeps the served text and state.
        Result cut = run("SELECT * FROM T WHERE", 0);
        assertEquals("42590", cut.getSubString());
        assertTrue(cut.getMainString().startsWith("unexpected end of statement"));
    }

    @Test
    public void statementFailingInsideTransaction()
    {
        Result autoCommitOff = Result.newSessionAttributesResult();
        autoCommitOff.setType(6);
        autoCommitOff.getSessionAttributes()[0] = 1;
        autoCommitOff.getSessionAttributes()[2] = Boolean.FALSE;
        session.executeResult(autoCommitOff);

        run("INSERT INTO T VALUES (1, 'a')", 0);
        Result failed = run("INSERT INTO T VALUES (2, 'b'), (1, 'dup')", 0);
        assertEquals("23505", failed.getSubString());

        Result commit = new Result(33);
        commit.setActionType(0);
        session.executeResult(commit);
        // The failed statement took back its own row only; the transaction's first row is committed.
        assertEquals(1, count());

        run("INSERT INTO T VALUES (3, 'c')", 0);
        Result rollback = new Result(33);
        rollback.setActionType(1);
        session.executeResult(rollback);
        assertEquals(1, count());
    }

    /** A metadata request prepared as a statement (no metadata kind in the request) is read from its text. */
    @Test
    public void preparedMetadataRequest()
    {
        Result prepare = Result.newPrepareRequest();
        prepare.setStatementProperties("DDMETADATA JDBC 4.0 TABLES null PUBLIC T null", 0, 0, 0, 0, 0, 0, null, null);
        Result prepared = session.executeResult(prepare);
        assertFalse(prepared.getMainString(), prepared.isError());
        Result tables = session.executeResult(Result.newPreparedExecuteRequest(new ColumnType[0], prepared.getStatementId()));
        assertEquals(1, tables.getNavigator().getSize());
    }

    /** CURRENT_DATE is the day in the session's zone, here a zone where it is not the UTC day. */
    @Test
    public void currentDateInTheSessionZone()
    {
        ZoneId east = ZoneId.of("Pacific/Kiritimati");
        ZoneId zone = LocalDate.now(ZoneOffset.UTC).equals(LocalDate.now(east)) ? ZoneId.of("Etc/GMT+12") : east;
        Session zoned = new Session(session.engine, user, true, false, 2, zone.getId(), 0, new AdapterContext("test"), -1);
        zoned.beginTransaction();
        assertEquals(LocalDate.now(zone).toEpochDay() * 86400, zoned.getCurrentDate().getSeconds());
    }
}
