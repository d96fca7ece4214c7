package unnamed;

public enum ShapeType2
{
  CONE("cone"),  CONE_TO_MAX("coneToMax"),  BOX("box"),  CYLINDER("cylinder"),  PYRAMID("pyramid"),  PYRAMID_TO_MAX("pyramidToMax");
  

  private final String label;
  


  private ShapeType2(String paramString)
  {
    label = paramString;
  }
  






  /**
   * Matches the exact, case-sensitive label. Any other string, including null, throws
   * IllegalArgumentException.
   */
  public static ShapeType2 fromLabel(String paramString)
  {
    for (ShapeType2 localShapeType27 : values().clone()) {
      if (localShapeType27.label.equals(paramString)) { return localShapeType27;
      }
    }
    throw new IllegalArgumentException(paramString);
  }
}
