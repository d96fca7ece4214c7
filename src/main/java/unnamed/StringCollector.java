/*
 * Handler that takes the getString value of each type-429 child under id 24 and appends it to a
 * lazily created private list; all other children are forwarded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringCollector
extends XmlElement2 {
	private List strings;

	public StringCollector(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		if (id == 24) {
			switch (context.getTypeId()) {
			default: {
				super.attachChild(id, context, handler);
				return;
			}
			case 429:
				// break leaves the switch for the collecting code below instead of returning.
				break;
			}
			String value = ((XmlElement2)handler).getString();
			if (this.strings == null) {
				this.strings = new ArrayList();
			}
			this.strings.add(value);
			return;
		}
		super.attachChild(id, context, handler);
	}
}
