/*
 * Checks the rad attribute as a long and forwards all children to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RadiusHandler extends XmlElement2 {

    public RadiusHandler(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr;
        attr = attrs.getValue("rad");
        if(attr != null) {
            // A present rad that is not a decimal long, for example "2.5" or a number beyond
            // Long.MAX_VALUE, throws NumberFormatException.
            Long.parseLong(attr);
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        super.attachChild(depth, context, property);
    }
}
