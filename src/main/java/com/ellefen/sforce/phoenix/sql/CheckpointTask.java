package com.ellefen.sforce.phoenix.sql;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes the engine log of a database to its store in the background (see EngineLog.checkpoint).
 * Only one write runs at a time; a start while one runs does nothing.
 */
public class CheckpointTask implements Runnable
{
    private final Config database;
    private final AtomicBoolean running = new AtomicBoolean();

    CheckpointTask(Config database)
    {
        this.database = database;
    }

    public void start()
    {
        if (running.compareAndSet(false, true))
            Session.execute(this);
    }

    @Override
    public void run()
    {
        try
        {
            database.persistenceLog.checkpoint();
        }
        finally
        {
            running.set(false);
        }
    }
}
