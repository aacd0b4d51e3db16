package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.types.Blob;
import com.ellefen.sforce.phoenix.sql.types.Clob;

/**
 * Makes the large objects a routine's parameters and results need; a session is one.
 */
public interface BlobFactory
{
    Blob createBlob(long length);

    Clob createClob(long length);
}
