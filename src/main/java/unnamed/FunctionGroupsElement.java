package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Collects FunctionGroupElement children in attach order. Attributes are read before the superclass sees
 * the start tag.
 */
public final class FunctionGroupsElement extends XmlElement2 {

    private List  groups;

    public FunctionGroupsElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("builtInGroupCount");
        if (_v != null) {
            parseLong(_v);
        }

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                // Only context tag 1158 under tag 28 is kept. The cast throws ClassCastException
                // if that child is not a FunctionGroupElement.
                switch (context.getTagId()) {
                    case 1158:
                        FunctionGroupElement group = (FunctionGroupElement) child;
                        // The list is created on the first match, so it stays null, not empty,
                        // when no such child arrives.
                        if (groups == null) groups = new ArrayList<>();
                        groups.add(group);
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
