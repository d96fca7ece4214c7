/*
 * Reads caption and uniqueName, and converts customRollUp and user through
 * NodeFactory.toBooleanObject when present, then delegates the start tag. Under tag 28, children
 * with context tags 1036 and 1198 are dropped, and all others reach the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class UserGroupInfo extends XmlElement2 {


    public UserGroupInfo(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("caption");
        
        _v = attrs.getValue("customRollUp");
        if (_v != null) {
            NodeFactory.toBooleanObject(_v);
        }
        
        _v = attrs.getValue("uniqueName");
        
        _v = attrs.getValue("user");
        if (_v != null) {
            NodeFactory.toBooleanObject(_v);
        }

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    // Neither dropped case casts the child, so any handler type is accepted and
                    // discarded.
                    case 1036:
                        return;
                    case 1198:
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
