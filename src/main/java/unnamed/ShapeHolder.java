package unnamed;

/**
 * Extended by GraphicsPath and TextElement, which carry their shapes in a ShapeContainer.
 */
public interface ShapeHolder 
{
    ShapeContainer getShapeContainer ();
    
    void setShapeContainer (ShapeContainer curves);
}
