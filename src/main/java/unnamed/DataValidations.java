/*
 * Handles the container of data validation rules. Its count, disablePrompts, xWindow and yWindow
 * attributes are parsed on open without being kept. attachChild appends DataValidation children,
 * for uri 28 and element id 829, to a private list in attach order, and passes every other child
 * to the inherited method.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class DataValidations extends XmlElement2 {
    /**
     * Null until the first DataValidation attaches.
     */
    private List/*<DataValidation>*/ dataValidations;

    public DataValidations(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        // One local is reused for each attribute, since every value is parsed and then dropped.
        String v = attrs.getValue("count");
        if(v != null) {
            parseLong(v);
        }
        v = attrs.getValue("disablePrompts");
        if(v != null) {
            NodeFactory.toBooleanObject(v);
        }
        v = attrs.getValue("xWindow");
        if(v != null) {
            parseLong(v);
        }
        v = attrs.getValue("yWindow");
        if(v != null) {
            parseLong(v);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 829:
                    DataValidation ch829 = (DataValidation)child;
                    if(dataValidations == null) dataValidations = new ArrayList();
                    dataValidations.add(ch829);
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
