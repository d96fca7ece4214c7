package unnamed;

/** Skips a complex type. */
public final
class MathBorderBoxElement extends XmlElement2 {

    public MathBorderBoxElement (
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
        // Children in namespace index 16 with tag 538 or 975 return here and never reach the base
        // class; every other child does.
        if (elementUri == 16)
        {
            switch (parseContext.getTagId())
            {
                case 538:
                case 975:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
