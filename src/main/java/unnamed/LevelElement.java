/*
 * Handles one level element. startElement reads an optional lvl attribute through the inherited
 * parseLong, and attachChild absorbs children with id 24 and element id 2267. LevelListElement
 * collects these handlers in its list.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LevelElement extends XmlElement2 {

    public LevelElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void startElement(
            String uri, String localName, String qName, Attributes attrs) {
        final String lvlAttr = attrs.getValue("lvl");

        if (lvlAttr != null) parseLong(lvlAttr);

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        if (id != 24) {
            super.attachChild(id, context, child);
            return;
        }

        // Other element ids under id 24 fall through to the superclass.
        switch (context.elementId()) {
            case 2267:
                {
                    return;
                }
            default:
                super.attachChild(id, context, child);
                return;
        }
    }
}
