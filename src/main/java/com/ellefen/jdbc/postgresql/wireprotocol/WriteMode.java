/*
 * Picks the message writer: DEFAULT hands out one shared DirectWriter, which keeps no state of its
 * own, while PARALLEL builds a new ParallelWriter, with its own buffers and thread, on each
 * select.
 */
package com.ellefen.jdbc.postgresql.wireprotocol;

/**
 * Enumeration of supported message WriteModes.
 */
public enum WriteMode
{
    DEFAULT(new DirectWriter()), PARALLEL(null)
    {
        public MessageWriter select(MessageBuffer messageBuffer)
        {
            return new ParallelWriter(messageBuffer);
        }
    };

    private final MessageWriter strategy;

    WriteMode(MessageWriter strategy)
    {
        this.strategy = strategy;
    }

    public MessageWriter select(MessageBuffer messageBuffer)
    {
        return strategy;
    }
}
