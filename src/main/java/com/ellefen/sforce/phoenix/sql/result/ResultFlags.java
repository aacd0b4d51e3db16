package com.ellefen.sforce.phoenix.sql.result;

/**
 * Bits of a result's properties.
 */
public final class ResultFlags {

    /**
     * The rows stay on the server, where the client closes the result by its id.
     */
    public static final int SERVER_SIDE = 1 << 5;

    private ResultFlags() {
    }

    public static boolean isServerSide(int properties) {
        return (properties & SERVER_SIDE) != 0;
    }
}
