/*
 * Stores the uri attribute of the start tag and accumulates all children, of any token or type,
 * into one list in arrival order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class GraphicDataElement extends XmlElement2 {
    public List<ElementHandler> children;
    public String uri;

    public GraphicDataElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("uri");
        if (value != null) {
            this.uri = value;
        }
        super.startElement(str, str2, str3, attributes);
    }

    // Keeps every child, whatever its kind, without passing it on to the base class.
    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        // The list is created lazily, so children stays null for an element with no children, and
        // readers must check for null before iterating.
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(elementHandler);
    }
}
