/*
 * Handles a motion element in the handler tree. startElement looks up origin, path, pathEditMode,
 * ptsTypes and rAng, and converts the ones that are present through ContextType, PositionType and
 * parseInteger before deferring to the base class. createChild builds a PositionElement for tag
 * ids 1154, 2268 and 577 of namespace 24. attachChild later receives those same children, along
 * with 1794 and 579, and returns without passing them to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AnimateMotionElement extends XmlElement2
{
    public AnimateMotionElement(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String origin = attrs.getValue("origin");
        // Each lookup is checked for null first, so an absent attribute skips its conversion
        // entirely.
        if (origin != null) {
            ContextType.fromXmlName(origin);
        }
        attrs.getValue("path");
        final String pathEditMode = attrs.getValue("pathEditMode");
        if (pathEditMode != null) {
            PositionType.fromXmlName(pathEditMode);
        }
        attrs.getValue("ptsTypes");
        final String rAng = attrs.getValue("rAng");
        if (rAng != null) {
            parseInteger(rAng);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 1794: {
                    return;
                }
                case 2268: {
                    return;
                }
                case 1154: {
                    return;
                }
                case 577: {
                    return;
                }
                case 579: {
                    return;
                }
            }
        }
        super.attachChild(namespace, tag, child);
    }
    
    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext tag) {
        // Each of the three tag ids gets a new PositionElement. Any other namespace or id gets the
        // handler the base class builds.
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 1154: {
                    return new PositionElement(namespace, tag);
                }
                case 2268: {
                    return new PositionElement(namespace, tag);
                }
                case 577: {
                    return new PositionElement(namespace, tag);
                }
            }
        }
        return super.createChild(namespace, tag);
    }
}
