/*
 * Holds whichever child handler was attached last, regardless of its slot or id.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ExtensionHandler extends XmlElement2
{

    public ExtensionHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        attributes.getValue("uri");
        super.startElement(s, s1, s2, attributes);
    }

    /**
     * attachChild never calls the base method, so no child of this element reaches the base class.
     */
    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        // Keeps the last child of any kind
        content = elementhandler;
    }

    /**
     * Typed Object, so callers must cast it; it is null when no child was attached.
     */
    public Object content;
}
