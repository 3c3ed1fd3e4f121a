/*
 * Memoizes the wrapped engine, keying each request by its toString text and returning the stored
 * answer for later requests with the same text. The map lives until resetRequestCache clears it.
 */
package com.zaldaza.fensaza.engine;

import java.util.HashMap;
import java.util.Map;

import com.zaldaza.lib.xml.SElement;

/**
 * Wraps an engine and keeps its answer to each request until the cache is reset.
 */
public class CachingEngine implements EngineInterface
{
	private final EngineInterface fRealEngine;
	private final Map<String, SElement> fCache = new HashMap<String, SElement>();

	public CachingEngine(EngineInterface realEngine)
	{
		fRealEngine = realEngine;
	}

	public EngineInterface getRealEngine()
	{
		return fRealEngine;
	}

	@Override
	public synchronized SElement execute(SElement request)
	{
		String key = request.toString();
		SElement answer = fCache.get(key);
		// A stored null answer looks like a miss, so a request answered with null goes to the real
		// engine every time.
		if (answer == null)
		{
			answer = fRealEngine.execute(request);
			fCache.put(key, answer);
		}
		return answer;
	}

	public synchronized void resetRequestCache()
	{
		fCache.clear();
	}
}
