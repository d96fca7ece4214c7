/*
 * Builds one paragraph from its children. Paragraph properties go into paragraphProps, while
 * content children under dtdCode 16 (two tags) and dtdCode 35 (a long list of tags) go into one
 * ordered children list. createChild builds specific handlers for a few of those tags and leaves
 * the rest to XmlElement2, and attachChild then casts every listed child to XmlElement2.
 * startElement passes five rsid attributes to parseHex before base start handling.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ParagraphElement extends XmlElement2 {
    public ParagraphElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    // -------- Fields --------

    public List children;
    /**
     * Holds the last properties child; a second tag-1649 child replaces the first.
     */
    public ParagraphPropertiesElement paragraphProps;

    /**
     * Creates children lazily, so a paragraph with no content children leaves it null; order
     * follows attach order and repeats are kept.
     */
    private void addChild(XmlElement2 child) {
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        this.children.add(child);
    }

    @Override
    public final void startElement(String uri, String name, String raw, Attributes attrs){
        // Each of the five rsid attributes is passed to the inherited parseHex only when present,
        // so a missing attribute never reaches it.
        final String p0 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
        if (p0 != null) {
            parseHex(p0);
        }
        final String p1 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidP");
        if (p1 != null) {
            parseHex(p1);
        }
        final String p2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
        if (p2 != null) {
            parseHex(p2);
        }
        final String p3 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRDefault");
        if (p3 != null) {
            parseHex(p3);
        }
        final String p4 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
        if (p4 != null) {
            parseHex(p4);
        }
        super.startElement(uri, name, raw, attrs);
    }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        // The two dtdCode blocks are exclusive; a listed tag under any other dtdCode falls through
        // to XmlElement2.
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
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 1649: {
                    // The cast requires createChild to have built a ParagraphPropertiesElement for tag
                    // 1649. Any other handler type throws ClassCastException.
                    paragraphProps = (ParagraphPropertiesElement) child;
                    return;
                }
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
                    // All these tags share one list with the dtdCode 16 children, so their
                    // relative document order is preserved rather than grouped by kind.
                    addChild((XmlElement2) child);
                    return;

                default: break;
            }
        }
        // Unlisted tags, and listed tags under other dtdCodes, reach XmlElement2's attachChild.
        super.attachChild(dtdCode, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int dtdCode, ParseContext ctx) {
        // Only 1598 gets a InnerElement. Tag 1599 still lands in children, but through
        // the base factory's handler.
        if (dtdCode == 16) {
            switch (ctx.tagCode()) {
                case 1598: {
                    return new InnerElement(dtdCode, ctx);
                }

                default: break;
            }
        }
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 1649: {
                    return new ParagraphPropertiesElement(dtdCode, ctx);
                }
                // Tags 794 and 1939 get their own handler types, yet attachChild stores them only
                // as XmlElement2, so these types have to extend it for the cast to succeed.
                case 794: {
                    return new RowContainer(dtdCode, ctx);
                }
                case 1939: {
                    return new SingleChildElement(dtdCode, ctx);
                }

                default: break;
            }
        }
        // Every other tag, including 1599 and the remaining list entries, gets its handler from
        // XmlElement2's factory.
        return super.createChild(dtdCode, ctx);
    }
}
