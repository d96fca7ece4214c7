/*
 * Choice-field variant of FormField that turns PDF arrays of option strings into Java string
 * arrays.
 */
package unnamed;

final class ChoiceField extends FormField {
  ChoiceField(PdfReference paramPdfReference, int paramInt, FormField localPlatformEFMgr) {
    super(paramPdfReference, paramInt, localPlatformEFMgr);
  }
  

  /**
   * An array value becomes a multi-string FieldValue. Elements that are neither String nor
   * PdfString stay null in the result, and non-array values go to the superclass conversion.
   */
  final FieldValue toFieldValue(Object paramObject)
  {
    if ((paramObject instanceof PdfArray)) {
      PdfArray localPdfArray = (PdfArray)paramObject;
      String[] arrayOfString = new String[localPdfArray.getLength()];
      for (int i = 0; i < arrayOfString.length; i++) {
        Object localObject = localPdfArray.get(i);
        
        if ((localObject instanceof String)) {
          arrayOfString[i] = ((String)localPdfArray.get(i));
        }
        else if ((localObject instanceof PdfString)) {
          arrayOfString[i] = ((PdfString)localObject).getString();
        }
      }
      
      return new FieldValue(this, arrayOfString);
    }
    
    return super.toFieldValue(paramObject);
  }
  

  /**
   * Returns null for a null or empty array. A PdfString element is used directly; a nested-array
   * element gives the string at its index 1, so for a pair the second entry is taken. Any other
   * element leaves a null slot.
   */
  final String[] toStringArray(PdfArray localPdfArray)
  {
    if ((localPdfArray == null) || (localPdfArray.getLength() == 0))
    {
      return null;
    }
    
    String[] arrayOfString = new String[localPdfArray.getLength()];
    
    for (int i = 0; i < localPdfArray.getLength(); i++)
    {
      Object localObject = localPdfArray.get(i);
      if ((localObject instanceof PdfString)) {
        arrayOfString[i] = ((PdfString)localObject).getString();
      }
      else if ((localObject instanceof PdfArray)) {
        arrayOfString[i] = ((PdfString)((PdfArray)localObject).get(1)).getString();
      }
    }
    
    return arrayOfString;
  }
}
