/*
 * One named XFA part: its name, its stream and its reference.
 */
package unnamed;

final class XfaEntry
{
  PdfStringValue name;
  PdfStreamValue stream;
  PdfReferenceValue params;
  
  XfaEntry(PdfStringValue paramPdfValue, PdfStreamValue paramPdfValue2, PdfReferenceValue paramPdfValue3)
  {
    name = paramPdfValue;
    stream = paramPdfValue2;
    params = paramPdfValue3;
  }
}
