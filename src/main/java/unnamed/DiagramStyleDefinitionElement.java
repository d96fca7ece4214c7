/*
 * Parses a style definition element in two steps per child. createChild builds the handler for
 * each recognised namespace 4 id, and attachChild later files the finished handler into the
 * matching list or drops it. The casts in attachChild rely on createChild having built that same
 * type for the same id: 2258 gives TextLangElement, 868 gives LangValueElement and 2130 gives
 * NamedBodyElement. Only styleLabels is public, so it is the one list other classes can read
 * directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A SmartArt style definition (dgm:styleDef): its title, desc and styleLbl children are kept in
 * document order.
 */
public final class DiagramStyleDefinitionElement extends XmlElement2 {
    private List titles;
    private List descriptions;
    /**
     * Public, unlike titles and descriptions, and null when no 2130 child was attached, so readers
     * must check for null before iterating.
     */
    public List styleLabels;
    
    public DiagramStyleDefinitionElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        if ( ( attrValue = attributes.getValue( "minVer" ) ) != null ) {
        }
        if ( ( attrValue = attributes.getValue( "uniqueId" ) ) != null ) {
        }
        // The start tag always reaches the superclass, whatever the attributes hold.
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        // 621, 1036 and 1929 are consumed unstored. 2258, 868 and 2130 are appended to their
        // lists, and each list stays null until its first child.
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 621:
                    return;
                case 1036:
                    return;
                case 1929:
                    return;
                case 2258:
                    TextLangElement e;
                    // This cast matches the handler createChild builds for 2258. A handler of
                    // another type throws ClassCastException.
                    e = (TextLangElement)state;
                    if (this.titles == null) {
                        this.titles = new ArrayList();
                    }
                    this.titles.add(e);
                    return;
                case 868:
                    LangValueElement e2;
                    e2 = (LangValueElement)state;
                    if (this.descriptions == null) {
                        this.descriptions = new ArrayList();
                    }
                    this.descriptions.add(e2);
                    return;
                case 2130:
                    NamedBodyElement e3;
                    e3 = (NamedBodyElement)state;
                    if (this.styleLabels == null) {
                        this.styleLabels = new ArrayList();
                    }
                    this.styleLabels.add(e3);
                    return;
            }
        }
        // Other namespaces, and unlisted namespace 4 ids, are left to the base class.
        super.attachChild(namespaceId, parseContext, state);
    }

    @Override
    public final ElementHandler createChild(int namespaceId, final ParseContext parseContext) {
        if ( namespaceId == 4 ) {
            switch ( parseContext.elementId() ) {
                case 621:
                    // Built so its subtree gets parsed, though attachChild later discards it under
                    // 621.
                    return new CategoryListElement(namespaceId, parseContext);
                case 868:
                    return new LangValueElement(namespaceId, parseContext);
                case 2130:
                    return new NamedBodyElement(namespaceId, parseContext);
                case 2258:
                    return new TextLangElement(namespaceId, parseContext);
            }
        }
        // Ids 1036 and 1929, which attachChild drops, get their handlers from the base class here.
        return super.createChild(namespaceId, parseContext);
    }
}
