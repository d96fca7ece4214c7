/*
 * Parses a style definition header element and keeps its description and label children.
 * startElement passes resId to parseInteger before the base handler sees the attributes. In
 * namespace 4, createChild builds the handlers for element ids 621, 868 and 2258, and attachChild
 * later receives them back. There, 868 and 2258 are cast and stored in labels and descriptions,
 * while 621 and 1036 are consumed. In both methods, every other id and any other namespace falls
 * through to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Container entry with descriptions and labels, routed like DiagramStyleDefinitionElement but with no
 * sections.
 */
public final class StyleDefinitionHeader extends XmlElement2 {
    private List descriptions;
    private List labels;

    public StyleDefinitionHeader(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "minVer" ) ) != null ) {
        }
        if ( ( attrValue = attributes.getValue( "resId" ) ) != null ) {
            parseInteger( attrValue );
        }
        if ( ( attrValue = attributes.getValue( "uniqueId" ) ) != null ) {
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        // 621 and 1036 are consumed unstored. 2258 and 868 are appended to their lists in document
        // order, and each list stays null until its first child.
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 621:
                    return;
                case 1036:
                    return;
                case 2258:
                    TextLangElement e;
                    // The cast relies on createChild having built a TextLangElement for 2258, so
                    // changing either method alone makes this throw ClassCastException.
                    e = (TextLangElement)state;
                    if (this.descriptions == null) {
                        this.descriptions = new ArrayList();
                    }
                    this.descriptions.add(e);
                    return;
                case 868:
                    LangValueElement e2;
                    // This follows the same pairing as 2258: createChild makes a LangValueElement
                    // for 868.
                    e2 = (LangValueElement)state;
                    if (this.labels == null) {
                        this.labels = new ArrayList();
                    }
                    this.labels.add(e2);
                    return;
            }
        }
        super.attachChild(namespaceId, parseContext, state);
    }

    /**
     * Id 1036 has no case here, so its handler comes from the superclass, yet attachChild still
     * drops it before the superclass can see it.
     */
    @Override
    public final ElementHandler createChild(int namespaceId, final ParseContext parseContext) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 621:
                    return new CategoryListElement(namespaceId, parseContext);
                case 868:
                    return new LangValueElement(namespaceId, parseContext);
                case 2258:
                    return new TextLangElement(namespaceId, parseContext);
            }
        }
        return super.createChild(namespaceId, parseContext);
    }
}
