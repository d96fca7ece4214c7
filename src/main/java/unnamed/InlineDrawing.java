/*
 * Handles an inline drawing element. startElement reads the four optional distance attributes into
 * boxed fields that stay null when absent, then delegates. attachChild keeps the id-1174 child of
 * namespace 0 and the ids 1038 and 584 of namespace 8, drops 942 and 982, and passes everything
 * else to super.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class InlineDrawing extends XmlElement2
{
  /**
   * extent holds the Wrapper from id 1174, fill the ExtentElement from id 1038, and stroke the
   * SkipLayoutHandler from id 584.
   */
  public Wrapper extent;
  public ExtentElement  fill;
  public SkipLayoutHandler stroke;
  public Long distTop;
  public Long distBottom;
  public Long distRight;
  public Long distLeft;
  
  
  @Override
  public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
  {
	String value_distB =  attrs.getValue("distB");
    if (value_distB != null){
        distBottom = parseLong(value_distB);
      
    }
    String value_distL =  attrs.getValue("distL");
    if (value_distL != null)  {
      distLeft = parseLong(value_distL);
    }
    String value_distR =  attrs.getValue("distR");
    if (value_distR != null) {
        distRight = parseLong(value_distR); 
    }
    String value_distT =  attrs.getValue("distT");
    if (value_distT != null) {        
        distTop = parseLong(value_distT);
    }
    super.startElement(namespaceURI, localName, qName, attrs);
  

  }

  public InlineDrawing(int namespaceIndex, ParseContext context)
  {
    super(namespaceIndex, context);
  }

  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child)
  {
    switch (namespaceIndex)
    {
    case 0:
      switch (context.getId())
      {
      case 1174:
        this.extent = (Wrapper)child;
        return;
      }
      break;
    case 8:
      switch (context.getId())
      {
      case 1038:
        this.fill = (ExtentElement)child;
        return;
      case 584:
          this.stroke = (SkipLayoutHandler)child;
        return;
      case 942:
          return;
      case 982:
          return;

      }
      // Both inner switches break on a miss, so unmatched ids in namespaces 0 and 8 reach the
      // super call.
      break;
    }//end switch

    super.attachChild(namespaceIndex, context, child);
  }
}
