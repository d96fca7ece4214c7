/*
 * Passes the val attribute of a start tag to ValueParser.parse before the base class handles the
 * element; an absent val skips the call, and children attach through the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValAttributeHandler extends XmlElement2 {
	public ValAttributeHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String attrStr = attributes.getValue("val");
		if (attrStr != null) {
			ValueParser.parse(attrStr);
		}
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		super.attachChild(parentId, context, child);
	}
}
