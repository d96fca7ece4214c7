/*
 * Builds and collects RowColEntry children of a list element. For uri 28 and element id 1267,
 * createChild makes a RowColEntry, and attachChild later casts that finished child back and
 * appends it to a private list. Other pairs go to the inherited methods. The count attribute is
 * parsed on open but does not size or bound the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CountedItemList extends XmlElement2 {
    /**
     * Null until the first RowColEntry attaches.
     */
    private List/*<RowColEntry>*/ items;

    public CountedItemList(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        String count = attrs.getValue("count");
        if(count != null) {
            parseLong(count);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 1267: 
                    // The cast holds because createChild returns a RowColEntry for this same uri
                    // and id. Changing one switch without the other throws ClassCastException
                    // here.
                    RowColEntry ch1267 = (RowColEntry)child;
                    if(items == null) items = new ArrayList();
                    items.add(ch1267);
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }

    @Override
    public final ElementHandler createChild(int parentUri, ParseContext context) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 1267: 
                    return new RowColEntry(parentUri, context);
        }}
        return super.createChild(parentUri, context);
    }
}
