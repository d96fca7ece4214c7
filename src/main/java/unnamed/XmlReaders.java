package unnamed;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Creates the SAX readers that the package and element parsers read their XML parts with.
 */
public final class XmlReaders {

    private XmlReaders() {
    }

    /**
     * Returns a new namespace-aware SAX reader.
     * 
     * @return The reader, or null if the platform cannot supply one.
     */
    public static XMLReader newReader() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            return factory.newSAXParser().getXMLReader();
        }
        catch (ParserConfigurationException e) {
            DebugLog.log(12, "No SAX parser: " + e + "\n");
        }
        catch (SAXException e) {
            DebugLog.log(12, "No SAX parser: " + e + "\n");
        }
        return null;
    }
}
