/*
 * Holds a field's value as a single string, a string array or a name value, depending on which
 * constructor is used; the other forms stay null.
 */
package unnamed;

public final class FieldValue
{
  final FormField owner;
  private PdfNameValue action;
  private boolean modified;
  private String stringValue;
  private String[] stringValues;
  
  protected FieldValue(FormField localPlatformEFMgr, String paramString)
  {
    owner = localPlatformEFMgr;
    
    if (paramString != null) {
      // The string and the array are copied, so later changes to the caller's array do not reach
      // this value.
      stringValue = new String(paramString);
    }
    
    modified = false;
  }
  
  protected FieldValue(FormField localPlatformEFMgr, String[] paramArrayOfString) {
    owner = localPlatformEFMgr;
    
    if (paramArrayOfString != null) {
      stringValues = new String[paramArrayOfString.length];
      System.arraycopy(paramArrayOfString, 0, stringValues, 0, paramArrayOfString.length);
    }
    
    modified = false;
  }
  
  protected FieldValue(FormField localPlatformEFMgr, PdfNameValue localPdfNameValue) {
    owner = localPlatformEFMgr;
    action = localPdfNameValue;
    modified = false;
  }
}
