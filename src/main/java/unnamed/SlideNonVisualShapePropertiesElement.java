/*
 * Sorts three children into fields when parentQName is 24: tag 1595 goes to nvPr, 587 to nonVisual
 * and 588 to shapeStyle. Any other tag or parentQName is handed to XmlElement2.attachChild, and no
 * attributes are read.
 */
package unnamed;

public final class SlideNonVisualShapePropertiesElement extends XmlElement2 {
    //children
    public ApplicationNonVisualPropertiesElement nvPr;
    public NonVisualPropertiesHandler nonVisual;
    /**
     * Each field keeps the last child of its tag and stays null if that tag never arrives;
     * SlideShape stores this whole element in bgFillProps.
     */
    public NonVisualShapeHandler shapeStyle;

    public SlideNonVisualShapePropertiesElement(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 1595:
                        nvPr = (ApplicationNonVisualPropertiesElement) eh;
                        return;

                    case 587:
                        nonVisual = (NonVisualPropertiesHandler) eh;
                        return;

                    case 588:
                        shapeStyle = (NonVisualShapeHandler) eh;
                        return;


                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }
}
