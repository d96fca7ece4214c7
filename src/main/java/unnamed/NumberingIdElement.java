/*
 * Handles a numbering reference. The "numId" attribute becomes the BigInteger numId, token 1438
 * children under uri 35 are collected as ListLevelElement entries in levelList, and a token 335
 * child is kept as styleRef. Other children go to XmlElement2.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

// Numbering definition reference
public final class NumberingIdElement extends XmlElement2 {

    /**
     * Null until the first 1438 child; after that it holds one entry per child in document order,
     * duplicates kept. The field is public, so callers must handle null.
     */
    public List levelList;
    public NumberValue styleRef;
    public BigInteger numId;

    public NumberingIdElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String numId = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numId");
        if (numId != null) {
            // numId stays null when the attribute is absent.
            this.numId = parseBigInteger(numId);
        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 1438: {
                    ListLevelElement typedChild = (ListLevelElement)child;
                    if (levelList == null) {
                        levelList = new ArrayList();
                    }
                    levelList.add(typedChild);
                    break;
                }
                case 335: {
                    // A single slot: a second 335 child overwrites the first.
                    this.styleRef = (NumberValue)child;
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
