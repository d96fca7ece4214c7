/*
 * Reads an OPC relationships part with SAX and records each Relationship element in a
 * RelationshipTable, resolving every target against the folder of the part that owns the
 * relationships.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class RelationshipsParser extends DefaultHandler
{

	/**
	 * The base URI is the part name up to and including the slash before /_rels/. For example,
	 * "word/_rels/document.xml.rels" becomes "/word/", and "/_rels/.rels" becomes "/".
	 */
	public RelationshipsParser(PackagePart part, RelationshipTable table)
	{
		m_Part = part;
		m_Table = table;
		String host = part.getName();
		if (!host.substring(0, 1).equals("/"))
			host = "/" + host;
		host = host.substring(0, host.lastIndexOf("/_rels/") + 1);
		try
		{
			m_BaseUri = new URI(host);
		}
		catch (URISyntaxException _ex)
		{
			// With a null base, resolving a target fails later, so every relationship is skipped.
			m_BaseUri = null;
		}
	}

	public final void startDocument()
	{
	}

	public final void endDocument()
	{
	}

	public final void startElement(String nsUri, String lName, String qName, Attributes atts)
	{
		String tag = lName != null ? lName : qName;
		if (tag.equals("Relationship"))
		{
			String id = atts.getValue("Id");
			String type = atts.getValue("Type");
			String target = atts.getValue("Target");
			String tmode = atts.getValue("TargetMode");
			// A missing TargetMode counts as internal. Any value other than "Internal", compared
			// without case, marks the target as external.
			Boolean tint = new Boolean(true);
			if(tmode != null)
				tint = new Boolean(tmode.equalsIgnoreCase("Internal"));
			if(m_Part == null)
			{
				try
				{
					URI uri = (new URI(target)).normalize();
					m_Table.addRelationship(id, type, uri, tint);
				}
				catch (URISyntaxException _ex) { }
			}
			else
			{
				try
				{
					// A relative target resolves against the base, so "media/image1.png" under
					// "/word/" gives "/word/media/image1.png". A target that fails to resolve is
					// dropped without notice.
					URI uri = m_BaseUri.resolve(target);
					m_Table.addRelationship(id, type, uri, tint);
				}
				catch (Exception _ex) { }
			}
		}
	}

	public final void endElement(String nsUri, String lName, String qName)
	{
	}

	public final void characters(char ch[], int start, int length)
	{
	}

	private PackagePart m_Part;
	private RelationshipTable m_Table;
	private URI m_BaseUri;
}
