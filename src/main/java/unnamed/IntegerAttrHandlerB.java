package unnamed;

import org.xml.sax.Attributes;

/** Attr */

public final
class IntegerAttrHandlerB extends XmlElement2 {

    public IntegerAttrHandlerB (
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
        attr = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val"); // NOI18N
        if (attr != null)
        {
            // The value must be a signed decimal that fits in int. For example, "12" passes, while
            // "1.5" or "3000000000" throws NumberFormatException before super.startElement.
            Integer.parseInt(attr);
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
