package com.ellefen.sforce.phoenix.sql.lib.java;

/**
 * Per-thread state of the Java runtime that the engine resets between
 * requests.
 */
public final class JavaSupport {

    private JavaSupport() {}

    /**
     * Clears the interrupt flag of the current thread, so that an interrupt
     * aimed at an earlier request (a cancel or timeout) does not end the next
     * one.
     */
    public static void resetThreadContext() {
        Thread.interrupted();
    }
}
