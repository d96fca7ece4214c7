package unnamed;

import org.xml.sax.Attributes;

/** Attr */

public final
class MathAttrHandlerB extends XmlElement2 {

    public MathAttrHandlerB (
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
        // The lookup is by namespace and local name, so an unprefixed val with no namespace is not
        // matched and the check is skipped.
        attr = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val"); // NOI18N
        if (attr != null)
        {
            // Runs only when val is present and before super.startElement, so anything fromString
            // throws keeps the base handler from seeing this element.
            MathLimitLocation.fromString(attr);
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
