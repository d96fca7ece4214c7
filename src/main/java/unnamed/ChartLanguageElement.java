/*
 * Handles an XML element by reading the val attribute of its start tag without keeping it. It then
 * passes start handling and child attachment to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ChartLanguageElement extends XmlElement2 {
	public ChartLanguageElement(int t, ParseContext context) {
		super(t, context);
	}

	@Override
	public final void startElement(
			String uri, String localName, String qName, Attributes attributes
	) {

		attributes.getValue("val");

		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public final void attachChild(int childElementId, ParseContext context, ElementHandler child) {
		super.attachChild(childElementId, context, child);
	}
}
