/*
 * Reads a pivot-area reference element's attributes on start and gathers ItemIndexElement
 * children. startElement checks seventeen optional attributes: fifteen go to
 * NodeFactory.toBooleanObject and count and field go to parseLong, none stored, before XmlElement2
 * sees the start. createChild and attachChild share id 2419: the first builds an ItemIndexElement,
 * the second appends it to subtotals. Id 1036 children are dropped in attachChild, and everything
 * else falls to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Handler whose children with id 2419 are gathered as ItemIndexElement handlers. Its many optional
 * attributes are read before the base class sees the element.
 */
public final class PivotAreaReferenceElement extends XmlElement2
{
    /**
     * Stays null until the first id 2419 child, so readers must allow null for an element with no
     * such children.
     */
    private List subtotals;

    public PivotAreaReferenceElement(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        // Each attribute is converted only when present: a missing one skips its conversion
        // entirely, while an empty value still reaches the converter, so absent and empty
        // attributes take different paths.
        final String value = attributes.getValue("avgSubtotal");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        final String value2 = attributes.getValue("byPosition");
        if (value2 != null) {
            NodeFactory.toBooleanObject(value2);
        }
        final String value3 = attributes.getValue("count");
        if (value3 != null) {
            parseLong(value3);
        }
        final String value4 = attributes.getValue("countASubtotal");
        if (value4 != null) {
            NodeFactory.toBooleanObject(value4);
        }
        final String value5 = attributes.getValue("countSubtotal");
        if (value5 != null) {
            NodeFactory.toBooleanObject(value5);
        }
        final String value6 = attributes.getValue("defaultSubtotal");
        if (value6 != null) {
            NodeFactory.toBooleanObject(value6);
        }
        final String value7 = attributes.getValue("field");
        if (value7 != null) {
            parseLong(value7);
        }
        final String value8 = attributes.getValue("maxSubtotal");
        if (value8 != null) {
            NodeFactory.toBooleanObject(value8);
        }
        final String value9 = attributes.getValue("minSubtotal");
        if (value9 != null) {
            NodeFactory.toBooleanObject(value9);
        }
        final String value10 = attributes.getValue("productSubtotal");
        if (value10 != null) {
            NodeFactory.toBooleanObject(value10);
        }
        final String value11 = attributes.getValue("relative");
        if (value11 != null) {
            NodeFactory.toBooleanObject(value11);
        }
        final String value12 = attributes.getValue("selected");
        if (value12 != null) {
            NodeFactory.toBooleanObject(value12);
        }
        final String value13 = attributes.getValue("stdDevPSubtotal");
        if (value13 != null) {
            NodeFactory.toBooleanObject(value13);
        }
        final String value14 = attributes.getValue("stdDevSubtotal");
        if (value14 != null) {
            NodeFactory.toBooleanObject(value14);
        }
        final String value15 = attributes.getValue("sumSubtotal");
        if (value15 != null) {
            NodeFactory.toBooleanObject(value15);
        }
        final String value16 = attributes.getValue("varPSubtotal");
        if (value16 != null) {
            NodeFactory.toBooleanObject(value16);
        }
        final String value17 = attributes.getValue("varSubtotal");
        if (value17 != null) {
            NodeFactory.toBooleanObject(value17);
        }
        // The base call comes last, so every conversion above has run first, and any exception
        // raised by one of them stops the base class from seeing the start.
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                // Id 1036 children are accepted and dropped: returning here keeps them out of
                // subtotals and away from XmlElement2.attachChild.
                case 1036: {
                    return;
                }
                case 2419: {
                    // The cast relies on createChild below building an ItemIndexElement for the same
                    // id, so change both together.
                    final ItemIndexElement o = (ItemIndexElement)elementHandler;
                    if (this.subtotals == null) {
                        this.subtotals = new ArrayList();
                    }
                    this.subtotals.add(o);
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }

    @Override
    public final ElementHandler createChild(final int n, final ParseContext parseContext) {
        // Mirrors the 2419 case in attachChild; any other argument or id is built by XmlElement2.
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 2419: {
                    return new ItemIndexElement(n, parseContext);
                }
            }
        }
        return super.createChild(n, parseContext);
    }
}
