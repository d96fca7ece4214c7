/*
 * Handles a DDE link element whose ddeService and ddeTopic are looked up on open but not kept.
 * attachChild drops children with element id 845 under uri 28 and passes the rest to the inherited
 * method.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DdeLink extends XmlElement2 {
    public DdeLink(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        attrs.getValue("ddeService");
        attrs.getValue("ddeTopic");
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 845: return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
