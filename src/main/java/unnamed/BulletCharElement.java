package unnamed;

import org.xml.sax.Attributes;

/**
 * A character bullet (a:buChar): the character drawn as the bullet, null when absent.
 */
public final class BulletCharElement extends XmlElement2 {
    public String value;

    public BulletCharElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        this.value = attrs.getValue("char");
        super.startElement(uri, localName, qName, attrs);
    }
}
