/*
 * Records a VML shape-type element during SAX parsing in the same way as VmlGenericShape.
 * startElement stores a chosen subset of attributes in public fields and looks up or parses many
 * others without keeping them, then hands the event to XmlElement2. attachChild appends recognised
 * child handlers to a list created on demand. Compared with VmlGenericShape, it only looks up spid
 * and master, and it does not read type, gfxdata or equationxml. Its child table lacks three
 * element ids and adds one child that is consumed without being stored. Unmatched children fall
 * back to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Handler for a VML shape type element: keeps selected attributes and collects child elements.
 */
public final class VmlShapeTypeDefinition extends XmlElement2 {

    /**
     * Arguments go straight to the XmlElement2 constructor and nothing else is initialised, so
     * each field is null until parsing sets it.
     */
    public VmlShapeTypeDefinition(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    /**
     * A field is written only inside a non-null check on its attribute, so null always means the
     * attribute was never present in a startElement call.
     */
    public String style; // attribute: style
    public BooleanValue filled; // attribute: filled
    /**
     * Boxed, so an absent spt (null) can be told apart from a parsed zero.
     */
    public Float shapeType; // attribute: spt (urn:schemas-microsoft-com:office:office)
    public String fillColor; // attribute: fillcolor
    public BooleanValue stroked; // attribute: stroked
    public String strokeWeight; // attribute: strokeweight
    public String strokeColor; // attribute: strokecolor
    /**
     * Holds accepted child handlers in arrival order; it is null, not empty, while none has been
     * accepted.
     */
    public List children;

    public String borderBottomColor; // attribute: borderbottomcolor (urn:schemas-microsoft-com:office:office)
    public String borderLeftColor; // attribute: borderleftcolor (urn:schemas-microsoft-com:office:office)
    public String borderRightColor; // attribute: borderrightcolor (urn:schemas-microsoft-com:office:office)
    public String borderTopColor; // attribute: bordertopcolor (urn:schemas-microsoft-com:office:office)
    public String opacity; // attribute: opacity
    public String coordOrigin; // attribute: coordorigin
    public String coordSize; // attribute: coordsize
    public String adjustments; // attribute: adj
    public String path; // attribute: path
    public String wrapCoords; // attribute: wrapcoords
    /**
     * Filled from the unprefixed id attribute; this class has no field for spid.
     */
    public String shapeId; // attribute: id
    public ConnectorType connectorType; // attribute: connectortype (urn:schemas-microsoft-com:office:office)

    /**
     * Allocates the list lazily, which keeps null meaning no children; it appends without any
     * duplicate check.
     */
    private void addChild(XmlElement2 xmlElement2) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(xmlElement2);
    }

    /**
     * Each attribute is fetched independently, so reordering these lookups changes nothing.
     * Unprefixed names use the SAX qualified-name lookup, and office attributes use the
     * namespace-URI and local-name lookup.
     */
    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes) {
        // Some attributes are only read or parsed; their values are not kept.
        String attradj = attributes.getValue("adj");
        // Stored verbatim; any splitting or parsing of adj is left to whatever code reads the
        // field.
        if (attradj != null) {
            this.adjustments = attradj;
        }
        String attrallowincell = attributes.getValue("urn:schemas-microsoft-com:office:office", "allowincell");
        if (attrallowincell != null) {
            // Parsed and discarded, like most office-namespace flags in this method. If the parser
            // throws on bad text, the method stops before super.startElement.
            BooleanValue.parseBooleanValue(attrallowincell);
        }
        String attrallowoverlap = attributes.getValue("urn:schemas-microsoft-com:office:office", "allowoverlap");
        if (attrallowoverlap != null) {
            BooleanValue.parseBooleanValue(attrallowoverlap);
        }
        attributes.getValue("alt");
        String attrborderbottomcolor = attributes.getValue("urn:schemas-microsoft-com:office:office", "borderbottomcolor");
        if (attrborderbottomcolor != null) {
            this.borderBottomColor = attrborderbottomcolor;
        }
        String attrborderleftcolor = attributes.getValue("urn:schemas-microsoft-com:office:office", "borderleftcolor");
        if (attrborderleftcolor != null) {
            this.borderLeftColor = attrborderleftcolor;
        }
        String attrborderrightcolor = attributes.getValue("urn:schemas-microsoft-com:office:office", "borderrightcolor");
        if (attrborderrightcolor != null) {
            this.borderRightColor = attrborderrightcolor;
        }
        String attrbordertopcolor = attributes.getValue("urn:schemas-microsoft-com:office:office", "bordertopcolor");
        if (attrbordertopcolor != null) {
            this.borderTopColor = attrbordertopcolor;
        }
        String attrbullet = attributes.getValue("urn:schemas-microsoft-com:office:office", "bullet");
        if (attrbullet != null) {
            BooleanValue.parseBooleanValue(attrbullet);
        }
        String attrbutton = attributes.getValue("urn:schemas-microsoft-com:office:office", "button");
        if (attrbutton != null) {
            BooleanValue.parseBooleanValue(attrbutton);
        }
        String attrbwmode = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwmode");
        if (attrbwmode != null) {
            ColorModeEnum.fromXmlValue(attrbwmode);
        }
        String attrbwnormal = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwnormal");
        if (attrbwnormal != null) {
            ColorModeEnum.fromXmlValue(attrbwnormal);
        }
        String attrbwpure = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwpure");
        if (attrbwpure != null) {
            ColorModeEnum.fromXmlValue(attrbwpure);
        }
        attributes.getValue("chromakey");
        attributes.getValue("class");
        String attrclip = attributes.getValue("urn:schemas-microsoft-com:office:office", "clip");
        if (attrclip != null) {
            BooleanValue.parseBooleanValue(attrclip);
        }
        String attrcliptowrap = attributes.getValue("urn:schemas-microsoft-com:office:office", "cliptowrap");
        if (attrcliptowrap != null) {
            BooleanValue.parseBooleanValue(attrcliptowrap);
        }
        String attrconnectortype = attributes.getValue("urn:schemas-microsoft-com:office:office", "connectortype");
        if (attrconnectortype != null) {
            // Example: a connectortype attribute in the office namespace is converted by
            // ConnectorType.fromValue and stored. The same local name with no namespace is not
            // found by this two-argument lookup.
            this.connectorType = ConnectorType.fromValue(attrconnectortype);
        }
        String attrcoordorigin = attributes.getValue("coordorigin");
        if (attrcoordorigin != null) {
            this.coordOrigin = attrcoordorigin;
        }
        String attrcoordsize = attributes.getValue("coordsize");
        if (attrcoordsize != null) {
            this.coordSize = attrcoordsize;
        }
        String attrdgmlayout = attributes.getValue("urn:schemas-microsoft-com:office:office", "dgmlayout");
        if (attrdgmlayout != null) {
            // Numeric office attributes such as dgmlayout are parsed with parseBigInteger, and the
            // result is dropped.
            parseBigInteger(attrdgmlayout);
        }
        String attrdgmlayoutmru = attributes.getValue("urn:schemas-microsoft-com:office:office", "dgmlayoutmru");
        if (attrdgmlayoutmru != null) {
            parseBigInteger(attrdgmlayoutmru);
        }
        String attrdgmnodekind = attributes.getValue("urn:schemas-microsoft-com:office:office", "dgmnodekind");
        if (attrdgmnodekind != null) {
            parseBigInteger(attrdgmnodekind);
        }
        String attrdoubleclicknotify = attributes.getValue("urn:schemas-microsoft-com:office:office", "doubleclicknotify");
        if (attrdoubleclicknotify != null) {
            BooleanValue.parseBooleanValue(attrdoubleclicknotify);
        }
        String attrfillcolor = attributes.getValue("fillcolor");
        if (attrfillcolor != null) {
            this.fillColor = attrfillcolor;
        }
        String attrfilled = attributes.getValue("filled");
        if (attrfilled != null) {
            // Example: filled="t" stores whatever BooleanValue.parseBooleanValue returns for "t".
            // With no filled attribute the field remains null, so absent stays distinct from any
            // parsed value.
            this.filled = BooleanValue.parseBooleanValue(attrfilled);
        }
        String attrforcedash = attributes.getValue("urn:schemas-microsoft-com:office:office", "forcedash");
        if (attrforcedash != null) {
            BooleanValue.parseBooleanValue(attrforcedash);
        }
        String attrhr = attributes.getValue("urn:schemas-microsoft-com:office:office", "hr");
        if (attrhr != null) {
            BooleanValue.parseBooleanValue(attrhr);
        }
        String attrhralign = attributes.getValue("urn:schemas-microsoft-com:office:office", "hralign");
        if (attrhralign != null) {
            TextAlignment.fromValue(attrhralign);
        }
        attributes.getValue("href");
        String attrhrnoshade = attributes.getValue("urn:schemas-microsoft-com:office:office", "hrnoshade");
        if (attrhrnoshade != null) {
            BooleanValue.parseBooleanValue(attrhrnoshade);
        }
        String attrhrpct = attributes.getValue("urn:schemas-microsoft-com:office:office", "hrpct");
        if (attrhrpct != null) {
            // hrpct goes through parseFloat but, unlike spt, is not assigned to any field.
            parseFloat(attrhrpct);
        }
        String attrhrstd = attributes.getValue("urn:schemas-microsoft-com:office:office", "hrstd");
        if (attrhrstd != null) {
            BooleanValue.parseBooleanValue(attrhrstd);
        }
        String attrid = attributes.getValue("id");
        if (attrid != null) {
            this.shapeId = attrid;
        }
        String attrinsetmode = attributes.getValue("urn:schemas-microsoft-com:office:office", "insetmode");
        if (attrinsetmode != null) {
            InsetMode.fromValue(attrinsetmode);
        }
        String attrinsetpen = attributes.getValue("insetpen");
        if (attrinsetpen != null) {
            BooleanValue.parseBooleanValue(attrinsetpen);
        }
        // master is looked up only in this class, and its value is not kept.
        attributes.getValue("urn:schemas-microsoft-com:office:office", "master");
        attributes.getValue("urn:schemas-microsoft-com:office:office", "ole");
        String attroleicon = attributes.getValue("urn:schemas-microsoft-com:office:office", "oleicon");
        if (attroleicon != null) {
            BooleanValue.parseBooleanValue(attroleicon);
        }
        String attroned = attributes.getValue("urn:schemas-microsoft-com:office:office", "oned");
        if (attroned != null) {
            BooleanValue.parseBooleanValue(attroned);
        }
        String attropacity = attributes.getValue("opacity");
        if (attropacity != null) {
            this.opacity = attropacity;
        }
        String attrpath = attributes.getValue("path");
        if (attrpath != null) {
            this.path = attrpath;
        }
        String attrpreferrelative = attributes.getValue("urn:schemas-microsoft-com:office:office", "preferrelative");
        if (attrpreferrelative != null) {
            BooleanValue.parseBooleanValue(attrpreferrelative);
        }
        String attrprint = attributes.getValue("print");
        if (attrprint != null) {
            BooleanValue.parseBooleanValue(attrprint);
        }
        String attrregroupid = attributes.getValue("urn:schemas-microsoft-com:office:office", "regroupid");
        if (attrregroupid != null) {
            parseBigInteger(attrregroupid);
        }
        // spid is only looked up here; unlike VmlGenericShape, this class keeps no field for it.
        attributes.getValue("urn:schemas-microsoft-com:office:office", "spid");
        String attrspt = attributes.getValue("urn:schemas-microsoft-com:office:office", "spt");
        if (attrspt != null) {
            this.shapeType = parseFloat(attrspt);
        }
        String attrstrokecolor = attributes.getValue("strokecolor");
        if (attrstrokecolor != null) {
            this.strokeColor = attrstrokecolor;
        }
        String attrstroked = attributes.getValue("stroked");
        if (attrstroked != null) {
            this.stroked = BooleanValue.parseBooleanValue(attrstroked);
        }
        String attrstrokeweight = attributes.getValue("strokeweight");
        if (attrstrokeweight != null) {
            this.strokeWeight = attrstrokeweight;
        }
        String attrstyle = attributes.getValue("style");
        if (attrstyle != null) {
            // Kept as raw text, like the other string attributes; no style parsing happens in this
            // method.
            this.style = attrstyle;
        }
        attributes.getValue("target");
        attributes.getValue("title");
        String attruserdrawn = attributes.getValue("urn:schemas-microsoft-com:office:office", "userdrawn");
        if (attruserdrawn != null) {
            BooleanValue.parseBooleanValue(attruserdrawn);
        }
        String attruserhidden = attributes.getValue("urn:schemas-microsoft-com:office:office", "userhidden");
        if (attruserhidden != null) {
            BooleanValue.parseBooleanValue(attruserhidden);
        }
        String attrwrapcoords = attributes.getValue("wrapcoords");
        if (attrwrapcoords != null) {
            this.wrapCoords = attrwrapcoords;
        }
        // Called last, so the base handler runs with this element's fields already populated.
        super.startElement(s, s1, s2, attributes);
    }

    /**
     * Uses the same routing as VmlGenericShape with a narrower table. A recognised pair of
     * parentId and element id appends the child, one pair is consumed and dropped, and anything
     * else goes to XmlElement2.attachChild.
     */
    @Override
    public final void attachChild(int parentId, ParseContext parseContext, ElementHandler elementHandler) {
        // The parentId groups are tested in turn, and a switch without a matching case falls
        // through to the next test. Because parentId holds one value, at most one group can match.
        if (parentId == 29) {
            switch (parseContext.getElementId()) {
            case 1066:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1147:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1216:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1285:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1671:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1964:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2123:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2240:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2243:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        if (parentId == 30) {
            switch (parseContext.getElementId()) {
            case 609:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 671:
                this.addChild((XmlElement2) elementHandler);
                return;
            // Returning here keeps this child out of children and also withholds it from
            // super.attachChild.
            case 724:
                // ignored child
                return;
            // Example: parentId 30 with element id 1023 is appended by VmlGenericShape but has no
            // case here, so it reaches super.attachChild.
            case 1046:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1413:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2010:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2017:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        // Only 2242 is accepted for parentId 31; element id 1318, which VmlGenericShape keeps,
        // passes to the base class instead.
        if (parentId == 31) {
            switch (parseContext.getElementId()) {
            case 2242:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        if (parentId == 32) {
            switch (parseContext.getElementId()) {
            case 26:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        if (parentId == 33) {
            switch (parseContext.getElementId()) {
            case 403:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 542:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 543:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 544:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 548:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2407:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        // Reached by every pair not claimed above, including element ids that are accepted under a
        // different parentId.
        super.attachChild(parentId, parseContext, elementHandler);
    }
}
