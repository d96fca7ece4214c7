/*
 * Handles one DDE value element. The t attribute is mapped through DdeValueType.fromXml on open. A
 * child with element id 2349 under uri 28 has its string read and dropped, so it never reaches the
 * inherited attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DdeItemValue extends XmlElement2 {
    public DdeItemValue(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        String t = attrs.getValue("t");
        if(t != null) {
            DdeValueType.fromXml(t);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 2349:
                    ((XmlElement2)child).getString();
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
