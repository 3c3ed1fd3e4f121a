package standin.engine;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.lib.xml.SElement;

/**
 * Stand-in for the separate native analysis engine of the full product. It answers only the
 * Header part of each FcmlQuery, by reading the HEADER and TEXT segments of the FCS 2.0, 3.0 or
 * 3.1 file the query's DataSet uri names; it throws a RuntimeException for a file that is not FCS.
 */
public class FcsHeaderEngine implements EngineInterface
{
	@Override
	public SElement execute(SElement request)
	{
		SElement answer = new SElement("EngineResponse");
		for (SElement query : request.getChildren("FcmlQuery"))
		{
			SElement result = new SElement("FcmlQuery");
			SElement dataSet = query.getChild("DataSet");
			if (dataSet != null && query.getChild("Header") != null)
			{
				SElement header = new SElement("Header");
				List<String> tokens = readText(dataSet.getString("uri"));
				for (int i = 0; i + 1 < tokens.size(); i += 2)
				{
					SElement keyword = new SElement("Keyword");
					keyword.setString("attribute", tokens.get(i));
					keyword.setString("value", tokens.get(i + 1));
					header.addContent(keyword);
				}
				result.addContent(header);
			}
			answer.addContent(result);
		}
		return answer;
	}

	/**
	 * The TEXT segment's keys and values in turn. The first character is the delimiter; a doubled
	 * delimiter stands for one delimiter character.
	 */
	static List<String> readText(String uri)
	{
		File file = new File(uri.startsWith("file:") ? uri.substring(5) : uri);
		String text;
		try (RandomAccessFile in = new RandomAccessFile(file, "r"))
		{
			byte[] header = new byte[58];
			String version = "";
			if (in.length() >= header.length)
			{
				in.readFully(header);
				version = new String(header, 0, 6, StandardCharsets.ISO_8859_1);
			}
			if (!version.matches("FCS(2\\.0|3\\.0|3\\.1)"))
			{
				throw new IllegalArgumentException("not an FCS 2.0, 3.0 or 3.1 file");
			}
			int begin = Integer.parseInt(new String(header, 10, 8, StandardCharsets.ISO_8859_1).trim());
			int end = Integer.parseInt(new String(header, 18, 8, StandardCharsets.ISO_8859_1).trim());
			byte[] bytes = new byte[end - begin + 1];
			in.seek(begin);
			in.readFully(bytes);
			text = new String(bytes, version.equals("FCS3.1") ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		catch (NumberFormatException | NegativeArraySizeException e)
		{
			throw new IllegalArgumentException("bad FCS HEADER segment");
		}
		List<String> tokens = new ArrayList<String>();
		char delimiter = text.charAt(0);
		StringBuilder token = new StringBuilder();
		for (int i = 1; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c != delimiter)
			{
				token.append(c);
			}
			else if (i + 1 < text.length() && text.charAt(i + 1) == delimiter)
			{
				token.append(c);
				i++;
			}
			else
			{
				tokens.add(token.toString());
				token.setLength(0);
			}
		}
		if (token.length() > 0)
		{
			tokens.add(token.toString());
		}
		return tokens;
	}
}
