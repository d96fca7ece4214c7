/*
 * Collects a line's properties. The cap, cmpd and w attributes become capStyle, compound and
 * widthEmu, and depth-zero children are sorted by element id into one field per kind of fill,
 * join, dash or line end. Ids 778 and 1036 are dropped, and any unlisted id or any child at a
 * non-zero depth goes to the base attachChild. createChild builds the handler for id 488 itself,
 * which attachChild later casts to PassThroughSpec.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class LineElement extends XmlElement2 {
    public LineElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          _v = atts.getValue("algn");
          // parsed but not kept
          if (_v != null) { AlignmentMode.fromXmlValue(_v); }
          _v = atts.getValue("cap");
          if (_v != null) { this.capStyle = DrawingLineCap.fromXmlValue(_v); }
          _v = atts.getValue("cmpd");
          if (_v != null) { this.compound = CompoundLineType.fromXmlValue(_v); }
          _v = atts.getValue("w");
          // widthEmu is an Integer, so null means no w attribute was given, unlike the 0 a
          // primitive field would hold.
          if (_v != null) { this.widthEmu = parseInteger(_v); }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        if (depth == 0) {
            switch (ctx.getElementId()) {
                case 778:
                    return;
                case 1871:
                    // Each field holds the last child with its id: a repeated id overwrites the
                    // earlier handler, and a handler of another type fails the cast with
                    // ClassCastException.
                    this.roundJoin = (PassThroughPicture) h;
                    return;
                case 1172:
                    this.gradFill = (GradientFillElement) h;
                    return;
                case 1225:
                    // 1225 fills headEnd and 2191 fills tailEnd. Both hold the same handler type, so
                    // the id alone decides the slot.
                    this.headEnd = (LineEndElement) h;
                    return;
                case 1547:
                    // a:noFill: no line (NodeFactory makes the noFill element a NoFillElement).
                    this.noFill = (NoFillElement) h;
                    return;
                case 488:
                    this.bevelJoin = (PassThroughSpec) h;
                    return;
                case 1767:
                    this.prstDash = (PresetDashElement) h;
                    return;
                case 1673:
                    this.pattFill = (PatternFillElement) h;
                    return;
                case 2053:
                    // Several fill slots can be set at once; nothing here clears one when another
                    // arrives.
                    this.solidFill = (ColorChoice) h;
                    return;
                case 1036:
                    return;
                case 1505:
                    this.miterJoin = (LimitElement) h;
                    return;
                case 2191:
                    this.tailEnd = (LineEndElement) h;
                    return;
            }
        }
        super.attachChild(depth, ctx, h);
    }
    public GradientFillElement gradFill;
    public PatternFillElement pattFill;
    public PassThroughPicture roundJoin;
    public NoFillElement noFill;
    public PassThroughSpec bevelJoin;
    public LineEndElement headEnd;
    public LineEndElement tailEnd;
    public LimitElement miterJoin;
    public ColorChoice solidFill;
    public DrawingLineCap capStyle;
    public CompoundLineType compound;
    public PresetDashElement prstDash;
    public Integer widthEmu;
    @Override public final ElementHandler createChild(int _d, ParseContext ctx) {
        // Changing the type made for 488 here would break the PassThroughSpec cast in attachChild
        // case 488.
        if (_d == 0) {
            switch (ctx.getElementId()) {
                case 488:
                    return new PassThroughSpec(_d, ctx);
            }
        }
        // All other ids and depths use the base factory.
        return super.createChild(_d, ctx);
    }
}
