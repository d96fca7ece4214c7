/*
 * Maps the render texts solid, wireFrame and boundingCube to constants.
 */
package unnamed;

public
enum RenderMode
{

    SOLID("solid"),


    WIRE_FRAME("wireFrame"),


    BOUNDING_CUBE("boundingCube"),
    ;
    private final String value;

    RenderMode(final String v) {value = v;}

    /**
     * The camel case must match: "wireFrame" gives WIRE_FRAME, while "wireframe" or null throws
     * IllegalArgumentException.
     */
    public static
    RenderMode fromValue(final java.lang.String v)
    {
        final RenderMode[] cs =RenderMode.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - RenderMode
