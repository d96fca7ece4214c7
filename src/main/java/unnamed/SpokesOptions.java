/*
 * Handler that converts the spokes attribute with the inherited parseLong when it is present, then
 * forwards the start event and all children to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SpokesOptions
extends XmlElement2 {
	public SpokesOptions(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String spokes = attr.getValue("spokes");
		if (spokes != null) {
			parseLong(spokes);
		}
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		super.attachChild(id, context, handler);
	}
}
