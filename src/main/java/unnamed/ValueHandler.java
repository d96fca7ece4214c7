/*
 * Element handler that reads a val attribute into parsedValue when its element starts, then defers
 * to the base class. attachChild only delegates, and an element without val leaves any earlier
 * parsed value in place.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValueHandler extends XmlElement2 {
    public ValueKind parsedValue;


    public ValueHandler(int kind, ParseContext context) {
        super(kind, context);
    }


    @Override
    public final void startElement(String name, String namespaceUri, String localName, Attributes attributes) {
        String value = attributes.getValue("val");
        if (value != null) {
            this.parsedValue = ValueKind.fromString(value);
        }

        super.startElement(name, namespaceUri, localName, attributes);
    }


    @Override
    public final void attachChild(int kind, ParseContext context, ElementHandler child) {
        super.attachChild(kind, context, child);
    }
}
