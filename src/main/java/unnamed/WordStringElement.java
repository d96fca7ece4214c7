/*
 * Keeps the raw val attribute string as value, or null if it is absent. Style builds one for id
 * 1529 and casts its 475 child to this type for basedOnElement.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class WordStringElement extends XmlElement2 {
    public String value;

    public WordStringElement(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void startElement(String ns, String local, String qName, Attributes attrs) {
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val != null) {
            this.value = val;
        }
        super.startElement(ns, local, qName, attrs);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        super.attachChild(uri, ctx, child);
    }
}
