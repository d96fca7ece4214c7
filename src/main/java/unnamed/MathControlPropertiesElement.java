package unnamed;

/** Complex Type. */

public final
class MathControlPropertiesElement extends XmlElement2 {

    public MathControlPropertiesElement (
        int elementUri,
        ParseContext parseContext)
    {
        super(elementUri, parseContext);
    }


    @Override
    public final ElementHandler createChild (
        int elementUri,
        ParseContext parseContext)
    {
        // Tags 861 and 1294 in namespace index 35 get a RunPropertiesRevisionElement instead of the base class's
        // handler; every other tag uses the default.
        if (elementUri == 35)
        {
            switch (parseContext.getTagId())
            {
                case 861:
                    return new RunPropertiesRevisionElement(elementUri, parseContext);
                case 1294:
                    return new RunPropertiesRevisionElement(elementUri, parseContext);
                default:
                    break;
            }

        }
        return super.createChild(elementUri, parseContext);
    }
    
    @Override
    public final void attachChild (
        int elementUri,
        ParseContext parseContext,
        ElementHandler child)
    {
        // The same two tags, plus 1799, return before the base class, so the RunPropertiesRevisionElement children
        // built above are never attached there.
        if (elementUri == 35)
        {
            switch (parseContext.getTagId())
            {
                case 861:
                    return;
                case 1294:
                    return;
                case 1799:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
