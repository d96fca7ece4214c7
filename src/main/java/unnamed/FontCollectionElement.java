/*
 * Sorts the direct children of a parsed font collection into fields by tag: three single-font
 * slots and an ordered list of script fonts. Children at deeper levels, or with tags not listed in
 * the switch, go to XmlElement2's handling instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FontCollectionElement extends XmlElement2 {
   public List scriptFonts;
   public TextFontElement complexScript;
   public TextFontElement eastAsian;
   public TextFontElement latin;

   public FontCollectionElement(int level, ParseContext context) {
      super(level, context);
   }

   @Override
   public final void attachChild(int level, ParseContext context, ElementHandler child) {
      // Tags 763, 976 and 1344 each hold one child, and a later child replaces an earlier one. Tag
      // 1124 children accumulate in order, and tag 1036 stops here unstored.
      if(level == 0) {
         switch(context.getTagId()) {
         case 763:
            this.complexScript = (TextFontElement)child;
            return;
         case 976:
            this.eastAsian = (TextFontElement)child;
            return;
         case 1036:
            return;
         case 1124:
            ScriptFont stop = (ScriptFont)child;
            // The list is created on the first tag 1124 child, so scriptFonts stays null when none
            // arrives and readers must check for null.
            if(this.scriptFonts == null) {
               this.scriptFonts = new ArrayList();
            }

            this.scriptFonts.add(stop);
            return;
         case 1344:
            this.latin = (TextFontElement)child;
            return;
         }
      }

      // Reached when level is not 0 or the tag is not listed in the switch.
      super.attachChild(level, context, child);
   }
}
