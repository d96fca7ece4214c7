/*
 * Extends BorderProperties with a lookup of the id attribute in the officeDocument relationships
 * namespace, then runs the inherited startElement; children go to the base. The class is not
 * final, so subclasses can override both methods.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element that reads the relationship id attribute
public class RelationshipBaseElement extends BorderProperties
{
    public RelationshipBaseElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // This namespace differs from the WordprocessingML main namespace used for other
        // attributes, so an id in the main namespace yields null.
        String v_id = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id"); // : string

        super.startElement(uri, localName, qName, attributes);
    }


    @Override
    public void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        super.attachChild(ns, context, child);
    }
}
