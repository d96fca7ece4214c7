/*
 * Collects a sheet's page-break list while parsing. count comes from its attribute,
 * manualBreakCount is parsed and dropped, and brk children are gathered into breaks in document
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A sheet's rowBreaks or colBreaks element (CT_PageBreak): count (null when absent) and its brk
 * children in breaks, null until the first one.
 */
public final class PageBreaks extends XmlElement2 {
    public Long count;
    public List breaks;

    public PageBreaks(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String v = attrs.getValue("count");
        if (v != null) {
            this.count = parseLong(v);
        }
        v = attrs.getValue("manualBreakCount");
        if (v != null) {
            // The result is discarded and only count is kept.
            parseLong(v);
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        // The cast relies on the child built for namespace 28, element 555 being a
        // PageBreakElement.
        if (namespace == 28 && context.getElementId() == 555) {
            final PageBreakElement o = (PageBreakElement) child;
            // Created lazily, so an element with no brk children leaves breaks null rather than
            // empty.
            if (this.breaks == null) {
                this.breaks = new ArrayList();
            }
            this.breaks.add(o);
            return;
        }
        // All other children go to the base class.
        super.attachChild(namespace, context, child);
    }
}
