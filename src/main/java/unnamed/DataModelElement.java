/*
 * Keeps selected child element handlers in typed fields, chosen by nesting depth and tag id, and
 * hands every other child to XmlElement2.attachChild.
 */
package unnamed;

/**
 * Tags 491, 806, 1036, 1773 and 2393 each fill one field, and a repeat replaces the earlier
 * handler.
 */
public final class DataModelElement extends XmlElement2 {
   public DiagramBackgroundElement fill;
   public ConnectionList geometry;
   public ExtensionList outline;
   public PointListElement effects;
   public DiagramWholeElement scene;
   
   public DataModelElement(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 4:
            switch (context.tagId()) {
               // A handler of another type under a listed tag throws ClassCastException at its
               // cast.
               case 491:
                  this.fill = (DiagramBackgroundElement)handler;
                  return;
               case 806:
                  this.geometry = (ConnectionList)handler;
                  return;
               // Here tag 1036 is kept as outline rather than dropped.
               case 1036:
                  this.outline = (ExtensionList)handler;
                  return;
               case 1773:
                  this.effects = (PointListElement)handler;
                  return;
               case 2393:
                  this.scene = (DiagramWholeElement)handler;
                  return;
            }
         // Case 4 has no break, so an unlisted tag at depth 4 falls through the inner switch into
         // this default and also reaches the base class.
         default:
            super.attachChild(i, context, handler);
      }
   }
}
