/*
 * Runs five attributes (clrMode, frameSlides, hiddenSlides, prnWhat and scaleToFitPaper) through
 * their converters at element start. When parentQName is 24, it drops the child with tag id 1036.
 * It has no state of its own; every other child, and the rest of element start, go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PrintPropertiesElement extends XmlElement2 {
    public PrintPropertiesElement(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        // attribute values are parsed but not stored
        if ((val = atts.getValue("clrMode")) != null) {
            // The two enumerated values go through ColorMode.parseColorMode and
            // PrintWhat.parsePrintWhat, and the three flags go through
            // NodeFactory.toBooleanObject; each conversion runs only when its attribute is
            // present.
            ColorMode.parseColorMode(val);
        }

        if ((val = atts.getValue("frameSlides")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("hiddenSlides")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("prnWhat")) != null) {
            PrintWhat.parsePrintWhat(val);
        }

        if ((val = atts.getValue("scaleToFitPaper")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    // The same tag id is also dropped by PresentationPropertiesElement,
                    // ShowSettingsHandler and the slide handlers.
                    case 1036:

                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }
}
