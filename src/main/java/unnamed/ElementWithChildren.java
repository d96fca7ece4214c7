/*
 * Element handler that keeps each child arriving with parser code 1 and context type 1944 in its
 * own list, and hands every other child to the superclass's attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ElementWithChildren extends XmlElement2
{

	/**
	 * Stays null until the first type-1944 child arrives, so readers must allow for null.
	 */
	private List children;
	public ElementWithChildren(int parserType, ParseContext identifier)
    {
        super(parserType, identifier);
    }
	@Override
	public final void attachChild(int parser,ParseContext info,ElementHandler aChild)
    {
        switch(parser)
        {
        case 1:
            switch(info.getType())
            {
            case 1944:
            	// The cast requires any type-1944 child under parser 1 to be a LongValueElement.
            	LongValueElement child = (LongValueElement)aChild;
            	if (children == null)
 				   children = new ArrayList();
 			   children.add(child);

 			     
                return;
           
            default:
                break;
            }
            // other children fall through to the default handling
        default:
            super.attachChild(parser, info, aChild);
        }
    }
	
}
