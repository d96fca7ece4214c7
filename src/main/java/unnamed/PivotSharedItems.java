/*
 * Reads attributes on start and gathers six kinds of child into one list. startElement checks
 * fourteen optional attributes: nine go to NodeFactory.toBooleanObject, count to parseLong,
 * maxValue and minValue to parseDouble, and maxDate and minDate are wrapped in a new TextNode,
 * none kept in a field. attachChild sends children with first argument 28 and ids 1903, 1528,
 * 1442, 975, 810 or 455 to addValidation, which keeps them in one list in arrival order; other
 * children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class PivotSharedItems extends XmlElement2
{
    /**
     * Holds children of all six ids mixed together, so the list does not record which id each came
     * from; children 810, 455, 810 give a three-entry list with no ids attached. Null until the
     * first such child.
     */
    private List validations;

    public PivotSharedItems(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    /**
     * Creates the list on first use, so every case in attachChild can append without a null check
     * of its own.
     */
    private void addValidation(XmlElement2 o) {
        if (this.validations == null) {
            this.validations = new ArrayList();
        }
        this.validations.add(o);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("containsBlank");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        final String value2 = attributes.getValue("containsDate");
        if (value2 != null) {
            NodeFactory.toBooleanObject(value2);
        }
        final String value3 = attributes.getValue("containsInteger");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        final String value4 = attributes.getValue("containsMixedTypes");
        if (value4 != null) {
            NodeFactory.toBooleanObject(value4);
        }
        final String value5 = attributes.getValue("containsNonDate");
        if (value5 != null) {
            NodeFactory.toBooleanObject(value5);
        }
        final String value6 = attributes.getValue("containsNumber");
        if (value6 != null) {
            NodeFactory.toBooleanObject(value6);
        }
        final String value7 = attributes.getValue("containsSemiMixedTypes");
        if (value7 != null) {
            NodeFactory.toBooleanObject(value7);
        }
        final String value8 = attributes.getValue("containsString");
        if (value8 != null) {
            NodeFactory.toBooleanObject(value8);
        }
        final String value9 = attributes.getValue("count");
        if (value9 != null) {
            parseLong(value9);
        }
        final String value10 = attributes.getValue("longText");
        if (value10 != null) {
            NodeFactory.toBooleanObject(value10);
        }
        final String value11 = attributes.getValue("maxDate");
        if (value11 != null) {
            // The date text is wrapped in a TextNode that is not assigned anywhere in this class.
            new TextNode(value11);
        }
        final String value12 = attributes.getValue("maxValue");
        if (value12 != null) {
            parseDouble(value12);
        }
        final String value13 = attributes.getValue("minDate");
        if (value13 != null) {
            new TextNode(value13);
        }
        final String value14 = attributes.getValue("minValue");
        if (value14 != null) {
            parseDouble(value14);
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 1903: {
                    // The six cases differ only in id: each casts to XmlElement2 and appends, so
                    // any handler for these ids must be an XmlElement2 or a subclass, else
                    // ClassCastException.
                    final XmlElement2 o = (XmlElement2)elementHandler;
                    this.addValidation(o);
                    return;
                }
                case 1528: {
                    final XmlElement2 o2 = (XmlElement2)elementHandler;
                    this.addValidation(o2);
                    return;
                }
                case 1442: {
                    final XmlElement2 o3 = (XmlElement2)elementHandler;
                    this.addValidation(o3);
                    return;
                }
                case 975: {
                    final XmlElement2 o4 = (XmlElement2)elementHandler;
                    this.addValidation(o4);
                    return;
                }
                case 810: {
                    final XmlElement2 o5 = (XmlElement2)elementHandler;
                    this.addValidation(o5);
                    return;
                }
                case 455: {
                    final XmlElement2 o6 = (XmlElement2)elementHandler;
                    this.addValidation(o6);
                    return;
                }
            }
        }
        // Ids outside the six, and any first argument other than 28, reach the base class
        // unchanged.
        super.attachChild(n, parseContext, elementHandler);
    }

    @Override
    public final ElementHandler createChild(final int n, final ParseContext parseContext) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                // Only id 455 gets its own XmlElement2; the handlers for the other five ids
                // come from the base class.
                case 455: {
                    // The plain XmlElement2 built here is the handler attachChild later receives
                    // under case 455.
                    return new XmlElement2(n, parseContext);
                }
            }
        }
        return super.createChild(n, parseContext);
    }
}
