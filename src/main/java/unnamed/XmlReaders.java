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
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            setOptionalFeature(reader, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return reader;
        }
        catch (ParserConfigurationException e) {
            DebugLog.log(12, "No SAX parser: " + e + "\n");
        }
        catch (SAXException e) {
            DebugLog.log(12, "No SAX parser: " + e + "\n");
        }
        return null;
    }

    private static void setOptionalFeature(XMLReader reader, String name, boolean value) {
        try {
            reader.setFeature(name, value);
        }
        catch (SAXException e) {
            DebugLog.log(12, "SAX feature not set: " + name + "\n");
        }
    }
}
