/*
 * Parses the namespaced val attribute into an EmuLength held in widthValue. Child handling is left
 * entirely to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class StringValueElement extends XmlElement2 {
    /**
     * Null when val is absent; otherwise it is an EmuLength built from the raw attribute string.
     */
    public EmuLength widthValue;


    public StringValueElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val != null) {
            widthValue = new EmuLength(val);
        }

        // widthValue is assigned before the base class's startElement runs.
        super.startElement(uri, localName, qName, attributes);
    }
    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        // The switch has only a default branch, so every child goes to XmlElement2.
        switch(tagId) {
            default:
                super.attachChild(tagId, childCtx, result);
        }
    }


}
