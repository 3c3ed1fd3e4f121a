package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.CachingEngine;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

// Finds fcs files and hands each one to the registered FCSFileProcessors,
// which may for example look for files matching specific keywords

public class FCSFinder
{
	static int ct = 0;

	private List<FCSFileProcessor> fFileProcessors = new ArrayList<FCSFileProcessor>();

	private EngineInterface fEngine;

	private boolean fCancelled = false;
	private int fMaxDepth = 20;

	private int fMaxRecordsToProcess = 0;
	private int fRecordsProcessed = 0;

	public FCSFinder()
	{
		init();
	}

	public FCSFinder(int maxDepth)
	{
		this();
		setMaxDepth(maxDepth);
	}

	private void init()
	{
		fEngine = EngineManager.getInstance().getEngine();
		// Queries from this finder go to the engine inside a CachingEngine, not through the
		// caching wrapper.
		if (fEngine instanceof CachingEngine)
		{
			fEngine = ((CachingEngine) fEngine).getRealEngine();
		}
	}

	/**
	 * Clears any earlier cancel before walking. done() is then called on every processor, even if
	 * the walk was cancelled or f is neither a file nor a directory.
	 */
	public void processFileOrDirectory(File f)
	{
		fCancelled = false;
		if (f.isDirectory())
		{
			processDirectory(f, 0);
		}
		else
		{
			processFile(f);
		}

		for (FCSFileProcessor p : fFileProcessors)
		{
			p.done();
		}
	}

	public void addFCSFileProcessor(FCSFileProcessor p)
	{
		fFileProcessors.add(p);
	}

	public List<FCSFileProcessor> getFCSFileProcessors()
	{
		return fFileProcessors;
	}

	public void setMaxDepth(int maxDepth)
	{
		fMaxDepth = maxDepth;
	}

	public int getMaxDepth()
	{
		return fMaxDepth;
	}

	public void setMaxRecordsToProcess(int value)
	{
		fMaxRecordsToProcess = value;
	}

	public int getMaxRecordsToProcess()
	{
		return fMaxRecordsToProcess;
	}

	public int getRecordsProcessed()
	{
		return fRecordsProcessed;
	}

	/**
	 * A limit below 1 means no limit. With a limit of 3 and two processors, the first file counts
	 * 2. The first processor on the second file brings the count to 3, which cancels the walk, so
	 * the second processor never sees that file.
	 */
	protected boolean incrementRecordsProcessed()
	{
		fRecordsProcessed++;

		if (getMaxRecordsToProcess() < 1)
		{
			return false;
		}

		boolean result = fRecordsProcessed >= getMaxRecordsToProcess();
		if (result)
		{
			Debug.p(String.format("Reached maximum number of file records to search (%d)", getMaxRecordsToProcess()));
		}

		return result;
	}

	/**
	 * Each processor call counts as one record, so one file with N processors adds N.
	 */
	private void processFile(File f)
	{
		for (FCSFileProcessor p : fFileProcessors)
		{
			if (fCancelled)
				return;

			if (!f.isFile())
				return;

			p.processFile(f);

			if (incrementRecordsProcessed())
			{
				cancel();
			}
		}
	}

	/**
	 * The root is at depth 0. With a maximum of 20, directories at depths 0 to 19 are listed and
	 * deeper ones are skipped. Directories in the trash, links and hidden directories are skipped,
	 * including the root itself. Skipping links keeps the walk from following a link back into a
	 * parent. listFiles returns null on an I/O error, and that directory is skipped.
	 */
	private void processDirectory(File dir, int depth)
	{
		if (depth >= getMaxDepth())
		{
			return;
		}

		if (FileUtil.fileInTrash(dir))
			return;

		if (!dir.isDirectory())
			return;

		if (FileUtil.isLink(dir))
			return;

		if (FileUtil.isHidden(dir))
			return;

		File[] flist = dir.listFiles();
		if (flist == null)
			return;

		for (File f : flist)
		{
			if (fCancelled)
				return;

			if (f.isDirectory())
			{
				processDirectory(f, depth + 1);
			}
			else
			{
				processFile(f);
			}
		}
	}

	public void cancel()
	{
		fCancelled = true;
	}

	// Reads the header keywords of the given file through the engine and passes them to the keyword processor
	public void executeQuery(File f, final FCSKeywordProcessor kwProcessor)
	{
		// Every Keyword child of each FcmlQuery's Header is passed on with its value trimmed.
		// Other child elements are ignored.
		AbstractQueryCallback c = new AbstractQueryCallback(null, true)
		{
			@Override
			public void doCallback(SElement root)
			{
				Iterator<SElement> k = root.getChildren("FcmlQuery").iterator();
				while (k.hasNext())
				{
					SElement el = k.next(); // get fcmlQuery
					SElement header = el.getChild("Header");
					for (SElement kw : header.getChildren())
					{
						if ("Keyword".equals(kw.getName()))
						{
							String attr = kw.getAttributeValue("attribute");
							if (logKey(attr))
							{
								String val = kw.getAttributeValue("value").trim();

								kwProcessor.logKeyValue(attr, val, f.getAbsolutePath());
							}
						}
					}
				}
			}
		};

		// Engine failures on one file are printed and swallowed so that a bad file does not end
		// the scan.
		try
		{
			Query q = new Query(new HeaderRequest(f), c);
			q.executeRawQuery(fEngine);
		} catch (RuntimeException e)
		{ //  Engine will throw a runtimeexception if there is a problem with the file
			System.out.println("Could not process file; " + f.getAbsolutePath() + " - " + e.getMessage());
		}

	}

	/**
	 * Unlike the File overload, this one queries whatever engine EngineManager returns, including
	 * a CachingEngine. Building the query is outside the try, so exceptions from it propagate to
	 * the caller.
	 */
	public void executeQuery(final URI uri, final FCSKeywordProcessor kwProcessor)
	{
		AbstractQueryCallback c = new AbstractQueryCallback(null)
		{
			@Override
			public void doCallback(SElement root)
			{
				Iterator<SElement> k = root.getChildren("FcmlQuery").iterator();
				while (k.hasNext())
				{
					SElement el = k.next(); // get fcmlQuery
					SElement header = el.getChild("Header");
					for (SElement kw : header.getChildren())
					{
						if ("Keyword".equals(kw.getName()))
						{
							String attr = kw.getAttributeValue("attribute");
							if (logKey(attr))
							{
								String val = kw.getAttributeValue("value").trim();

								kwProcessor.logKeyValue(attr, val, uri.getPath());
							}
						}
					}
				}
			}
		};

		Query q = new Query(new HeaderRequest(uri), c);
		try
		{
			EngineInterface engine = EngineManager.getInstance().getEngine();
			q.executeRawQuery(engine);
		} catch (RuntimeException e)
		{ //  Engine will throw a runtimeexception if there is a problem with the file
			System.out.println("Could not process uri; " + uri.getPath() + " - " + e.getMessage());
		}
	}

	/**
	 * Accepts every keyword.
	 */
	private boolean logKey(String key)
	{
		return true;
	}

	public static void main(String[] args)
	{
		FJApplication fja = new FJApplication(args);
		ApplicationInfo.setApplication(fja);
		fja.init();
		FCSScanController.open(null, true);
	}

	/**
	 * Find FCS file under the given file path.
	 * @param filePath path to the file.
	 * @param fcsFileName fcs file name need to find out.
	 * @param keywordName fcs keyword name.
	 * @param criteria keyword criteria the files have to match.
	 */
	public void findFcsFiles(File filePath, String fcsFileName, String keywordName, List<KeywordCriterion> criteria)
	{
		if (!filePath.isDirectory())
		{
			return;
		}

		// Clears any earlier cancel, and the filter of an earlier search, so only this one runs. The
		// processor stays registered after this call, and done() is not called.
		fCancelled = false;
		fFileProcessors.removeIf(FCSFileFilteredInMemoryProcessor.class::isInstance);
		FCSFileProcessor p = new FCSFileFilteredInMemoryProcessor(this, fcsFileName, keywordName, criteria);
		addFCSFileProcessor(p);

		processDirectory(filePath, 0);
	}

	public static class SampleKeywordMatcher
	{
		/**
		 * PxxN matches $P1N through $P999N. PxxX captures the parameter number before any single
		 * capital letter: "$P12R" gives "12".
		 */
		public static final Pattern PxxN_MATCHER = Pattern.compile("^\\$P\\d{1,3}N$");
		public static final Pattern PxxX_MATCHER = Pattern.compile("^\\$P(\\d{1,3})[A-Z]$");

		private Map<String, String> keys;

		/**
		 * If an attribute appears more than once, the last value wins.
		 */
		public static Map<String, String> keywordListToMap(List<Keyword> l)
		{
			Map<String, String> keys = new HashMap<String, String>(l.size());
			for (Keyword k : l)
			{
				keys.put(k.getAttribute(), k.getValue());
			}
			return keys;
		}

		public SampleKeywordMatcher(Sample s)
		{
			this(keywordListToMap(s.getKeywordList()));
		}

		public SampleKeywordMatcher(Map<String, String> keywords)
		{
			this.keys = keywords;
		}

		public boolean matches(Sample s)
		{
			return keywordsMatch(s);
		}

		/**
		 * If $TOT is missing from the sample, the NullPointerException escapes this method. In the
		 * middle block, the first missing keyword stops the remaining date, time and data checks
		 * without failing the match. When $FIL differs, the match holds only if a file with the
		 * sample's name exists in the workspace's folder. A missing $FIL, or any null along either
		 * path chain, counts as a match.
		 */
		protected boolean keywordsMatch(Sample s)
		{
			if (!anyKeywordsExistAndMatch(s, "$TOT", "$PAR"))
				return false;

			try
			{
				if (!anyKeywordsExistAndMatch(s, "$DATE", "@Y2KDATE"))
					return false;

				if (!anyKeywordsExistAndMatch(s, "$BTIM", "$ETIM"))
					return false;

				if (!anyKeywordsExistAndMatch(s, "$BEGINDATA", "$ENDDATA"))
					return false;

			} catch (NullPointerException e)
			{
				// keywords missing from the sample are not compared
			}

			try
			{
				if (!anyKeywordsExistAndMatch(s, "$FIL", "@SAMPLEID1", "FILENAME"))
				{
					String wsPath = s.getWorkspace().getDoc().getFileRef().getLocalFile().getParent();
					String sampleFilename = s.getFileRef().getLocalFile().getName();

					return (new File(wsPath + File.separator + sampleFilename).exists());
				} else
				{
					return true;
				}
			} catch (NullPointerException e)
			{
				return true;
			}
		}

		/**
		 * Returns null when the sample's value is absent or blank after trimming. Only the sample
		 * value is trimmed. The comparison is case-sensitive, and a keyword missing from this
		 * matcher gives false.
		 */
		protected Boolean keywordMatches(Sample s, String keyword)
		{
			String sampleVal = s.getKeywordList().getKeywordValue(keyword);
			if (sampleVal != null)
			{
				sampleVal = sampleVal.trim();
			}
			if (StringUtil.isEmpty(sampleVal))
			{
				return null;
			}
			String ourVal = keys.get(keyword);
			return sampleVal.equals(ourVal);
		}

		/**
		 * Only the first of the given keywords is compared: returns whether its value matches, throws a
		 * NullPointerException if the sample has no value for it, and returns false if no keywords are given.
		 */
		protected boolean anyKeywordsExistAndMatch(Sample s, String... keywords)
		{
			for (String keyword : keywords)
			{
				Boolean b = keywordMatches(s, keyword);
				if (b == null)
				{
					throw new NullPointerException();
				} else
				{
					return b;
				}
			}
			return false;
		}
	}
}
