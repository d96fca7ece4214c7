/*
 * Reads a table-properties element. startElement turns the bandCol, bandRow, firstCol and firstRow
 * attributes into Boolean fields, then hands the element to the superclass. attachChild, called
 * once for each finished child, keeps only the text of child 2183, drops ten known ids, and passes
 * everything else up. The fields can be read once the element and its children have been parsed.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DrawingTableProperties extends XmlElement2
{

    public DrawingTableProperties(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        // The four stored flags stay null when their attributes are absent, so null means unset
        // rather than false.
        String s4 = attributes.getValue("bandCol");
        if(s4 != null)
        {
            bandCol = NodeFactory.toBooleanObject(s4);
        }
        String s5 = attributes.getValue("bandRow");
        if(s5 != null)
        {
            bandRow = NodeFactory.toBooleanObject(s5);
        }
        String s6 = attributes.getValue("firstCol");
        if(s6 != null)
        {
            firstCol = NodeFactory.toBooleanObject(s6);
        }
        String s7 = attributes.getValue("firstRow");
        if(s7 != null)
        {
            firstRow = NodeFactory.toBooleanObject(s7);
        }
        String s8 = attributes.getValue("lastCol");
        if(s8 != null)
        {
            NodeFactory.toBooleanObject(s8);
        }
        String s9 = attributes.getValue("lastRow");
        if(s9 != null)
        {
            NodeFactory.toBooleanObject(s9);
        }
        String s10 = attributes.getValue("rtl");
        if(s10 != null)
        {
            NodeFactory.toBooleanObject(s10);
        }
        // The superclass handles the element only after every attribute has been read.
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        // Ids are matched only for namespace index 0. Other namespaces, and unlisted ids at index
        // 0, fall through to super.attachChild.
        if(i == 0)
        {
            // Ten ids are dropped without being stored.
            switch(parsecontext.getElementId())
            {
            default:
                break;

            case 1172: 
            case 1201: 
            case 1673: 
            case 514: 
            case 1036: 
            case 1547: 
            case 2053: 
            case 981: 
            case 983: 
            case 2181: 
                return;

            // Only the text of the 2183 child is kept, not the handler, and a later 2183 child
            // replaces it. The cast requires an XmlElement2.
            case 2183: 
                value = ((XmlElement2)elementhandler).getString();
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    public Boolean bandCol;
    public Boolean bandRow;
    public Boolean firstCol;
    public Boolean firstRow;
    /**
     * Stays null when no 2183 child is attached.
     */
    public String value;
}
