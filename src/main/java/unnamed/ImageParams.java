package unnamed;

/**
 * Read-only description of an image: placement, raster layout, flags, a point count and five
 * Point3 accessors.
 */
public interface ImageParams
{
  int getLeft();

  int getTop();

  boolean isFilled();

  boolean isSmooth();

  boolean isClipped();


  int getWidth();

  int getDepth();

  int getRowStride();


  int getColorComponents();

  int getBitsPerComponent();

  int getType();

  int getPointCount();

  Point3 getPoint0();

  Point3 getPoint1();

  Point3 getPoint2();

  Point3 getPoint3();

  Point3 getPoint4();


  int getDataLength();
}
