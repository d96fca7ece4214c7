/*
 * Maps the shape kind texts arc, callout, connector and align to constants.
 */
package unnamed;

public
enum ShapeType
{

    ARC("arc"),


    CALLOUT("callout"),


    CONNECTOR("connector"),


    ALIGN("align"),
    ;
    private final String value;

    ShapeType(final String v) {value = v;}

    /**
     * The lookup is exact: "callout" gives CALLOUT, while other text or null throws
     * IllegalArgumentException.
     */
    public static
    ShapeType fromValue(final java.lang.String v)
    {
        final ShapeType[] cs =ShapeType.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - ShapeType
