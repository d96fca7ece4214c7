/*
 * One supply row; every field keeps its Java default, 0 or null, until parseBinding sets it.
 */
package unnamed;

final class SupplyEntry
{
    public int capacity;
    public String description;
    public int type;
    public int unit;
    final MarkerSupplyHandler owner;

    SupplyEntry(MarkerSupplyHandler owner)
    {
        this.owner = owner;
    }

}
