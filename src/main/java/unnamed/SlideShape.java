/*
 * Handles a shape element whose useBgFill attribute is converted at start. When parentQName is 24,
 * attachChild files tag 1596 into bgFillProps, 2065 into timing, 2125 into background and 2293
 * into transition, and drops tag 1036. createChild gives tag 1036 a ModAttrHandler, so that child
 * is built by its own handler and then discarded. All other tags go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SlideShape extends XmlElement2 {
    //children
    public ShapeStyleElement background;
    /**
     * Receives the SlideNonVisualShapePropertiesElement for tag 1596, whose own fields carry nvPr,
     * nonVisual and shapeStyle.
     */
    public SlideNonVisualShapePropertiesElement bgFillProps;
    public ShapePropertiesElement timing;
    /**
     * Filled from tag 2293 with a TextBodyElement; like the other fields, it stays null until that
     * tag is attached.
     */
    public TextBodyElement transition;

    public SlideShape(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        if ((val = atts.getValue("useBgFill")) != null) {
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

                    case 1036:

                        return;

                    case 1596:
                        bgFillProps = (SlideNonVisualShapePropertiesElement) eh;
                        return;

                    case 2065:
                        timing = (ShapePropertiesElement) eh;
                        return;

                    case 2125:
                        background = (ShapeStyleElement) eh;
                        return;

                    case 2293:
                        transition = (TextBodyElement) eh;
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
