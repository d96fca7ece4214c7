/*
 * Handles one anchored drawing element during a SAX parse. startElement copies its flags, its four
 * distances and relativeHeight from the attributes. attachChild then files each finished child
 * handler into a typed field, chosen by namespace index and context id. Both methods write
 * straight into the public fields, which readers use directly. A field keeps its Java default
 * (false, 0 or null) when its attribute or child never arrives, and anything not matched goes on
 * to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AnchorDrawing extends XmlElement2
{

  public Wrapper graphic;
  public ExtentElement  extent;
  public WrapNone wrapNone;
  public WrapSquare wrapSquare;
  public WrapTight wrapTight;
  public WrapThrough wrapThrough;
  public WrapTopAndBottom wrapTopAndBottom;
  public PointElement simplePos;
  public PosHorizontal   positionH;
  public PosVertical     positionV;
  public boolean layoutInCell;
  public boolean behindDoc;
  public boolean allowOverlap;
  /**
   * Primitive long, so a missing relativeHeight reads as 0, while the four dist fields are boxed
   * Longs that stay null when absent, which keeps a missing distance apart from an explicit 0.
   */
  public long relativeHeight;
  public Long distTop;
  public Long distBottom;
  public Long distLeft;
  public Long distRight;
  
  @Override
  public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
  {
    // Each flag is assigned only when its attribute is present, so an absent allowOverlap leaves
    // the field at its earlier value (false on a new instance).
    String flagAllowOverlap = attrs.getValue("allowOverlap");
    if (flagAllowOverlap != null) {
      this.allowOverlap = NodeFactory.isTrueString(flagAllowOverlap);
    }

    String flagBehindDoc = attrs.getValue("behindDoc");
    if (flagBehindDoc != null) {
      behindDoc = NodeFactory.isTrueString(flagBehindDoc);
    }
    // The attribute suffix gives the side: distB fills distBottom, distL distLeft, distR distRight
    // and distT distTop.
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
    
    // hidden, locked and simplePos are read but not kept
    String flagFHidden = attrs.getValue("hidden");
    if (flagFHidden != null) {
        NodeFactory.toBooleanObject(flagFHidden);
    }
   
    String flagLayoutInCell = attrs.getValue("layoutInCell");
    if (flagLayoutInCell != null) {
        layoutInCell = NodeFactory.isTrueString(flagLayoutInCell);
    }
    
    String flagFLocked = attrs.getValue("locked");
    if (flagFLocked != null){
        NodeFactory.isTrueString(flagFLocked);
    }

    String value_relativeHeight =  attrs.getValue("relativeHeight");
    if (value_relativeHeight != null){
            // Unlike the dist values, this goes through Long.parseLong directly, which throws
            // NumberFormatException for text that is not a whole number.
            relativeHeight = Long.parseLong(value_relativeHeight);
    }
    String flagFSimplePos = attrs.getValue("simplePos");
    if (flagFSimplePos != null){
            NodeFactory.toBooleanObject(flagFSimplePos);
    }


        // Runs after every attribute has been read, so all fields above are assigned before the
        // superclass handling starts.
        super.startElement(namespaceURI, localName, qName, attrs);
  

  }

  public AnchorDrawing(int namespaceIndex, ParseContext context)
  {
    super(namespaceIndex, context);
  }

  /**
   * Namespace 0 carries only id 1174, for graphic, and namespace 8 carries the rest. Ids 584, 942
   * and 982 are dropped here, although InlineDrawing keeps 584. Unmatched ids reach
   * super.attachChild.
   */
  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child)
  {
    // Each case plain-assigns its field, so a second child with the same id replaces the first.
    switch (namespaceIndex)
    {
    case 0:
      switch (context.getId())
      {
      case 1174:
        // The cast expects the handler made for id 1174 to be a Wrapper, and any other type throws
        // ClassCastException.
        this.graphic = (Wrapper)child;
        return;
      }
      break;
    case 8:
      switch (context.getId())
      {
      case 2011:
        this.simplePos = (PointElement)child;
        return;
      case 1735:
        this.positionH = (PosHorizontal)child;
        return;
      case 1736:
        this.positionV = (PosVertical)child;
        return;
                
      case 1038:
        this.extent = (ExtentElement)child;
        return;
      case 584:
        return;          
      case 942:
        return;
      case 982:
        return;
      case 2409:
        this.wrapNone = (WrapNone)child;
        return;
      case 2412:
        this.wrapSquare = (WrapSquare)child;
        return;
      case 2413:
        this.wrapTight = (WrapTight)child;
        return;
      case 2414:
        this.wrapThrough = (WrapThrough)child;
        return;
      case 2415:
        this.wrapTopAndBottom = (WrapTopAndBottom)child;
        return;
      }
            
    }

    super.attachChild(namespaceIndex, context, child);
  }
}
