package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Complex Type. */

public final
class ItemCollectingHandlerB extends XmlElement2 {

    /**
     * Created only when the first tag-975 child arrives, so it stays null if none come; entries
     * keep document order.
     */
    private List items; // [MathArgument]

    public ItemCollectingHandlerB (
        int elementUri,
        ParseContext parseContext)
    {
        super(elementUri, parseContext);
    }

    @Override
    public final void attachChild (
        int elementUri,
        ParseContext parseContext,
        ElementHandler child)
    {
        if (elementUri == 16)
        {
            switch (parseContext.getTagId())
            {
                case 975:
                {
                    // A tag-975 child must be a MathArgument; any other handler type throws
                    // ClassCastException here.
                    MathArgument item = (MathArgument) child;
                    if (items == null)
                    {
                        items = new ArrayList();
                    }
                    items.add(item);
                    return;
                }
                case 1021:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
