/*
 * Parses an optional count attribute with parseLong before delegating the start tag. Each child
 * attached under tag 28 with context tag 1189 is appended to entries as a CountedEntry, and every
 * other child goes to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class CountedAntList extends XmlElement2 {

    /**
     * Null until the first CountedEntry is kept; holds entries in attach order.
     */
    private List  entries;

    public CountedAntList(int elementTagId, ParseContext context) {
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
                    case 1189:
                        // A child of another type under context 1189 throws ClassCastException
                        // here.
                        CountedEntry entry = (CountedEntry) child;
                        if (entries == null) entries = new ArrayList<>();
                        entries.add(entry);
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
