package unnamed;

public
enum UpdateMode2
{

    ALWAYS("Always"),


    ON_CALL("OnCall"),
    ;
    private final String value;

    UpdateMode2(final String v) {value = v;}

    /**
     * Matches "Always" or "OnCall" exactly. Other text or null throws IllegalArgumentException.
     */
    public static
    UpdateMode2 fromValue(final java.lang.String v)
    {
        final UpdateMode2[] cs =UpdateMode2.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - UpdateMode2
