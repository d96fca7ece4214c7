/*
 * Parse handler for an XML element. It records the element's numeric idx attribute and the string
 * of one kind of child element, and passes everything else on to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ChartPointElement extends XmlElement2 {
    public long index;
    public String text;

    public ChartPointElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    /**
     * A missing idx leaves index at 0. A non-numeric value makes Long.parseLong throw
     * NumberFormatException.
     */
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("idx");
        if (value != null) {
            this.index = Long.parseLong(value);
        }
        super.startElement(str, str2, str3, attributes);
    }

    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        switch (i) {
            case 1:
                // Only a child of kind 1 whose context element id is 2346 is kept as text; every
                // other child goes to the superclass.
                switch (parseContext.getElementId()) {
                    case 2346:
                        this.text = ((XmlElement2) elementHandler).getString();
                        return;
                }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
