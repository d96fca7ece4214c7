/*
 * Handles one line element during SAX parsing in two phases. When the start tag arrives,
 * startElement reads a long run of attributes and stores six: from, to, strokecolor, strokeweight
 * and style as raw strings, and connectortype as a ConnectorType. The other attributes are read or
 * parsed but leave no state in this class. After that, attachChild receives each finished child
 * handler and appends the recognised ones to a single shared list through addChild. A child is
 * recognised only when its index and element id match one of five tables. All other children, and
 * every attribute-free concern, go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class VmlLineElement extends XmlElement2 {

    /**
     * Null until the first recognised child arrives, then grows in arrival order. Children from
     * all five index groups share this one list, so the group a child came from is not recorded.
     * For example, a child with id 1216 under index 29 followed by one with id 26 under index 32
     * gives a list of those two, in that order.
     */
    public List children;

    /**
     * Raw from attribute, not split or converted. It stays null when the attribute is absent.
     */
    public String from;

    /**
     * Raw to attribute, unconverted, as with from.
     */
    public String to;

    public String strokeColor;

    /**
     * The only attribute here converted to a typed value before being stored. Its value comes from
     * ConnectorType.fromValue.
     */
    public ConnectorType connectorType;

    public String strokeWeight;

    public String style;

    public VmlLineElement(int uri, ParseContext parseContext) {
        super(uri, parseContext);
    }

    /**
     * Creates the list lazily, so a line with no recognised children leaves children null rather
     * than empty. Callers must check for null before iterating.
     */
    private void addChild(XmlElement2 child) {
        if(children == null) {
            children = new ArrayList();
        }
        children.add(child);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {

        // Attributes are looked up one at a time with null checks. A missing attribute skips its
        // parse call and never overwrites a field. The two-argument lookups match by namespace and
        // local name, while the one-argument ones match the exact qualified name.
        String _allowincell = attributes.getValue("urn:schemas-microsoft-com:office:office", "allowincell");
        if(_allowincell != null) {
            BooleanValue.parseBooleanValue(_allowincell);
        }

        String _allowoverlap = attributes.getValue("urn:schemas-microsoft-com:office:office", "allowoverlap");
        if(_allowoverlap != null) {
            BooleanValue.parseBooleanValue(_allowoverlap);
        }

        attributes.getValue("alt");

        attributes.getValue("urn:schemas-microsoft-com:office:office", "borderbottomcolor");

        attributes.getValue("urn:schemas-microsoft-com:office:office", "borderleftcolor");

        attributes.getValue("urn:schemas-microsoft-com:office:office", "borderrightcolor");

        attributes.getValue("urn:schemas-microsoft-com:office:office", "bordertopcolor");

        String _bullet = attributes.getValue("urn:schemas-microsoft-com:office:office", "bullet");
        if(_bullet != null) {
            BooleanValue.parseBooleanValue(_bullet);
        }

        String _button = attributes.getValue("urn:schemas-microsoft-com:office:office", "button");
        if(_button != null) {
            BooleanValue.parseBooleanValue(_button);
        }

        String _bwmode = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwmode");
        if(_bwmode != null) {
            // The three bw attributes are each passed through ColorModeEnum.fromXmlValue, but none
            // of the results is kept.
            ColorModeEnum.fromXmlValue(_bwmode);
        }

        String _bwnormal = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwnormal");
        if(_bwnormal != null) {
            ColorModeEnum.fromXmlValue(_bwnormal);
        }

        String _bwpure = attributes.getValue("urn:schemas-microsoft-com:office:office", "bwpure");
        if(_bwpure != null) {
            ColorModeEnum.fromXmlValue(_bwpure);
        }

        attributes.getValue("chromakey");

        attributes.getValue("class");

        String _clip = attributes.getValue("urn:schemas-microsoft-com:office:office", "clip");
        if(_clip != null) {
            BooleanValue.parseBooleanValue(_clip);
        }

        String _cliptowrap = attributes.getValue("urn:schemas-microsoft-com:office:office", "cliptowrap");
        if(_cliptowrap != null) {
            BooleanValue.parseBooleanValue(_cliptowrap);
        }

        // Unlike the boolean and numeric attributes, this parsed value is assigned, and it
        // replaces any earlier connectorType on this instance.
        String _connectortype = attributes.getValue("urn:schemas-microsoft-com:office:office", "connectortype");
        if(_connectortype != null) {
            ConnectorType connectorType2 = ConnectorType.fromValue(_connectortype);
            connectorType = connectorType2;
        }

        attributes.getValue("coordorigin");

        attributes.getValue("coordsize");

        String _dgmlayout = attributes.getValue("urn:schemas-microsoft-com:office:office", "dgmlayout");
        if(_dgmlayout != null) {
            // The dgmlayout, dgmlayoutmru and dgmnodekind values go through the inherited
            // parseBigInteger helper. Their results are not assigned.
            parseBigInteger(_dgmlayout);
        }

        String _dgmlayoutmru = attributes.getValue("urn:schemas-microsoft-com:office:office", "dgmlayoutmru");
        if(_dgmlayoutmru != null) {
            parseBigInteger(_dgmlayoutmru);
        }

        String _dgmnodekind = attributes.getValue("urn:schemas-microsoft-com:office:office", "dgmnodekind");
        if(_dgmnodekind != null) {
            parseBigInteger(_dgmnodekind);
        }

        String _doubleclicknotify = attributes.getValue("urn:schemas-microsoft-com:office:office", "doubleclicknotify");
        if(_doubleclicknotify != null) {
            BooleanValue.parseBooleanValue(_doubleclicknotify);
        }

        attributes.getValue("fillcolor");

        String _filled = attributes.getValue("filled");
        if(_filled != null) {
            BooleanValue.parseBooleanValue(_filled);
        }

        String _forcedash = attributes.getValue("urn:schemas-microsoft-com:office:office", "forcedash");
        if(_forcedash != null) {
            BooleanValue.parseBooleanValue(_forcedash);
        }

        String _from = attributes.getValue("from");
        if(_from != null) {
            // from and to are stored exactly as written, so any coordinate parsing is up to
            // whoever reads these fields.
            from = _from;
        }

        String _hr = attributes.getValue("urn:schemas-microsoft-com:office:office", "hr");
        if(_hr != null) {
            BooleanValue.parseBooleanValue(_hr);
        }

        String _hralign = attributes.getValue("urn:schemas-microsoft-com:office:office", "hralign");
        if(_hralign != null) {
            // hralign is converted with TextAlignment.fromValue and insetmode with
            // InsetMode.fromValue, but neither result is stored.
            TextAlignment.fromValue(_hralign);
        }

        attributes.getValue("href");

        String _hrnoshade = attributes.getValue("urn:schemas-microsoft-com:office:office", "hrnoshade");
        if(_hrnoshade != null) {
            BooleanValue.parseBooleanValue(_hrnoshade);
        }

        String _hrpct = attributes.getValue("urn:schemas-microsoft-com:office:office", "hrpct");
        if(_hrpct != null) {
            parseFloat(_hrpct);
        }

        String _hrstd = attributes.getValue("urn:schemas-microsoft-com:office:office", "hrstd");
        if(_hrstd != null) {
            BooleanValue.parseBooleanValue(_hrstd);
        }

        attributes.getValue("id");

        String _insetmode = attributes.getValue("urn:schemas-microsoft-com:office:office", "insetmode");
        if(_insetmode != null) {
            InsetMode.fromValue(_insetmode);
        }

        String _insetpen = attributes.getValue("insetpen");
        if(_insetpen != null) {
            BooleanValue.parseBooleanValue(_insetpen);
        }

        attributes.getValue("urn:schemas-microsoft-com:office:office", "ole");

        String _oleicon = attributes.getValue("urn:schemas-microsoft-com:office:office", "oleicon");
        if(_oleicon != null) {
            BooleanValue.parseBooleanValue(_oleicon);
        }

        String _oned = attributes.getValue("urn:schemas-microsoft-com:office:office", "oned");
        if(_oned != null) {
            BooleanValue.parseBooleanValue(_oned);
        }

        attributes.getValue("opacity");

        String _preferrelative = attributes.getValue("urn:schemas-microsoft-com:office:office", "preferrelative");
        if(_preferrelative != null) {
            BooleanValue.parseBooleanValue(_preferrelative);
        }

        String _print = attributes.getValue("print");
        if(_print != null) {
            BooleanValue.parseBooleanValue(_print);
        }

        String _regroupid = attributes.getValue("urn:schemas-microsoft-com:office:office", "regroupid");
        if(_regroupid != null) {
            parseBigInteger(_regroupid);
        }

        attributes.getValue("urn:schemas-microsoft-com:office:office", "spid");

        String _spt = attributes.getValue("urn:schemas-microsoft-com:office:office", "spt");
        if(_spt != null) {
            // spt, like hrpct, goes through the inherited parseFloat helper, and the parsed number
            // is not kept.
            parseFloat(_spt);
        }

        String _strokecolor = attributes.getValue("strokecolor");
        if(_strokecolor != null) {
            // strokecolor and strokeweight are kept as the raw strings from the document, with no
            // unit or colour parsing here.
            strokeColor = _strokecolor;
        }

        String _stroked = attributes.getValue("stroked");
        if(_stroked != null) {
            BooleanValue.parseBooleanValue(_stroked);
        }

        String _strokeweight = attributes.getValue("strokeweight");
        if(_strokeweight != null) {
            strokeWeight = _strokeweight;
        }

        String _style = attributes.getValue("style");
        if(_style != null) {
            // style is stored whole, with no splitting into individual properties.
            style = _style;
        }

        attributes.getValue("target");

        attributes.getValue("title");

        String _to = attributes.getValue("to");
        if(_to != null) {
            to = _to;
        }

        String _userdrawn = attributes.getValue("urn:schemas-microsoft-com:office:office", "userdrawn");
        if(_userdrawn != null) {
            BooleanValue.parseBooleanValue(_userdrawn);
        }

        String _userhidden = attributes.getValue("urn:schemas-microsoft-com:office:office", "userhidden");
        if(_userhidden != null) {
            BooleanValue.parseBooleanValue(_userhidden);
        }

        attributes.getValue("wrapcoords");

        // Runs after every field assignment above, so the superclass sees the element with all six
        // fields already set.
        super.startElement(uri, localName, qName, attributes);
    }

    // Known child element types are collected; all others go to the superclass.
    @Override
    public final void attachChild(int index, ParseContext parseContext, ElementHandler elementHandler) {
        // Each index has its own table of element ids, and a match needs both values. For example,
        // index 30 with id 2242 matches nothing, because 2242 is listed only under index 31, so
        // the call drops through to super.attachChild.
        if(index == 29) {
            switch (parseContext.getElementId()) {
                case 1216:
                    // The cast assumes every listed id is handled by an XmlElement2 subclass.
                    // Otherwise it throws ClassCastException.
                    addChild((XmlElement2) elementHandler);
                    return;

                case 1671:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 1285:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 1964:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 1147:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 2243:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 2123:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 1066:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 2240:
                    addChild((XmlElement2) elementHandler);
                    return;
            }
        }
        if(index == 30) {
            // Index 30 accepts six ids, and a match ends the call without consulting the
            // superclass.
            switch (parseContext.getElementId()) {
                case 1413:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 2010:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 1046:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 671:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 609:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 2017:
                    addChild((XmlElement2) elementHandler);
                    return;
            }
        }
        if(index == 31) {
            // Indexes 31 and 32 each accept a single id: 2242 and 26.
            switch (parseContext.getElementId()) {
                case 2242:
                    addChild((XmlElement2) elementHandler);
                    return;
            }
        }
        if(index == 32) {
            switch (parseContext.getElementId()) {
                case 26:
                    addChild((XmlElement2) elementHandler);
                    return;
            }
        }
        if(index == 33) {
            // Index 33 accepts six ids, and a matching child joins the same list as those from
            // indexes 29 to 32.
            switch (parseContext.getElementId()) {
                case 544:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 543:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 548:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 542:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 403:
                    addChild((XmlElement2) elementHandler);
                    return;

                case 2407:
                    addChild((XmlElement2) elementHandler);
                    return;
            }
        }
        // Reached for any index outside 29 to 33, or for an id missing from its index's table. The
        // superclass then decides what happens to that child.
        super.attachChild(index, parseContext, elementHandler);
    }
}
