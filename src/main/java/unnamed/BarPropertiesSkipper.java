package unnamed;

/** Skips a complex type. */
public final
class BarPropertiesSkipper extends XmlElement2 {

    public BarPropertiesSkipper (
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
        // Children in namespace index 16 with tag 764 or 1732 return here and never reach the base
        // class; every other child does.
        if (elementUri == 16)
        {
            switch (parseContext.getTagId())
            {
                case 764:
                case 1732:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
