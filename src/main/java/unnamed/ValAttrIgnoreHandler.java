package unnamed;

import org.xml.sax.Attributes;

/** Attr */

public final
class ValAttrIgnoreHandler extends XmlElement2 {

    public ValAttrIgnoreHandler (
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
        // The val value found in the math namespace is not kept on this object, and the attributes
        // reach super.startElement unchanged.
        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val"); // NOI18N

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
