/*
 * Reads three main-namespace attributes of one element in startElement and keeps only fldCharType,
 * mapped through FieldCharType.fromValue; dirty and fldLock go through OnOffAttribute when
 * present. attachChild ends three child ids early and forwards the rest to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FieldChar extends XmlElement2 {
    /**
     * Null when fldCharType is absent; otherwise set before super.startElement runs.
     */
    public FieldCharType fieldCharType;

    public FieldChar(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void startElement(String uri, String childContext, String qName, Attributes attributes) {
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dirty");
        if(value != null) {
            new OnOffAttribute(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldCharType");
        if(value != null) {
            this.fieldCharType = FieldCharType.fromValue(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock");
        if(value != null) {
            new OnOffAttribute(value);
        }

        super.startElement(uri, childContext, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        if(namespaceId == 35) {
            switch(childContext.getElementId()) {
            // Ids 1054, 1087 and 1590 in namespace 35 return before the base class sees them.
            case 1054:
                return;
            case 1087:
                return;
            case 1590:
                return;
            }
        }

        super.attachChild(namespaceId, childContext, child);
    }
}
