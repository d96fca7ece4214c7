package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A text body (txBody, rich, txPr): its body properties, its own list style and its paragraphs
 * in document order.
 */
public final class TextBodyElement extends XmlElement2 {
    public TextBodyPropertiesElement bodyPr;
    public TextListStyleElement locks;
    /**
     * The paragraphs; null until the first one arrives.
     */
    public List tabStops;

    public TextBodyElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler child) {
        if (depth == 0) {
            switch (context.getElementId()) {
                case 524: // bodyPr
                    this.bodyPr = (TextBodyPropertiesElement) child;
                    return;
                case 1421: // lstStyle
                    this.locks = (TextListStyleElement) child;
                    return;
                case 1647: // p
                    if (this.tabStops == null) {
                        this.tabStops = new ArrayList();
                    }
                    this.tabStops.add(child);
                    return;
            }
        }
        super.attachChild(depth, context, child);
    }
}
