/*
 * Collects namespace 35 children with tag 1396 into a list as DisplayValueElement handlers, in
 * arrival order; every other child goes to the base. On start it looks up the lastValue attribute,
 * then defers to the base startElement.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element that holds a list of a single element type
public final class LastValueListElement extends XmlElement2
{
    public LastValueListElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Created lazily; null means no 1396 child has been attached yet.
     */
    private java.util.List entries;

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastValue");
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        if (ns == 35)
        {
            switch (context.getTagId())
            {

                case 1396:
                {
                    // The cast throws ClassCastException if the handler built for tag 1396 is not
                    // a DisplayValueElement, since this class does not create that handler itself.
                    var typedChild = (DisplayValueElement) child;
                    if (entries == null) entries = new java.util.ArrayList();
                    entries.add(typedChild);
                    return;
                }
                default:
                    break;
            }
        }
        super.attachChild(ns, context, child);
    }

}
