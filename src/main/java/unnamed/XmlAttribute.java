package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * An attribute of an XmlElement: namespace URI, local name and value.
 */
public final class XmlAttribute {

    public String namespaceUri;

    public String name;

    public String value;

    public XmlAttribute(String namespaceUri, String name, String value) {
        this.namespaceUri = namespaceUri;
        this.name = name;
        this.value = value;
    }

    /**
     * Copies SAX attributes into a new list of attributes, in their order.
     */
    public static List fromAttributes(Attributes attributes) {
        List list = new ArrayList();
        if (attributes != null) {
            for (int i = 0; i < attributes.getLength(); i++) {
                String name = attributes.getLocalName(i);
                if (name == null || name.length() == 0) {
                    name = attributes.getQName(i);
                }
                list.add(new XmlAttribute(attributes.getURI(i), name, attributes.getValue(i)));
            }
        }
        return list;
    }
}
