/*
 * Reads a val attribute at element start and converts it with RadarStyle.fromLabel, without
 * keeping the result. Child handling is left to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RadarStyleElement extends XmlElement2 {


    public RadarStyleElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // This uses the single-argument getValue, which SAX looks up by qualified name, unlike the
        // namespaced lookups in the neighbouring classes.
        String val = attributes.getValue("val");
        if (val != null) {
            // Any exception from fromLabel propagates before super.startElement runs.
            RadarStyle.fromLabel(val);
        }

        super.startElement(uri, localName, qName, attributes);
    }
    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        // This switches on the element id rather than the tag, but it has only a default branch,
        // so every child still reaches XmlElement2.
        switch(childCtx.getElementId()) {
            default:
                super.attachChild(tagId, childCtx, result);
        }
    }


}
