/*
 * XML element handler that reads the SourceType attribute and filters child nodes before they are
 * attached.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SourceTypeHandler extends XmlElement2 {

	public SourceTypeHandler(int nodeType, ParseContext context) {
		super(nodeType, context);
	}

	@Override
	public final void startElement(String uri, String localName, String name, Attributes atts) {
		atts.getValue("SourceType");
		super.startElement(uri, localName, name, atts);
	}

	@Override
	public final void attachChild(int nodeType, ParseContext context, ElementHandler node) {
		// A child of node type 22 that arrives while the context's element type is 2352 is
		// discarded and never reaches super.attachChild; every other child attaches normally.
		if (nodeType == 22) {
			switch (context.getElementType()) {
				case 2352:
					((XmlElement2) node).discard();
					return;
			}
		}
		super.attachChild(nodeType, context, node);
	}
}
