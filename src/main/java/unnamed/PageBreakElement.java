/*
 * Reads a page-break element's attributes during parsing. id goes to itemId and man goes to
 * manual. max, min and pt are parsed but their results are discarded, and the base handler runs
 * last.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PageBreakElement extends XmlElement2 {
	public Long itemId;
	public Boolean manual;
	public PageBreakElement(int namespace, ParseContext context) {
		super(namespace, context);
	}
	@Override
	public final void startElement(String uri, String localName, String name, Attributes atts) {
		// Fields stay null when their attribute is absent, so callers must check before unboxing.
		final String valueId = atts.getValue("id");
		if (valueId != null) {
			// parseLong comes from the XmlElement2 base class; id takes a long here, not an int.
			itemId = parseLong(valueId);
		}
		final String valueMan = atts.getValue("man");
		if (valueMan != null) {
			manual = NodeFactory.toBooleanObject(valueMan);
		}
		final String valueMax = atts.getValue("max");
		if (valueMax != null) {
			// The parsed value is dropped, so max has no field to read it from.
			parseLong(valueMax);
		}
		final String valueMin = atts.getValue("min");
		if (valueMin != null) {
			parseLong(valueMin);
		}
		final String valuePt = atts.getValue("pt");
		if (valuePt != null) {
			NodeFactory.toBooleanObject(valuePt);
		}
		super.startElement(uri, localName, name, atts);
	}
	@Override
	public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
		// Children are not kept here; every one goes to the base handling.
		super.attachChild(namespace, context, child);
	}
}
