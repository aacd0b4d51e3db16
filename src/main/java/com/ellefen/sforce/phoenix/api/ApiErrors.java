package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.core.QueuedLogger;

/**
 * The driver's error factory (ErrorFactory) under the name the engine classes
 * use, since they import the engine's own ErrorFactory by its simple name.
 */
public abstract class ApiErrors extends com.ellefen.sforce.phoenix.api.io.ErrorFactory {
    protected ApiErrors(QueuedLogger logBuilder) {
        super(logBuilder);
    }
}
