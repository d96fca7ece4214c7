/*
 * Handles an XML element whose val attribute supplies a value, storing it before the normal
 * element start handling.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class XmlValueHandler extends XmlElement2 {
    public XmlValueHandler(int tag_id, ParseContext state) {
        super(tag_id, state);
    }

    @Override
    public final void startElement(String ns, String localName, String name, Attributes atts) {
        String val = atts.getValue("val");
        // A missing val attribute leaves any value set earlier in place.
        if (val != null) {
            ValueHolder.setValue(val);
        }
        super.startElement(ns, localName, name, atts);
    }

    @Override
    public final void attachChild(int childId, ParseContext state, ElementHandler aHandler) {
        // Children attach exactly as in the parent class.
        super.attachChild(childId, state, aHandler);
    }
}
