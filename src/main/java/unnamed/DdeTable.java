/*
 * Builds and collects DdeItemValue children of a table element. For uri 28 and element id 2352,
 * createChild makes a DdeItemValue, and attachChild later appends that same child to a private
 * list. The cols and rows attributes are parsed on open but neither limits nor sizes the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class DdeTable extends XmlElement2 {
    /**
     * Null until the first DdeItemValue attaches.
     */
    private List/*<DdeItemValue>*/ items;

    public DdeTable(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        String cols = attrs.getValue("cols");
        if(cols != null) {
            parseLong(cols);
        }
        String rows = attrs.getValue("rows");
        if(rows != null) {
            parseLong(rows);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 2352: 
                    // This cast depends on createChild returning a DdeItemValue for the same uri
                    // and id, so the two switches must change together.
                    DdeItemValue ch2352 = (DdeItemValue)child;
                    if(items == null) items = new ArrayList();
                    items.add(ch2352);
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }

    @Override
    public final ElementHandler createChild(int parentUri, ParseContext context) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 2352: 
                    return new DdeItemValue(parentUri, context);
        }}
        return super.createChild(parentUri, context);
    }
}
