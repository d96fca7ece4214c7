/*
 * Looks up x, y and z in turn, then passes the start event and all children to XmlElement2. The
 * class keeps no fields of its own.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class XyzElement extends XmlElement2 {
	public XyzElement(int level, ParseContext context) {
		super(level, context);
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		attributes.getValue("x");
		attributes.getValue("y");
		attributes.getValue("z");

		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public final void attachChild(int level, ParseContext context, ElementHandler child) {
		super.attachChild(level, context, child);
	}
}
