/*
 * Checks seven lock flags as booleans on start, then defers to the base class. On attach it drops
 * id 1036 when n is zero and forwards everything else.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ShapeLocksHandler extends XmlElement2 {

    public ShapeLocksHandler(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    /**
     * Reads each flag from noChangeAspect through noUngrp in turn into the reused variable s. Only
     * a present value goes through NodeFactory.toBooleanObject.
     */
    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        String s = attributes.getValue("noChangeAspect");
        if (s != null) {
            // An exception from toBooleanObject for a malformed flag skips the remaining flags and
            // the base class call.
            NodeFactory.toBooleanObject(s);
        }
        s = attributes.getValue("noGrp");
        if (s != null) {
            NodeFactory.toBooleanObject(s);
        }
        s = attributes.getValue("noMove");
        if (s != null) {
            NodeFactory.toBooleanObject(s);
        }
        s = attributes.getValue("noResize");
        if (s != null) {
            NodeFactory.toBooleanObject(s);
        }
        s = attributes.getValue("noRot");
        if (s != null) {
            NodeFactory.toBooleanObject(s);
        }
        s = attributes.getValue("noSelect");
        if (s != null) {
            NodeFactory.toBooleanObject(s);
        }
        s = attributes.getValue("noUngrp");
        if (s != null) {
            NodeFactory.toBooleanObject(s);
        }
        // Runs after all seven flags, so the base class sees the element only once every present
        // flag has been converted.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        // Only id 1036 with n zero is dropped; every other id goes to the base class.
        switch (parseContext.getElementId()) {
            case 1036: {
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
