/*
 * Handles an element with an optional blend attribute and keeps one child tag away from
 * XmlElement2, passing every other event to it.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BlendEffect extends XmlElement2 {
	public BlendEffect(int i, ParseContext context) {
		super(i, context);
	}
	
	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		String value = attributes.getValue("blend");
		if(value != null) {
			BlendMode.fromXmlValue(value);
		}
		
		super.startElement(uri, localName, qName, attributes);
	}
	
	@Override
	public final void attachChild(int i, ParseContext context, ElementHandler handler) {
		// For kind 0, tag 738 returns here and never reaches the base class. Any other tag drops
		// out of the inner switch into default.
		switch(i) {
			case 0:
				switch(context.tagId()) {
					case 738:
						return;
				}
			default:
				super.attachChild(i, context, handler);
		}
	}
}
