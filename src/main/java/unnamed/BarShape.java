/*
 * Names the six bar shapes as constants, each holding the exact string label that fromLabel
 * matches.
 */
package unnamed;

public enum BarShape
{
  CONE("cone"),  CONE_TO_MAX("coneToMax"),  BOX("box"),  CYLINDER("cylinder"),  PYRAMID("pyramid"),  PYRAMID_TO_MAX("pyramidToMax");
  

  private final String label;
  


  private BarShape(String paramString)
  {
    label = paramString;
  }
  






  /**
   * Matches the exact, case-sensitive label. Any other string, including null, throws
   * IllegalArgumentException.
   */
  public static BarShape fromLabel(String paramString)
  {
    // Scans the constants in declaration order and returns the first whose label equals the
    // argument.
    for (BarShape localShapeType27 : values().clone()) {
      if (localShapeType27.label.equals(paramString)) { return localShapeType27;
      }
    }
    throw new IllegalArgumentException(paramString);
  }
}
