package unnamed;

import org.xml.sax.Attributes;

// Element that reads the multiLine attribute
public final class MultiLineElement extends XmlElement2
{
    public MultiLineElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * OnOffAttribute runs only when multiLine is present, and always before the base startElement.
     */
    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        String v_multiLine = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "multiLine");
        if (v_multiLine != null)
        {
             new OnOffAttribute(v_multiLine);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * No children are handled here; all go to the base class.
     */
    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        super.attachChild(ns, context, child);
    }

}
