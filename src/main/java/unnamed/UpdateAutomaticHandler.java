/*
 * Converts the optional updateAutomatic flag with NodeFactory.toBooleanObject before the base
 * class processes the attributes. attachChild returns early for tag id 1036 of namespace 24 and
 * forwards every other child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class UpdateAutomaticHandler extends XmlElement2
{
    public UpdateAutomaticHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String updateAutomatic = attrs.getValue("updateAutomatic");
        if (updateAutomatic != null) {
            NodeFactory.toBooleanObject(updateAutomatic);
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
        // Tag id 1036 from any other namespace also lands here.
        super.attachChild(namespace, tag, child);
    }
}
