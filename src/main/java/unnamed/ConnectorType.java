/*
 * Maps the connector style texts none, straight, elbow and curved to constants.
 */
package unnamed;

public
enum ConnectorType
{

    NONE("none"),


    STRAIGHT("straight"),


    ELBOW("elbow"),


    CURVED("curved"),
    ;
    /**
     * Returns a clone of values(), so a caller that edits the array cannot affect the next lookup.
     */
    public static
    ConnectorType[] copyValues() {
        return ConnectorType.values().clone();
    }


    private final String value;

    ConnectorType(final String v) {value = v;}

    /**
     * Unmatched or null text throws IllegalArgumentException.
     */
    public static
    ConnectorType fromValue(final java.lang.String v)
    {
        final ConnectorType[] cs =ConnectorType.copyValues();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - ConnectorType
