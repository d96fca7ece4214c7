/*
 * Reads the left and right distances and the wrapText side from the attributes, and keeps the
 * namespace-8 child with id 2410 as polygon. No field here holds a top or bottom distance.
 * WrapTight has the same structure case by case, and AnchorDrawing stores one as wrapThrough and
 * the other as wrapTight.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class WrapThrough
  extends XmlElement2
{

    public Long distLeft;
    public Long distRight;
    public SideSelection wrapText;
    public WrapPolygon polygon;


    public WrapThrough(int namespaceIndex, ParseContext context)
    {
      super(namespaceIndex, context);
    }
    
    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
    {

      String value_distL =  attrs.getValue("distL");
      if (value_distL != null)  {
        distLeft = parseLong(value_distL);
      }
      String value_distR =  attrs.getValue("distR");
      if (value_distR != null) {
          distRight = parseLong(value_distR); 
      }

      String value_wrapText =  attrs.getValue("wrapText");
      if (value_wrapText != null){
          // Read after both distances, so those are already assigned if this conversion throws.
          wrapText = SideSelection.fromLabel(value_wrapText);
      }
      super.startElement(namespaceURI, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child)
    {
      switch (namespaceIndex)
      {
      // Other ids and namespaces go to super.attachChild, and a second 2410 child replaces the
      // first.
      case 8:
        switch (context.getId())
        {
        case 2410:
          this.polygon = (WrapPolygon)child;
          return;
        }
      }

      super.attachChild(namespaceIndex, context, child);
    }
}
