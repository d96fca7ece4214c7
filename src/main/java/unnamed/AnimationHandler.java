/*
 * Processes an animation element's start tag. It looks up by, from and to, converts calcmode
 * through CalcMode and valueType through DataType when they are present, and then gives the
 * attributes to the base class. attachChild ends early for tag ids 579 and 2194 of namespace 24
 * and forwards everything else.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AnimationHandler extends XmlElement2
{
    public AnimationHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        attrs.getValue("by");
        final String calcmode = attrs.getValue("calcmode");
        if (calcmode != null) {
            CalcMode.fromXmlName(calcmode);
        }
        attrs.getValue("from");
        attrs.getValue("to");
        final String valueType = attrs.getValue("valueType");
        if (valueType != null) {
            DataType.fromXmlName(valueType);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 579: {
                    return;
                }
                case 2194: {
                    return;
                }
            }
        }
        // Only children not matched above reach the base class.
        super.attachChild(namespace, tag, child);
    }
}
