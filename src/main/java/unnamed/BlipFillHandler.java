package unnamed;

public final class BlipFillHandler extends XmlElement2
{

    public BlipFillHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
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

            // Only the last 513 child is kept. The cast throws if it is not a BlipEffects.
            case 513: 
                blip = (BlipEffects)elementhandler;
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    public BlipEffects blip;
}
