package com.ellefen.sforce.phoenix.sql;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The sessions that wait for the transaction of one session (the holder) to end, because they
 * change a remote table the holder has uncommitted changes on. Each waiter waits on its own gate
 * (Session.waitGate), counted down once per holder that lets it go.
 */
public class SessionWaits
{
    private static final class Wait
    {
        final Session waiter;
        final long transactionId;

        Wait(Session waiter, long transactionId)
        {
            this.waiter = waiter;
            this.transactionId = transactionId;
        }
    }

    private final Session holder;
    private final ArrayList<Wait> waits = new ArrayList<Wait>();
    /**
     * The holders the session of this object waits for in its current statement.
     */
    private final ArrayList<SessionWaits> waitedOn = new ArrayList<SessionWaits>();

    SessionWaits(Session holder)
    {
        this.holder = holder;
    }

    /**
     * The waiter waits until the holder's transaction of the id ends.
     */
    void addWaiter(Session waiter, long transactionId)
    {
        synchronized (this)
        {
            waits.add(new Wait(waiter, transactionId));
        }
        SessionWaits own = waiter.cursorManager.waitGate;
        synchronized (own.waitedOn)
        {
            own.waitedOn.add(this);
        }
    }

    /**
     * Lets go the sessions waiting for the transaction of the id.
     */
    public synchronized void wakeUp(long transactionId)
    {
        for (Iterator<Wait> it = waits.iterator(); it.hasNext();)
        {
            Wait wait = it.next();
            if (wait.transactionId == transactionId)
            {
                wait.waiter.waitGate.countDown();
                it.remove();
            }
        }
    }

    /**
     * The holder's transaction ended: every waiter goes on.
     */
    public synchronized void clearLocks()
    {
        for (Wait wait : waits)
            wait.waiter.waitGate.countDown();
        waits.clear();
    }

    private synchronized void forget(Session waiter)
    {
        for (Iterator<Wait> it = waits.iterator(); it.hasNext();)
        {
            if (it.next().waiter == waiter)
                it.remove();
        }
    }

    /**
     * The statement of the session ended, done or stopped while waiting: the holders it waited
     * for forget it.
     */
    public void endStatement()
    {
        ArrayList<SessionWaits> holders;
        synchronized (waitedOn)
        {
            holders = new ArrayList<SessionWaits>(waitedOn);
            waitedOn.clear();
        }
        for (SessionWaits waits : holders)
            waits.forget(holder);
    }

    /**
     * The session goes away: its waiters go on and it waits for no one.
     */
    public void release()
    {
        clearLocks();
        endStatement();
    }

    /**
     * The session starts over (a reset of the connection): as release.
     */
    public void reset()
    {
        release();
    }
}
