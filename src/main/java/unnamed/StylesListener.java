/*
 * Parses a package part. When element 2085 ends, it turns that element's SharedStringTable items
 * into the WorkbookParser's sections array, one StyleEntry per item, and sets pageSize to the item
 * count. Each entry takes the item's text3 as its name, or, failing that, the item's items list.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class StylesListener implements ElementListener {
    private WorkbookParser model;

    StylesListener(WorkbookParser mod, PackagePart pack)
    {
        model = mod;

        SaxContentHandler MainListener = new SaxContentHandler();

        // Registration must happen before parseSource, since parsing runs inside the constructor.
        MainListener.addEndHandler(this,28,ParseContext.byId(2085));
        MainListener.parseSource(pack);
    }
        
    @Override
    public final void onStart(SaxContentHandler MainListener)
    {
        StackEntry elem = MainListener.getAncestor();

        switch(elem.identifier.getId()) {
            default:
                DebugLog.log(2, "ParseStyles: Unknown Element\n");
        }
    }

    @Override
    public final void onEnd(SaxContentHandler MainListener) {
        StackEntry elem = MainListener.getAncestor();
        
        switch(elem.identifier.getId()){
            case 2085: {
                    SharedStringTable events = (SharedStringTable)elem.handler;
                    // When items is null, sections and pageSize keep their earlier values.
                    if (events.items != null) {
                        model.pageSize = events.items.size();

                        // The array is sized from the item count, so the loop index stays in
                        // range. For example, 3 items fill sections[0] through sections[2].
                        model.sections = new StyleEntry[(int)model.pageSize];

                        ListIterator iter = events.items.listIterator();

                        for (int Wd = 0; iter.hasNext(); Wd++) {
                            RichStringElement ev = (RichStringElement)iter.next();

                            model.sections[Wd] = new StyleEntry();

                            // text3 takes precedence over items. An item with neither leaves both
                            // name and list null.
                            if (ev.text3 != null) {
                                model.sections[Wd].name = ev.text3;
                            } else if (ev.items != null) {
                                List lList = ev.items;

                                if (lList != null) {
                                    model.sections[Wd].list = lList;
                                }
                            }
                        }
                    }
                }break;
            default:
                DebugLog.log(2, "ParseStyles: Unknown Element\n");
                break;
        }
    }
}
