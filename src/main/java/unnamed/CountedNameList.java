/*
 * Parses count when present and reads name before delegating the start tag. Under tag 28, a
 * context-502 child is cast to SimpleContainer and appended to entries. A context-1036 child is
 * dropped without reaching the superclass, and anything else is passed up.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CountedNameList extends XmlElement2 {

    /**
     * Null until the first SimpleContainer is kept.
     */
    private List  entries;

    public CountedNameList(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("count");
        if (_v != null) {
            parseLong(_v);
        }
        
        _v = attrs.getValue("name");

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 502:
                        // Throws ClassCastException if a context-502 child is not a
                        // SimpleContainer.
                        SimpleContainer entry = (SimpleContainer) child;
                        if (entries == null) entries = new ArrayList<>();
                        entries.add(entry);
                        return;
                    case 1036:
                        // Returning here keeps context-1036 children out of both entries and the
                        // superclass, and no cast is made.
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
