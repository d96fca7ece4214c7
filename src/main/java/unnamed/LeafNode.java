/*
 * FormField subtype whose isLeaf depends on the field type and the radio flag.
 */
package unnamed;

public final class LeafNode extends FormField
{
  LeafNode(PdfReference paramPdfReference, int paramInt, FormField localPlatformEFMgr)
  {
    super(paramPdfReference, paramInt, localPlatformEFMgr);
  }
  
  public final boolean isLeaf() {
    // True only for type 1 with the radio flag set.
    return (getType() == 1) && (isRadioFlagged());
  }
}
