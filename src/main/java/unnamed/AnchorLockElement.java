/*
 * Handler for an element that adds no attribute reading of its own and hands every child straight
 * to XmlElement2.
 */
package unnamed;

public final class AnchorLockElement extends XmlElement2

{ 
 
  public AnchorLockElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
