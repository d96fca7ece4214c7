/*
 * Reads the invalEndChars, invalStChars and lang attributes of a start tag without converting
 * them, then defers to the base class; children are attached by the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class InvalidCharsHandler extends XmlElement2 {
	public InvalidCharsHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("invalEndChars");
		method = attributes.getValue("invalStChars");
		method = attributes.getValue("lang");
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		super.attachChild(parentId, context, child);
	}
}
