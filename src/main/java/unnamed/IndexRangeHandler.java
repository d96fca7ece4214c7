/*
 * Converts the end and st attributes of a start tag with Long.parseLong when present, then defers
 * to the base class. For example, "3" passes, but "3.0" throws NumberFormatException before
 * super.startElement runs.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class IndexRangeHandler extends XmlElement2 {
	public IndexRangeHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("end");
		if (method != null) {
			Long.parseLong(method);
		}
		method = attributes.getValue("st");
		if (method != null) {
			Long.parseLong(method);
		}
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		super.attachChild(parentId, context, child);
	}
}
