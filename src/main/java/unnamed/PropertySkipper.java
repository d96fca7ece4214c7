package unnamed;

/** Skips a complex type. */
public final
class PropertySkipper extends XmlElement2 {

    public PropertySkipper (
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
                case 478:
                case 764:
                case 1006:
                case 1199:
                case 1952:
                case 2006:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
