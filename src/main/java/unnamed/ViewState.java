/*
 * Handler that checks lastView through ViewIdParser.parseViewId and showComments through
 * NodeFactory.toBooleanObject on open, then swallows eight child types under id 24.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ViewState
extends XmlElement2 {
	public ViewState(int id, ParseContext context) {
		super(id, context);
	}

	@Override
	public final void startElement(String uri, String name, String raw, Attributes attr) {
		String lastView = attr.getValue("lastView");
		if (lastView != null) {
			ViewIdParser.parseViewId(lastView);
		}
		String showComments = attr.getValue("showComments");
		if (showComments != null) {
			NodeFactory.toBooleanObject(showComments);
		}
		super.startElement(uri, name, raw, attr);
	}

	@Override
	public final void attachChild(int id, ParseContext context, ElementHandler handler) {
		if (id == 24) {
			switch (context.getTypeId()) {
			default: {
				super.attachChild(id, context, handler);
				return;
			}
			// Children of these types are consumed without being stored; WebPropertiesElement
			// drops 1036 as well.
			case 1036:
			case 1187:
			case 1563:
			case 1572:
			case 1573:
			case 1641:
			case 2033:
			case 2057:
				return;
			}
		}
		super.attachChild(id, context, handler);
	}
}
