package unnamed;

/** Skips a complex type. */
public final
class EquationArrayPropertiesSkipper extends XmlElement2 {

    public EquationArrayPropertiesSkipper (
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
            switch (parseContext.getTagId())
            {
                // Six tags in namespace index 16 return here and never reach the base class; any
                // other tag or namespace is passed to super.
                case 473:
                case 764:
                case 1476:
                case 1601:
                case 1802:
                case 1803:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
