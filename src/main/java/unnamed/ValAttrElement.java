/*
 * Passes both the start tag and every child straight on to XmlElement2, touching only the val
 * attribute first.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler that reads the val attribute without keeping it.
 */
public final class ValAttrElement extends XmlElement2 {

    public ValAttrElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void startElement(
            String uri, String localName, String qName, Attributes attrs) {
        attrs.getValue("val");
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        super.attachChild(id, context, child);
    }
}
