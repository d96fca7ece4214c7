/*
 * Gathers the DdeItemElement handlers attached under parent 28 with element id 844 into a private
 * list; every other child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects DdeItemElement children in document order. The list is null until the first one arrives.
 */
public final class DdeItemListElement extends XmlElement2 {
    private List/*<DdeItemElement>*/ oleObjects;

    public DdeItemListElement(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 844: 
                    // The cast assumes the handler built for id 844 is a DdeItemElement; any other
                    // type throws ClassCastException.
                    DdeItemElement ch844 = (DdeItemElement)child;
                    if(oleObjects == null) oleObjects = new ArrayList();
                    oleObjects.add(ch844);
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }

}
