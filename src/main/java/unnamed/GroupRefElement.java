/*
 * Converts group with NodeFactory.toBooleanObject when present and reads uniqueName, then passes
 * the start tag to the superclass. attachChild matches no case and forwards every child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class GroupRefElement extends XmlElement2 {


    public GroupRefElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("group");
        if (_v != null) {
            NodeFactory.toBooleanObject(_v);
        }
        
        _v = attrs.getValue("uniqueName");

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
