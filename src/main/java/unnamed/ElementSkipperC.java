package unnamed;

/** Skips a complex type. */
public final
class ElementSkipperC extends XmlElement2 {

    public ElementSkipperC (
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
        // Children in namespace index 16 with tag 975 or 1191 return here and never reach the base
        // class; every other child does.
        if (elementUri == 16)
        {
            switch (parseContext.getTagId())
            {
                case 975:
                case 1191:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
