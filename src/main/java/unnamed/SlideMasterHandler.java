/*
 * Handles a slide master element during parsing. startElement converts the preserve attribute to a
 * boolean without keeping it, then hands off to XmlElement2; createChild and attachChild override
 * only parent id 24, where tag 1036 gets a ModAttrHandler and the kept children land in three
 * public fields for later reads.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SlideMasterHandler extends XmlElement2 {
	public CommonSlideDataElement commonSlideData;

	public TextStylesElement richText;

	public ColorMappingElement effects;

	public SlideMasterHandler(int elementId, ParseContext context) {
		super(elementId, context);
	}

	@Override
	public void startElement(String nsURI, String localName, String qName, Attributes attributes) {
		String method = attributes.getValue("preserve");
		if (method != null) {
			NodeFactory.toBooleanObject(method);
		}
		super.startElement(nsURI, localName, qName, attributes);
	}

	@Override
	public void attachChild(int parentId, ParseContext context, ElementHandler child) {
		// Under parentId 24, tags 589, 678 and 2301 are kept in fields, and a repeat replaces the
		// earlier child; 1036, 1235, 2024, 2256 and 2282 are dropped.
		if (parentId == 24) {
			switch (context.getTagId()) {
				case 589:
					// Each cast throws ClassCastException if the child is not of the field's type.
					this.commonSlideData = (CommonSlideDataElement)child;
					return;
				case 678:
					this.effects = (ColorMappingElement)child;
					return;
				default:
					// The inner switch reads the tag again; its default breaks out to the
					// superclass, and case 2301 still matches although written after default,
					// since the order of cases in a Java switch does not affect matching.
					switch (context.getTagId()) {
						case 1036:
						case 1235:
						case 2024:
						case 2256:
						case 2282:
							return;
						default:
							break;
						case 2301:
							this.richText = (TextStylesElement)child;
							return;
					}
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
