/*
 * Converts an optional conformance attribute with ConformanceClass.parseConformanceClass when the
 * element starts. Children of profile 35 with id 522 are dropped. All other children go to
 * BaseFilterHandler, which drops id 459 before XmlElement2 sees the rest.
 */
package unnamed;

import org.xml.sax.Attributes;

// ConformanceHandler: Element with conformance enum attribute
public final class ConformanceHandler extends BaseFilterHandler {

    public ConformanceHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        String conformance = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "conformance");
        if (conformance != null) {
            ConformanceClass.parseConformanceClass(conformance);
        }
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        // Child 522 is ignored
        if (p == 35) {
            switch (ctx.getId()) {
                case 522:
                    return;
            }
        }
        // Delegating to BaseFilterHandler rather than XmlElement2 keeps its id 459 skip in force.
        super.attachChild(p, ctx, child);
    }
}
