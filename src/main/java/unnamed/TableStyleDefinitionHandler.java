/*
 * Reads one table style: styleId comes from the start tag, and up to nine region children are each
 * stored in their own TableStyleRegionHandler field by element id. Six other slot-0 ids are
 * dropped, and anything else reaches the base class. TableStyleListHandler collects these handlers
 * into its styles list.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TableStyleDefinitionHandler extends XmlElement2
{

    public TableStyleDefinitionHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        String s4 = attributes.getValue("styleId");
        if(s4 != null)
        {
            // styleId stays null when the attribute is missing.
            styleId = s4;
        }
        attributes.getValue("styleName");
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        if(i == 0)
        {
            // There is no default branch, so unlisted ids leave the switch. Every region case
            // casts to TableStyleRegionHandler, so a handler of another type throws
            // ClassCastException. A repeated id keeps only the last region.
            switch(parsecontext.getElementId())
            {
            case 2196: 
            case 1535: 
            case 1943: 
            case 1036: 
            case 2160: 
            case 1597: 
                return;

            case 1080: 
                lastColumn = (TableStyleRegionHandler)elementhandler;
                return;

            case 2394: 
                firstRow = (TableStyleRegionHandler)elementhandler;
                return;

            case 1077: 
                band2Vertical = (TableStyleRegionHandler)elementhandler;
                return;

            case 1342: 
                lastRow = (TableStyleRegionHandler)elementhandler;
                return;

            case 1338: 
                firstColumn = (TableStyleRegionHandler)elementhandler;
                return;

            case 464: 
                band2Horizontal = (TableStyleRegionHandler)elementhandler;
                return;

            case 463: 
                band1Horizontal = (TableStyleRegionHandler)elementhandler;
                return;

            case 465: 
                band1Vertical = (TableStyleRegionHandler)elementhandler;
                return;

            case 462: 
                wholeTable = (TableStyleRegionHandler)elementhandler;
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    /**
     * Each region field is null until its own id appears; nothing here fills a missing region from
     * wholeTable.
     */
    public TableStyleRegionHandler firstColumn;
    public TableStyleRegionHandler firstRow;
    public TableStyleRegionHandler lastColumn;
    public TableStyleRegionHandler lastRow;
    public String styleId;
    public TableStyleRegionHandler wholeTable;
    public TableStyleRegionHandler band1Horizontal;
    public TableStyleRegionHandler band2Horizontal;
    public TableStyleRegionHandler band1Vertical;
    public TableStyleRegionHandler band2Vertical;
}
