/*
 * Converts the bwMode attribute with BlackWhiteMode.fromXmlValue at element start. When
 * parentQName is 24, it stores child 495 as backgroundProperties and child 496 as
 * backgroundReference. Other children reach XmlElement2.attachChild unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SlideBackgroundElement extends XmlElement2 {
    //children
    public BackgroundPropertiesElement backgroundProperties;
    /**
     * Each child field stays null until its tag is attached, and a repeated tag replaces the
     * earlier value.
     */
    public StyleMatrixReference backgroundReference;

    public SlideBackgroundElement(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        if ((val = atts.getValue("bwMode")) != null) {
            BlackWhiteMode.fromXmlValue(val);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 495:
                        backgroundProperties = (BackgroundPropertiesElement) eh;
                        return;

                    case 496:
                        backgroundReference = (StyleMatrixReference) eh;
                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
