/*
 * Collects a wrap polygon. The namespace-8 child with id 2100 becomes startPoint, and every child
 * with id 1389 is appended to points in document order. Other children go to super.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class WrapPolygon
  extends XmlElement2
{

  public PointElement startPoint;
  /**
   * Created on the first id-1389 child, so a polygon that has only a start point leaves it null
   * rather than empty.
   */
  public List<PointElement> points;

  @Override
  public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
  {
	    // the edited flag is read but not kept
	    String flagEdited = attrs.getValue("edited");
	    if (flagEdited != null) {
	      NodeFactory.toBooleanObject(flagEdited);
	    }
	    
	    
	    super.startElement(namespaceURI, localName, qName, attrs);
	    
	  }


	 public WrapPolygon(int namespaceIndex, ParseContext context)
  {
           super(namespaceIndex, context);
  }
  
    @Override
    public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child) {
      switch (namespaceIndex)
      {
      case 8:
        switch (context.getId())
        {
        case 2100:
          // A second id-2100 child replaces the first.
          this.startPoint = (PointElement)child;
          return;
        case 1389:
          PointElement p = (PointElement)child;
          if (this.points == null) {
            this.points = new ArrayList();
          }
          this.points.add(p);
          return;
        }
      }

      super.attachChild(namespaceIndex, context, child);
    }
}
