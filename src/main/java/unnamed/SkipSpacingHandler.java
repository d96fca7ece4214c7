/*
 * Discards slot-0 children with ids 1036 and 1203 and forwards all other children, in any slot, to
 * the base class. It keeps no state.
 */
package unnamed;

public final class SkipSpacingHandler extends XmlElement2
{

    public SkipSpacingHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        // Children in slots other than 0 skip this filter even when their id matches.
        if(i == 0)
        {
            switch(parsecontext.getElementId())
            {
            default:
                break;

            case 1036: 
            case 1203: 
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }
}
