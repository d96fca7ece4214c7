/*
 * Stores the cx and cy attributes of a start tag as int width and height, reads type without
 * converting it, and then defers to the base class; children go straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ExtentHandler extends XmlElement2 {
	/**
	 * Stays 0 when cx is absent; "12700" gives 12700, while a non-decimal or out-of-int-range
	 * value makes Integer.parseInt throw NumberFormatException.
	 */
	public int width;

	public int height;

	public ExtentHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("cx");
		if (method != null) {
			this.width = Integer.parseInt(method);
		}
		method = attributes.getValue("cy");
		if (method != null) {
			this.height = Integer.parseInt(method);
		}
		method = attributes.getValue("type");
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		super.attachChild(parentId, context, child);
	}
}
