/*
 * Handles a slide's common data element: it reads the name attribute without keeping it, keeps the
 * background and shape tree child handlers in public fields for later readers, and passes every
 * other child to XmlElement2. Children are matched by element id, not by type id.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CommonSlideDataElement extends XmlElement2 {
    public SlideBackgroundElement background;
    public ShapeTree shapeTree;

    public CommonSlideDataElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        attributes.getValue("name");
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        // 491 and 2067 are stored, a later child replacing an earlier one; 748, 780 and 1036 are
        // dropped; others go up.
        if (i == 24) {
            switch (parseContext.getElementId()) {
                case 491:
                    // The handler is cast, so a handler of another class under id 491 or 2067
                    // throws ClassCastException.
                    this.background = (SlideBackgroundElement) handler;
                    return;
                case 748:
                    return;
                case 780:
                    return;
                case 1036:
                    return;
                case 2067:
                    this.shapeTree = (ShapeTree) handler;
                    return;
            }
        }
        // Reached when i is not 24, or when the element id is not one of the five listed.
        super.attachChild(i, parseContext, handler);
    }
}
