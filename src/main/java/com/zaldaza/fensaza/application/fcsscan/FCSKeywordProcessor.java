package com.zaldaza.fensaza.application.fcsscan;

/**
 * Receives each header keyword of a file.
 */
public interface FCSKeywordProcessor
{
	void logKeyValue(String key, String value, String path);
}
