/*
 * Keeps the slot-0 child with id 2063 in the embedded field and discards ids 1036, 1402 and 2294.
 * Any other child, or any child in another slot, is passed to the base class.
 */
package unnamed;

public final class EmbeddedObjectHandler extends XmlElement2
{

    public EmbeddedObjectHandler(int i, ParseContext parsecontext)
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

            case 1036: 
            case 1402: 
            case 2294: 
                return;

            // A second 2063 child replaces the first. The cast throws ClassCastException if the
            // handler is not a DefaultShapeDefinitionElement.
            case 2063: 
                embedded = (DefaultShapeDefinitionElement)elementhandler;
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    /**
     * Stays null until a 2063 child is attached.
     */
    public DefaultShapeDefinitionElement embedded;
}
