/*
 * Handler that reads the val attribute as a raw string and otherwise forwards both startElement
 * and attachChild to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SimpleValue
extends XmlElement2 {
	public SimpleValue(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String val = attr.getValue("val");
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		super.attachChild(id, context, handler);
	}
}
