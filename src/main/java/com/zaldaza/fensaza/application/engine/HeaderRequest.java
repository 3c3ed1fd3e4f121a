/*
 * Builds engine request elements that ask for a data set's header. Each constructor takes the
 * "FcmlQuery" child that the superclass set up and appends a data set description to it, followed
 * by either a "Header" element or, in the sample-quality form, a "SampleQuality" element. File and
 * URI inputs are turned into a path string and passed to the string constructor.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;

public class HeaderRequest extends EngineRequestElement
{
	public HeaderRequest(File file)
	{
		this(file.getAbsolutePath());
	}

	public HeaderRequest(URI uri)
	{
		// The URI text goes through UriUtil.encodeDecodeURIPath with false, and the result is used
		// as the data set uri.
		this(UriUtil.encodeDecodeURIPath(uri.toString(), false));
	}

	public HeaderRequest(String uri)
	{
		super(uri);
		SElement fcmlQuery = getChild("FcmlQuery");
		SElement dataset = new SElement("DataSet");
		dataset.setString("uri", uri);
		fcmlQuery.addContent(dataset);
		fcmlQuery.addContent(new SElement("Header"));
	}

	public HeaderRequest(SampleQualityControl qcontrol, Sample s)
	{
		super("S");
		// Any exception is printed and swallowed, so the request can end up without its data set
		// or quality element.
		try
		{
			SElement fcmlQuery = getChild("FcmlQuery");

			SElement sampleEl = s.getDataSetTag(true, true, null);
			fcmlQuery.addContent(sampleEl);

			SElement sampleQualEl = new SElement("SampleQuality");
			sampleQualEl.setInt("minPercentageThreshold", 0);
			sampleQualEl.setInt("maxPercentageThreshold", 1);

			fcmlQuery.addContent(sampleQualEl);

		} catch (Exception ex)
		{
			Debug.p("writeSampleQualityQuery", ex);
			ex.printStackTrace();
		}
	}

	public HeaderRequest(Sample s)
	{
		super("header");
		SElement fcmlQuery = getChild("FcmlQuery");

		SElement sampleEl = s.getPlainDataSetTag();

		// these 2 tags are big and useless
		sampleEl.removeChild("transforms:spilloverMatrix");
		sampleEl.removeChild("Display");

		fcmlQuery.addContent(sampleEl);
		fcmlQuery.addContent(new SElement("Header"));

		sampleEl.setBool("getTimeFirstLast", true);
	}

}
