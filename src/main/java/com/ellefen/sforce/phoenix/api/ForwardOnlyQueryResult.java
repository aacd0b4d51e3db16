package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.query.QueryScope;

/**
 * A row reader that never advances its source.
 */
public class ForwardOnlyQueryResult extends AbstractRowReader {

    public ForwardOnlyQueryResult(QueryScope caller, AbstractRestSession session, QueryCursor source) {
	super(caller, session, source);
    }

    @Override
    protected boolean advanceSource() {
	// don't ever advance the source
	return false;
    }
}
