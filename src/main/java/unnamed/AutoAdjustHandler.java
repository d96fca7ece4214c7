/*
 * Reads the autoAdjust and sz attributes of a start tag, converting autoAdjust with
 * NodeFactory.toBooleanObject when present, then lets the base class handle the element; every
 * child goes straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AutoAdjustHandler extends XmlElement2 {
	public AutoAdjustHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("autoAdjust");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		method = attributes.getValue("sz");
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		super.attachChild(parentId, context, child);
	}
}
