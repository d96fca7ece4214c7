package unnamed;

/**
 * Holds one child per field; a repeated tag replaces the earlier reference.
 */
public final class AbsoluteAnchorElement extends XmlElement2 {
   public DrawingConnectionShapeElement publishedMacro;
   public ExtentElement extent;
   public DrawingGraphicFrameElement publishedChild;
   public DrawingGroupShape shapeGroup;
   public PictureShapeElement textShape;
   public PointElement point;
   public DrawingShapeElement picture;

   public AbsoluteAnchorElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   /**
    * Namespace 7 only: seven ids are stored, 670 and 740 are dropped, and anything else, including
    * these ids in other namespaces, goes to the superclass.
    */
   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      if(namespace == 7) {
         switch(context.getTagId()) {
         case 670:
            return;
         case 740:
            return;
         case 807:
            this.publishedMacro = (DrawingConnectionShapeElement)child;
            return;
         case 1035:
            this.extent = (ExtentElement)child;
            return;
         case 1177:
            this.publishedChild = (DrawingGraphicFrameElement)child;
            return;
         case 1202:
            this.shapeGroup = (DrawingGroupShape)child;
            return;
         case 1694:
            this.textShape = (PictureShapeElement)child;
            return;
         case 1732:
            this.point = (PointElement)child;
            return;
         case 2060:
            this.picture = (DrawingShapeElement)child;
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
