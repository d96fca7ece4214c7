/*
 * Collects child handlers of thirteen context types, all arriving under id 24, into a public list
 * in attachment order; any other id or type goes to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ElementList
extends XmlElement2 {
	/**
	 * Null until the first accepted child, so readers must treat null as an empty list; duplicate
	 * handlers are kept.
	 */
	public List children;

	public ElementList(int id, ParseContext context) {
		super(id, context);
	}

	/**
	 * Creates the list lazily on first use and appends to it, so arrival order is preserved.
	 */
	private void addChild(final XmlElement2 handler) {
		if (this.children == null) {
			this.children = new ArrayList();
		}
		this.children.add(handler);
	}

	@Override
	public final void attachChild(final int id, final ParseContext context, final ElementHandler handler) {
		if (id == 24) {
			switch (context.getTypeId()) {
			case 404: {
				// Every case casts to XmlElement2, so a handler of another class throws
				// ClassCastException before anything is added.
				addChild((XmlElement2)handler);
				return;
			}
			case 405: {
				addChild((XmlElement2)handler);
				return;
			}
			case 406: {
				addChild((XmlElement2)handler);
				return;
			}
			case 432: {
				addChild((XmlElement2)handler);
				return;
			}
			case 410: {
				addChild((XmlElement2)handler);
				return;
			}
			case 1032: {
				addChild((XmlElement2)handler);
				return;
			}
			case 1666: {
				addChild((XmlElement2)handler);
				return;
			}
			case 1960: {
				addChild((XmlElement2)handler);
				return;
			}
			case 2365: {
				addChild((XmlElement2)handler);
				return;
			}
			case 408: {
				addChild((XmlElement2)handler);
				return;
			}
			case 411: {
				addChild((XmlElement2)handler);
				return;
			}
			case 691: {
				addChild((XmlElement2)handler);
				return;
			}
			case 1954: {
				addChild((XmlElement2)handler);
				return;
			}
			}
		}
		super.attachChild(id, context, handler);
	}
}
