/*
 * Collects the children of one abstract numbering element through three steps. startElement reads
 * the abstractNumId attribute before the base class sees the element. createChild picks the
 * handler type for each child id, and attachChild then files each finished child into a field or
 * ends it early. Anything outside namespace 35 or the matched ids is passed to the base class in
 * both methods.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Holds one abstract numbering definition: its id, the level list in attach order, and two single
 * WordStringElement children.
 */
public final class AbstractNumbering extends XmlElement2 {
    /**
     * Null until the first id 1427 child arrives, then holds NumberingLevel objects, so three such
     * children give a list of size three in that order.
     */
    public List levels;
    /**
     * Set from an id 1588 child, and a later child with the same id replaces it; secondLevel works
     * the same way for id 2131.
     */
    public WordStringElement firstLevel;
    public WordStringElement secondLevel;
    /**
     * Null when the element has no abstractNumId attribute, because the field is only assigned
     * when getValue returns text.
     */
    public BigInteger abstractNumId;

    public AbstractNumbering(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void startElement(String uri, String childContext, String qName, Attributes attributes) {
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "abstractNumId");
        if(value != null) {
            this.abstractNumId = parseBigInteger(value);
        }

        super.startElement(uri, childContext, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            case 1427:
                NumberingLevel level = (NumberingLevel)child;

                if(this.levels == null) {
                    this.levels = new ArrayList();
                }

                this.levels.add(level);
                return;
            // Ids 1524, 1529, 1574 and 2264 return here, so the base class's attachChild never
            // receives them.
            case 1524:
                return;
            case 1529:
                return;
            case 1574:
                return;
            case 1588:
                this.firstLevel = (WordStringElement)child;
                return;
            case 2131:
                this.secondLevel = (WordStringElement)child;
                return;
            case 2264:
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }

    @Override
    public final ElementHandler createChild(int namespaceId, ParseContext childContext) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            // Id 1529 is built as a WordStringElement. Other ids, including 1588 and 2131, come from
            // the base class and must be WordStringElement for the casts above.
            case 1529:
                return new WordStringElement(namespaceId, childContext);
            }
        }

        return super.createChild(namespaceId, childContext);
    }
}
