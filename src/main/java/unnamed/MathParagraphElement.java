package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps an element holding a properties child and a list of item children.
 */
public final class MathParagraphElement extends XmlElement2 {

    public MathParagraphPropertiesElement properties;
    /**
     * Null until the first tag-1598 child arrives, so null means none were seen. Items are kept in
     * attach order.
     */
    public List items;

    public MathParagraphElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {

                    case 1598: {
                        // Throws ClassCastException if the child for this tag is not a
                        // InnerElement.
                        InnerElement item = (InnerElement) child;
                        if (items == null) {
                            items = new ArrayList<>();
                        }
                        items.add(item);
                        return;
                    }
                    case 1600: {
                        // A repeated properties child replaces the earlier one.
                        properties = (MathParagraphPropertiesElement) child;
                        return;
                    }
                }
            }
        }
        // Unmatched tags at depth 16, and all other depths, fall through to here.
        super.attachChild(depth, context, child);
    }

}
