/*
 * Lists the four connection modes none, rect, segments and custom with their attribute spellings.
 */
package unnamed;

public
enum ConnectType
{

    NONE("none"),


    RECT("rect"),


    SEGMENTS("segments"),


    CUSTOM("custom"),
    ;
    private final String value;

    ConnectType(final String v) {value = v;}

    /**
     * Scans values() in declaration order; for example, fromValue("rect") returns RECT, while
     * "Rect" or null throws IllegalArgumentException.
     */
    public static
    ConnectType fromValue(final java.lang.String v)
    {
        final ConnectType[] cs =ConnectType.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - ConnectType
