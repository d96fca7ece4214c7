/*
 * Handles one layout else element during a SAX parse. startElement stores the name attribute, if
 * present, before the base handler sees the attributes. attachChild then receives each finished
 * child handler and decides whether to keep it in the shared children list or pass it on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A SmartArt layout else element (dgm:else): collects the layout children of nine element ids in
 * namespace 4, in document order.
 */
public final class DiagramElseElement extends XmlElement2 {
    public String name;
    public List children;

    /**
     * Creates the list lazily, so children stays null for an element with no matching child;
     * callers must test for null, not for an empty list. Entries follow the order in which
     * attachChild is called.
     */
    private void addChild(final XmlElement2 e) {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(e);
    }

    public DiagramElseElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        final String attrValue;
        // A missing name attribute leaves name null, while an empty one stores the empty string.
        if ( ( attrValue = attributes.getValue( "name" ) ) != null ) {
            this.name = attrValue;
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        if ( namespaceId == 4 ) {
            // All nine cases do the same thing. Each casts the handler to XmlElement2, which
            // throws ClassCastException if a different handler type was built for that id.
            switch ( parseContext.elementId() ) {
                case 375:
                    this.addChild((XmlElement2)state);
                    return;
                case 663:
                    this.addChild((XmlElement2)state);
                    return;
                case 737:
                    this.addChild((XmlElement2)state);
                    return;
                case 1036:
                    this.addChild((XmlElement2)state);
                    return;
                case 1135:
                    this.addChild((XmlElement2)state);
                    return;
                case 1349:
                    this.addChild((XmlElement2)state);
                    return;
                case 1741:
                    this.addChild((XmlElement2)state);
                    return;
                case 1901:
                    this.addChild((XmlElement2)state);
                    return;
                case 1965:
                    this.addChild((XmlElement2)state);
                    return;
            }
        }
        // Reached for other namespaces and for ids outside the nine cases, so those children never
        // enter children.
        super.attachChild(namespaceId, parseContext, state);
    }
}
