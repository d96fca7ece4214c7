package unnamed;

import org.xml.sax.Attributes;

/** Attr */

public final
class ErrorBarDirectionElement extends XmlElement2 {

    public ErrorBarDirectionElement (
        int elementUri,
        ParseContext parseContext)
    {
        super(elementUri, parseContext);
    }

    @Override
    public final void startElement (
        String namespaceUri,
        String localName,
        String qName,
        Attributes attributes)
    {
        String attr;
        // This reads val by qualified name with no namespace, unlike the math handlers, so a
        // prefixed val such as m:val is not found.
        attr = attributes.getValue("val"); // NOI18N
        if (attr != null)
        {
            // Runs only when val is present; anything Axis.fromSymbol throws escapes before
            // super.startElement runs.
            Axis.fromSymbol(attr);
        }

        super.startElement(namespaceUri, localName, qName, attributes);
    }
    
    @Override
    public final void attachChild (
        int elementUri,
        ParseContext parseContext,
        ElementHandler child)
    {
        super.attachChild(elementUri, parseContext, child);
    }


}
