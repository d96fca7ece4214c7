/*
 * Scans a part for elements of type 1965 and turns each into an EmbeddedPart that pairs the
 * shape's style string with the part its image element's relationship id points to. readSlides
 * registers itself as the end handler, parses the part leniently and returns the list it has built
 * up. A second call parses again and appends to the same list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class SlideParser implements ElementListener{
	private  List slides=new ArrayList();
	private PackagePart layoutPart =null;
	private String slideName = null;
	private PackagePart slidePart ;
	
	public SlideParser(PackagePart part){
		this.slidePart = part;
	}
	public final List readSlides()
    {
      
        SaxContentHandler parser = new SaxContentHandler();
        parser.enableLenientMode();
        parser.addEndHandler(this,29,ParseContext.byId(1965));
        
        parser.parseSource(slidePart);
        return slides;        
    }
	 @Override
	 public final void onStart(SaxContentHandler parser)
     {
		 
         // No type has a case of its own, so every start callback is logged as unknown.
         int type = parser.getAncestor().identifier.getType();
         
         switch(type)
         {
         default:
        	 DebugLog.log(2,"ParseSlide: Unknown Element\n");
             break;
         }
     }

	 @Override
	 public final void onEnd(SaxContentHandler parser)
     {
		 
         StackEntry elem = parser.getAncestor();
         ParseContext identifier = elem.identifier;
         switch(identifier.getType())
         {
         case 1965:
        	VmlGenericShape shape=(VmlGenericShape)elem.handler;
     		String id=null;
     		String type=null;
     		if(shape!=null)
     		{ 
     			id=shape.shapeId;
     			type=shape.typeName;
     			// slideName and layoutPart are fields, not locals. A shape without an image gets
     			// no part, and a null shape reuses both previous values.
     			slideName=shape.style;
     			layoutPart=null;
     			List children=shape.children;
     			// A non-null shape must have a non-null children list, because size() is called on
     			// it.
     			for(int l=0;l<children.size();l++)
     			{
     				XmlElement2 abc=(XmlElement2)children.get(l);
     			if(abc instanceof VmlImageElement)
     			{
     				VmlImageElement adr=(VmlImageElement)abc;
     				if(adr!=null)
     				{
     					if(adr.relId!=null)
     					{
     						RelationshipKey relationshipId=new RelationshipKey(adr.relId);
     						// If several image children carry ids, the part of the last one is
     						// kept.
     						layoutPart=slidePart.getRelatedPartById(relationshipId);
     												
     					}
     				}
     					
     			}
     		}
     		}
     		// One entry is added for each end of type 1965, even when the shape is null.
     		EmbeddedPart part=new EmbeddedPart(slideName,layoutPart);
     		slides.add(part);
        	 
      break;
      default:
    	  break;
         }
     }

	
}
