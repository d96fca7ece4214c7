/*
 * Reads an id outside any namespace, converted by parseUnsignedInt when present, and an id in the
 * relationships namespace, before the base class handles the tag. Under parentId 24, tag 1036
 * children are dropped and all others attach through the base class. IdItemListHandler casts its
 * tag 2027 children to this type.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NamedItemHandler extends XmlElement2 {
	public NamedItemHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("", "id");
		if (method != null) {
			parseUnsignedInt(method);
		}
		method = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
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
}
