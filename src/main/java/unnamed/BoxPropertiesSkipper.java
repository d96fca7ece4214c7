package unnamed;

/** Skips a complex type. */
public final
class BoxPropertiesSkipper extends XmlElement2 {

    public BoxPropertiesSkipper (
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
        // Six tags in namespace index 16 return here and never reach the base class; any other tag
        // or namespace is passed to super.
        if (elementUri == 16)
        {
            switch (parseContext.getTagId())
            {
                case 384:
                case 555:
                case 764:
                case 877:
                case 1541:
                case 1628:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
