package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListItemHolder extends XmlElement2 {
    public ListItemHolder(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    /**
     * This class works in namespace 1, not 35. Only id 815 is kept, cast to
     * ChartDataPointElement, and the cast throws ClassCastException for any other type. The other
     * listed ids are dropped, and the rest go to the superclass.
     */
    @Override
    public final void attachChild(int childNamespace,
                                  ParseContext context, ElementHandler child) {
        if (childNamespace == 1) {
            switch (context.getElementId()) {
                case 619:
                    return;
                case 813:
                    return;
                case 815:
                    if (items == null) {
                        items = new ArrayList();
                    }
                    items.add((ChartDataPointElement) child);
                    return;
                case 1036:
                    return;
                case 1278:
                    return;
                case 1464:
                    return;
                case 1630:
                    return;
                case 2065:
                    return;
                case 2292:
                    return;
                case 2349:
                    return;
            }
        }

        super.attachChild(childNamespace, context, child);
    }

    private List<ChartDataPointElement> items;

}
