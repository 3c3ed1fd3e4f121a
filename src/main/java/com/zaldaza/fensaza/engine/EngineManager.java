/*
 * Lazily creates one shared manager whose engine is a header engine wrapped in a CachingEngine.
 * Callers get that wrapper, and resetRequestCache clears its cache.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.prefs.HomeEnv;

import standin.engine.FcsHeaderEngine;

/**
 * Holds the application's engine, behind a request cache.
 */
public class EngineManager
{
	private static EngineManager gInstance;

	private final CachingEngine fEngine = new CachingEngine(new FcsHeaderEngine());

	/**
	 * Synchronized so two threads calling this first at the same time still get the same instance.
	 */
	public static synchronized EngineManager getInstance()
	{
		if (gInstance == null)
		{
			gInstance = new EngineManager();
		}
		return gInstance;
	}

	public EngineInterface getEngine()
	{
		return fEngine;
	}

	public void resetRequestCache(boolean all)
	{
		fEngine.resetRequestCache();
	}

	public static boolean isMac()
	{
		return HomeEnv.isMac();
	}
}
