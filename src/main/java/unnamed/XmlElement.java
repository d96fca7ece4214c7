package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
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

    // where the element was read from (a SourceLocation for a print-by-PC description), or null
    public Object source;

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

    public Object getSource() {
        return source;
    }

    /**
     * The element with its children as UTF-8 text, after an XML declaration when header is set.
     */
    public ByteArrayOutputStream serialize(boolean header) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlWriter writer = new XmlWriter(out, namespaces);
        try {
            if (header) {
                writer.writeHeader();
            }
            writer.writeElement(this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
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
