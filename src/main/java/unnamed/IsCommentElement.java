/*
 * Handler that adds no attribute reading and passes every child unchanged to XmlElement2.
 */
package unnamed;

public final class IsCommentElement extends XmlElement2

{ 
 
  public IsCommentElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
