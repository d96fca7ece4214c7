/*
 * Parses orient with Orientation.parseOrientation when present and reads pos unconverted, then
 * defers to the base class; PresentationGuideListElement gathers these handlers from its tag 1208
 * children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PresentationGuideElement extends XmlElement2 {
	public PresentationGuideElement(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("orient");
		if (method != null) {
			Orientation.parseOrientation(method);
		}
		method = attributes.getValue("pos");
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		super.attachChild(parentId, context, child);
	}
}
