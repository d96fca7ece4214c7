/*
 * Holds an image fill's picture, source rectangle and tile settings as child handlers. The start
 * event goes on to XmlElement2 after dpi and rotWithShape are looked up.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Kind-0 children: 513 sets blip, 2083 sets sourceRect and 2254 sets tile. 2114 is consumed, and
 * repeats overwrite.
 */
public final class ImageProperties extends XmlElement2 {
   public BlipEffects blip;
   public FillPath sourceRect;
   public ImageTransform tile;
   
	public ImageProperties(int i, ParseContext context) {
		super(i, context);
	}
	
	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		String value = attributes.getValue("dpi");
		if(value != null) {
         this.parseLong(value);
		}

      value = attributes.getValue("rotWithShape");
      if(value != null) {
         NodeFactory.toBooleanObject(value);
      }
      
		super.startElement(uri, localName, qName, attributes);
	}
	
	@Override
	public final void attachChild(int i, ParseContext context, ElementHandler handler) {
		switch (i) {
			case 0:
				// Unmatched kind-0 tags, and every other kind, fall through to XmlElement2.
				switch (context.tagId()) {
					case 513:
						this.blip = (BlipEffects)handler;
						return;
					case 2114:
						return;
					case 2083:
						this.sourceRect = (FillPath)handler;
						return;
					case 2254:
						this.tile = (ImageTransform)handler;
						return;
				}
			default:
				super.attachChild(i, context, handler);
		}
	}
}
