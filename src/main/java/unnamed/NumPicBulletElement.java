/*
 * Handles an element with a "numPicBulletId" attribute, which is converted with parseBigInteger
 * when present. Its children are filtered: under uri 35, tokens 955 and 1696 are accepted and
 * dropped, and all other children go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

// Picture bullet element reading "numPicBulletId"
public final class NumPicBulletElement extends XmlElement2 {

    public NumPicBulletElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String bulletId = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numPicBulletId");
        if (bulletId != null) {
            parseBigInteger(bulletId);
        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                // Shared empty branch: these two children are neither stored nor passed on, so the
                // base class never sees them.
                case 955:
                case 1696: {
                    break;
                }
                default: {
                    super.attachChild(uri, localName, child);
                    break;
                }
            }
            return;
        }
        super.attachChild(uri, localName, child);
    }
}
