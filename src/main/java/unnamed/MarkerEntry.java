/*
 * Groups one marker row's four coded values, each starting at its wrapper's default (state 2,
 * capacity unit 3, mode 3, flags 0) until parseBinding overwrites it.
 */
package unnamed;

final class MarkerEntry
{
    public ZeroDefaultValue flags;
    public PublicThreeValue mode;
    public PublicThreeSlot capacityUnit;
    public PublicTwoValue state;
    final MarkerHandler owner;

    MarkerEntry(MarkerHandler owner)
    {
        this.owner = owner;
        state = new PublicTwoValue(this.owner);
        capacityUnit = new PublicThreeSlot(this.owner);
        mode = new PublicThreeValue(this.owner);
        flags = new ZeroDefaultValue(this.owner);
    }

}
