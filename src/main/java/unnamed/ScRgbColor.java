/*
 * Reads the three color components from the start tag's r, g and b attributes, then collects a
 * fixed set of depth-0 child elements into the transforms list as each child finishes. Children
 * matching no listed id, or arriving at another depth, are handed to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A scRGB color (scrgbClr): its r, g and b components in thousandths of a percent, and the color
 * transforms (tint, shade, alpha, lumMod...) that follow it, kept in arrival order.
 */
public final class ScRgbColor extends XmlElement2 {
    /**
     * Null until the first transform arrives.
     */
    public List transforms;
    public int red;
    public int green;
    public int blue;

    public ScRgbColor(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        // All three components are stored before the base startElement runs.
        this.red = parseInt(attrs.getValue("r"));
        this.green = parseInt(attrs.getValue("g"));
        this.blue = parseInt(attrs.getValue("b"));
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        // Only depth-0 children are checked against the id list; deeper ones go straight to the
        // base class.
        if (depth == 0) {
            switch (context.elementId()) {
                case 0x182:
                case 0x187:
                case 0x189:
                case 0x206:
                case 0x207:
                case 0x208:
                case 0x2d1:
                case 0x48b:
                case 0x49b:
                case 0x49d:
                case 0x49e:
                case 0x49f:
                case 0x4ed:
                case 0x4ee:
                case 0x4ef:
                case 0x518:
                case 0x519:
                case 0x590:
                case 0x591:
                case 0x592:
                case 0x721:
                case 0x722:
                case 0x723:
                case 0x779:
                case 0x77a:
                case 0x77b:
                case 0x7ab:
                case 0x8d1:
                    if (this.transforms == null) {
                        this.transforms = new ArrayList();
                    }
                    // The cast throws ClassCastException if the handler for a listed id is not an
                    // XmlElement2.
                    this.transforms.add((XmlElement2) property);
                    return;
            }
        }
        // Reached for unlisted ids and for any nonzero depth.
        super.attachChild(depth, context, property);
    }
}
