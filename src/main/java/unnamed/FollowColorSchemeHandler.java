/*
 * Converts the optional followColorScheme attribute with Visibility.parseVisibility and then lets
 * the base class process the attributes. attachChild returns early for tag id 1036 of namespace 24
 * and forwards other children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FollowColorSchemeHandler extends XmlElement2
{
    public FollowColorSchemeHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String followColorScheme = attrs.getValue("followColorScheme");
        if (followColorScheme != null) {
            Visibility.parseVisibility(followColorScheme);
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
        // Tag id 1036 in any other namespace does not match above and also lands here.
        super.attachChild(namespace, tag, child);
    }
}
