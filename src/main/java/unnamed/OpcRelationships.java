/*
 * Holds the relationships of one part or of the package as a list kept in file order. parse fills
 * it from relationships-part XML through a SAX handler, getRelationship and get look entries up,
 * add appends a new one, and toXml writes the list back out. Only add sets changed, so
 * relationships that were just parsed stay unmarked until something is added.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The relationships of one part (or of the package), as read from and written to its
 * relationships part (for example "/word/_rels/document.xml.rels").
 */
public final class OpcRelationships {

    /**
     * Raw list whose every element is an OpcRelationship; get and getRelationship cast on the way
     * out.
     */
    private final ArrayList list = new ArrayList();

    // set when a relationship was added, so the relationships part must be written again
    boolean changed;

    OpcRelationships() {
    }

    /**
     * Reads the relationships from the content of a relationships part.
     */
    static OpcRelationships parse(byte[] content) throws IOException {
        final OpcRelationships result = new OpcRelationships();
        XMLReader reader = XmlReaders.newReader();
        // With no reader or no content the result is an empty relationships object rather than an
        // error.
        if (reader != null && content != null) {
            reader.setContentHandler(new DefaultHandler() {
                @Override
                public void startElement(String uri, String localName, String qName, Attributes atts) {
                    // Matched on the local name, so the element is found whether or not it carries
                    // a prefix.
                    if ("Relationship".equals(localName)) {
                        String target = atts.getValue("Target");
                        // Any TargetMode other than exactly "External", including an absent one,
                        // counts as internal.
                        OpcTargetMode mode = "External".equals(atts.getValue("TargetMode")) ? OpcTargetMode.EXTERNAL
                                        : OpcTargetMode.INTERNAL;
                        // Spaces become %20 so that URI.create accepts targets with blanks, and a
                        // missing Target gives an empty URI. Id and Type may be stored as null.
                        result.list.add(new OpcRelationship(atts.getValue("Id"), atts.getValue("Type"),
                                        URI.create(target == null ? "" : target.replace(" ", "%20")), mode));
                    }
                }
            });
            try {
                reader.parse(new InputSource(new ByteArrayInputStream(content)));
            }
            catch (SAXException e) {
                // Parse errors surface as IOException, matching this method's signature.
                throw new IOException(e.toString(), e);
            }
        }
        return result;
    }

    /**
     * Returns the relationship with the given id, or null.
     */
    public OpcRelationship getRelationship(String id) {
        for (int i = 0; i < list.size(); i++) {
            OpcRelationship relationship = (OpcRelationship) list.get(i);
            // Entries with a null id never match, and with duplicate ids the earliest one wins.
            if (relationship.getId() != null && relationship.getId().equals(id)) {
                return relationship;
            }
        }
        return null;
    }

    public int size() {
        return list.size();
    }

    public OpcRelationship get(int index) {
        return (OpcRelationship) list.get(index);
    }

    /**
     * Adds a relationship under the first free id of the form "rIdN".
     */
    OpcRelationship add(URI target, OpcTargetMode mode, String type) {
        // The search starts at size + 1, not at 1. For example, with rId1 and rId3 present, n
        // starts at 3, rId3 is taken, so the new id is rId4.
        int n = list.size() + 1;
        while (getRelationship("rId" + n) != null) {
            n++;
        }
        OpcRelationship relationship = new OpcRelationship("rId" + n, type, target, mode);
        list.add(relationship);
        // Marks the list so that the relationships part is written again.
        changed = true;
        return relationship;
    }

    /**
     * Returns the content of the relationships part.
     */
    byte[] toXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n");
        sb.append("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">");
        for (int i = 0; i < list.size(); i++) {
            OpcRelationship relationship = (OpcRelationship) list.get(i);
            sb.append("<Relationship Id=\"").append(FileHandle.escape(relationship.getId()));
            sb.append("\" Type=\"").append(FileHandle.escape(relationship.getType()));
            sb.append("\" Target=\"").append(FileHandle.escape(relationship.getTargetUri().toString())).append('"');
            // Internal targets omit TargetMode, which parse reads back as INTERNAL.
            if (relationship.getTargetMode() == OpcTargetMode.EXTERNAL) {
                sb.append(" TargetMode=\"External\"");
            }
            sb.append("/>");
        }
        sb.append("</Relationships>");
        // Encoded as UTF-8 to match the XML declaration written above.
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }
}
