package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

/**
 * An analysis engine: answers a request element with a reply element.
 */
public interface EngineInterface
{
	SElement execute(SElement request);
}
