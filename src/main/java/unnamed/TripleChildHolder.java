/*
 * Stores three namespace-0 children by tag id: 682 in themeStyles, 1121 in namedHandler and 1126
 * in namedGroup. Tag 1036 is dropped, and other children go to XmlElement2.
 */
package unnamed;

public final class TripleChildHolder extends XmlElement2 {
   public ColorSchemeElement themeStyles;
   public NamedHandler namedHandler;
   public FontSchemeElement namedGroup;

   public TripleChildHolder(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      if(namespace == 0) {
         switch(context.getTagId()) {
         case 682:
            // Each cast throws ClassCastException if the child for its tag has another type. A
            // repeated tag overwrites the stored child.
            this.themeStyles = (ColorSchemeElement)child;
            return;
         case 1036:
            return;
         case 1121:
            this.namedHandler = (NamedHandler)child;
            return;
         case 1126:
            this.namedGroup = (FontSchemeElement)child;
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
