/*
 * Handles a layout-level element. startElement reads six attributes: it keeps only showMasterSp,
 * converts preserve, showMasterPhAnim and userDrawn as flags and type through
 * SlideLayoutType.fromXmlName, and only looks up matchingName. When parentQName is 24, attachChild
 * stores tag 589 in commonSlideData and tag 679 in textStyles, and drops tags 1036, 1235, 2256 and
 * 2282. createChild builds a ModAttrHandler for tag 1036, which attachChild then discards; every
 * other tag goes to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Like SlideElement, but it also keeps showMasterSp and additionally drops tag 1235.
 */
public final class SlideLayoutHandler extends XmlElement2 {
    /**
     * Boxed and only assigned when the attribute is present, so null marks an absent showMasterSp
     * apart from an explicit value.
     */
    public Boolean showMasterSp;

    public CommonSlideDataElement commonSlideData;
    /**
     * Filled from tag 679 with a SlideColorMapOverrideElement, the same type that SlideElement
     * stores as colorMapOverride.
     */
    public SlideColorMapOverrideElement textStyles;

    public SlideLayoutHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        atts.getValue("matchingName");

        if ((val = atts.getValue("preserve")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("showMasterPhAnim")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("showMasterSp")) != null) {
            showMasterSp = NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("type")) != null) {
            SlideLayoutType.fromXmlName(val);
        }

        if ((val = atts.getValue("userDrawn")) != null) {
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

                    case 589:

                        commonSlideData = (CommonSlideDataElement) eh;
                        return;

                    case 679:
                        textStyles = (SlideColorMapOverrideElement) eh;
                        return;

                    case 1036:
                    case 1235:
                    case 2256:
                    case 2282:

                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }

    @Override
    public final ElementHandler createChild(int parentQName, ParseContext pcx) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 1036:
                        return new ModAttrHandler(parentQName, pcx);


                } /* end inner switch */

                break;
        } /* end outer switch */


        return super.createChild(parentQName, pcx);
    }
}
