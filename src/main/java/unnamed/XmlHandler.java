package unnamed;

import org.xml.sax.Attributes;

/**
 * Receives the SAX events of one element of a document part and of everything nested in it, with
 * the element ids of ElementIds.
 */
public interface XmlHandler {

    void onStartElement(int nodeId, String namespaceUri, String localName, Attributes attributes);

    void onEndElement(int nodeId, String namespaceUri, String localName);

    void characters(char[] ch, int start, int length);

    /** A namespace declaration: prefix and URI. */
    void onEntity(String prefix, String uri);
}
