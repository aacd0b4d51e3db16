package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.RequestResult;

/**
 * WriteResult is the means to carry Zephyr-specific additional information
 * back from a insert/update request.
 */
public class WriteResult
    implements RequestResult
{
    /**
     * Copied from RequestParts; when true, changeRows routes the row to ignoreRow.
     */
    public   boolean      resultFlag = false; 

    public WriteResult()
    {
    }
}
