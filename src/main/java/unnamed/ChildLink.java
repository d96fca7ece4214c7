/*
 * Links a parent FormField to an optional child; the child is kept only when the given value is a
 * FormField, otherwise hasChild returns false.
 */
package unnamed;

public final class ChildLink
{
  final FormField parent;
  private FormField child;
  
  public ChildLink(FormField localPlatformEFMgr, Object localPdfValue) {
    parent = localPlatformEFMgr;
    
    if ((localPdfValue instanceof FormField)) {
      child = ((FormField)localPdfValue);
    }
  }
  
  public final boolean hasChild() {
    return child != null;
  }
  
  public final FormField getChild() {
    return child;
  }
}
