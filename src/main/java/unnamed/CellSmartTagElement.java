/*
 * Handles one element whose namespace 28 children with element id 630 are gathered as
 * KeyValueHandler objects. Before delegating to the base class, startElement checks three
 * attributes. Any other child goes to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CellSmartTagElement extends XmlElement2 {
    /**
     * Created on the first matching child, so it stays null when none arrives; entries keep
     * arrival order.
     */
    private List   properties;
    
    public CellSmartTagElement(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("deleted");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        final String value2 = attributes.getValue("type");
        if (value2 != null) {
            // Long.parseLong throws NumberFormatException on text such as "1.5", which leaves the
            // method before super.startElement runs.
            Long.parseLong(value2);
        }
        final String value3 = attributes.getValue("xmlBased");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 630: {
                        // The cast throws ClassCastException if the handler attached for id 630 is
                        // not a KeyValueHandler.
                        final KeyValueHandler keyValueHandler = (KeyValueHandler)elementHandler;
                        if (this.properties == null) {
                            this.properties = new ArrayList();
                        }
                        this.properties.add(keyValueHandler);
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }

}
