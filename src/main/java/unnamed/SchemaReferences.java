/*
 * Reads Namespace, ID, SchemaLanguage and SchemaRef on start without storing them, then calls
 * XmlElement2; attachChild stores children with no filtering by argument, id or type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class SchemaReferences extends XmlElement2
{
    private List schemas;

    public SchemaReferences(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        // SAX attribute lookups are case-sensitive, so these capitalised names do not match
        // lower-case ones.
        attributes.getValue("Namespace");
        attributes.getValue("ID");
        attributes.getValue("SchemaLanguage");
        attributes.getValue("SchemaRef");
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        // every child is collected, none is passed on to the base class
        if (this.schemas == null) {
            this.schemas = new ArrayList();
        }
        this.schemas.add(elementHandler);
    }
}
