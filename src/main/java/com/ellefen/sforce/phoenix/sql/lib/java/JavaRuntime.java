package com.ellefen.sforce.phoenix.sql.lib.java;

/**
 * Holds a block of memory in reserve, so that the engine can still build an
 * error result after the heap has run out.
 */
public final class JavaRuntime {

    private static final int MEMORY_RESERVE_SIZE = 256 * 1024;

    private static byte[] memoryReserve = new byte[MEMORY_RESERVE_SIZE];

    private JavaRuntime() {}

    /**
     * Gives the reserve back to the heap and asks for a collection.
     */
    public static synchronized void releaseMemoryReserve() {

        memoryReserve = null;

        System.gc();
    }
}
