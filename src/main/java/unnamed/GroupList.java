/*
 * Parses count when present before delegating the start tag. Each child attached under tag 28 with
 * context tag 1195 is appended to groups as a GroupRefElement, and every other child goes to the
 * superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class GroupList extends XmlElement2 {

    /**
     * Null until the first GroupRefElement is attached; holds children in attach order.
     */
    private List  groups;

    public GroupList(int elementTagId, ParseContext context) {
        super(elementTagId, context);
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
                    case 1195:
                        // The cast fails with ClassCastException for a context-1195 child of any
                        // other type.
                        GroupRefElement group = (GroupRefElement) child;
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
