/*
 * Maps the display texts Content and Icon to constants.
 */
package unnamed;

public
enum ObjectDisplayType
{

    CONTENT("Content"),


    ICON("Icon"),
    ;
    private final String value;

    ObjectDisplayType(final String v) {value = v;}

    /**
     * The match is case-sensitive: "Icon" returns ICON, while "icon" or null throws
     * IllegalArgumentException.
     */
    public static
    ObjectDisplayType fromValue(final java.lang.String v)
    {
        final ObjectDisplayType[] cs =ObjectDisplayType.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - ObjectDisplayType
