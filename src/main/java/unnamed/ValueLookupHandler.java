/*
 * Converts an optional val attribute with NumberRestart.fromXmlValue when the element starts,
 * skipping the call when val is absent. Start handling and children are left to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValueLookupHandler extends XmlElement2 {

    public ValueLookupHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val != null) {
            NumberRestart.fromXmlValue(val);
        }
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        super.attachChild(p, ctx, child);
    }
}
