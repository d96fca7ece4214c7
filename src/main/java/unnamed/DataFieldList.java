/*
 * Gathers DataField children, for uri 28 and element id 821, into a private list in attach order,
 * and hands other children to the inherited attachChild. The count attribute is parsed on open
 * without sizing or bounding the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class DataFieldList extends XmlElement2 {
    /**
     * Stays null until the first DataField attaches, so an element with no such child leaves no
     * list.
     */
    private List/*<DataField>*/ dataFields;

    public DataFieldList(int uri, ParseContext context) {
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
                case 821: 
                    DataField ch821 = (DataField)child;
                    if(dataFields == null) dataFields = new ArrayList();
                    dataFields.add(ch821);
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }

}
