package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.AbstractWebServiceSession;
import com.ellefen.sforce.phoenix.api.PhoenixRequestPool;

/**
 * Pool of the requests of model-driven sessions. A request is opened (its handler resolves the
 * service base) when the pool creates it, and closed through the handler when a session detaches.
 */
public class ZephyrRequestPool extends PhoenixRequestPool
{
    @Override
    protected ZephyrRequest openRequest( AbstractRestSession caller )
    {
        ZephyrRequest      request = new ZephyrRequest( caller );
        
        request.openRequest( caller );
        return request;
    }

    @Override
    protected void closeRequest( AbstractRestSession caller )
    {
        AbstractWebServiceSession      request = caller.getRequest();
        
        if( request != null )
        {
            request.closeRequest( caller );
        }
    }
}
