/*
 * Handles one target element. startElement keeps the spid attribute as shapeId, and for child id
 * 24 the context's element id steers creation and attachment. Element id 491 is built as an
 * EmptyElement and then dropped on attach, ids 1176, 1619 and 2142 are dropped too, and 2296 is
 * stored as buildList.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TargetElement extends XmlElement2 {

    /**
     * Null when the tag has no spid; otherwise the attribute string as given, with no parsing.
     */
    public String shapeId;

    public TextTargetElement buildList;

    public TargetElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void startElement(
            String uri, String localName, String qName, Attributes attrs) {
        final String spidAttr = attrs.getValue("spid");
        if (spidAttr != null) shapeId = spidAttr;

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        if (id != 24) {
            super.attachChild(id, context, child);
            return;
        }

        switch (context.elementId()) {
            case 491:
            case 1176:
            case 1619:
            case 2142:
                {
                    return;
                }
            case 2296:
                {
                    // A second child with element id 2296 replaces the first.
                    this.buildList = (TextTargetElement) child;
                    return;
                }
            default:
                super.attachChild(id, context, child);
                return;
        }
    }

    @Override
    public final ElementHandler createChild(int id, ParseContext context) {
        if (id != 24) {
            return super.createChild(id, context);
        }

        switch (context.elementId()) {
            case 491:
                {
                    return new EmptyElement(id, context);
                }
            default:
                return super.createChild(id, context);
        }
    }
}
