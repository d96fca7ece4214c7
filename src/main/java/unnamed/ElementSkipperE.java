package unnamed;

/** Skips a complex type. */
public final
class ElementSkipperE extends XmlElement2 {

    public ElementSkipperE (
        int elementUri,
        ParseContext parseContext)
    {
        super(elementUri, parseContext);
    }

    @Override
    public final void attachChild (
        int elementUri,
        ParseContext parseContext,
        ElementHandler child)
    {
        if (elementUri == 24)
        {
            switch (parseContext.getTagId())
            {
                // Children in namespace index 24 with tag 584, 587 or 1595 return here and never
                // reach the base class; all others do.
                case 584:
                case 587:
                case 1595:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
