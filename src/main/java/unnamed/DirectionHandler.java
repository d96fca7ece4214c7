package unnamed;

import org.xml.sax.Attributes;

public final class DirectionHandler extends XmlElement2 {
	public DirectionHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("dir");
		// A present dir goes through InOutDirection.fromXmlName before the base class handles the
		// element; an absent dir is skipped.
		if (method != null) {
			InOutDirection.fromXmlName(method);
		}
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		super.attachChild(parentId, context, child);
	}
}
