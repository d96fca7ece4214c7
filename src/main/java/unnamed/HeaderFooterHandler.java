/*
 * Converts the dt, ftr, hdr and sldNum start-tag attributes with NodeFactory.toBooleanObject when
 * present, then lets the base class handle the element. Under parentId 24, tag 1036 gets a
 * ModAttrHandler from createChild, and attachChild keeps that child from the base class. Every
 * other child is created and attached by the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class HeaderFooterHandler extends XmlElement2 {
	public HeaderFooterHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("dt");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		method = attributes.getValue("ftr");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		method = attributes.getValue("hdr");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		method = attributes.getValue("sldNum");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		// Attributes are converted before this call, so a conversion that throws skips the base
		// class's handling of the tag.
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 1036:
					return;
				default:
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}

	@Override
	public ElementHandler createChild(int parentId, ParseContext context) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 1036:
					return new ModAttrHandler(parentId, context);
				default:
					break;
			}
		}
		return super.createChild(parentId, context);
	}
}
