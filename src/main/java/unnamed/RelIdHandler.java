/*
 * Reads the id attribute by relationships namespace URI and local name, so an id in another
 * namespace is not read, then defers to the base class. Under parentId 24, tag 1036 children are
 * dropped; the rest attach through the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelIdHandler extends XmlElement2 {
	public RelIdHandler(int elementId, ParseContext context) {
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
