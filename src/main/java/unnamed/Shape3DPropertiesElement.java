/*
 * Reads four attributes, keeping only contourW in a field, stores the 0x2e8 child in shape3d and
 * drops 0x1e9, 0x1ea, 0x40c and 0x417 at depth 0; the rest goes to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class Shape3DPropertiesElement extends XmlElement2 {
    public DrawingColorElement shape3d;
    /**
     * Null when contourW is absent; otherwise the result of parseLong.
     */
    public Long contourWidth;

    public Shape3DPropertiesElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr;
        attr = attrs.getValue("contourW");
        if(attr != null) {
            this.contourWidth = parseLong(attr);
        }
        // extrusionH and prstMaterial are converted into locals only, so they change no field; an
        // exception from either conversion still stops startElement before XmlElement2's call.
        attr = attrs.getValue("extrusionH");
        if(attr != null) {
            Long valueObject = parseLong(attr);
        }
        attr = attrs.getValue("prstMaterial");
        if(attr != null) {
            MaterialPreset valueObject = MaterialPreset.fromXmlValue(attr);
        }
        attr = attrs.getValue("z");
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x1e9:
                case 0x1ea:
                case 0x40c:
                case 0x417:
                    return;
                case 0x2e8:
                    // A repeat replaces the earlier child; a handler of another type throws
                    // ClassCastException.
                    this.shape3d = (DrawingColorElement)property;
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }
}
