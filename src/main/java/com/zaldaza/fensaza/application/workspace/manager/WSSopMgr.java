package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.application.workspace.WSRibbonFrame;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * manage alternate sop html pages for the current workspace
 * look at hard drive to find alternate sops
 *
 */
public class WSSopMgr
{
	Workspace	fWorkspace;
	List<SElement> fSOPList = null;

	static String	SOP = "SOP";
	static String	SOPS = "SOPS";

	public WSSopMgr(Workspace workspace)
	{
		fWorkspace = workspace;
		// Starts empty, so getSOPs returns an empty list rather than null when nothing was added.
		fSOPList = new ArrayList<SElement>();  //return empty list if none found
	}

	public List<SElement> getSOPs(SElement sops)
	{
		// A non-null element is merged into the list first. The live list is returned, so callers
		// see later changes.
		if(sops != null)
			setElement(sops);

		return fSOPList;
	}

	/**
	 * add sop link by content of text (should be uri link)
	 * @param sop
	 */
	public boolean addSOPLink(String sop)
	{
		SElement sopNode = new SElement(SOP);
		sopNode.setText(sop);
		return addSOP(sopNode);
	}

	/**
	 * add sop file from hard drive, must contain links to use
	 * @param sopFile
	 */
	public boolean addSOPLink(File sopFile)
	{
		if(fSOPList == null) fSOPList = new ArrayList<SElement>();
		
		SElement sopNode = null;

		//sop.xml file
		SElement uriList = JdomUtil.read(sopFile, false);
		if(uriList != null)
		{
			// A readable XML file supplies its dict/string child as the SOP node.
			SElement uriDict = uriList.getChild("dict");
			sopNode = uriDict == null ? null : uriDict.getChild("string");
		}
		else
		{
			//not a valid XML file, parse for links
			String content = FileUtil.readFile(sopFile);
			int s = content.indexOf("http");
			int e = content.indexOf("html");
			int l = 4;
			// With no "html", the cut is at the first char 8, which is itself excluded (l = 0).
			if(e < 0)
			{
				e = content.indexOf("" + (char)8);//we know a control char end value
				l = 0;
			}

			// Nothing is added unless a start was found and the end lies after it.
			if(s >= 0 && e > s)
			{
				String links = content.substring(s, e+l);
				sopNode = new SElement("string");//matches xml sop file node
				sopNode.setText(links);
			}
		}

		return sopNode != null && addSOP(sopNode);
	}
	
	private boolean addSOP(SElement sopNode)
	{
		//add html pages to sop list
		if(sopNode != null && fSOPList != null)
		{
			// The node stays in the list even when its text is not a valid URI. Only the progress
			// panel icon is skipped, and false is returned.
			fSOPList.add(sopNode);

			try//only help if a valid uri format
			{
				URI uri = new URI(sopNode.getText());
				WSRibbonFrame wf = fWorkspace.getView().getWorkspaceFrame();
				//show sop icon on sop button
				if(uri != null) wf.getProgressPanel().addSOP(uri);
			}
			catch (Exception e)
			{
				return false;//invalid uri reference
			}
		}
		return true;
	}

	public SElement getElement()
	{
		SElement sopEl = new SElement(SOPS);
		{
			for (SElement	sop : fSOPList)
			{
				sopEl.addContent(sop);
			}
		}
		return sopEl;
	}

	public void setElement(SElement sopEl)
	{
		if(sopEl == null)
			return;
		// Every child is read: SOP links and the string nodes added from files. Each goes through
		// addSOP, so it also gets the icon.
		List<SElement> listSop = sopEl.getChildren();  //uri formated link
		for (SElement	sop : listSop)
		{
			addSOP(sop);
		}
	}

	public void delete(String uri) 
	{
		// Walks backwards so a removal does not shift the next element under the index. Every
		// matching entry is removed.
		for(int i = fSOPList.size()-1; i >=0; i--)
		{
			SElement sop = fSOPList.get(i);
			String textUri = extractURI(sop);
			if(textUri != null && textUri.equals(uri))
			{
				fSOPList.remove(sop);
			}
		}
	}

	public void browse()
	{
		for (SElement sop : fSOPList)
		{
			String uri = extractURI(sop);
			if(uri != null)
			{
				Help.help(uri);
			}
		}
	}

	/**
	 * Lookup order is the "url" value, then the text of a "string" child, then the node's own
	 * text. Empty strings count as absent.
	 */
	private String extractURI(SElement sop) 
	{
		String textUri;
		textUri = sop.getString("url");
		if(textUri != null && textUri.length() > 0)
			return textUri;
		SElement uriStr = sop.getChild("string");//sop xml file 
		if(uriStr != null)
		{
			textUri = uriStr.getText();
			if(textUri != null && textUri.length() > 0)
				return textUri;
		}
		textUri = sop.getText();
		if(textUri != null && textUri.length() > 0)
			return textUri;
		return null;
	}
}
