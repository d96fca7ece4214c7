/*
 * Reads the ContentType and Extension attributes of a start tag without converting them, then
 * defers to the base class for the element and for every child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DefaultContentTypeHandler extends XmlElement2 {
	public DefaultContentTypeHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("ContentType");
		method = attributes.getValue("Extension");
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		super.attachChild(parentId, context, child);
	}
}
