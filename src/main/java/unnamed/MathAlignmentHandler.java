/*
 * Reads the alnAt attribute from the math namespace before handing the start tag to the
 * superclass; attachChild adds nothing and simply delegates.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class MathAlignmentHandler extends XmlElement2 {

   public MathAlignmentHandler(int i, ParseContext parseContext) {
      super(i, parseContext);
   }

   @Override
   public final void startElement(String s, String s2, String s3, Attributes attributes) {
      // The lookup needs both namespace URI and local name, so an alnAt outside that namespace
      // yields null and parseInteger is skipped.
      String string = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "alnAt");
      if (string != null) {
         parseInteger(string);
      }
      super.startElement(s, s2, s3, attributes);
   }

   @Override
   public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler2) {
      super.attachChild(i, parseContext, elementHandler2);
   }



}
