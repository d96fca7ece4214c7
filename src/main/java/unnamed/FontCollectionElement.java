package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FontCollectionElement extends XmlElement2 {
   public List points;
   public TextFontElement start;
   public TextFontElement middle;
   public TextFontElement end;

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
            this.start = (TextFontElement)child;
            return;
         case 976:
            this.middle = (TextFontElement)child;
            return;
         case 1036:
            return;
         case 1124:
            ScriptFont stop = (ScriptFont)child;
            if(this.points == null) {
               this.points = new ArrayList();
            }

            this.points.add(stop);
            return;
         case 1344:
            this.end = (TextFontElement)child;
            return;
         }
      }

      super.attachChild(level, context, child);
   }
}
