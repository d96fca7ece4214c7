package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A template data document (type 36): XML whose elements holding only text are the template's
 * properties, named by their tags, and whose "page" elements are its pages. Parsed when
 * constructed.
 */
public final class TemplateDocument {

    private final Map<String, String> values = new HashMap<String, String>();
    private final int pages;

    public TemplateDocument(InputStream stream) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // External entities are not resolved.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(stream);
        collect(document.getDocumentElement());
        pages = document.getElementsByTagName("page").getLength();
    }

    private void collect(Element element) {
        boolean hasChildElements = false;
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                hasChildElements = true;
                collect((Element) child);
            }
        }
        if (!hasChildElements) {
            // A later element with the same tag replaces the earlier value.
            values.put(element.getTagName(), element.getTextContent().trim());
        }
    }

    public int pageCount() {
        return pages;
    }

    public DocumentProperties properties() {
        return new AbstractPropertySource() {
            @Override
            public String getProperty(String name) {
                return values.get(name);
            }

            @Override
            public boolean exists(String name) {
                return values.containsKey(name);
            }
        };
    }
}
