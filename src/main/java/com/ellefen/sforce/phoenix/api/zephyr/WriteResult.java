package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.PoolMarker;

/**
 * WriteResult is the means to carry Zephyr-specific additional information
 * back from a insert/update request.
 */
public class WriteResult
    implements PoolMarker
{
    /**
     * Copied from the built request's success flag; when true, changeRows routes the row to
     * ignoreRow.
     */
    public   boolean      resultFlag = false; 

    public WriteResult()
    {
    }
}
