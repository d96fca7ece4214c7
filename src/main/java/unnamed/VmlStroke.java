/*
 * Records a VML stroke element during SAX parsing. startElement converts some attributes with
 * fromString parsers, copies others as text into public fields, and reads or parses the rest
 * without keeping them, then passes the event to XmlElement2. attachChild places each recognised
 * child handler, cast to StrokeElement, into one of five single-value slots chosen by its element
 * id under parentId 30. All other children go to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler for a VML stroke element: keeps selected attributes and its stroke child elements.
 */
public final class VmlStroke extends XmlElement2 {

    /**
     * Passes both arguments to XmlElement2 and leaves every field null until parsing fills it.
     */
    public VmlStroke(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    public String color; // attribute: color
    public String dashStyle; // attribute: dashstyle
    /**
     * The start and end arrow attributes are parsed identically: both arrows use ArrowType, both
     * lengths use Length, and both widths use PenWidth.
     */
    public ArrowType endArrow; // attribute: endarrow
    public Length endArrowLength; // attribute: endarrowlength
    public PenWidth endArrowWidth; // attribute: endarrowwidth
    public LineCap endCap; // attribute: endcap
    public FillType fillType; // attribute: filltype
    public ArrowType startArrow; // attribute: startarrow
    public Length startArrowLength; // attribute: startarrowlength
    public PenWidth startArrowWidth; // attribute: startarrowwidth
    public CompoundLine lineStyle; // attribute: linestyle
    /**
     * Each slot holds one handler, so if two children with the same element id arrive, the later
     * one replaces the earlier.
     */
    public StrokeElement strokeChildA;
    public StrokeElement strokeChildB;
    public StrokeElement strokeChildC;
    public StrokeElement strokeChildD;
    public StrokeElement strokeChildE;

    /**
     * Attribute lookups are independent of each other. Unprefixed names are matched by qualified
     * name, and office ones by namespace URI and local name.
     */
    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes) {
        // Some attributes are only read or parsed; their values are not kept.
        attributes.getValue("urn:schemas-microsoft-com:office:office", "althref");
        String attrcolor = attributes.getValue("color");
        if (attrcolor != null) {
            this.color = attrcolor;
        }
        attributes.getValue("color2");
        String attrdashstyle = attributes.getValue("dashstyle");
        if (attrdashstyle != null) {
            this.dashStyle = attrdashstyle;
        }
        String attrarrowtype = attributes.getValue("endarrow");
        if (attrarrowtype != null) {
            // Example: endarrow text is passed to ArrowType.fromString and the result is stored;
            // without endarrow the field stays null.
            this.endArrow = ArrowType.fromString(attrarrowtype);
        }
        String attrarrowlengthtype = attributes.getValue("endarrowlength");
        if (attrarrowlengthtype != null) {
            this.endArrowLength = Length.fromString(attrarrowlengthtype);
        }
        String attrarrowwidthtype = attributes.getValue("endarrowwidth");
        if (attrarrowwidthtype != null) {
            this.endArrowWidth = PenWidth.fromString(attrarrowwidthtype);
        }
        String attrendcap = attributes.getValue("endcap");
        if (attrendcap != null) {
            this.endCap = LineCap.fromString(attrendcap);
        }
        String attrfilltype = attributes.getValue("filltype");
        if (attrfilltype != null) {
            this.fillType = FillType.fromString(attrfilltype);
        }
        String attrforcedash = attributes.getValue("urn:schemas-microsoft-com:office:office", "forcedash");
        if (attrforcedash != null) {
            BooleanValue.parseBooleanValue(attrforcedash);
        }
        attributes.getValue("urn:schemas-microsoft-com:office:office", "href");
        attributes.getValue("id");
        String attrimagealignshape = attributes.getValue("imagealignshape");
        if (attrimagealignshape != null) {
            BooleanValue.parseBooleanValue(attrimagealignshape);
        }
        String attrimageaspect = attributes.getValue("imageaspect");
        if (attrimageaspect != null) {
            SizeMode.fromString(attrimageaspect);
        }
        attributes.getValue("imagesize");
        String attrinsetpen = attributes.getValue("insetpen");
        if (attrinsetpen != null) {
            BooleanValue.parseBooleanValue(attrinsetpen);
        }
        String attrstrokejoinstyle = attributes.getValue("joinstyle");
        if (attrstrokejoinstyle != null) {
            // joinstyle, miterlimit and on are parsed and then discarded, so they leave no state
            // on this object.
            LineJoin.fromString(attrstrokejoinstyle);
        }
        String attrlinestyle = attributes.getValue("linestyle");
        if (attrlinestyle != null) {
            this.lineStyle = CompoundLine.fromString(attrlinestyle);
        }
        String attrdecimal = attributes.getValue("miterlimit");
        if (attrdecimal != null) {
            parseDecimal(attrdecimal);
        }
        String attron = attributes.getValue("on");
        if (attron != null) {
            BooleanValue.parseBooleanValue(attron);
        }
        attributes.getValue("opacity");
        // The relationships-namespace id is a different attribute from the plain id looked up
        // earlier, and neither value is kept.
        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        attributes.getValue("urn:schemas-microsoft-com:office:office", "relid");
        attributes.getValue("src");
        String attrstrokearrowtype = attributes.getValue("startarrow");
        if (attrstrokearrowtype != null) {
            this.startArrow = ArrowType.fromString(attrstrokearrowtype);
        }
        String attrstrokearrowlengthtype = attributes.getValue("startarrowlength");
        if (attrstrokearrowlengthtype != null) {
            this.startArrowLength = Length.fromString(attrstrokearrowlengthtype);
        }
        String attrstrokearrowwidthtype = attributes.getValue("startarrowwidth");
        if (attrstrokearrowwidthtype != null) {
            this.startArrowWidth = PenWidth.fromString(attrstrokearrowwidthtype);
        }
        attributes.getValue("urn:schemas-microsoft-com:office:office", "title");
        attributes.getValue("weight");
        // Runs after the fields are filled, so the base class's handling of the start event sees
        // them.
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int parentId, ParseContext parseContext, ElementHandler elementHandler) {
        // Only parentId 30 is routed here. The cast to StrokeElement raises ClassCastException if
        // a handler of another type arrives with one of these element ids.
        if (parentId == 30) {
            switch (parseContext.getElementId()) {
            case 549:
                this.strokeChildA = (StrokeElement) elementHandler;
                return;
            case 711:
                this.strokeChildB = (StrokeElement) elementHandler;
                return;
            case 1356:
                this.strokeChildC = (StrokeElement) elementHandler;
                return;
            case 1860:
                this.strokeChildD = (StrokeElement) elementHandler;
                return;
            case 2269:
                this.strokeChildE = (StrokeElement) elementHandler;
                return;
            }
        }
        // Any other parentId, or an element id under 30 without a case, is handed to the base
        // class.
        super.attachChild(parentId, parseContext, elementHandler);
    }
}
