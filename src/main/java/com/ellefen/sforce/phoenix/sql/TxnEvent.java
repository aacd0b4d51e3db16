package com.ellefen.sforce.phoenix.sql;

/**
 * How a transaction ended, as written to the engine log.
 */
public enum TxnEvent
{
    COMMIT,
    ROLLBACK
}
