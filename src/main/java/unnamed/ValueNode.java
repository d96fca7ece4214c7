/*
 * Handler that converts the val attribute with the inherited parseInteger on open, then forwards
 * the start event and every child to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValueNode
extends XmlElement2 {
	public ValueNode(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String val = attr.getValue("val");
		if (val != null) {
			parseInteger(val);
		}
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		super.attachChild(id, context, handler);
	}
}
