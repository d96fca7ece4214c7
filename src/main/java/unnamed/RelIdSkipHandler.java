/*
 * Reads the relationships-namespace id of a start tag before the base class handles it. In
 * attachChild, tag 1036 children under parentId 24 are dropped, while every other tag and parent
 * id goes to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelIdSkipHandler extends XmlElement2 {
	public RelIdSkipHandler(int elementId, ParseContext context) {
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
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 1036:
					return;
				default:
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}
}
