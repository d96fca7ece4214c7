/*
 * Converts showMasterPhAnim and showMasterSp to Boolean objects when present, before the base
 * class handles the start tag. Under parentId 24, createChild builds a ModAttrHandler for tag
 * 1036, and attachChild drops tags 589, 679 and 1036, so those children are never attached by the
 * base class. Other tags and parent ids use the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class MasterShowHandler extends XmlElement2 {
	public MasterShowHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("showMasterPhAnim");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		method = attributes.getValue("showMasterSp");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 589:
				case 679:
				case 1036:
					return;
				default:
					break;
			}
		}
		super.attachChild(parentId, context, child);
	}

	/**
	 * Only tag 1036 gets a handler here; tags 589 and 679 are created by the base class and then
	 * dropped at attach.
	 */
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
