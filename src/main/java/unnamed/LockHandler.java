/*
 * Reads eleven lock attributes, each converted with NodeFactory.toBooleanObject, and drops depth-0
 * children with id 0x40c; every other child goes to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LockHandler extends XmlElement2 {
    public LockHandler(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        // Each attribute is looked up by its local name and skipped when absent, so
        // toBooleanObject never receives null from this method; each converted value lands in a
        // local of its own block.
        String attr;
        attr = attrs.getValue("noAdjustHandles");
        if(attr != null) {
            Boolean valueObject = NodeFactory.toBooleanObject(attr);
        }
        attr = attrs.getValue("noChangeArrowheads");
        if(attr != null) {
            Boolean valueObject = NodeFactory.toBooleanObject(attr);
        }
        attr = attrs.getValue("noChangeAspect");
        if(attr != null) {
            Boolean valueObject = NodeFactory.toBooleanObject(attr);
        }
        attr = attrs.getValue("noChangeShapeType");
        if(attr != null) {
            Boolean valueObject = NodeFactory.toBooleanObject(attr);
        }
        attr = attrs.getValue("noEditPoints");
        if(attr != null) {
            Boolean valueObject = NodeFactory.toBooleanObject(attr);
        }
        attr = attrs.getValue("noGrp");
        if(attr != null) {
            Boolean valueObject = NodeFactory.toBooleanObject(attr);
        }
        attr = attrs.getValue("noMove");
        if(attr != null) {
            Boolean valueObject = NodeFactory.toBooleanObject(attr);
        }
        attr = attrs.getValue("noResize");
        if(attr != null) {
            Boolean valueObject = NodeFactory.toBooleanObject(attr);
        }
        attr = attrs.getValue("noRot");
        if(attr != null) {
            Boolean valueObject = NodeFactory.toBooleanObject(attr);
        }
        attr = attrs.getValue("noSelect");
        if(attr != null) {
            Boolean valueObject = NodeFactory.toBooleanObject(attr);
        }
        attr = attrs.getValue("noTextEdit");
        if(attr != null) {
            Boolean valueObject = NodeFactory.toBooleanObject(attr);
        }
        // All eleven conversions run before XmlElement2's startElement is called, so an exception
        // from any of them stops the base call.
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                // Only 0x40c is swallowed at depth 0; its handler is discarded without reaching
                // XmlElement2, while the same id at another depth is passed on.
                case 0x40c:
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }
}
