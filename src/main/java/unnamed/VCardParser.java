/*
 * Parses an XML contact stream in the constructor, filling one ContactData through
 * ContactXmlHandler, then hands out readers over it. Each createReader call returns a new
 * VCardEntry that shares the parsed data but keeps its own cursor per key, so readers don't move
 * each other's positions.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class VCardParser {
    private final ContactData data = new ContactData();

    public final PropertySource createReader() {
        return new VCardEntry(this.data);
    }

    public VCardParser(InputStream stream) throws IOException, ParserConfigurationException, SAXException {
        if (this.data != null) {
            parse(stream, new ContactXmlHandler(this.data));
        }
    }

    /**
     * Builds a new factory on every call; parser setup, XML and I/O errors propagate out of the
     * constructor, so no parser object is returned.
     */
    private static void parse(InputStream stream, DefaultHandler handler) throws IOException, ParserConfigurationException, SAXException {
        SAXParserFactory f = SAXParserFactory.newInstance();
        // ContactXmlHandler compares local names, which only a namespace-aware parser reports.
        f.setNamespaceAware(true);
        // External entities are not resolved.
        f.setFeature("http://xml.org/sax/features/external-general-entities", false);
        f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser p = f.newSAXParser();
        p.parse(stream, handler);
    }
}
