package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.xml.SElement;

public class EngineUtil
{
	/**
	 * Builds the plugin class through the loader with its (Workspace, SElement settings)
	 * constructor; null when that fails.
	 */
	public static FensaZaServerInterface constructFensaZaServer(Workspace ws, String className, SElement settings, ClassLoader loader)
	{
		try
		{
			return (FensaZaServerInterface) Class.forName(className, true, loader)
					.getConstructor(Workspace.class, SElement.class).newInstance(ws, settings);
		} catch (ReflectiveOperationException | ClassCastException | LinkageError e)
		{
			return null;
		}
	}
}
