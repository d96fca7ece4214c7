/*
 * Under tag 28, attachChild sends children from context tags 975, 1903, 1442, 1528, 455 and 810
 * through addChild into one list in attach order, without telling them apart. Other children go to
 * the superclass. createChild builds a plain XmlElement2 for tag 28 with context 455, and a
 * handler built there and later attached with the same pair is stored by the 455 case.
 * startElement parses count, when present, before delegating.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Gathers children of six context tags into one shared list, and builds XmlElement2 handlers
 * for tag 455.
 */
public final class ChildElementList extends XmlElement2 {

    /**
     * One mixed list for all kept children, whatever their context tag; it is null until addChild
     * first runs.
     */
    private List  children;

    public ChildElementList(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }

    /**
     * Creates the list lazily, so an element with no kept children leaves it null. The cast
     * happens in attachChild, so a child that is not an XmlElement2 fails there, not here.
     */
    private void addChild(XmlElement2 child) {
        if (children == null) children = new ArrayList<XmlElement2>();
        children.add(child);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("count");
        if (_v != null) {
            parseLong(_v);
        }

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 975:
                        addChild((XmlElement2) child);
                        return;
                    case 1903:
                        addChild((XmlElement2) child);
                        return;
                    case 1442:
                        addChild((XmlElement2) child);
                        return;
                    case 1528:
                        addChild((XmlElement2) child);
                        return;
                    case 455:
                        addChild((XmlElement2) child);
                        return;
                    case 810:
                        addChild((XmlElement2) child);
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

    @Override
    public final ElementHandler createChild(int elementTagId, ParseContext context) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 455:
                        // The new handler gets the same tag id and context that were passed in.
                        return new XmlElement2(elementTagId, context);
                    default: break;
                }
                break;
            default: break;
        }
        return super.createChild(elementTagId, context);
    }

}
