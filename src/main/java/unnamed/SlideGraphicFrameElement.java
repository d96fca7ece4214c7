package unnamed;

/** Complex Type. */

public final
class SlideGraphicFrameElement extends XmlElement2 {

    public SlideGraphicFrameElement (
        int elementUri,
        ParseContext parseContext)
    {
        super(elementUri, parseContext);
    }

    /**
     * Set from namespace index 0, tag 1174; a repeated tag replaces the earlier value.
     */
    public Wrapper header;

    public ShapeTransform footer;

    @Override
    public final void attachChild (
        int elementUri,
        ParseContext parseContext,
        ElementHandler child)
    {
        if (elementUri == 0)
        {
            switch (parseContext.getTagId())
            {
                case 1174:
                    header = (Wrapper) child; // single
                    return;
                default:
                    break;
            }

        }

        // Tags 1036 and 1592 return without being stored. The ModAttrHandler built for 1036 in
        // createChild is therefore not attached.
        if (elementUri == 24)
        {
            switch (parseContext.getTagId())
            {
                case 1036:
                    return;
                case 1592:
                    return;
                case 2423:
                    // Tag 2423 comes from the base createChild and must be a ShapeTransform; the
                    // last one wins.
                    footer = (ShapeTransform) child; // single
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }

    @Override
    public final ElementHandler createChild (
        int elementUri,
        ParseContext parseContext)
    {
        if (elementUri == 24)
        {
            switch (parseContext.getTagId())
            {
                case 1036:
                    return new ModAttrHandler(elementUri, parseContext);
                default:
                    break;
            }

        }
        return super.createChild(elementUri, parseContext);
    }

}
