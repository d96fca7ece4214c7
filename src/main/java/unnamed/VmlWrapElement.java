/*
 * Handler that stores wrap settings when its element starts. Present anchorx, anchory, side and
 * type values are converted with HorizontalAnchor, VerticalAnchor, WrapText and WrapType
 * fromString into public fields, and the attributes then pass to XmlElement2. Children attach
 * through the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class VmlWrapElement extends XmlElement2

{ 
 
  public VmlWrapElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    // Each field is assigned only inside its null check, so it stays null when the attribute is
    // absent.
    if((temp = a.getValue("anchorx"))!=null) { this.anchorx = HorizontalAnchor.fromString(temp); } 
    if((temp = a.getValue("anchory"))!=null) { this.anchory = VerticalAnchor.fromString(temp); } 
    if((temp = a.getValue("side"))!=null) { this.side = WrapText.fromString(temp); } 
    if((temp = a.getValue("type"))!=null) { this.type = WrapType.fromString(temp); } 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); } public HorizontalAnchor anchorx; 
    /**
     * Public fields; readers must handle null for any attribute the element omitted.
     */
    public VerticalAnchor anchory; 
    public WrapText side; 
    public WrapType type;}
