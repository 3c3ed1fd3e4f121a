/*
 * Serves as a processor during an FCSFinder walk. Each file whose name equals fFcsFileName exactly
 * has its keywords gathered into a map. The file is kept, in arrival order, only when the required
 * keyword is present and every criterion matches. done does nothing, so getFiles can be read once
 * the walk ends.
 */
package com.zaldaza.fensaza.application.fcsscan;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zaldaza.fensaza.core.nodes.KeywordCriterion;

/**
 * Keeps the files with the given name that have the given keyword and meet every criterion.
 */
public class FCSFileFilteredInMemoryProcessor implements FCSFileProcessor
{
	private final FCSFinder fFinder;
	private final String fFcsFileName;
	private final String fKeywordName;
	private final List<KeywordCriterion> fCriteria;
	private final List<File> fFiles = new ArrayList<File>();

	public FCSFileFilteredInMemoryProcessor(FCSFinder finder, String fcsFileName, String keywordName, List<KeywordCriterion> criteria)
	{
		fFinder = finder;
		fFcsFileName = fcsFileName;
		fKeywordName = keywordName;
		fCriteria = criteria;
	}

	@Override
	public void processFile(File f)
	{
		if (!f.getName().equals(fFcsFileName))
		{
			return;
		}
		Map<String, String> keywords = new HashMap<String, String>();
		// The checks below read the map right after executeQuery returns, so they see only
		// keywords reported during that call; a repeated key keeps its last value.
		fFinder.executeQuery(f, (key, value, path) -> keywords.put(key, value));
		if (!keywords.containsKey(fKeywordName))
		{
			return;
		}
		// With an empty criteria list, every file that has the required keyword is kept.
		for (KeywordCriterion c : fCriteria)
		{
			// A criterion whose keyword the file lacks receives null.
			if (!c.matches(keywords.get(c.getKeyword())))
			{
				return;
			}
		}
		fFiles.add(f);
	}

	@Override
	public void done()
	{
	}

	public List<File> getFiles()
	{
		return fFiles;
	}
}
