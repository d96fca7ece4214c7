/*
 * Writes an XmlElement tree as UTF-8 markup directly to the output stream. writeElement recurses
 * depth first, writing the start tag, then the data, then each child, then the end tag; an element
 * with no data and no children becomes a single self-closing tag. Names are written exactly as
 * stored, and no namespace URIs or declarations are written; the namespaces map is kept only for
 * subclasses.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Writes XML elements (XmlElement with XmlAttribute lists) as UTF-8 text to a stream. Element
 * data is written as escaped text, or copied as is when it is a stream (e.g. base64 content).
 */
public class XmlWriter {
    private final OutputStream out;
    protected final Map namespaces;

    public XmlWriter(OutputStream out, Map namespaces) {
        this.out = out;
        this.namespaces = namespaces;
    }

    protected final void write(String text) throws IOException {
        // Each piece is encoded separately, so a character that UTF-8 encodes as several bytes is
        // always written in one piece.
        out.write(text.getBytes("UTF-8"));
    }

    protected final void writeHeader() throws IOException {
        write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    }

    /**
     * Writes the start tag with its attributes (null values are left out); empty closes it at
     * once.
     */
    protected final void writeStartTag(XmlElement element, boolean empty) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append('<').append(element.name);
        List attributes = element.attributes;
        if (attributes != null) {
            for (int i = 0; i < attributes.size(); i++) {
                XmlAttribute attribute = (XmlAttribute) attributes.get(i);
                // An attribute whose value is null is left out entirely rather than written as an
                // empty value.
                if (attribute.value != null) {
                    // Values are always written in double quotes, so escaping the double quote is
                    // enough and apostrophes are left as they are.
                    sb.append(' ').append(attribute.name).append("=\"").append(escape(attribute.value)).append('"');
                }
            }
        }
        sb.append(empty ? "/>" : ">");
        write(sb.toString());
    }

    protected final void writeEndTag(XmlElement element) throws IOException {
        write("</" + element.name + ">");
    }

    /** Writes an element with its data and children. */
    protected final void writeElement(XmlElement element) throws IOException {
        // An empty children list counts as having no children, so a node with no data and an empty
        // list is written as "<x/>".
        boolean empty = element.data == null && (element.children == null || element.children.isEmpty());
        writeStartTag(element, empty);
        if (empty) {
            return;
        }
        // Stream data is copied byte for byte without escaping, so it must already be valid text
        // for XML; the stream is read until it returns -1 and is not closed here.
        if (element.data instanceof InputStream) {
            InputStream in = (InputStream) element.data;
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } else if (element.data != null) {
            write(escape(element.data.toString()));
        }
        if (element.children != null) {
            for (int i = 0; i < element.children.size(); i++) {
                // Every child must be an XmlElement; any other object in the list fails the cast.
                writeElement((XmlElement) element.children.get(i));
            }
        }
        // Data is written before all children, so for mixed content the text always comes first.
        writeEndTag(element);
    }

    private static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }
}
