/*
 * Collects HierarchyUsageElement children (namespace 28, id 698) into cellXfs in attach order,
 * after checking an optional count attribute. All other children go to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ColumnHierarchiesUsageElement extends XmlElement2 {
    /**
     * Null until the first id 698 child; holds HierarchyUsageElement objects and keeps duplicates.
     */
    private List   cellXfs;
    
    public ColumnHierarchiesUsageElement(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("count");
        if (value != null) {
            // count is only run through the inherited parseLong; the list is not sized from it.
            parseLong(value);
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 698: {
                        // ClassCastException if the id 698 handler has another type.
                        final HierarchyUsageElement hierarchyUsageElement = (HierarchyUsageElement)elementHandler;
                        if (this.cellXfs == null) {
                            this.cellXfs = new ArrayList();
                        }
                        this.cellXfs.add(hierarchyUsageElement);
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }

}
