package com.ellefen.jdbc.resttest;

import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.sforce.adapter.SfConfigTemplate;
import com.ellefen.jdbc.sforce.adapter.SfSessionTemplate;
import com.ellefen.sforce.phoenix.api.PhoenixDriver;
import com.ellefen.sforce.phoenix.api.zephyr.ServiceHandler;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrDriver;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrErrors;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

/**
 * The test adapter "Resttest": a model-driven REST driver (jdbc:ellefen:resttest:...) whose tables,
 * paging and REST action rules are the entries of its configuration, resttest.properties; its
 * messages are ResttestLocal.properties. It takes the CRM driver's connection and configuration
 * options and the base service handler's behaviour.
 */
public final class ResttestDriver extends PhoenixDriver
{
    static
    {
        registerWithMetadata("Resttest", new ResttestDriver(), new ZephyrDriver("Resttest"), SfSessionTemplate.INSTANCE,
                SfConfigTemplate.INSTANCE, Handler.class, null);
    }

    /** The service handler of the adapter: the base one. */
    public static class Handler extends ServiceHandler
    {
        public Handler(ZephyrDriver profile, ZephyrErrors errors, ConfigOptions options)
        {
            super(profile, errors, options);
        }
    }

    @Override
    protected String getDefaultLogConfig(BaseConnectionProperties props)
    {
        return deriveSchemaName(props) + ".log";
    }
}
