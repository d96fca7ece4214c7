package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/** Attr */

public final
class ModAttrHandler extends XmlElement2 {

    /**
     * Created on the first tag-1035 child, so it stays null when none arrive; entries keep
     * document order.
     */
    private List items; // [UriAttrHandler]

    public ModAttrHandler (
        int elementUri,
        ParseContext parseContext)
    {
        super(elementUri, parseContext);
    }

    @Override
    public final void startElement (
        String namespaceUri,
        String localName,
        String qName,
        Attributes attributes)
    {
        String attr;
        // mod is read by qualified name with no namespace, so a prefixed mod is not found.
        attr = attributes.getValue("mod"); // NOI18N
        if (attr != null)
        {
            // Runs only when mod is present and before super.startElement; anything it throws
            // stops the base handler.
            NodeFactory.toBooleanObject(attr);
        }

        super.startElement(namespaceUri, localName, qName, attributes);
    }
    
    @Override
    public final void attachChild (
        int elementUri,
        ParseContext parseContext,
        ElementHandler child)
    {
        if (elementUri == 24)
        {
            switch (parseContext.getTagId())
            {
                case 1035:
                {
                    // A tag-1035 child must be a UriAttrHandler, or this cast throws
                    // ClassCastException.
                    UriAttrHandler item = (UriAttrHandler) child;
                    if (items == null)
                    {
                        items = new ArrayList();
                    }
                    items.add(item);
                    return;
                }
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
