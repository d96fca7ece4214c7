/*
 * Reads a DDE item element's name and optional flags on start, then hands the event to
 * XmlElement2. When attaching, it swallows one kind of child and passes every other one to the
 * superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DdeItemElement extends XmlElement2 {
    public DdeItemElement(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        // The three flags advise, ole and preferPic are each optional boolean text.
        String advise = attrs.getValue("advise");
        if(advise != null) {
            NodeFactory.toBooleanObject(advise);
        }
        attrs.getValue("name");
        String ole = attrs.getValue("ole");
        if(ole != null) {
            NodeFactory.toBooleanObject(ole);
        }
        String preferPic = attrs.getValue("preferPic");
        if(preferPic != null) {
            NodeFactory.toBooleanObject(preferPic);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        // Only the pair parent 28 with element id 2354 is absorbed; any other id under 28, or any
        // child under another parent, falls through to the superclass.
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                // Children with id 2354 are absorbed here and never reach the superclass.
                case 2354: return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
