/*
 * Parses hierarchyUsage as an int when present and delegates the start tag; attachChild matches
 * nothing and forwards every child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class HierarchyUsageElement extends XmlElement2 {


    public HierarchyUsageElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("hierarchyUsage");
        if (_v != null) {
            // Integer.parseInt throws NumberFormatException for non-numeric text or for values
            // outside the int range, for example 2147483648, before super.startElement runs.
            Integer.parseInt(_v);
        }

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
