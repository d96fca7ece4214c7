/*
 * Reads the namespaced val attribute into an AlignmentValue via fromXmlValue and keeps it in
 * alignment. Children are passed unchanged to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TypedValueElementA extends XmlElement2 {
    /**
     * This is null when val is absent. Otherwise it holds whatever AlignmentValue.fromXmlValue
     * returns for the text.
     */
    public AlignmentValue alignment;


    public TypedValueElementA(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val != null) {
            alignment = AlignmentValue.fromXmlValue(val);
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
