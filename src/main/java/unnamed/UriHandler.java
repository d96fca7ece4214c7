/*
 * Reads the uri attribute and lets the base class handle the start tag. Its attachChild has an
 * empty body, so children of this element never reach the base class's attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class UriHandler extends XmlElement2 {
	public UriHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("uri");
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
	}
}
