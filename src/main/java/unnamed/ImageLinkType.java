/*
 * Maps the capitalised texts Embed and Link to constants.
 */
package unnamed;

public
enum ImageLinkType
{

    EMBED("Embed"),


    LINK("Link"),
    ;
    private final String value;

    ImageLinkType(final String v) {value = v;}

    /**
     * The match is exact: "Embed" returns EMBED, but "embed" or null throws
     * IllegalArgumentException.
     */
    public static
    ImageLinkType fromValue(final java.lang.String v)
    {
        final ImageLinkType[] cs =ImageLinkType.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - ImageLinkType
