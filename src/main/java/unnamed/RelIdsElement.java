/*
 * Copies four attributes from the relationships namespace, cs, dm, lo and qs, into colorsRelId,
 * dataRelId, layoutRelId and quickStyleRelId, before the base handler runs. Children are left
 * entirely to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelIdsElement extends XmlElement2 {
    public String colorsRelId;
    public String dataRelId;
    public String layoutRelId;
    public String quickStyleRelId;

    public RelIdsElement(int namespaceId, ParseContext parseContext) {
        super(namespaceId, parseContext);
    }

    @Override
    public final void startElement(final String namespace, final String localName, final String qualifiedName, final Attributes attributes) {
        String attrValue;
        // Each lookup uses the namespace URI plus a local name, so a match depends on the
        // namespace and not on the prefix. An unprefixed cs attribute does not match. A missing
        // attribute leaves its field null, and present values are stored as given.
        if ( ( attrValue = attributes.getValue( "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "cs" ) ) != null ) {
            this.colorsRelId = attrValue;
        }
        if ( ( attrValue = attributes.getValue( "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "dm" ) ) != null ) {
            this.dataRelId = attrValue;
        }
        if ( ( attrValue = attributes.getValue( "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "lo" ) ) != null ) {
            this.layoutRelId = attrValue;
        }
        if ( ( attrValue = attributes.getValue( "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "qs" ) ) != null ) {
            this.quickStyleRelId = attrValue;
        }
        super.startElement(namespace, localName, qualifiedName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, final ParseContext parseContext, final ElementHandler state) {
        super.attachChild(namespaceId, parseContext, state);
    }
}
