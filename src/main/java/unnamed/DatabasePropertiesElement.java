/*
 * Handles the start of one XML element by reading its command, commandType, connection and
 * serverCommand attributes, then passing the event on to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the command and connection attributes. Only commandType is numeric, and it is parsed only
 * when present.
 */
public final class DatabasePropertiesElement extends XmlElement2 {
    public DatabasePropertiesElement(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        attrs.getValue("command");
        String commandType = attrs.getValue("commandType");
        if(commandType != null) {
            parseLong(commandType);
        }
        attrs.getValue("connection");
        attrs.getValue("serverCommand");
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        // No ids are matched here, so every child goes to XmlElement2 whatever its depth.
        super.attachChild(parentUri, context, child);
    }
}
