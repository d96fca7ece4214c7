/*
 * Converts an optional val attribute with NoteLocationType.fromValue when the element starts, then
 * runs the inherited start handling. SkipFilterHandler builds this handler for profile 35 id 1732.
 */
package unnamed;

import org.xml.sax.Attributes;

// ValueOnlyHandler: Element with only val attribute
public final class ValueOnlyHandler extends XmlElement2 {

    public ValueOnlyHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // The conversion is skipped when val is absent, because getValue then returns null.
        if (val != null) {
            NoteLocationType.fromValue(val);
        }
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        super.attachChild(p, ctx, child);
    }
}
