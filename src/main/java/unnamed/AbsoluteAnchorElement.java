/*
 * Handles an anchor element's children during XML parsing. Each namespace-7 child with a
 * recognized tag id is stored in its matching typed field. Tags 670 and 740 are accepted and
 * dropped, and everything else goes to the XmlElement2 default.
 */
package unnamed;

public final class AbsoluteAnchorElement extends XmlElement2 {
   public DrawingConnectionShapeElement connectionShape;
   public ExtentElement extent;
   public DrawingGraphicFrameElement graphicFrame;
   public DrawingGroupShape groupShape;
   public PictureShapeElement picture;
   public PointElement point;
   public DrawingShapeElement shape;

   public AbsoluteAnchorElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      // Only namespace 7 is matched here, so a tag id from another namespace falls through to the
      // superclass even if it is listed below.
      if(namespace == 7) {
         switch(context.getTagId()) {
         case 670:
            return;
         case 740:
            return;
         case 807:
            // If the child for this tag is not a DrawingConnectionShapeElement, the cast throws
            // ClassCastException. A second child with the same tag replaces the first.
            this.connectionShape = (DrawingConnectionShapeElement)child;
            return;
         case 1035:
            this.extent = (ExtentElement)child;
            return;
         case 1177:
            this.graphicFrame = (DrawingGraphicFrameElement)child;
            return;
         case 1202:
            this.groupShape = (DrawingGroupShape)child;
            return;
         case 1694:
            this.picture = (PictureShapeElement)child;
            return;
         case 1732:
            this.point = (PointElement)child;
            return;
         case 2060:
            this.shape = (DrawingShapeElement)child;
            return;
         }
      }

      super.attachChild(namespace, context, child);
   }
}
