/*
 * Keeps a picture's namespace-6 children with tags 514 and 2065 in imageProperties and bounds. Tag
 * 1594 is dropped, and other children go to XmlElement2.
 */
package unnamed;

public final class GraphicDataPictureElement extends XmlElement2 {
   public ShapePropertiesElement bounds;
   public ImageProperties imageProperties;

   public GraphicDataPictureElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // A tag 514 or 2065 child from any namespace other than 6 falls through to the superclass
      // instead of being stored.
      if(namespace == 6) {
         switch(context.getTagId()) {
         case 514:
            this.imageProperties = (ImageProperties)child;
            return;
         case 1594:
            return;
         case 2065:
            this.bounds = (ShapePropertiesElement)child;
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
