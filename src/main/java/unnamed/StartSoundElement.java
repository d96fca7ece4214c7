/*
 * Handler that converts the loop attribute through NodeFactory.toBooleanObject on open, and
 * discards type-2044 children that arrive under id 24 while forwarding all others.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class StartSoundElement
extends XmlElement2 {
	public StartSoundElement(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String value = attr.getValue("loop");
		if (value != null) {
			NodeFactory.toBooleanObject(value);
		}
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		// Only id 24 combined with type 2044 is absorbed; type 2044 under another id still reaches
		// super.
		if (id == 24) {
			switch (context.getTypeId()) {
			default: {
				super.attachChild(id, context, handler);
				return;
			}
			case 2044:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
