package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Complex Type. */

public final
class ShapeTree extends XmlElement2 {

    public ShapeTree (
        int elementUri,
        ParseContext parseContext)
    {
        super(elementUri, parseContext);
    }

    public GroupShapePropertiesElement properties;
    public NonVisualGroupHandler tableProps;

    /**
     * Holds children of six tags in arrival order, with mixed handler types; it stays null until
     * the first one arrives.
     */
    public List children;

    private void addChild (
        XmlElement2 child)
    {
        if (children == null)
        {
            children = new ArrayList();
        }
        children.add(child);
    }

    @Override
    public final void attachChild (
        int elementUri,
        ParseContext parseContext,
        ElementHandler child)
    {
        if (elementUri == 24)
        {
            // 1204 and 1593 fill single fields, and a repeated tag replaces the earlier value. Tag
            // 1036 is built as a ModAttrHandler but not kept.
            switch (parseContext.getTagId())
            {
                case 740:
                {
                    // Every list tag must produce an XmlElement2; any other handler type throws
                    // ClassCastException in this cast.
                    addChild((XmlElement2)child);
                    return;
                }
                case 807:
                {
                    addChild((XmlElement2)child);
                    return;
                }
                case 1036:
                    return;
                case 1177:
                {
                    addChild((XmlElement2)child);
                    return;
                }
                case 1202:
                {
                    addChild((XmlElement2)child);
                    return;
                }
                case 1204:
                    properties = (GroupShapePropertiesElement) child; // single
                    return;
                case 1593:
                    tableProps = (NonVisualGroupHandler) child; // single
                    return;
                case 1694:
                {
                    addChild((XmlElement2)child);
                    return;
                }
                case 2060:
                {
                    addChild((XmlElement2)child);
                    return;
                }
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }

    /**
     * Only tag 1036 in namespace index 24 gets a custom handler. All other children, including the
     * list and field tags, come from the base class.
     */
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
