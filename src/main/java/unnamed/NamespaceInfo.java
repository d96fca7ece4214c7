/*
 * Reads the name, namespaceuri and url attributes in the main WordprocessingML namespace at
 * element start and keeps none of them. It passes the start event and every child on to
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NamespaceInfo extends XmlElement2 {
    public NamespaceInfo(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void startElement(String ns, String local, String qName, Attributes attrs) {
        // The attributes are read but their values are not kept.
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "namespaceuri");
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "url");
        super.startElement(ns, local, qName, attrs);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        super.attachChild(uri, ctx, child);
    }
}
