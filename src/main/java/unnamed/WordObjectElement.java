/*
 * Reads the "dxaOrig" and "dyaOrig" attributes into EmuLength values when present, then sorts the
 * children: under uri 35, token 955 is kept as sectionInfo and four tokens are dropped. Every
 * other child, including each one from another uri, is stored in children instead of being passed
 * to XmlElement2, so the base attachChild is never called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

// Element reading "dxaOrig"/"dyaOrig"; unknown children are kept in a list
public final class WordObjectElement extends XmlElement2 {

    /**
     * Null until the first unmatched child; holds children of mixed uris and tokens as raw
     * ElementHandler objects in arrival order.
     */
    public List children;
    public WordDrawingElement sectionInfo;

    public WordObjectElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    /**
     * Each dimension is wrapped in an EmuLength only when present. "dxaOrig" is read before
     * "dyaOrig".
     */
    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String width = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dxaOrig");
        if (width != null) {
            new EmuLength(width);
        }
        final String height = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dyaOrig");
        if (height != null) {
            new EmuLength(height);
        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 1517:
                case 746:
                case 1605:
                case 1604: {
                    break;
                }
                case 955: {
                    // Throws ClassCastException unless the handler for 955 is a
                    // WordDrawingElement; a later 955 child replaces an earlier one.
                    this.sectionInfo = (WordDrawingElement)child;
                    break;
                }
                default: {
                    if (children == null) {
                        children = new ArrayList();
                    }
                    children.add(child);
                    break;
                }
            }
            return;
        }
        if (children == null) {
            children = new ArrayList();
        }
        children.add(child);
    }
}
