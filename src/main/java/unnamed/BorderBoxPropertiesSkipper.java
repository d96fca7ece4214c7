package unnamed;

/** Skips a complex type. */
public final
class BorderBoxPropertiesSkipper extends XmlElement2 {

    public BorderBoxPropertiesSkipper (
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
        // Nine tags in namespace index 16 return without reaching the base class, so those
        // children are not attached; any other tag or namespace falls through to super.
        if (elementUri == 16)
        {
            switch (parseContext.getTagId())
            {
                case 764:
                case 1238:
                case 1240:
                case 1242:
                case 1244:
                case 2117:
                case 2118:
                case 2119:
                case 2120:
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
