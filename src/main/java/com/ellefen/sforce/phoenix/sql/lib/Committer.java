package com.ellefen.sforce.phoenix.sql.lib;

import java.io.IOException;

/**
 * Makes what was written through one output stream of a FileAccess durable.
 */
public interface Committer
{
    void commit() throws IOException;
}
