package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A small XML element node: name, attributes, child elements and text data (a String, or an
 * InputStream for content written as it is).
 */
public final class XmlElement {

    public XmlElement parent;

    public String namespaceUri;

    public String name;

    public List attributes;

    public List children;

    public Object data;

    // namespace declarations made on this element, prefix by URI
    public HashMap namespaces;

    public XmlElement(XmlElement parent, String namespaceUri, String name, List attributes) {
        this.parent = parent;
        this.namespaceUri = namespaceUri;
        this.name = name;
        this.attributes = attributes != null ? attributes : new ArrayList();
    }

    /**
     * Returns the attribute with the given local name, or null.
     */
    public XmlAttribute getAttribute(String name) {
        for (int i = 0; i < attributes.size(); i++) {
            XmlAttribute attribute = (XmlAttribute) attributes.get(i);
            if (name.equals(attribute.name)) {
                return attribute;
            }
        }
        return null;
    }

    /**
     * Returns the first child element with the given name, or null.
     */
    public XmlElement getChild(String name) {
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                Object child = children.get(i);
                if (child instanceof XmlElement && name.equals(((XmlElement) child).name)) {
                    return (XmlElement) child;
                }
            }
        }
        return null;
    }
}
