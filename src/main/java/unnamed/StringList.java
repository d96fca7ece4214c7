/*
 * Collects the text of child elements with element id 435, under uri 28, as strings in attach
 * order; other children go to the inherited attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringList extends XmlElement2 {
    /**
     * Stays null when no matching child attaches.
     */
    private List/*<String>*/ values;

    public StringList(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 435: 
                    String ch435 = ((XmlElement2)child).getString();
                    if(values == null) values = new ArrayList();
                    values.add(ch435);
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
