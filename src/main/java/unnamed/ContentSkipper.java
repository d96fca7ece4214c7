package unnamed;

/** Skips a complex type. */
public final
class ContentSkipper extends XmlElement2 {

    public ContentSkipper (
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
        if (elementUri == 16)
        {
            // Children in namespace index 16 with tag 764 or 2304 return here and never reach the
            // base class; every other child does.
            switch (parseContext.getTagId())
            {
                case 764:
                case 2304:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
