/*
 * Handles a slide-level element whose three show flags are converted at start. When parentQName is
 * 24, tag 589 fills commonSlideData, tag 679 fills colorMapOverride, and tags 1036, 2256 and 2282
 * are dropped. createChild supplies a ModAttrHandler for tag 1036, so that child is built by its
 * own handler and then discarded in attachChild. XmlElement2 creates and attaches everything else.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SlideElement extends XmlElement2 {

    //children
    public CommonSlideDataElement commonSlideData;
    /**
     * Filled from tag 679; SlideLayoutHandler stores the same tag and type in a field named
     * textStyles.
     */
    public SlideColorMapOverrideElement colorMapOverride;

    public SlideElement(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        // attribute values are parsed but not stored
        if ((val = atts.getValue("show")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("showMasterPhAnim")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("showMasterSp")) != null) {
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

                        // If the child created for tag 589 is not a CommonSlideDataElement, this
                        // cast throws ClassCastException.
                        commonSlideData = (CommonSlideDataElement) eh;
                        return;

                    case 679:
                        colorMapOverride = (SlideColorMapOverrideElement) eh;
                        return;

                    case 1036:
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
                        // The 1036 child is built as a ModAttrHandler rather than by the
                        // superclass factory, and attachChild later drops it.
                        return new ModAttrHandler(parentQName, pcx);


                } /* end inner switch */

                break;
        } /* end outer switch */


        return super.createChild(parentQName, pcx);
    }
}
