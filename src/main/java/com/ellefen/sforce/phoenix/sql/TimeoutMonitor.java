package com.ellefen.sforce.phoenix.sql;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts down the query timeout of statements: once a second it ticks the call budget of every
 * registered session, and a budget that runs out aborts its statement. Sessions register on
 * their first timed statement and stay until they close.
 */
public class TimeoutMonitor
{
    private final ArrayList<Session> sessions = new ArrayList<Session>();
    private Timer timer;

    public synchronized void register(Session session)
    {
        if (!sessions.contains(session))
            sessions.add(session);
        if (timer == null)
        {
            timer = new Timer("px-timeout-" + Session.SessionThreadFactory.nextThreadNumber(), true);
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    tick();
                }
            }, 1000L, 1000L);
        }
    }

    synchronized void tick()
    {
        for (int i = sessions.size() - 1; i >= 0; i--)
        {
            Session session = sessions.get(i);
            if (session.isClosed())
                sessions.remove(i);
            else
                session.callBudget.tick();
        }
    }

    synchronized void stop()
    {
        sessions.clear();
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }
}
