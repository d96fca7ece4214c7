package unnamed;

/** Skips a complex type. */
public final
class ElementSkipperB extends XmlElement2 {

    public ElementSkipperB (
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
        // Only tag 764 in namespace index 16 returns without reaching the base class; every other
        // child is passed to super.
        if (elementUri == 16)
        {
            switch (parseContext.getTagId())
            {
                case 764:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
