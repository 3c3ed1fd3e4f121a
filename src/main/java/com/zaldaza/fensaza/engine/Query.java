package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;

/**
 * A request to the engine and the callback that receives the answer.
 */
public class Query
{
	private final EngineRequestElement fRequest;
	private final AbstractQueryCallback fCallback;

	public Query(EngineRequestElement request, AbstractQueryCallback callback)
	{
		fRequest = request;
		fCallback = callback;
	}

	/**
	 * Runs the request and hands the answer's root to the callback; engine failures are thrown as
	 * RuntimeExceptions.
	 */
	public void executeRawQuery(EngineInterface engine)
	{
		fCallback.doCallback(engine.execute(fRequest));
	}
}
