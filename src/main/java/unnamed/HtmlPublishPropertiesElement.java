/*
 * Reads the relationships-namespace id, showSpeakerNotes, target and title attributes, converting
 * showSpeakerNotes to a Boolean object when present, before the base class handles the element.
 * Under parentId 24, createChild makes an IdElement for tag 782. attachChild drops tags 782, 1036,
 * 2019 and 2029, so those children never reach the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class HtmlPublishPropertiesElement extends XmlElement2 {
	public HtmlPublishPropertiesElement(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		// The id is looked up by namespace URI and local name, so an id attribute outside the
		// relationships namespace does not match.
		String method = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		method = attributes.getValue("showSpeakerNotes");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		method = attributes.getValue("target");
		method = attributes.getValue("title");
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 782:
				case 1036:
				case 2019:
				case 2029:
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
				case 782:
					return new IdElement(parentId, context);
				default:
					break;
			}
		}
		return super.createChild(parentId, context);
	}
}
