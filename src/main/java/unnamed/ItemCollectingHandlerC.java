package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Complex Type. */

public final
class ItemCollectingHandlerC extends XmlElement2 {

    /**
     * Created on the first tag-1035 child in namespace index 24, so it stays null when there are
     * none; entries keep document order.
     */
    private List items;

    public ItemCollectingHandlerC (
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
        if (elementUri == 24)
        {
            switch (parseContext.getTagId())
            {
                case 1035:
                {
                    // Every tag-1035 child must be a UriAttrHandler; any other handler type throws
                    // ClassCastException.
                    UriAttrHandler item = (UriAttrHandler) child;
                    if (items == null)
                    {
                        items = new ArrayList();
                    }
                    items.add(item);
                    return;
                }
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
