/*
 * Checks the lat, lon and rev attributes as ints and adds no child handling of its own.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LatLonHandler extends XmlElement2 {

    public LatLonHandler(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr;
        attr = attrs.getValue("lat");
        if(attr != null) {
            // Each parse matters only through its exception: a present value that is not a decimal
            // int, such as "1.5", throws NumberFormatException before XmlElement2's startElement
            // runs.
            Integer.parseInt(attr);
        }
        attr = attrs.getValue("lon");
        if(attr != null) {
            Integer.parseInt(attr);
        }
        attr = attrs.getValue("rev");
        if(attr != null) {
            Integer.parseInt(attr);
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        super.attachChild(depth, context, property);
    }
}
