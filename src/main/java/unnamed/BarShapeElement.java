/*
 * Handles an XML element whose optional "val" attribute is passed to BarShape.fromLabel before the
 * base XmlElement2 start handling runs. Child attachment is delegated unchanged to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BarShapeElement extends XmlElement2 {
	public BarShapeElement(int nodeId, ParseContext context) {
		super(nodeId, context);
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		String valattr = attributes.getValue("val");

		if(valattr != null) {
			BarShape.fromLabel(valattr);
		}

		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public final void attachChild(int nodeId, ParseContext context, ElementHandler childHandler) {
		super.attachChild(nodeId, context, childHandler);
	}
}
