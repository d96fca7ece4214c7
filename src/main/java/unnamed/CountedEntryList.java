/*
 * startElement stores count before the superclass gets the start tag, and attachChild appends kept
 * children as they arrive. count can be read once startElement has run, and entries holds the full
 * set only after all children are attached. Children other than tag 28 with context 971 go to the
 * superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Exposes the DifferentialFormatElement children and the count attribute as public fields.
 */
public final class CountedEntryList extends XmlElement2 {

    /**
     * Stays null, not empty, when no context-971 child is attached; order is attach order.
     */
    public List  entries;
    /**
     * Null when the count attribute is absent, otherwise the value from parseLong; it is not
     * checked against the size of entries.
     */
    public Long count;

    public CountedEntryList(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        // Parse attributes into fields
        String _v;
        
        _v = attrs.getValue("count");
        if (_v != null) {
            this.count = parseLong(_v);
        }

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    // Context tag 971 must carry a DifferentialFormatElement, or the cast throws.
                    case 971:
                        DifferentialFormatElement entry = (DifferentialFormatElement) child;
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
