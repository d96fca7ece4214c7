/*
 * Reads a square wrap's four optional distances and its wrapText side from the attributes into
 * fields that stay null when absent, then delegates. attachChild drops the namespace-8 child with
 * id 982 and passes the rest up.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class WrapSquare
  extends XmlElement2
{
	public Long distTop;
    public Long distBottom;
    public Long distLeft;
    public Long distRight;
	public SideSelection wrapText;

	

  public WrapSquare(int namespaceIndex, ParseContext context)
  {
    super(namespaceIndex, context);
  }
  
  @Override
  public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
  {
	String value_distB =  attrs.getValue("distB");
    if (value_distB != null){
        distBottom = parseLong(value_distB);
    }
    String value_distL =  attrs.getValue("distL");
    if (value_distL != null) {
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
    
    String value_wrapText =  attrs.getValue("wrapText");
    if (value_wrapText != null){
    	// wrapText is read after all four distances, so if this conversion throws, the distances
    	// are already set.
    	wrapText = SideSelection.fromLabel(value_wrapText);
    }
    super.startElement(namespaceURI, localName, qName, attrs);
  }

    @Override
    public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child)
    {
      // Namespace 8 has no break, so misses there fall through to the super call.
      switch (namespaceIndex)
      {
      case 8:
        switch (context.getId())
        {
        case 982:
          return;
        }
      }

      super.attachChild(namespaceIndex, context, child);
    }
}
