/*
 * Parses count when present before delegating the start tag. Each child attached under tag 28 with
 * context tag 1193 is appended to groups as a UserGroupInfo, and every other child goes to the
 * superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class UserGroupList extends XmlElement2 {

    /**
     * Null until the first UserGroupInfo is attached; holds children in attach order.
     */
    private List  groups;

    public UserGroupList(int elementTagId, ParseContext context) {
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
                    case 1193:
                        // Throws ClassCastException if a context-1193 child is of another type.
                        UserGroupInfo group = (UserGroupInfo) child;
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
