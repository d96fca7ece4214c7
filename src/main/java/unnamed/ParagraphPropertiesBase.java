/*
 * Gathers paragraph property children under dtdCode 35 into one typed field per tag code, drops
 * thirteen other tags, and sends everything else to XmlElement2. createChild builds only Spacing
 * and Justification. Every other stored field relies on XmlElement2's factory returning the
 * field's type, or the cast throws ClassCastException. ParagraphPropertiesElement and
 * StyleParagraphPropertiesElement extend this class and intercept tags before calling its
 * attachChild, and ParagraphPropertiesChangeElement creates it as a child.
 */
package unnamed;

public class ParagraphPropertiesBase extends XmlElement2 {
    public ParagraphPropertiesBase(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    // -------- Fields --------

    public OnOffElement keepNext;
    /**
     * Every field starts null and stays null when its tag never appears; a repeated tag overwrites
     * the earlier child, so the last one wins.
     */
    public OnOffElement wordWrap;
    public FramePr frame;
    public Indent indent;
    public Justification justification;
    public OnOffElement keepLines;
    public OnOffElement widowControl;
    public ParagraphBordersElement borders;
    public ShadingElement shading;
    public Spacing spacing;
    public NumberingPropertiesElement numbering;
    public TabStopList tabs;
    /**
     * textAlignment takes a TypedValueElementA, not an OnOffElement, so its tag needs that handler
     * type from the factory.
     */
    public TypedValueElementA textAlignment;
    public OnOffElement topLinePunct;
    public OnOffElement pageBreakBefore;
    public OnOffElement autoSpaceDE;
    public OnOffElement autoSpaceDN;
    public OnOffElement overflowPunct;
    public OnOffElement kinsoku;
    public WordStringElement style;

    @Override
    public void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        // Only dtdCode 35 is mapped; the same tag codes under any other dtdCode go to XmlElement2
        // unassigned.
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                // Ten tags land in OnOffElement fields, so each needs an OnOffElement or subclass
                // handler from the factory.
                case 446: {
                    this.autoSpaceDN = (OnOffElement) child;
                    return;
                }
                case 1327: {
                    this.keepNext = (OnOffElement) child;
                    return;
                }
                case 1330: {
                    this.kinsoku = (OnOffElement) child;
                    return;
                }
                case 445: {
                    this.autoSpaceDE = (OnOffElement) child;
                    return;
                }

                case 2271: {
                    this.topLinePunct = (OnOffElement) child;
                    return;
                }
                case 1655: {
                    this.pageBreakBefore = (OnOffElement) child;
                    return;
                }

                case 1972: {
                    this.shading = (ShadingElement) child;
                    return;
                }

                case 2398: {
                    this.wordWrap = (OnOffElement) child;
                    return;
                }
                case 2395: {
                    this.widowControl = (OnOffElement) child;
                    return;
                }
                case 1326: {
                    this.keepLines = (OnOffElement) child;
                    return;
                }
                case 1643: {
                    this.overflowPunct = (OnOffElement) child;
                    return;
                }
                // Spacing and Justification are the two types built by this class's own
                // createChild, so these two casts hold for handlers made here.
                case 2069: {
                    this.spacing = (Spacing) child;
                    return;
                }

                case 1648: {
                    this.borders = (ParagraphBordersElement) child;
                    return;
                }

                case 1653: {
                    this.style = (WordStringElement) child;
                    return;
                }
                case 1324: {
                    this.justification = (Justification) child;
                    return;
                }
                case 2234: {
                    this.textAlignment = (TypedValueElementA) child;
                    return;
                }

                case 1151: {
                    this.frame = (FramePr) child;
                    return;
                }
                case 1584: {
                    this.numbering = (NumberingPropertiesElement) child;
                    return;
                }

                case 2187: {
                    this.tabs = (TabStopList) child;
                    return;
                }
                case 1287: {
                    this.indent = (Indent) child;
                    return;
                }
                // Dropped tags still arrive as created handlers, but no reference to them is kept.
                case 371:
                case 500:
                case 692:
                case 742:
                case 896:
                case 1503:
                case 1639:
                case 2043:
                case 2150:
                case 2152:
                case 2153:
                case 2235:
                case 2241:
                    return; // ignored

                default: break;
            }
        }
        // Unmatched tags, and every tag under other dtdCodes, fall to XmlElement2.
        super.attachChild(dtdCode, ctx, child);
    }

    @Override
    public ElementHandler createChild(int dtdCode, ParseContext ctx) {
        // Subclasses that override createChild handle their own tags first and delegate here for
        // the rest.
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 2069: {
                    return new Spacing(dtdCode, ctx);
                }
                case 1324: {
                    return new Justification(dtdCode, ctx);
                }

                default: break;
            }
        }
        return super.createChild(dtdCode, ctx);
    }
}
