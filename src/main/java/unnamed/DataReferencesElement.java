/*
 * Handles a list element whose count attribute is parsed on open. attachChild appends
 * DataReferenceElement children, for uri 28 and element id 825, to a private field, and passes all
 * others to the inherited method.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Collects DataReferenceElement children in document order. The list stays null for an empty sheet list.
 */
public final class DataReferencesElement extends XmlElement2 {
    private List/*<DataReferenceElement>*/ sheets;

    public DataReferencesElement(int uri, ParseContext context) {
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
                case 825: 
                    // The cast assumes any child with this uri and id is a DataReferenceElement; a
                    // handler of another type throws ClassCastException.
                    DataReferenceElement ch825 = (DataReferenceElement)child;
                    if(sheets == null) sheets = new ArrayList();
                    sheets.add(ch825);
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
