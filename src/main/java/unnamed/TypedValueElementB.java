/*
 * Converts the namespaced val attribute with ValueKindA.fromXmlValue without storing the result,
 * then defers to XmlElement2 for the element and all its children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TypedValueElementB extends XmlElement2 {


    public TypedValueElementB(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val != null) {
            // An exception from fromXmlValue would propagate before super.startElement runs.
            ValueKindA.fromXmlValue(val);
        }

        super.startElement(uri, localName, qName, attributes);
    }
    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        // With only a default branch, every child reaches XmlElement2.
        switch(tagId) {
            default:
                super.attachChild(tagId, childCtx, result);
        }
    }


}
