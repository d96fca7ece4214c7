package unnamed;

/** Skips a complex type. */
public final
class ElementSkipperD extends XmlElement2 {

    public ElementSkipperD (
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
        // Four tags in namespace index 16 return here and never reach the base class; any other
        // tag or namespace is passed to super.
        if (elementUri == 16)
        {
            switch (parseContext.getTagId())
            {
                case 665:
                case 764:
                case 1732:
                case 2362:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
