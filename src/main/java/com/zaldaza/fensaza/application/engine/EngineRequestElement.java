package com.zaldaza.fensaza.application.engine;

import com.zaldaza.lib.xml.SElement;

/**
 * A request to the engine: a named element holding one FcmlQuery.
 */
public class EngineRequestElement extends SElement
{
	public EngineRequestElement(String name)
	{
		super("EngineRequest");
		setString("name", name);
		addContent(new SElement("FcmlQuery"));
	}
}
