/*
 * Groups a run of CellSmartTagElement handlers under one parent element and reads its "r"
 * attribute on start. Children outside namespace 28, or with another id, fall through to
 * XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Collects CellSmartTagElement children (namespace 28, id 629) into ranges, in document order,
 * duplicates included.
 */
public final class CellSmartTagListElement extends XmlElement2 {
    /**
     * Left null until the first id 629 child arrives, so code reading it must allow for null.
     */
    private List   ranges;
    
    public CellSmartTagListElement(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        // The "r" lookup has no condition and cannot throw, so super.startElement runs for every
        // start tag.
        attributes.getValue("r");
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 629: {
                        // ClassCastException arises here if id 629 is paired with any other
                        // handler type.
                        final CellSmartTagElement dataSourceHandler = (CellSmartTagElement)elementHandler;
                        if (this.ranges == null) {
                            this.ranges = new ArrayList();
                        }
                        this.ranges.add(dataSourceHandler);
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }

}
