/*
 * Maps the projection texts perspective and parallel to constants.
 */
package unnamed;

public
enum ProjectionType
{

    PERSPECTIVE("perspective"),


    PARALLEL("parallel"),
    ;
    private final String value;

    ProjectionType(final String v) {value = v;}

    /**
     * The match is exact: "parallel" gives PARALLEL, while unknown or null text throws
     * IllegalArgumentException.
     */
    public static
    ProjectionType fromValue(final java.lang.String v)
    {
        final ProjectionType[] cs =ProjectionType.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - ProjectionType
