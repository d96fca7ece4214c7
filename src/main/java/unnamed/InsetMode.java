/*
 * Maps the inset mode texts auto and custom to constants.
 */
package unnamed;

public
enum InsetMode
{

    AUTO("auto"),


    CUSTOM("custom"),
    ;
    private final String value;

    InsetMode(final String v) {value = v;}

    /**
     * Does a linear exact match over values(); if nothing matches, including null, it throws
     * IllegalArgumentException.
     */
    public static
    InsetMode fromValue(final java.lang.String v)
    {
        final InsetMode[] cs =InsetMode.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - InsetMode
