/*
 * Reads the def attribute as the default style id. Each slot-0 child with id 2213 is appended to
 * styles as a TableStyleDefinitionHandler, in document order. Other ids and slots go to the base
 * class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class TableStyleListHandler extends XmlElement2
{

    public TableStyleListHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        String s4 = attributes.getValue("def");
        if(s4 != null)
        {
            defaultStyleId = s4;
        }
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        if(i == 0)
        {
            switch(parsecontext.getElementId())
            {
            default:
                break;

            case 2213: 
                TableStyleDefinitionHandler tablestyledefinitionhandler = (TableStyleDefinitionHandler)elementhandler;
                // styles is created on the first definition, so it is null for an empty list.
                // defaultStyleId is stored as given and is not checked against the styleId of any
                // entry.
                if(styles == null)
                {
                    styles = new ArrayList();
                }
                styles.add(tablestyledefinitionhandler);
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    public String defaultStyleId;
    public List styles;
}
