package unnamed;

/**
 * Extended by Path2 and TextElement, which carry their shapes in a ShapeContainer.
 */
public interface ShapeHolder 
{
    ShapeContainer getShapeContainer ();
    
    void setShapeContainer (ShapeContainer curves);
}
