/*
 * Builds a form object from a PDF form dictionary and, when asked, checks the form's fields
 * against XFA data. open accepts only a dictionary whose /Fields array is non-empty; it builds a
 * root FormField, loads the field tree from the dictionary, and then calls validateXfa if XFA
 * streams were read. validateXfa walks the tree with FieldTreeIterator, asks XfaStreams for the
 * names found in the XFA data, and sets valid only when every selected field name is matched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AcroForm
{
  private FormField fieldRoot;
  private boolean valid;
  private final PdfDictionary dictionary;
  private final PdfReference acroFormRef;
  private WidgetGeometry documentRef;
  private final PdfDictionaryValue formObject;
  private PdfReference xfaRef;
  private XfaStreams xfa;
  
  /**
   * Returns null for a null dictionary, a missing or non-array /Fields entry, or an empty /Fields
   * array. The boolean is passed to the constructor and decides whether XFA streams are read at
   * all, so validation runs only when it is true and /XFA holds an array or a stream.
   */
  public static AcroForm open(PdfDictionary localPdfDictionary, boolean paramBoolean)
  {
    if (localPdfDictionary != null) {
      Object localPdfObject = localPdfDictionary.lookup("/Fields");
      
      if ((localPdfObject instanceof PdfArray))
      {
        PdfArray localPdfArray = (PdfArray)localPdfObject;
        if (localPdfArray.getLength() > 0)
        {
          AcroForm localAcroForm = new AcroForm(localPdfDictionary, paramBoolean);
          
          localAcroForm.fieldRoot = new FormField(null, 0, null);
          localAcroForm.fieldRoot.loadFieldTree(localPdfDictionary);
          
          if ((localAcroForm.fieldRoot != null) && (localAcroForm.xfa != null)) {
            localAcroForm.validateXfa();
          }
          return localAcroForm;
        }
      }
    }
    return null;
  }
  
  private AcroForm(PdfDictionary localPdfDictionary, boolean paramBoolean) {
    dictionary = localPdfDictionary;
    // The "AcroFormRef" entry is read unresolved and then removed from the dictionary itself, so a
    // second AcroForm built from the same dictionary finds no reference and leaves documentRef
    // null.
    acroFormRef = ((PdfReference)localPdfDictionary.getUnresolved("AcroFormRef"));
    if (acroFormRef != null) {
      localPdfDictionary.remove("AcroFormRef");
      documentRef = new WidgetGeometry(dictionary.getDocument(), acroFormRef.getObjectNumber(), acroFormRef.getGenerationNumber());
    }
    
    formObject = ((PdfDictionaryValue)PdfValue.wrap(localPdfDictionary));
    
    // /XFA is read twice: unresolved here, to keep the indirect reference, and resolved below, to
    // get the actual array or stream.
    Object localPdfObject = localPdfDictionary.getUnresolved("/XFA");
    if ((localPdfObject instanceof PdfReference)) {
      xfaRef = ((PdfReference)localPdfObject);
    }
    
    if (paramBoolean) {
      localPdfObject = localPdfDictionary.lookup("/XFA");
      
      if (((localPdfObject instanceof PdfArray)) || ((localPdfObject instanceof PdfStream)))
      {
        xfa = new XfaStreams(this, localPdfObject);
      }
    }
  }
  
  /**
   * valid is cleared first, so any early return leaves the form marked as not matching the XFA
   * data.
   */
  private void validateXfa() {
    valid = false;
    

    ArrayList localArrayList = new ArrayList();
    FieldTreeIterator localFieldTreeIterator = new FieldTreeIterator(fieldRoot);
    Iterator localIterator1 = localFieldTreeIterator.iterator();
    while (localIterator1.hasNext()) {
      FormField localPlatformEFMgr3 = (FormField)localIterator1.next();
      
      // Only fields with a non-zero type for which isLeaf returns false are compared.
      if ((localPlatformEFMgr3.getType() != 0) && (!localPlatformEFMgr3.isLeaf())) {
        localArrayList.add(localPlatformEFMgr3.getFullName());
      }
    }
    
    // The first collected name is dropped before the comparison.
    localArrayList.remove(0);
    

    HashSet localHashSet1 = new HashSet();
    HashSet localHashSet2 = new HashSet();
    xfa.collectFieldNames(localHashSet1, localHashSet2);
    

    Iterator localIterator2 = localArrayList.iterator();
    while (localIterator2.hasNext()) {
      String str1 = (String)localIterator2.next();
      
      // A field name counts as matched if it equals a full dotted path from the XFA data, or if
      // its last segment, with any trailing index removed, is a tag that occurs exactly once
      // there. One unmatched name ends the check with valid still false.
      if ((!localHashSet1.contains(str1)) && (!localHashSet2.contains(normalizeName(str1)))) {
        return;
      }
    }
    valid = true;
  }
  
  /**
   * Keeps only the text after the last dot and then removes a trailing bracketed number:
   * "form1.sub[0].name[2]" becomes "name[2]" and then "name", while "x[y]" is returned as it is
   * because the bracket does not hold digits.
   */
  private static String normalizeName(String paramString) {
    String[] str1 = paramString.split("\\.");
    if (str1.length > 1) {
      paramString = str1[(str1.length - 1)];
    }
    Matcher localMatcher = Pattern.compile("(.+)\\[[0-9]+\\]$").matcher(paramString);
    if (localMatcher.matches()) return localMatcher.group(1);
    return paramString;
  }
}
