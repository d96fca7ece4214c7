/*
 * Parses a data bar element. startElement converts maxLength and minLength with parseLong and
 * showValue with NodeFactory.toBooleanObject before deferring to XmlElement2, and attachChild
 * keeps value children in arrival order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class DataBar extends XmlElement2 {
    /**
     * Made on the first kept child, so it stays null when none arrives.
     */
    private List/*<CfValueHandler>*/ items;

    public DataBar(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        String maxLength = attrs.getValue("maxLength");
        if(maxLength != null) {
            parseLong(maxLength);
        }
        String minLength = attrs.getValue("minLength");
        if(minLength != null) {
            parseLong(minLength);
        }
        String showValue = attrs.getValue("showValue");
        if(showValue != null) {
            NodeFactory.toBooleanObject(showValue);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            // Under tag 28, element 639 is cast to CfValueHandler, which throws ClassCastException
            // for any other handler, and is appended; element 701 is dropped. Other ids and tags
            // go to the superclass.
            case 28: switch(context.getElementId()) {
                case 639: 
                    CfValueHandler ch639 = (CfValueHandler)child;
                    if(items == null) items = new ArrayList();
                    items.add(ch639);
                    return;
                case 701: 
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
