/*
 * Handles an element's start tag and its children during SAX parsing. startElement keeps the
 * userDrawn attribute as a Boolean before the base class runs. attachChild holds a tag 1689 child
 * in placeholder and drops several other tag ids so they never reach the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ApplicationNonVisualPropertiesElement extends XmlElement2 {
	public PlaceholderHandler placeholder;
	/**
	 * Stays null when the start tag has no userDrawn attribute.
	 */
	public Boolean userDrawn;

	public ApplicationNonVisualPropertiesElement(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("isPhoto");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		method = attributes.getValue("userDrawn");
		if (method != null) {
			userDrawn = NodeFactory.toBooleanObject(method);
		}
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		// With parentId 0, tags 433, 434, 1789, 2366 and 2378 are dropped. Any other tag skips the
		// parentId 24 check, since 0 is not 24, and goes to the base class.
		if (parentId == 0) {
			switch (context.getTagId()) {
				case 433:
				case 434:
				case 1789:
				case 2366:
				case 2378:
					return;
				default:
					break;
			}
		}
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 780:
				case 1036:
					return;
				case 1689:
					// Tag 1689 is kept in placeholder, and a later one replaces it; a child that is
					// not a PlaceholderHandler throws ClassCastException.
					placeholder = (PlaceholderHandler)child;
					return;
				default:
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}
}
