package com.ellefen.phoenix.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers the name of each thread that made a log record, by the record's thread ID, so the name
 * is still known when the record is published from another thread.
 */
public final class ThreadNameMapper {

    private static final Map<Integer, String> NAMES = new ConcurrentHashMap<Integer, String>();

    private ThreadNameMapper() {
    }

    public static void put(int threadId, String name) {
        NAMES.put(threadId, name);
    }
}
