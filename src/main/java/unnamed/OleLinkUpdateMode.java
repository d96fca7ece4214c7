/*
 * Maps the update-mode texts Always and OnCall to constants.
 */
package unnamed;

public
enum OleLinkUpdateMode
{

    ALWAYS("Always"),


    ON_CALL("OnCall"),
    ;
    private final String value;

    OleLinkUpdateMode(final String v) {value = v;}

    /**
     * Only the exact spellings match, so "onCall" or null throws IllegalArgumentException.
     */
    public static
    OleLinkUpdateMode fromValue(final java.lang.String v)
    {
        final OleLinkUpdateMode[] cs =OleLinkUpdateMode.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - OleLinkUpdateMode
