/*
 * Reads the namespace-qualified uri attribute on start and hands every child to XmlElement2.
 * SchemaRefsElement collects instances of this class for its token-1932 children.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SchemaRefElement
extends XmlElement2 {


// ========================================================
// Constructor: SchemaRefElement
// ========================================================

public SchemaRefElement(
final int            ct,
final ParseContext   parseContext) {
super( ct, parseContext );
}


// ========================================================
// Method: startElement
// ========================================================

@Override
public final void startElement(
final String         taguri,
final String         tagname,
final String         qname,
final Attributes     attributes) {
    // Attribute value is read but not kept
    attributes.getValue(
        "http://schemas.openxmlformats.org/officeDocument/2006/customXml", "uri");

// getValue(uri, localName) looks the attribute up by namespace and local name and returns null
// when it is absent. A missing uri therefore does not stop the element.
super.startElement( taguri, tagname, qname, attributes );
}


// ========================================================
// Method: attachChild
// ========================================================

@Override
public final void attachChild(
final int            ct,
final ParseContext   parseContext,
final ElementHandler child) {

super.attachChild( ct, parseContext, child );
};

}
