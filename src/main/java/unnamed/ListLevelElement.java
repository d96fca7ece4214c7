/*
 * Handles a list-level element. The "ilvl" attribute becomes the BigInteger level, and under uri
 * 35 a token 1427 child is kept as levelProps and a token 2101 child as levelStyle. Other children
 * go to XmlElement2.
 */
package unnamed;

import java.math.BigInteger;

import org.xml.sax.Attributes;

// List level element with level reference
public final class ListLevelElement extends XmlElement2 {

    /**
     * Null when "ilvl" is absent; level, levelProps and levelStyle are filled independently, so
     * any mix of them may be null.
     */
    public BigInteger level;
    public NumberingLevel levelProps;
    public NumberValue levelStyle;

    public ListLevelElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String ilvl = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl");
        if (ilvl != null) {
            this.level = parseBigInteger(ilvl);
        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                // A repeated child replaces the earlier one, so only the last is kept.
                case 1427: {
                    this.levelProps = (NumberingLevel)child;
                    break;
                }
                case 2101: {
                    this.levelStyle = (NumberValue)child;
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
