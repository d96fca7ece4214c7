package unnamed;

/** Complex Type. */

public final
class NonVisualGroupHandler extends XmlElement2 {

    public NonVisualGroupHandler (
        int elementUri,
        ParseContext parseContext)
    {
        super(elementUri, parseContext);
    }

    public NonVisualPropertiesHandler subProps;

    @Override
    public final void attachChild (
        int elementUri,
        ParseContext parseContext,
        ElementHandler child)
    {
        // Tags 585 and 1595 return without being stored. Tag 587 must be a
        // NonVisualPropertiesHandler, and a second one replaces the first.
        if (elementUri == 24)
        {
            switch (parseContext.getTagId())
            {
                case 585:
                    return;
                case 587:
                    subProps = (NonVisualPropertiesHandler) child; // single
                    return;
                case 1595:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
