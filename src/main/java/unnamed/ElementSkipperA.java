package unnamed;

/** Skips a complex type. */
public final
class ElementSkipperA extends XmlElement2 {

    public ElementSkipperA (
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
        // Children in namespace index 16 with tag 975, 1050 or 1157 return here and never reach
        // the base class; all others do.
        if (elementUri == 16)
        {
            switch (parseContext.getTagId())
            {
                case 975:
                case 1050:
                case 1157:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
