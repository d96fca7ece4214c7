/*
 * XML element handler that reads its val attribute into mode through AttributeEnum.fromValue
 * before the base class handles the start tag. Attaching child elements is left entirely to the
 * base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class XmlValueElement extends XmlElement2 {
    public XmlValueElement(final int param1, final ParseContext param2) {
        super(param1, param2);
    }
    
    public AttributeEnum mode;
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes)
    {
        final String value = attributes.getValue("val");
        // Without a val attribute, mode keeps its earlier value, which is null if it was never
        // set.
        if (value != null) {
            this.mode = AttributeEnum.fromValue(value);
        }

        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }

}
