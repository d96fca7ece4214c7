/*
 * Looks up the xml:space attribute on start, handles one child kind itself and passes all other
 * children to XmlElement2. startElement is final, while attachChild stays open to subclasses.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Base for elements that read "xml:space" and take a text child.
 */
public class MathElementBase extends XmlElement2 {

    public MathElementBase(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        // reading property "xml:space"
        attributes.getValue("http://www.w3.org/XML/1998/namespace", "space");

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {

                    // Under integer 16, a tag-2352 child must be an XmlElement2 or the cast
                    // throws. Its getString result is discarded, and the child never reaches the
                    // base class.
                    case 2352: {
                        ((XmlElement2) child).getString();
                        return;
                    }
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
