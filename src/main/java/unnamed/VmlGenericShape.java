/*
 * Records a VML shape element as SAX parsing reaches it. startElement copies a chosen set of
 * attributes into public fields. Many other attributes are only looked up, or run through a value
 * parser and then dropped. attachChild later adds matching child handlers to a list that is
 * created on demand. The base XmlElement2 receives the start event after the fields are set, and
 * it receives every child that no branch here claims.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Handler for a VML shape element: keeps selected attributes and collects child elements.
 */
public final class VmlGenericShape extends XmlElement2 {

    /**
     * Both arguments pass unchanged to XmlElement2 and the constructor sets nothing else, so every
     * attribute field and children start out null.
     */
    public VmlGenericShape(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    /**
     * Each attribute field is written only inside a non-null check on its attribute, so it stays
     * null when that attribute is absent. A value set by an earlier startElement call is not
     * cleared when a later call lacks the attribute.
     */
    public String style; // attribute: style
    /**
     * Copied from the type attribute as given, with no lookup or validation against any shape type
     * here.
     */
    public String typeName; // attribute: type
    /**
     * Null means the filled attribute was absent; otherwise the field holds whatever
     * BooleanValue.parseBooleanValue returned for its text.
     */
    public BooleanValue filled; // attribute: filled
    /**
     * Filled through the base class's parseFloat into a boxed Float, so an absent spt leaves null
     * rather than zero.
     */
    public Float shapeType; // attribute: spt (urn:schemas-microsoft-com:office:office)
    public String fillColor; // attribute: fillcolor
    /**
     * Taken from spid in the office namespace, which is a separate attribute from the plain id
     * kept in shapeId.
     */
    public String shapeRef; // attribute: spid (urn:schemas-microsoft-com:office:office)
    public BooleanValue stroked; // attribute: stroked
    public String strokeWeight; // attribute: strokeweight
    public String strokeColor; // attribute: strokecolor
    /**
     * Raw List of XmlElement2 handlers in the order attachChild accepted them. It remains null
     * until the first accepted child, so readers must treat null as no children.
     */
    public List children;

    public String borderBottomColor; // attribute: borderbottomcolor (urn:schemas-microsoft-com:office:office)
    public String borderLeftColor; // attribute: borderleftcolor (urn:schemas-microsoft-com:office:office)
    public String borderRightColor; // attribute: borderrightcolor (urn:schemas-microsoft-com:office:office)
    public String borderTopColor; // attribute: bordertopcolor (urn:schemas-microsoft-com:office:office)
    public String opacity; // attribute: opacity
    public String coordOrigin; // attribute: coordorigin
    public String coordSize; // attribute: coordsize
    /**
     * Kept as the raw adj text; nothing here splits it into separate numbers.
     */
    public String adjustments; // attribute: adj
    public String path; // attribute: path
    public String wrapCoords; // attribute: wrapcoords
    public String shapeId; // attribute: id
    /**
     * Set from ConnectorType.fromValue, and whatever that returns for the text is stored as is.
     */
    public ConnectorType connectorType; // attribute: connectortype (urn:schemas-microsoft-com:office:office)

    /**
     * Creates the list on first use, so a shape without accepted children carries no empty list.
     * Duplicates are not checked, so the same handler attached twice appears twice.
     */
    private void addChild(XmlElement2 xmlElement2) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(xmlElement2);
    }

    /**
     * Reads attributes in alphabetical order of local name, but each lookup is independent, so the
     * order has no effect. The one-argument SAX getValue matches unprefixed names by qualified
     * name. The two-argument form matches the office namespace URI and local name, whatever prefix
     * the document used.
     */
    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes) {
        // Some attributes are only read or parsed; their values are not kept.
        String attradj = attributes.getValue("adj");
        // Only a missing attribute is skipped; any present text is stored unchanged, without
        // trimming or validation.
        if (attradj != null) {
            this.adjustments = attradj;
        }
        String attrallowincell = attributes.getValue("urn:schemas-microsoft-com:office:office", "allowincell");
        if (attrallowincell != null) {
            // The parse result is discarded, so allowincell leaves no state. If the parser throws
            // on malformed text, startElement ends before super.startElement runs.
            BooleanValue.parseBooleanValue(attrallowincell);
        }
        String attrallowoverlap = attributes.getValue("urn:schemas-microsoft-com:office:office", "allowoverlap");
        if (attrallowoverlap != null) {
            BooleanValue.parseBooleanValue(attrallowoverlap);
        }
        // The looked-up value is never used, so alt has no effect on this handler.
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
            // ColorModeEnum.fromXmlValue runs for bwmode, bwnormal and bwpure, but none of the
            // three results is kept.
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
            // The only enum-style value from the office namespace that this handler stores;
            // hralign and insetmode are parsed and dropped.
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
            // parseBigInteger is called for dgmlayout, dgmlayoutmru, dgmnodekind and regroupid,
            // but no result is assigned to any field.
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
        attributes.getValue("equationxml");
        String attrfillcolor = attributes.getValue("fillcolor");
        if (attrfillcolor != null) {
            this.fillColor = attrfillcolor;
        }
        String attrfilled = attributes.getValue("filled");
        if (attrfilled != null) {
            // Among the boolean attributes, only filled and stroked are stored; every other
            // parseBooleanValue call in this method has its result dropped.
            this.filled = BooleanValue.parseBooleanValue(attrfilled);
        }
        String attrforcedash = attributes.getValue("urn:schemas-microsoft-com:office:office", "forcedash");
        if (attrforcedash != null) {
            BooleanValue.parseBooleanValue(attrforcedash);
        }
        String attrgfxdata = attributes.getValue("urn:schemas-microsoft-com:office:office", "gfxdata");
        if (attrgfxdata != null) {
            // gfxdata is run through parseHex and the result is discarded; VmlShapeTypeDefinition
            // does not read gfxdata at all.
            parseHex(attrgfxdata);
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
            parseFloat(attrhrpct);
        }
        String attrhrstd = attributes.getValue("urn:schemas-microsoft-com:office:office", "hrstd");
        if (attrhrstd != null) {
            BooleanValue.parseBooleanValue(attrhrstd);
        }
        // Looked up by the qualified name id, so an id written with a namespace prefix is not
        // matched by this call.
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
        String attrspid = attributes.getValue("urn:schemas-microsoft-com:office:office", "spid");
        if (attrspid != null) {
            this.shapeRef = attrspid;
        }
        String attrspt = attributes.getValue("urn:schemas-microsoft-com:office:office", "spt");
        if (attrspt != null) {
            // Example: if parseFloat reads spt text "75" as a decimal number, shapeType becomes
            // 75.0; without spt the field stays null.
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
            this.style = attrstyle;
        }
        attributes.getValue("target");
        attributes.getValue("title");
        // Only this handler keeps the type attribute; VmlShapeTypeDefinition has no lookup for it.
        String attrtype = attributes.getValue("type");
        if (attrtype != null) {
            this.typeName = attrtype;
        }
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
        // Runs after every field is assigned, so any logic in XmlElement2.startElement that reads
        // this object's fields already sees this element's values.
        super.startElement(s, s1, s2, attributes);
    }

    /**
     * Accepts a child only when parentId and the ParseContext element id form one of the pairs
     * listed below. The child is then cast to XmlElement2 and appended; a handler of any other
     * type would raise ClassCastException.
     */
    @Override
    public final void attachChild(int parentId, ParseContext parseContext, ElementHandler elementHandler) {
        // Every case in every group appends the child the same way; the groups differ only in
        // which element ids they accept for each parentId from 29 to 33.
        if (parentId == 29) {
            // With no default in the switch, an unmatched element id drops out of this block and
            // through the later parentId checks, which cannot match, down to super.attachChild.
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
        // Example: parentId 30 with element id 1023 is appended here. parentId 29 with element id
        // 1023 finds no case in the first group and ends in super.attachChild.
        if (parentId == 30) {
            switch (parseContext.getElementId()) {
            case 609:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 671:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1023:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1046:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 1289:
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
        // For parentId 31 this handler accepts element ids 1318 and 2242, while
        // VmlShapeTypeDefinition accepts only 2242.
        if (parentId == 31) {
            switch (parseContext.getElementId()) {
            case 1318:
                this.addChild((XmlElement2) elementHandler);
                return;
            case 2242:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        // parentId 32 has a single accepted element id, 26.
        if (parentId == 32) {
            switch (parseContext.getElementId()) {
            case 26:
                this.addChild((XmlElement2) elementHandler);
                return;
            }
        }
        // For parentId 33, both shape handlers accept the same six element ids.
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
        // Reached only when no branch above returned, so each child is handled either here or by
        // the base class, never both.
        super.attachChild(parentId, parseContext, elementHandler);
    }
}
