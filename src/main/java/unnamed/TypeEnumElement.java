/*
 * Handles an element whose "val" attribute is mapped through TypeEnum.fromValue into typeEnum
 * before XmlElement2 processes the start tag; children go straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

// Type enumeration element
public final class TypeEnumElement extends XmlElement2 {

    /**
     * Null when "val" is absent. EndnotePropertiesElement keeps this element as typeValue under token
     * 1586.
     */
    public TypeEnum typeEnum;

    public TypeEnumElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // The null check keeps a missing attribute from reaching fromValue and leaves typeEnum
        // unset.
        if (val != null) {
            this.typeEnum = TypeEnum.fromValue(val);
        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
