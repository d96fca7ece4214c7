/*
 * Parses a data binding connection element's attributes on open and keeps none of them; the two
 * name attributes are only looked up.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DataBindingConnection extends XmlElement2 {

    public DataBindingConnection(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        String connectionId = attrs.getValue("ConnectionID");
        if(connectionId != null) {
            parseLong(connectionId);
        }
        String loadMode = attrs.getValue("DataBindingLoadMode");
        if(loadMode != null) {
            // Unlike ConnectionID, this uses Long.parseLong directly, so non-numeric text throws
            // NumberFormatException before super.startElement runs.
            Long.parseLong(loadMode);
        }
        attrs.getValue("DataBindingName");
        String fileBinding = attrs.getValue("FileBinding");
        if(fileBinding != null) {
            NodeFactory.toBooleanObject(fileBinding);
        }
        attrs.getValue("FileBindingName");
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    // Children of this element are ignored.
    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {}
}
