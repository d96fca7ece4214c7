package unnamed;

/** Skips a complex type. */
public final
class MathAccentPropertiesElement extends XmlElement2 {

    public MathAccentPropertiesElement (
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
        // Children in namespace index 16 with tag 665 or 764 return here and never reach the base
        // class; every other child does.
        if (elementUri == 16)
        {
            switch (parseContext.getTagId())
            {
                case 665:
                case 764:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
