/*
 * Reads the namespaced val attribute at start and then defers entirely to XmlElement2 for both
 * startElement and child attachment.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NoValueElement extends XmlElement2 {


    public NoValueElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // the value is read but not kept
        attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

        super.startElement(uri, localName, qName, attributes);
    }
    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        // The switch has only a default branch, so every child, whatever its tag, goes straight to
        // XmlElement2.
        switch(tagId) {
            default:
                super.attachChild(tagId, childCtx, result);
        }
    }


}
