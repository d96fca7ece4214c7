/*
 * Collects its content children into one ordered children list, using the same dtdCode 16 and
 * dtdCode 35 tag routing as ParagraphElement but with no properties slot. startElement reads six
 * attributes, parsing history into an OnOffAttribute, and then calls XmlElement2. createChild
 * builds specific handlers for three tags. The rest come from XmlElement2's factory and must be
 * XmlElement2 instances for the casts in attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ParagraphHyperlink extends XmlElement2 {
    public ParagraphHyperlink(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    // -------- Fields --------

    public List children;

    /**
     * The list is made on first use, so children stays null until a listed child attaches;
     * duplicates and order are kept.
     */
    private void addChild(XmlElement2 child) {
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        this.children.add(child);
    }

    @Override
    public final void startElement(String uri, String name, String raw, Attributes attrs){
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor");
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation");
        final String p2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "history");
        if (p2 != null) {
            new OnOffAttribute(p2);
        }
        // As in ObjectElement, id is read from the officeDocument relationships namespace rather
        // than the main one.
        attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tgtFrame");
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip");
        super.startElement(uri, name, raw, attrs);
    }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        if (dtdCode == 16) {
            switch (ctx.tagCode()) {
                case 1598: {
                    addChild((XmlElement2) child);
                    return;
                }

                case 1599: {
                    addChild((XmlElement2) child);
                    return;
                }

                default: break;
            }
        }
        // Unlike ParagraphElement, tag 1649 is absent from this list, so a properties child here
        // goes to XmlElement2.
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 1511:
                case 1516:
                case 1790:
                case 2139:
                case 1513:
                case 1512:
                case 1264:
                case 2036:
                case 718:
                case 476:
                case 1514:
                case 1679:
                case 1939:
                case 861:
                case 1294:
                case 802:
                case 1088:
                case 533:
                case 799:
                case 794:
                case 795:
                case 797:
                case 796:
                case 801:
                case 800:
                case 717:
                case 880:
                case 1515:
                case 1678:
                case 798:
                case 1759:
                case 532:
                    // Every listed tag is cast to XmlElement2, whichever handler created it; a
                    // handler of another type throws ClassCastException.
                    addChild((XmlElement2) child);
                    return;

                default: break;
            }
        }
        // Unlisted tags and tags under other dtdCodes reach XmlElement2.
        super.attachChild(dtdCode, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int dtdCode, ParseContext ctx) {
        if (dtdCode == 16) {
            switch (ctx.tagCode()) {
                // Only 1598 gets a InnerElement. Tag 1599 relies on the base factory.
                case 1598: {
                    return new InnerElement(dtdCode, ctx);
                }

                default: break;
            }
        }
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                // Tag 794 gets a RowContainer and 1939 a SingleChildElement, as in
                // ParagraphElement; both are then stored through the XmlElement2 cast.
                case 794: {
                    return new RowContainer(dtdCode, ctx);
                }
                case 1939: {
                    return new SingleChildElement(dtdCode, ctx);
                }

                default: break;
            }
        }
        // All other tags, including 1599 and the rest of the dtdCode 35 list, use XmlElement2's
        // factory.
        return super.createChild(dtdCode, ctx);
    }
}
