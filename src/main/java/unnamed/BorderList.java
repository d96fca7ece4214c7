/*
 * Gathers border child elements into a list in document order during a SAX parse; other children
 * go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class BorderList extends XmlElement2 {
	/**
	 * Stays null until the first child with namespace 28 and id 536 arrives, so code reading it
	 * must handle null when no borders were attached.
	 */
	public List borders;//536
	public BorderList(int namespace, ParseContext context) {
		super(namespace, context);
	}
	@Override
	public final void startElement(String uri, String localName, String name, Attributes atts) {
		final String valueCount = atts.getValue("count");
		if (valueCount != null) {
			parseLong(valueCount);
		}
		super.startElement(uri, localName, name, atts);
	}
	@Override
	public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
		if (namespace == 28) {
			switch (context.elementId()) {
			case 536: {
				// A handler under this id that is not a BorderElement throws ClassCastException
				// here.
				BorderElement border = (BorderElement) child;
				if (borders == null) {
					borders = new ArrayList();
				}
				borders.add(border);
				return;
			}
			}
		}
		super.attachChild(namespace, context, child);
	}
}
