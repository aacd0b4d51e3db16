package com.ellefen.sforce.phoenix.sql;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The open sessions of one database, by session id.
 */
public class SessionManager
{
    private final LinkedHashMap<Long, Session> sessions = new LinkedHashMap<Long, Session>();

    synchronized void addSession(Session session)
    {
        sessions.put(Long.valueOf(session.getSessionId()), session);
    }

    public synchronized Session getSession(long sessionId)
    {
        return sessions.get(Long.valueOf(sessionId));
    }

    /**
     * The session goes: its connection to the served database ends with it, which drops the local
     * work of an open transaction.
     */
    public synchronized void removeSession(Session session)
    {
        sessions.remove(Long.valueOf(session.getSessionId()));
        session.cursorManager.closeServedConnection();
    }

    public synchronized List<Session> getSessions()
    {
        return new ArrayList<Session>(sessions.values());
    }

    public synchronized boolean isEmpty()
    {
        return sessions.isEmpty();
    }
}
