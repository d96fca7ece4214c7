/*
 * Keeps only the bottom and top distances from the attributes, each null when absent, then
 * delegates. attachChild drops the namespace-8 child with id 982 and passes all others to
 * super.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class WrapTopAndBottom
  extends XmlElement2
{

	public Long distBottom;
    public Long distTop;
	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
	{
		// An absent attribute leaves its Long field null, which stays distinct from an explicit 0.
		String value_distB =  attrs.getValue("distB");
		if (value_distB != null){
		    distBottom = parseLong(value_distB);
		  
		}
		String value_distT =  attrs.getValue("distT");
		if (value_distT != null) {        
		    distTop = parseLong(value_distT);
		}
	    super.startElement(namespaceURI, localName, qName, attrs);
	  }
	  

  public WrapTopAndBottom(int namespaceIndex, ParseContext context)
  {
    super(namespaceIndex, context);
  }

    @Override
    public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child) {
	    switch (namespaceIndex) {
	    case 8:
	      switch (context.getId()) {
	        case 982:
	        	return;
	        
	      }
	    }

	    super.attachChild(namespaceIndex, context, child);
    }
}
