/*
 * Collects child elements while parsing: at depth 1, an element with id 1427 is cast to
 * ItemElement and appended to items, which is created on the first such child; ids 1772 and 1036
 * are dropped, and every other case goes to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup extends XmlElement2 {
    public List items;

    public ItemGroup(int depth, ParseContext parent) {
        super(depth, parent);
    }

    @Override
    public final void attachChild(int depth, ParseContext parser, ElementHandler handler) {
        switch (depth) {
            case 1:
                switch (parser.getElementId()) {
                    case 1427:
                        ItemElement item = (ItemElement) handler;
                        if (items == null) {
                            items = new ArrayList();
                        }
                        items.add(item);
                        return;
                    case 1772:
                    case 1036:
                        return;
                }
        }
        super.attachChild(depth, parser, handler);
    }
}
