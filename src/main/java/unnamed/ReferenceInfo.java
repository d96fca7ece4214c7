/*
 * Plain holder of two flags, a count and three names; the names go through setters and getters
 * that store and return values as given.
 */
package unnamed;

public final class ReferenceInfo
{
    public boolean hidden;
    public boolean locked;
    public int count;
    /**
     * The three names are independent; setting one never changes another.
     */
    private String primaryName;
    private String secondaryName;
    private String tertiaryName;

    public ReferenceInfo()
    {
    }

    public final void setPrimaryName(String primaryName)
    {
        this.primaryName = primaryName;
    }

    public final String getPrimaryName()
    {
        return primaryName;
    }

    public final void setSecondaryName(String secondaryName)
    {
        this.secondaryName = secondaryName;
    }

    public final String getSecondaryName()
    {
        return secondaryName;
    }

    public final void setTertiaryName(String tertiaryName)
    {
        this.tertiaryName = tertiaryName;
    }

    public final String getTertiaryName()
    {
        return tertiaryName;
    }
}
