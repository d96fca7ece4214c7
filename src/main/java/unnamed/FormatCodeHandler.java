/*
 * Handles a SAX start tag by keeping its formatCode attribute in a public field, then passing the
 * event on to XmlElement2; child attachment is passed straight to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FormatCodeHandler extends XmlElement2
{
    public String formatCode;

    public FormatCodeHandler(int elementId, ParseContext context)
    {
        super(elementId, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String qName, Attributes attributes)
    {
        String value = attributes.getValue("formatCode");
        // When the attribute is absent, any value from an earlier element stays in place.
        if (value != null)
        {
            formatCode = value;
        }
        String sourceLinked = attributes.getValue("sourceLinked");
        if (sourceLinked != null)
        {
            NodeFactory.toBooleanObject(sourceLinked);
        }
        // Runs after the attributes are read, so the base handler sees the same event.
        super.startElement(namespaceUri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context, ElementHandler handler)
    {
        super.attachChild(elementId, context, handler);
    }
}
