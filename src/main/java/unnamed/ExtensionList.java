/*
 * Builds a list of ExtensionHandler children. createChild constructs an ExtensionHandler for each
 * slot-0 child with id 1035, and attachChild then appends that handler to extensions in document
 * order. At both steps, other ids and other slots are left to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ExtensionList extends XmlElement2
{

    public ExtensionList(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        if(i == 0)
        {
            switch(parsecontext.getElementId())
            {
            default:
                break;

            case 1035: 
                ExtensionHandler extensionhandler = (ExtensionHandler)elementhandler;
                // The list is created lazily, so extensions stays null, not empty, when no 1035
                // child appears.
                if(extensions == null)
                {
                    extensions = new ArrayList();
                }
                extensions.add(extensionhandler);
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    @Override
    public final ElementHandler createChild(int i, ParseContext parsecontext)
    {
        if(i == 0)
        {
            switch(parsecontext.getElementId())
            {
            default:
                break;

            case 1035: 
                // This is the type attachChild casts id 1035 to.
                return new ExtensionHandler(i, parsecontext);
            }
        }
        return super.createChild(i, parsecontext);
    }

    public List extensions;
}
