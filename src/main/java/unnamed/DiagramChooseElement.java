/*
 * Parses a choose element by storing its name, keeping one DiagramElseElement child and appending
 * each DiagramIfElement child. Readers therefore get the if entries back in their written order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Tag 990 sets groupProperties, and the last one wins. Each tag 1279 DiagramIfElement is appended to
 * entries in document order.
 */
public final class DiagramChooseElement extends XmlElement2 {
   /**
    * Null until the first tag 1279 child arrives.
    */
   public List entries;
	public String name;
   public DiagramElseElement groupProperties;
	
	public DiagramChooseElement(int i, ParseContext context) {
		super(i, context);
	}
	
	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		String value = attributes.getValue("name");
		if (value != null) {
			this.name = value;
		}
		
		super.startElement(uri, localName, qName, attributes);
	}
	
	@Override
	public final void attachChild(int i, ParseContext context, ElementHandler handler) {
		switch (i) {
			case 4:
				// Kind-4 tags other than 990 and 1279, and every other kind, fall through to
				// XmlElement2.
				switch (context.tagId()) {
					case 990:
						this.groupProperties = (DiagramElseElement)handler;
						return;
					case 1279:
						DiagramIfElement series = (DiagramIfElement)handler;
						if(this.entries == null) {
							this.entries = new ArrayList();
						}
						this.entries.add(series);
						return;
				}
			default:
				super.attachChild(i, context, handler);
		}
	}
}
