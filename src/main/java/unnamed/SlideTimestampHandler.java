/*
 * Handles a start tag with two time attributes and a server slide id. When present,
 * clientInsertedTime and serverSldModifiedTime are each wrapped in a new TextNode, serverSldId is
 * looked up, and the attributes then go to the base class. attachChild returns early for tag id
 * 1036 of namespace 24.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SlideTimestampHandler extends XmlElement2
{
    public SlideTimestampHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        // Each time attribute goes to TextNode only when present, so a missing one never reaches
        // its constructor.
        final String clientInsertedTime = attrs.getValue("clientInsertedTime");
        if (clientInsertedTime != null) {
            new TextNode(clientInsertedTime);
        }
        attrs.getValue("serverSldId");
        final String serverSldModifiedTime = attrs.getValue("serverSldModifiedTime");
        if (serverSldModifiedTime != null) {
            new TextNode(serverSldModifiedTime);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 1036: {
                    return;
                }
            }
        }
        // Any other child, or tag id 1036 from another namespace, goes to the base class.
        super.attachChild(namespace, tag, child);
    }
}
