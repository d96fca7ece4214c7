/*
 * Reads the relationships-namespace id of a start tag and otherwise defers wholly to the base
 * class; UriListHandler creates these for its tag 2018 children and keeps them in a list.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelIdItemHandler extends XmlElement2 {
	public RelIdItemHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		super.attachChild(parentId, context, child);
	}
}
