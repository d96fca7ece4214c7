/*
 * Drops slot-0 children with ids 808, 1008, 1036 and 2088 so they never reach the base class. It
 * keeps no state, and all other children pass through unchanged.
 */
package unnamed;

public final class ChildSkippingHandler extends XmlElement2
{

    public ChildSkippingHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        // Only slot 0 is filtered, so these ids in any other slot still reach the base class.
        if(i == 0)
        {
            switch(parsecontext.getElementId())
            {
            default:
                break;

            case 808:
            case 1008: 
            case 1036: 
            case 2088: 
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }
}
